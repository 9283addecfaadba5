/**
 * Start-up step run once by startApp before the canvas is shown: frees what class loading left.
 */
public final class AppInit
{
    public AppInit()
    {
        // Only a request: the virtual machine may collect later, or not at all.
        System.gc();
    }
}
