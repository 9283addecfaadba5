import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Static screen and text services: scaling from the 240x320 design space to the screen, the
 * text table of the current language, the scrolling text panel of the menu pages, word
 * wrapping, key translation and the platform actions (exit, open a link).
 */
public final class CoordUtil
{
    /** Design size that all scaled coordinates refer to. */
    private static final int DESIGN_WIDTH = 240;
    private static final int DESIGN_HEIGHT = 320;

    /** Colours of the selection bar and of the panel scroll marks. */
    private static final int HIGHLIGHT_COLOR = 0x2C6E1C;
    private static final int HIGHLIGHT_EDGE_COLOR = 0xF7DA6B;
    private static final int PANEL_COLOR = 0x6ACB38;
    private static final int MARK_COLOR = 0xFFFFFF;

    /** Separator between the parts of a multi-part text entry. */
    private static final char PART_SEPARATOR = '^';

    /** Gates the debug keys of the menus. */
    public static boolean debugMode = false;

    /**
     * Text of the current language by key: "t<id>" for getText/text and the multi-part
     * accessors, "l<id>" for labels, "c<id>" for soft-key commands, "m<id>" for messages, and the
     * help keys such as "str4_2" as they are.
     */
    private static Hashtable strings;
    /** Language whose text is in strings; -1 before the first load. */
    private static int loadedLanguage = -1;

    /** Panel page text as given to drawText, and the same text wrapped to the panel width. */
    static String pageText;
    private static String[] pageLines = new String[0];
    private static int pageWidth = 115;
    private static int pageHeight = 95;
    private static boolean pageCentred;
    private static boolean pageMiddle;
    /** First panel line shown. */
    private static int scrollLine;

    // ------------------------------------------------------------------ layout

    public static void initLayout()
    {
        // Every scaled value is computed from the current screen size when asked for.
    }

    public static void initTables()
    {
        loadStrings(Config.languageIndex);
    }

    public static void initMenu()
    {
        scrollLine = 0;
    }

    /**
     * Horizontal position from the 240-wide design space, e.g. 120 is the middle of any screen.
     */
    public static int scaleX(int v)
    {
        // Until the screen size is known, the value passes unscaled.
        if (GameCanvasJlet.screenWidth <= 0)
        {
            return v;
        }
        // Multiplying before dividing keeps precision: 60 on a 176-wide screen gives 60*176/240 =
        // 44.
        return v * GameCanvasJlet.screenWidth / DESIGN_WIDTH;
    }

    /**
     * Vertical position from the 320-high design space.
     */
    public static int scaleY(int v)
    {
        if (GameCanvasJlet.screenHeight <= 0)
        {
            return v;
        }
        return v * GameCanvasJlet.screenHeight / DESIGN_HEIGHT;
    }

    /**
     * Scenery X from a level coordinate; level coordinates use the design space.
     */
    public static int toX(int v)
    {
        return scaleX(v);
    }

    /**
     * Scenery Y from a level coordinate.
     */
    public static int toY(int v)
    {
        return scaleY(v);
    }

    /**
     * Y on the tournament setup page (1000).
     */
    public static int layoutY(int v)
    {
        return scaleY(v);
    }

    /**
     * Amount to subtract from an unscaled design X so that a fixed-size element stays centred:
     * 0 on a 240-wide screen, -20 on a 280-wide one.
     */
    public static int originOffset()
    {
        if (GameCanvasJlet.screenWidth <= 0)
        {
            return 0;
        }
        // Integer division truncates towards zero, so a 241-wide screen still gives 0.
        return (DESIGN_WIDTH - GameCanvasJlet.screenWidth) / 2;
    }

    /**
     * Called after game state changes; nothing is cached that depends on them.
     */
    public static void refresh()
    {
    }

    /**
     * Called after large arrays or images are dropped: asks for a garbage collection.
     */
    public static void reset()
    {
        System.gc();
    }

    /**
     * Called around image rescaling and animation loading; nothing is cached here.
     */
    public static void flushCache()
    {
    }

    /**
     * Game-thread tick; nothing runs on it.
     */
    public static void tick(int ms)
    {
    }

    /**
     * Per-frame hook of the paint callback; nothing is drawn on top.
     */
    public static void drawFrame(Graphics g)
    {
    }

    // ------------------------------------------------------------------ text table

    /**
     * Loads the text of the current language.
     */
    public static void loadAssets()
    {
        loadStrings(Config.languageIndex);
    }

    /**
     * Makes languageIndex current and loads its text; an index out of range falls back to 0.
     */
    public static void setLanguage(int languageIndex)
    {
        if (languageIndex < 0 || languageIndex >= Config.languageCodes.length)
        {
            languageIndex = 0;
        }
        Config.languageIndex = languageIndex;
        loadStrings(languageIndex);
    }

    /**
     * Reads /text/<code>.txt: UTF-8 lines "key=value"; empty lines and lines starting with '#'
     * are skipped. A missing resource leaves an empty table, so every lookup gives "".
     */
    private static void loadStrings(int languageIndex)
    {
        // The table is rebuilt only when the language changes. A failed load still marks that
        // language as loaded, so it is not retried.
        if (strings != null && loadedLanguage == languageIndex)
        {
            return;
        }
        Hashtable table = new Hashtable();
        String code = "en";
        if (languageIndex >= 0 && languageIndex < Config.languageCodes.length)
        {
            code = Config.languageCodes[languageIndex];
        }
        try
        {
            byte[] data = new ResourceLoader().readResource("/text/" + code + ".txt");
            if (data != null)
            {
                // The whole resource is decoded at once, so multi-byte UTF-8 sequences are never
                // cut at a line break.
                String content = new String(data, "UTF-8");
                int start = 0;
                while (start < content.length())
                {
                    int end = content.indexOf('\n', start);
                    if (end < 0)
                    {
                        end = content.length();
                    }
                    String line = content.substring(start, end);
                    start = end + 1;
                    // Lines may end in CRLF as well as LF.
                    if (line.endsWith("\r"))
                    {
                        line = line.substring(0, line.length() - 1);
                    }
                    int eq = line.indexOf('=');
                    // eq <= 0 skips lines with no '=' and lines with an empty key.
                    if (line.length() == 0 || line.charAt(0) == '#' || eq <= 0)
                    {
                        continue;
                    }
                    // The key is trimmed but the value is not, so spaces after '=' stay part of
                    // the text. A repeated key replaces the earlier line.
                    table.put(line.substring(0, eq).trim(), line.substring(eq + 1));
                }
            }
        }
        catch (Exception ex)
        {
        }
        // The table is published only after parsing, so lookups never see a half-filled table.
        strings = table;
        loadedLanguage = languageIndex;
    }

    /**
     * Text for a key of the table; "" when the key is missing.
     */
    static String keyedText(String key)
    {
        if (strings == null)
        {
            loadStrings(Config.languageIndex);
        }
        String value = (String)strings.get(key);
        return value == null ? "" : value;
    }

    /**
     * Part #index of a multi-part entry, whose parts are separated by '^'; "" past the last part.
     */
    private static String part(String value, int index)
    {
        int start = 0;
        for (int i = 0; i < index; i++)
        {
            // Each pass skips one separator. For "a^b^c", index 2 starts after the second '^' and
            // gives "c".
            start = value.indexOf(PART_SEPARATOR, start);
            if (start < 0)
            {
                return "";
            }
            start++;
        }
        int end = value.indexOf(PART_SEPARATOR, start);
        // The last part runs to the end of the entry.
        return end < 0 ? value.substring(start) : value.substring(start, end);
    }

    public static String getText(int id)
    {
        return keyedText("t" + id);
    }

    public static String getLabel(int id)
    {
        return keyedText("l" + id);
    }

    /**
     * Soft-key and menu command words (OK, Back, ...).
     */
    public static String commandText(int id)
    {
        return keyedText("c" + id);
    }

    /**
     * Messages of the prompt pages (1450, 1470, 1490).
     */
    public static String getMessage(int id)
    {
        return keyedText("m" + id);
    }

    public static String indexedText(int id, int index)
    {
        return part(keyedText("t" + id), index);
    }

    // ------------------------------------------------------------------ text layout

    /**
     * Splits text in two at the separator nearest its middle, for text too wide for one line.
     * The result always has two elements; without a separator the second one is "".
     */
    public static String[] splitText(String text, char sep)
    {
        String[] result = new String[2];
        // Example: "ab cd efgh" with ' ' has middle 5 and separators at 2 and 5. The split at 5
        // gives "ab cd" and "efgh".
        int middle = text.length() / 2;
        int best = -1;
        int index = text.indexOf(sep);
        while (index >= 0)
        {
            // A strict < keeps the earlier separator when two are equally near the middle.
            if (best < 0 || ByteUtil.abs(index - middle) < ByteUtil.abs(best - middle))
            {
                best = index;
            }
            index = text.indexOf(sep, index + 1);
        }
        if (best < 0)
        {
            result[0] = text;
            result[1] = "";
        }
        else
        {
            result[0] = text.substring(0, best);
            result[1] = text.substring(best + 1);
        }
        return result;
    }

    /**
     * Word-wraps text to width pixels in font #font. A '|' forces a line break, so "||" gives an
     * empty line; a word wider than the width is broken between characters.
     */
    public static String[] wrapText(String text, int width, int font)
    {
        Vector lines = new Vector();
        if (text == null)
        {
            text = "";
        }
        int start = 0;
        while (true)
        {
            // Each '|' ends a paragraph. An empty paragraph still yields one empty line, which is
            // how "||" gives a blank line.
            int end = text.indexOf('|', start);
            String paragraph = end < 0 ? text.substring(start) : text.substring(start, end);
            wrapParagraph(paragraph, width, font, lines);
            if (end < 0)
            {
                break;
            }
            start = end + 1;
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    private static void wrapParagraph(String paragraph, int width, int font, Vector lines)
    {
        String line = "";
        int pos = 0;
        int length = paragraph.length();
        while (pos < length)
        {
            int space = paragraph.indexOf(' ', pos);
            if (space < 0)
            {
                space = length;
            }
            String word = paragraph.substring(pos, space);
            pos = space + 1;
            String joined = line.length() == 0 ? word : line + " " + word;
            if (Config.textWidth(font, joined) <= width)
            {
                line = joined;
                continue;
            }
            // The word does not fit: the line so far is emitted and the word starts the next line.
            if (line.length() > 0)
            {
                lines.addElement(line);
            }
            // A word that is too wide by itself is cut into pieces that fit.
            while (word.length() > 1 && Config.textWidth(font, word) > width)
            {
                // This finds the longest prefix that fits, never shorter than one character, so
                // every pass shortens the word.
                int cut = word.length() - 1;
                while (cut > 1 && Config.textWidth(font, word.substring(0, cut)) > width)
                {
                    cut--;
                }
                lines.addElement(word.substring(0, cut));
                word = word.substring(cut);
            }
            line = word;
        }
        // The last line is always added, even when empty, so every paragraph gives at least one
        // line.
        lines.addElement(line);
    }

    /**
     * Draws lines from y down, each centred in width, one font height apart.
     */
    public static void drawLines(Graphics g, String[] lines, int y, int width, int font)
    {
        int lineHeight = Config.fontHeight(font);
        for (int i = 0; i < lines.length; i++)
        {
            // Shift binds after minus, so this is (width - text width) / 2, the left edge that
            // centres the line.
            Config.drawText(g, font, lines[i], width - Config.textWidth(font, lines[i]) >> 1, y, 0);
            y += lineHeight;
        }
    }

    /**
     * Selection bar with its top-left corner at x,y.
     */
    public static void drawHighlight(int x, int y, int height, int width)
    {
        // The bar is drawn on the canvas's own graphics, not on one passed in.
        Graphics g = GameCanvasJlet.displayable.getGraphics();
        g.setColor(HIGHLIGHT_COLOR);
        g.fillRect(x, y, width, height);
        g.setColor(HIGHLIGHT_EDGE_COLOR);
        // Edges go on the top and bottom only. width - 1 keeps them inside the filled rectangle.
        g.drawLine(x, y, x + width - 1, y);
        g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
    }

    // ------------------------------------------------------------------ text panel

    /**
     * Sets the panel page text: '|' separates lines and "||" leaves an empty line. width and
     * height give the panel text area; centred centres each line, middle centres a short text
     * vertically. New text starts at its first line.
     */
    public static void drawText(String text, int width, int height, int arg3, boolean centred, boolean middle)
    {
        if (text == null)
        {
            text = "";
        }
        // Setting the same text again each frame keeps the scroll position. New text or a new
        // width goes back to the top.
        if (!text.equals(pageText) || width != pageWidth)
        {
            scrollLine = 0;
        }
        pageText = text;
        pageWidth = width;
        pageHeight = height;
        pageCentred = centred;
        pageMiddle = middle;
        // The text is wrapped again on every call with 4 pixels of margin each side. It uses font
        // 0, the font drawPanelList draws with.
        pageLines = wrapText(text, width - 8, 0);
    }

    /**
     * Shows a message in the text panel of the current page and paints that frame straight away.
     */
    public static void showText(String text)
    {
        drawText(text, 115, 95, 0, true, true);
        GameCanvasJlet.getInstance().d();
    }

    private static int visibleLines()
    {
        // 6 pixels go to the top and bottom margins. Example: height 95 with a 13-pixel font gives
        // 89/13 = 6 lines. A very short panel still gets one line.
        int count = (pageHeight - 6) / Config.fontHeight(0);
        return count < 1 ? 1 : count;
    }

    /**
     * Scrolls the panel text one page back.
     */
    public static void scrollPrevious()
    {
        scrollLine -= visibleLines();
        if (scrollLine < 0)
        {
            scrollLine = 0;
        }
    }

    /**
     * Scrolls the panel text one page forward, stopping where the last page is full.
     */
    public static void scrollNext()
    {
        // last is the first line of a full final page. It is 0 for text that fits, which therefore
        // never scrolls.
        int last = pageLines.length - visibleLines();
        if (last < 0)
        {
            last = 0;
        }
        // With 14 lines and 6 visible, the start goes 0, 6, then 8, clamped from 12.
        scrollLine += visibleLines();
        if (scrollLine > last)
        {
            scrollLine = last;
        }
    }

    /**
     * Panel of the header box: the page text with its scroll marks, top left at x,y.
     */
    public static void drawPanel(Graphics g, int x, int y, int anchor)
    {
        drawPanelBody(g, x, y, anchor, false);
        drawPanelList(g, x, y, anchor, 0, 113);
    }

    /**
     * Panel background (only when fill is set) and the marks showing that the text scrolls.
     */
    public static void drawPanelBody(Graphics g, int x, int y, int anchor, boolean fill)
    {
        if (g == null)
        {
            return;
        }
        if (fill)
        {
            g.setColor(PANEL_COLOR);
            g.fillRect(x, y, pageWidth - 1, pageHeight);
        }
        // The scroll marks sit 6 pixels in from the panel's right edge.
        int right = x + pageWidth - 6;
        g.setColor(MARK_COLOR);
        // The up mark shows while lines are hidden above, the down mark while lines remain below.
        if (scrollLine > 0)
        {
            g.fillTriangle(right - 3, y + 5, right + 3, y + 5, right, y + 1);
        }
        if (scrollLine + visibleLines() < pageLines.length)
        {
            int bottom = y + pageHeight - 2;
            g.fillTriangle(right - 3, bottom - 4, right + 3, bottom - 4, right, bottom);
        }
    }

    /**
     * The visible page lines, starting first lines below the scroll position, inside width
     * pixels from x.
     */
    public static void drawPanelList(Graphics g, int x, int y, int anchor, int first, int width)
    {
        if (g == null)
        {
            return;
        }
        int lineHeight = Config.fontHeight(0);
        int visible = visibleLines();
        // first moves the start past the scroll position. count can then be zero or negative, and
        // no line is drawn.
        int start = scrollLine + first;
        int count = pageLines.length - start;
        if (count > visible)
        {
            count = visible;
        }
        int top = y + 3;
        // Text is centred vertically only when it all fits; scrolling text always starts at the
        // top.
        if (pageMiddle && count > 0 && pageLines.length <= visible)
        {
            // >> binds after minus, so this is half of the unused height.
            top = y + (pageHeight - count * lineHeight >> 1);
        }
        // The caller's clip is saved here and restored after the lines, so later drawing on this
        // Graphics is not cut to the panel.
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipW = g.getClipWidth();
        int clipH = g.getClipHeight();
        // clipRect intersects with the current clip, so lines never spill outside the panel or the
        // caller's clip.
        g.clipRect(x, y, width, pageHeight);
        for (int i = 0; i < count; i++)
        {
            String line = pageLines[start + i];
            int lineX = x + 4;
            if (pageCentred)
            {
                lineX = x + (width - Config.textWidth(0, line) >> 1);
            }
            Config.drawText(g, 0, line, lineX, top + i * lineHeight, 0);
        }
        g.setClip(clipX, clipY, clipW, clipH);
    }

    /**
     * In-game help (play state 2700): the title at x,y and the help text in the menu box.
     */
    public static void drawLogo(Graphics g, int x, int y, int anchor)
    {
        // 57 is about half the 115-wide panel, so the box is centred across the screen.
        int boxX = GameCanvasJlet.screenWidth / 2 - 57;
        // The title goes left of the box when there is room, otherwise over its top edge.
        String title = getText(188);
        if (Config.textWidth(0, title) + x < boxX)
        {
            Config.drawText(g, 0, title, x, y, anchor);
        }
        drawPanel(g, boxX, 5, 0);
    }

    // ------------------------------------------------------------------ keys

    /**
     * Key map for pages that know only OK and Back: left soft acts as OK (-5), right soft and
     * clear as Back (-8). Arrows, fire and digits pass unchanged.
     */
    public static int translateKeyBasic(int keyCode)
    {
        switch (keyCode)
        {
            case -6:
                return -5;
            case -7:
            case -8:
            case -16:
                return -8;
            default:
                return keyCode;
        }
    }

    /**
     * Key map for pages that use the soft keys themselves. keepRight keeps the right soft key as
     * -7 (otherwise Back, -8); keepLeft keeps the left soft key as -6 (otherwise OK, -5). Clear
     * is Back; arrows, fire and digits pass unchanged.
     */
    public static int translateKey(int keyCode, boolean keepRight, boolean keepLeft)
    {
        switch (keyCode)
        {
            case -6:
                return keepLeft ? -6 : -5;
            case -7:
                return keepRight ? -7 : -8;
            case -8:
            case -16:
                return -8;
            default:
                return keyCode;
        }
    }

    // ------------------------------------------------------------------ platform

    /**
     * Ends the application (quit confirmed on page 1490).
     */
    public static void confirm()
    {
        GameJlet.app.notifyDestroyed();
    }

    /**
     * Asks the platform to open target (a URL); failures are ignored.
     */
    public static void open(String target)
    {
        try
        {
            // Any exception is swallowed, and the caller cannot tell whether the link opened.
            GameJlet.app.platformRequest(target);
        }
        catch (Exception ex)
        {
        }
    }
}
