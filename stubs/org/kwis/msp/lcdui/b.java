// Stand-in for the platform's display (outside code), written from its callers: it wraps the MIDP
// Display and makes a card the current screen.
package org.kwis.msp.lcdui;

import javax.microedition.lcdui.Display;

public class b
{
    private static Display display;

    public b(Display d)
    {
        display = d;
    }

    public static void a(f card)
    {
        display.setCurrent(card);
    }
}
