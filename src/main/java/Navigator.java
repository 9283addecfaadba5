/**
 * The round's scenery: the Level drawn behind the golfer, and the putting and wind-icon banks;
 * build() loads the current hole into them.
 */
public final class Navigator
{
    public Level navigator;
    public ImageBank activeSelector = new ImageBank();
    public ImageBank overlay = new ImageBank();

    public final void build()
    {
        navigator.loadLevel("/data/level/" + GameState.currentLevel + "_");
        activeSelector.loadImages("putter", 4);
        overlay.loadImages("ball", 1);
    }
}
