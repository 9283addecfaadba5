// Stand-in for the platform's image (outside code), written from its callers: a MIDP Image that
// may be empty; a() and b() give its size, a_2() tells whether it is empty.
package org.kwis.msp.lcdui;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class e
{
    Image image;

    public static e a(String path) throws IOException
    {
        e img = new e();
        img.image = Image.createImage(path);
        return img;
    }

    public int a()
    {
        return image.getWidth();
    }

    public int b()
    {
        return image.getHeight();
    }

    public boolean a_2()
    {
        return image == null;
    }
}
