// Stand-in for the platform's full-screen card (outside code), written from its callers: a MIDP
// Canvas that hands paint, key presses and show/hide to the card's own callbacks.
package org.kwis.msp.lcdui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public abstract class f extends Canvas
{
    private final a screen = new a();

    protected abstract void a(a g);

    protected abstract boolean a(int type, int key);

    protected void c()
    {
    }

    public int a()
    {
        return getWidth();
    }

    public int b()
    {
        return getHeight();
    }

    public void d()
    {
        repaint();
        serviceRepaints();
    }

    public void a(boolean on)
    {
        setFullScreenMode(on);
    }

    protected void paint(Graphics g)
    {
        screen.a(g);
        a(screen);
    }

    protected void keyPressed(int keyCode)
    {
        a(0, keyCode);
    }

    protected void showNotify()
    {
        c();
    }
}
