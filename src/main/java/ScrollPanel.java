/**
 * Placeholder until the round logic decides (compile only).
 */
public final class ScrollPanel
{
    public final void scrollTo(int x, int y, boolean a, boolean b)
    {
    }
}
