/*
 * Checks start-up two ways: stepping the booted game through its first pages to the main menu, and
 * reading a large resource from a jar through a class loader of its own.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Random;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Test;

public class BootTest
{
    @Test
    public void bootsThroughSoundQuestionAndLogoToMainMenu() throws Exception
    {
        Boot.start();
        // Two frames after start, the first page shown is 1470.
        Boot.frames(2);
        assertEquals(1470, GameCanvasJlet.pageId);
        Boot.key(-6);
        assertEquals(1600, GameCanvasJlet.pageId);
        Boot.key(-5);
        Boot.key(-5);
        assertEquals(100, GameCanvasJlet.pageId);
        Boot.key(-2);
        assertEquals(2, GameController.menuIndex);
    }

    @Test
    public void aResourceInTheJarIsReadWhole() throws Exception
    {
        // Seed 1 gives the same 100000 bytes on every run, and the array comparison fails if
        // readResource returns fewer or different bytes.
        byte[] data = new byte[100000];
        new Random(1).nextBytes(data);
        File jar = File.createTempFile("golf", ".jar");
        jar.deleteOnExit();
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
        out.putNextEntry(new JarEntry("data/map/big.dat"));
        out.write(data);
        out.close();
        URL[] path = {new File("target/classes").toURI().toURL(), jar.toURI().toURL()};
        // With a null parent, ResourceLoader is loaded again from target/classes and reads the jar
        // entry from its own class path, not through the test's loader.
        Object loader = new URLClassLoader(path, null).loadClass("ResourceLoader").newInstance();
        Object read = loader.getClass().getMethod("readResource", String.class).invoke(loader, "/data/map/big.dat");
        assertArrayEquals(data, (byte[]) read);
    }
}
