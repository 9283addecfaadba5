import javax.microedition.lcdui.Image;

/**
 * Test helper: starts GameJlet in MicroEmulator without a window, with records in memory, and
 * then steps the game frame by frame: the game thread is put to sleep and each step paints one
 * frame and advances frameCount as the thread would.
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
            GameController.speedLevel = Integer.MAX_VALUE;
            Thread.sleep(100);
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
     * Presses a host key and paints the frame that handles it.
     */
    public static void key(int keyCode)
    {
        GameCanvasJlet.getInstance().a(0, keyCode);
        frames(1);
    }
}
