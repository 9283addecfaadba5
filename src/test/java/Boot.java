import javax.microedition.lcdui.Image;

import org.microemu.device.DeviceFactory;

/**
 * Test helper: starts GameJlet in MicroEmulator without a window, with records in memory, and
 * then steps the game frame by frame: the game thread is stopped (through its exit request) and
 * each step paints one frame and advances frameCount as the thread would.
 */
public final class Boot
{
    /**
     * One holder serves every test frame; frames() points it at a fresh Graphics of buffer before
     * each paint.
     */
    private static final org.kwis.msp.lcdui.a screen = new org.kwis.msp.lcdui.a();
    static Image buffer;

    public static GameCanvasJlet start() throws Exception
    {
        // The emulator starts once per JVM; later calls return the running canvas, so tests share
        // its state and in-memory records.
        if (GameJlet.app == null)
        {
            org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad", "golf.jad", "GameJlet"});
            GameCanvasJlet.getInstance().exitRequested = true;
            // The wait gives the game thread time to see the exit request before tests step frames
            // themselves.
            Thread.sleep(200);
            // 240 by 320 is the whole area RoundStartTest reads back from buffer.
            buffer = Image.createImage(240, 320);
        }
        return GameCanvasJlet.getInstance();
    }

    /**
     * Paints n frames, advancing frameCount after each as the game thread does.
     */
    public static void frames(int n)
    {
        for (int i = 0; i < n; i++)
        {
            // MIDP gives a new Graphics on each getGraphics call, so no clip or translation from
            // the last frame carries over.
            screen.a(buffer.getGraphics());
            GameCanvasJlet.getInstance().a(screen);
            GameCanvasJlet.frameCount++;
        }
    }

    /**
     * Boots to the main menu: sound off, the logo skipped.
     */
    public static GameCanvasJlet menu() throws Exception
    {
        GameCanvasJlet canvas = start();
        GameCanvasJlet.setScreen(100);
        canvas.showPage(1470);
        frames(1);
        // -7 answers the sound question with sound off; BootTest shows -6 leading on to page 1600
        // instead.
        key(-7);
        // Two fire presses take the following pages to the main menu, page 100.
        key(-5);
        key(-5);
        frames(1);
        return canvas;
    }

    /**
     * Moves the main menu or mode menu cursor to entry and confirms it.
     */
    public static void choose(int entry)
    {
        frames(1);
        GameController.menuIndex = entry;
        // The mode menu, page 200, reads optionIndex, so both indices are set there.
        if (GameCanvasJlet.pageId == 200)
        {
            GameController.optionIndex = entry;
        }
        key(-5);
        frames(5);
    }

    /**
     * From the main menu through the mode menu, page 600 (hole), page 400 (owned item and slot),
     * 500, 510 and loading, to the overview of the hole.
     */
    public static void singleHole(int hole) throws Exception
    {
        choose(1);
        // Page 900 offers a saved round (ResumeTest resumes it with fire); back declines it so the
        // next choose lands on the mode menu.
        if (GameCanvasJlet.pageId == 900)
        {
            key(-8);
        }
        choose(2);
        // Holes count from 1: hole 3 is scored in holeScores[2] in HoleOutTest. It is set while
        // page 600 shows, so the first fire in load() confirms this hole.
        GameController.levelNumber = hole;
        load();
    }

    /**
     * From the choice of the round (page 1000 or 600) through pages 400, 500, 510 and loading
     * to the overview of the first hole.
     */
    public static void load()
    {
        // The three fires confirm the round choice, page 400 and page 500; -6 on page 510 starts
        // loading (page 300), then 60 frames run before polling for the overview.
        key(-5);
        key(-5);
        key(-5);
        key(-6);
        frames(60);
        until(200);
    }

    /**
     * Paints frames until the play state is one of states (at most 2000 frames).
     */
    public static int until(int... states)
    {
        // The 2000-frame cap ends a wait that never matches; the caller gets the last state and
        // its assert shows where play stopped.
        for (int i = 0; i < 2000; i++)
        {
            for (int s = 0; s < states.length; s++)
            {
                if (GameCanvasJlet.lastPlayState == states[s])
                {
                    return states[s];
                }
            }
            frames(1);
        }
        return GameCanvasJlet.lastPlayState;
    }

    /**
     * Every map tile becomes the given terrain (code = kind * 10) and the wind drops, so where
     * a shot lands depends only on how it was hit.
     */
    public static void terrain(int kind)
    {
        for (int i = 0; i < GameState.map.tileCodes.length; i++)
        {
            // The byte cast holds kind*10 only for kinds up to 12; terrain(4) writes code 40 to
            // every tile.
            GameState.map.tileCodes[i] = (byte) (kind*10);
        }
        GameState.windSpeed = 0;
    }

    /**
     * From the aim (state 400): fire starts the gauge, the power press comes after ms
     * milliseconds of rise, the accuracy press when the bar is back at its start; then the
     * shot plays to its result (state 2200).
     */
    public static void swing(int ms) throws Exception
    {
        key(-5);
        // The gauge runs on real time, not frames (see PlayTest), so the wait is a sleep; waiting
        // ms again brings the bar back to its start.
        Thread.sleep(ms);
        frames(1);
        key(-5);
        Thread.sleep(ms);
        frames(1);
        key(-5);
        // A shot may also end in state 2900; waiting for it too keeps the call from running out
        // the frame cap.
        until(2200, 2900);
    }

    /**
     * From the putting aim (state 1400): one press after ms milliseconds, then the putt plays
     * until the next putt or the hole's result.
     */
    public static int putt(int ms) throws Exception
    {
        key(-5);
        Thread.sleep(ms);
        frames(1);
        key(-5);
        return until(1400, 2000);
    }

    /**
     * Plays the hole on an all-green course from the overview: one shot onto the green, then
     * putts struck for the distance left, until the hole's result (state 2000).
     */
    public static void playGreenHole() throws Exception
    {
        terrain(4);
        key(-5);
        key(-5);
        swing(300);
        // Only after 2200 do 12 frames and a fire press lead on to the putting aim.
        if (until(2200, 2900) == 2200)
        {
            frames(12);
            key(-5);
        }
        while (until(1400, 2000) == 1400)
        {
            // The putt is timed as a share of the club's range, capped at 1000 ms: range 50 and
            // distance 13 give (13+7)*1000/50 = 400 ms.
            int range = GameCanvasJlet.resourceTable.clubRanges[GameState.clubIndex]*10;
            int ms = (GameState.distance + 7)*1000/range;
            putt(ms > 1000 ? 1000 : ms);
        }
    }

    /**
     * The text panel of the menu pages as the test frames last drew it or, with phone set, as
     * the phone's screen shows it.
     */
    public static int[] panel(boolean phone)
    {
        Image image = phone ? DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage() : buffer;
        // A 114 by 101 panel centred across the screen from y 5; a 240-wide screen puts its left
        // edge at x 63.
        int[] rgb = new int[114*101];
        image.getRGB(rgb, 0, 114, GameCanvasJlet.screenWidth/2 - 57, 5, 114, 101);
        return rgb;
    }

    /**
     * Presses a host key and paints the frame that handles it.
     */
    public static void key(int keyCode)
    {
        // The card's key handler runs on this thread with type 0, as the card's keyPressed passes
        // it, so the key is handled before the frame below.
        GameCanvasJlet.getInstance().a(0, keyCode);
        frames(1);
    }
}
