import javax.microedition.lcdui.Graphics;

/**
 * The hole map of the pause sub-page 2600: GameState.map drawn as small coloured cells inside the
 * pause frame, with the ball and the cup marked; up and down scroll it a row at a time.
 */
public final class ScrollPanel
{
    private static final int CELL = 8;
    /** Colours by terrain (tile code / 10): rough, fairway, bunker, water, green, tee, trees. */
    private static final int[] COLOURS = {0x3A8A3A, 0x7CCB5C, 0xE8D9A0, 0x3366CC, 0xA8F08A, 0x90D890, 0x1B4D1B};
    private int top;
    private int ballCol;
    private int ballRow;

    /**
     * Marks the ball's cell and scrolls so that it is in view.
     */
    public final void follow(int col, int row)
    {
        ballCol = col;
        ballRow = row;
        // The ball is put about six rows below the top; scroll(0) then clamps top to the map.
        top = row - 6;
        scroll(0);
    }

    public final void scroll(int rows)
    {
        top += rows;
        // The lowest top still leaves 12 rows shown. For a map under 12 rows this is negative, and
        // the check below that runs after it brings it to 0.
        int last = GameState.map.mapRows - 12;
        if (top > last)
        {
            top = last;
        }
        if (top < 0)
        {
            top = 0;
        }
    }

    /**
     * Draws the map inside the frame (drawn by ShotRenderer.drawMenuFrame), its top-left corner
     * moved by (x, y) from the frame's centre column less half the map, scaleY(66) below the
     * frame's top; the flags are not used.
     */
    public final void scrollTo(int x, int y, boolean a, boolean b)
    {
        MapView map = GameState.map;
        Graphics g = GameCanvasJlet.displayable.getGraphics();
        int frameLeft = GameCanvasJlet.screenWidth/2 - 56;
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        // Drawing is clipped to the 112 by 99 area of the frame; the clip that was set before is
        // put back at the end.
        g.clipRect(frameLeft, 6, 112, 99);
        int left = GameCanvasJlet.screenWidth/2 - map.mapWidth*CELL/2 + x;
        // y0 is where row 0 would be, so row top lands at 6 + scaleY(66) + y.
        int y0 = 6 + CoordUtil.scaleY(66) + y - top*CELL;
        // At most 14 rows are drawn; the clip cuts what passes the frame.
        for (int row = top; row < map.mapRows && row < top + 14; row++)
        {
            for (int col = 0; col < map.mapWidth; col++)
            {
                // Terrain is tile code / 10: code 43 gives 4, green. A class outside 0-6 takes the
                // rough colour.
                int t = map.tileCodes[col + row*map.mapWidth]/10;
                Graphics2.drawStrip(left + col*CELL, y0 + row*CELL, CELL, CELL, COLOURS[t < 0 || t > 6 ? 0 : t]);
            }
        }
        // The cup: a black dot, a pole rising from it and a red flag at the pole's top.
        Graphics2.drawStrip(left + MapView.endPoint.x*CELL + 3, y0 + MapView.endPoint.y*CELL + 3, 2, 2, 0);
        Graphics2.drawLine(left + MapView.endPoint.x*CELL + 4, y0 + MapView.endPoint.y*CELL - 3, left + MapView.endPoint.x*CELL + 4, y0 + MapView.endPoint.y*CELL + 3, 0);
        Graphics2.drawStrip(left + MapView.endPoint.x*CELL + 5, y0 + MapView.endPoint.y*CELL - 3, 3, 2, 0xFF0000);
        // The ball is a white 4-pixel square in the middle of its cell.
        Graphics2.drawStrip(left + ballCol*CELL + 2, y0 + ballRow*CELL + 2, 4, 4, 0xFFFFFF);
        g.setClip(cx, cy, cw, ch);
    }
}
