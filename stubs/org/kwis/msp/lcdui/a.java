// Stand-in for the platform's graphics holder (outside code), written from its callers: it wraps
// the MIDP Graphics that a card draws into, and that target can be swapped for a back buffer.
package org.kwis.msp.lcdui;

import javax.microedition.lcdui.Graphics;

public class a
{
    private Graphics g;

    public Graphics a()
    {
        return g;
    }

    public void a(Graphics target)
    {
        g = target;
    }

    public Graphics getGraphics()
    {
        return g;
    }

    public void drawImage(e img, int x, int y, int anchor)
    {
        if (img != null && img.image != null)
        {
            g.drawImage(img.image, x, y, anchor);
        }
    }
}
