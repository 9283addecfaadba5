/*
 * Drives the options, help, about, records and quit pages with key presses. It checks page ids and
 * the text built into CoordUtil.pageText, and that options and statistics come back when a new
 * GameController or ResourceTable reads them.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

public class MenuTest
{
    @Test
    public void optionsAreSavedOnBackAndReadAtTheNextStart() throws Exception
    {
        GameCanvasJlet canvas = Boot.menu();
        Boot.choose(2);
        assertEquals(1200, GameCanvasJlet.pageId);
        Boot.key(-4);
        assertEquals(1, GameController.soundFlag);
        Boot.key(-2);
        // Setting 7 directly shows that key -4 changes only 1, 15 and 30: 1 goes to 30, and 30
        // goes to 15.
        GameController.speedLevel = 7;
        Boot.key(-4);
        assertEquals("a value other than 1, 15 or 30 is left alone", 7, GameController.speedLevel);
        GameController.speedLevel = 1;
        Boot.key(-4);
        assertEquals(30, GameController.speedLevel);
        Boot.key(-4);
        assertEquals(15, GameController.speedLevel);
        Boot.key(-8);
        assertEquals(100, GameCanvasJlet.pageId);
        // Both fields are cleared before the new GameController is built, so the asserted 1 and 15
        // can only come from what back (-8) saved.
        GameController.soundFlag = 0;
        GameController.speedLevel = 1;
        new GameController(canvas);
        assertEquals(1, GameController.soundFlag);
        assertEquals(15, GameController.speedLevel);
    }

    @Test
    public void helpShowsTheTenHelpTextsAndAboutTheVersion() throws Exception
    {
        Boot.menu();
        Boot.choose(3);
        assertEquals(2100, GameCanvasJlet.pageId);
        // The help texts are joined with "||". The page must open with str4_2 and close with
        // str2_8, and str2_8 must not be empty for the end check to mean anything.
        assertTrue(CoordUtil.pageText.startsWith(ByteUtil.getString("str4_2") + "||"));
        assertTrue(CoordUtil.pageText.endsWith("||" + ByteUtil.getString("str2_8")));
        assertTrue(ByteUtil.getString("str2_8").length() > 0);
        Boot.key(-8);
        Boot.choose(4);
        assertEquals(1460, GameCanvasJlet.pageId);
        assertTrue(CoordUtil.pageText.indexOf(" 1.0.0||") > 0);
        assertTrue(!CoordUtil.pageText.startsWith("DEMO"));
    }

    @Test
    public void recordsPageShowsTheSavedStatistics() throws Exception
    {
        GameCanvasJlet canvas = Boot.menu();
        GameState.bestDrive = 231;
        GameState.hits = 3;
        GameState.attempts = 4;
        GameCanvasJlet.resourceTable.save();
        GameState.bestDrive = 0;
        GameState.hits = 0;
        new ResourceTable();
        Boot.choose(1);
        Boot.choose(4);
        assertEquals(1900, GameCanvasJlet.pageId);
        assertTrue(CoordUtil.pageText.indexOf(": 231 ") > 0);
        // 3 hits in 4 attempts are shown as 75.
        assertTrue(CoordUtil.pageText.indexOf(": 75|") > 0);
        Boot.key(-8);
        assertEquals(200, GameCanvasJlet.pageId);
    }

    @Test
    public void quitNoReturnsExitItemStopsAndEmptyLinkDoesNothing() throws Exception
    {
        GameCanvasJlet canvas = Boot.menu();
        Boot.key(-8);
        assertEquals(1490, GameCanvasJlet.pageId);
        Boot.key(50);
        assertEquals(100, GameCanvasJlet.pageId);
        // Boot.start set exitRequested to halt the game thread, so it is cleared first; that way
        // the Exit item is seen to set it again.
        canvas.exitRequested = false;
        Config.extraItem = "Exit";
        Boot.choose(5);
        assertEquals(1450, GameCanvasJlet.pageId);
        Boot.key(-5);
        assertTrue(canvas.exitRequested);
        Field running = GameCanvasJlet.class.getDeclaredField("running");
        running.setAccessible(true);
        // With exitRequested set, run() is called on the test thread and must return with running
        // cleared.
        running.setBoolean(canvas, true);
        canvas.run();
        assertTrue("the game thread stopped", !running.getBoolean(canvas));
        Boot.frames(1);
        assertEquals(Config.exitMessage, CoordUtil.pageText);
        assertArrayEquals("the exit message is on the phone's screen", Boot.panel(false), Boot.panel(true));
        Config.extraItem = null;
        // With no extra item and redirectEnabled on, entries 1 and then 1 open page 1495, where
        // fire leaves the page unchanged.
        Config.redirectEnabled = true;
        canvas.showPage(100);
        Boot.choose(1);
        Boot.choose(1);
        assertEquals(1495, GameCanvasJlet.pageId);
        Boot.key(-5);
        assertEquals(1495, GameCanvasJlet.pageId);
        Config.redirectEnabled = false;
    }
}
