import javax.microedition.lcdui.Image;

/**
 * Test helper: starts GameJlet in MicroEmulator without a window, with records in memory, and
 * then steps the game frame by frame: the game thread is stopped (through its exit request) and
 * each step paints one frame and advances frameCount as the thread would.
 */
public final class Boot
{
    private static final org.kwis.msp.lcdui.a screen = new org.kwis.msp.lcdui.a();
    private static Image buffer;

    public static GameCanvasJlet start() throws Exception
    {
        if (GameJlet.app == null)
        {
            org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad", "golf.jad", "GameJlet"});
            GameCanvasJlet.getInstance().exitRequested = true;
            Thread.sleep(200);
            buffer = Image.createImage(240, 320);
        }
        return GameCanvasJlet.getInstance();
    }

    /**
     * Paints n frames, advancing frameCount after each as the game thread does.
     */
    public static void frames(int n)
    {
        for (int i = 0; i < n; i++)
        {
            screen.a(buffer.getGraphics());
            GameCanvasJlet.getInstance().a(screen);
            GameCanvasJlet.frameCount++;
        }
    }

    /**
     * Boots to the main menu: sound off, the logo skipped.
     */
    public static GameCanvasJlet menu() throws Exception
    {
        GameCanvasJlet canvas = start();
        canvas.showPage(1470);
        frames(1);
        key(-7);
        key(-5);
        key(-5);
        frames(1);
        return canvas;
    }

    /**
     * Moves the main menu or mode menu cursor to entry and confirms it.
     */
    public static void choose(int entry)
    {
        frames(1);
        GameController.menuIndex = entry;
        if (GameCanvasJlet.pageId == 200)
        {
            GameController.optionIndex = entry;
        }
        key(-5);
        frames(5);
    }

    /**
     * Presses a host key and paints the frame that handles it.
     */
    public static void key(int keyCode)
    {
        GameCanvasJlet.getInstance().a(0, keyCode);
        frames(1);
    }
}
