import org.kwis.msp.lcdui.Jlet;

/**
 * The midlet that the host starts: it registers itself as app and hands itself to the game
 * canvas.
 */
public final class GameJlet extends Jlet
{
    public static GameJlet app;

    public GameJlet()
    {
        // Set in the constructor, so app is already valid when startApp runs and when CoordUtil
        // exits or opens a link.
        app = this;
    }

    protected void startApp()
    {
        GameCanvasJlet.getInstance().startApp(this);
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
        // Sound is stopped whenever the host destroys the application.
        GameThread.stopSound();
    }
}
