/**
 * The overview's free look: it runs between start() and stop(); pageIndex is the looked-at
 * position and pauseIcons the bank of the pause-menu icons.
 */
public final class Scene
{
    public int pageIndex;
    public int timeLimit = 40;
    public boolean running;
    public ImageBank pauseIcons = new ImageBank();

    public final void start()
    {
        running = true;
    }

    public final void stop()
    {
        running = false;
    }

    /**
     * Only the looked-at position goes back to 0; running and timeLimit keep their values.
     */
    public final void reset()
    {
        pageIndex = 0;
    }
}
