import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Application settings (languages, demo flag, title image, redirect target) and the font
 * metrics and text drawing used by every screen.
 */
public final class Config
{
    /** Current language; an index into languageCodes and languageNames. */
    public static int languageIndex = 0;
    public static int languageCount = 1;
    /** Language codes; each one names the text resource /text/<code>.txt. */
    public static String[] languageCodes = { "en" };
    public static String[] languageNames = { "English" };

    /** Suffixes of the fallback title image /title__<suffix>. */
    public static String[] titles = { "en.png" };
    public static int titleIndex = 0;

    public static boolean demo = false;

    /** When set, the mode menu sends options 1 and 4 to the link page 1495. */
    public static boolean redirectEnabled = false;
    /** Link targets for page 1495; a null entry means there is nothing to open. */
    public static String[] targets = { null };
    public static int targetIndex = 0;

    /** When not null, the main menu gets a fifth item. */
    public static String extraItem = null;

    /** Shown when the game thread stops after the exit page. */
    public static String exitMessage = "Thank you for playing!";

    /** Text colour and the colour of the one-pixel shadow drawn under it. */
    private static final int TEXT_COLOR = 0xFFFFFF;
    private static final int SHADOW_COLOR = 0x203018;

    /**
     * Each slot is filled by getFont on first use and then kept for the rest of the run.
     */
    private static Font[] fonts = new Font[3];

    /**
     * The game's resources (text, maps, images) are read through ResourceLoader and the platform
     * image loader, which find them without the application class.
     */
    public static void setAppClass(Class c)
    {
    }

    /**
     * Font 0 is small plain, 1 small bold and 2 medium plain; other values use font 0.
     */
    private static Font getFont(int font)
    {
        // A font number out of range falls back to slot 0 instead of failing.
        if (font < 0 || font >= fonts.length)
        {
            font = 0;
        }
        if (fonts[font] == null)
        {
            switch (font)
            {
                case 1:
                    fonts[font] = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
                    break;
                case 2:
                    fonts[font] = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
                    break;
                default:
                    fonts[font] = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
                    break;
            }
        }
        return fonts[font];
    }

    /**
     * Draws s with font #font; anchor 0 means top left. The text is white over a dark shadow so
     * that it reads on both the light and the dark backgrounds.
     */
    public static void drawText(Graphics g, int font, String s, int x, int y, int anchor)
    {
        // A null Graphics, or null or empty text, draws nothing.
        if (g == null || s == null || s.length() == 0)
        {
            return;
        }
        // Callers pass 0 for top left, and it is turned into the explicit anchor here.
        if (anchor == 0)
        {
            anchor = Graphics.TOP | Graphics.LEFT;
        }
        g.setFont(getFont(font));
        // The shadow is drawn first, one pixel down and right, so the text drawn after it lies on
        // top.
        g.setColor(SHADOW_COLOR);
        g.drawString(s, x + 1, y + 1, anchor);
        g.setColor(TEXT_COLOR);
        g.drawString(s, x, y, anchor);
    }

    public static int textWidth(int font, String s)
    {
        if (s == null)
        {
            return 0;
        }
        return getFont(font).stringWidth(s);
    }

    public static int fontHeight(int font)
    {
        return getFont(font).getHeight();
    }
}
