/**
 * The round's scenery: the Level drawn behind the golfer, and the putting and wind-icon banks;
 * build() loads the current hole into them.
 */
public final class Navigator
{
    public Level level;
    public ImageBank putterSprites = new ImageBank();
    public ImageBank ballIcon = new ImageBank();

    public final void build()
    {
        // Files are named by hole number and an underscore: hole 3 reads "/data/level/3_".
        level.loadLevel("/data/level/" + GameState.currentLevel + "_");
        putterSprites.loadImages("putter", 4);
        ballIcon.loadImages("ball", 1);
    }
}
