import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Drawing helper over the frame's Graphics (GameCanvasJlet.displayable). The instance is
 * GameCanvasJlet.screenInfo and takes rectangles by corners; the static helpers draw images and
 * lines and fill strips by width and height.
 */
public final class Graphics2
{
    public int width;
    public int height;

    /**
     * The Graphics is asked of the displayable at every call; none is kept between calls.
     */
    private static Graphics g()
    {
        return GameCanvasJlet.displayable.getGraphics();
    }

    /**
     * Draws image index of the bank with its top-left corner at x,y; an empty slot draws nothing.
     */
    public static void drawImage(int x, int y, ImageBank bank, int index)
    {
        // A null bank, images not loaded yet or an index out of range draw nothing instead of
        // throwing.
        if (bank != null && bank.images != null && index >= 0 && index < bank.images.length)
        {
            GameCanvasJlet.displayable.drawImage(bank.images[index], x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public static void drawLine(int x1, int y1, int x2, int y2, int rgb)
    {
        Graphics g = g();
        g.setColor(rgb);
        g.drawLine(x1, y1, x2, y2);
    }

    public static void drawStrip(int x, int y, int w, int h, int rgb)
    {
        Graphics g = g();
        g.setColor(rgb);
        g.fillRect(x, y, w, h);
    }

    public final void clear(int rgb)
    {
        drawStrip(0, 0, width, height, rgb);
    }

    public final void fillRect(int x1, int y1, int x2, int y2, int rgb)
    {
        // Corners become a size: (10,20)-(50,30) fills 40 by 10. With x2 below x1 the width is
        // negative and MIDP fills nothing.
        drawStrip(x1, y1, x2 - x1, y2 - y1, rgb);
    }

    public final void drawRect(int x1, int y1, int x2, int y2, int rgb)
    {
        Graphics g = g();
        g.setColor(rgb);
        // MIDP drawRect spans width + 1 pixels, so this outline covers x1 to x2 while fillRect
        // stops at x2 - 1.
        g.drawRect(x1, y1, x2 - x1, y2 - y1);
    }

    public final void drawHLine(int x1, int y, int x2, int rgb)
    {
        drawLine(x1, y, x2, y, rgb);
    }

    public final void drawVLine(int x, int y1, int y2, int rgb)
    {
        drawLine(x, y1, x, y2, rgb);
    }

    public final void drawString(int x, int y, String s, int rgb)
    {
        Graphics g = g();
        g.setColor(rgb);
        g.setFont(Font.getDefaultFont());
        g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public final void drawCenteredString(int y, String s, int rgb)
    {
        // Centred by the default font: on a 176-wide screen a 40-pixel text starts at x 68.
        drawString((width - Font.getDefaultFont().stringWidth(s)) / 2, y, s, rgb);
    }

    /**
     * Draws the part (sx1,sy1)-(sx2,sy2) of image index of the bank at x,y, by clipping to the
     * target rectangle; the clip that was set before is put back.
     */
    public final void drawRegion(int x, int y, int sx1, int sy1, int sx2, int sy2, ImageBank bank, int index)
    {
        Graphics g = g();
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        // clipRect intersects the current clip, so the region never draws outside what was already
        // clipped.
        g.clipRect(x, y, sx2 - sx1, sy2 - sy1);
        // The whole image is shifted so that source point (sx1,sy1) lands on (x,y): with x 10 and
        // sx1 32 it is drawn from x -22.
        drawImage(x - sx1, y - sy1, bank, index);
        // The saved clip is put back so later drawing is not cut to the region.
        g.setClip(cx, cy, cw, ch);
    }
}
