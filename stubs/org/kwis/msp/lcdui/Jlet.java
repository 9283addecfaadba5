// Stand-in for the platform's application base class (outside code), written from its callers:
// a plain MIDlet that the game's own start class extends.
package org.kwis.msp.lcdui;

import javax.microedition.midlet.MIDlet;

public abstract class Jlet extends MIDlet
{
}
