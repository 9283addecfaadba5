/**
 * Mutable 2-D point; both coordinates start at 0.
 */
public final class Point
{
    /**
     * No bounds are kept; negative or off-screen values are stored as given.
     */
    public int x;
    public int y;
}
