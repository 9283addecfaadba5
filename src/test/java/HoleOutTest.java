/*
 * Plays hole 3 alone on an all-green course and checks the strokes against par 4 in the score
 * tables and the result kind. It then checks that the round ends back at the main menu and that
 * the record is read back by a new ResourceTable.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HoleOutTest
{
    @Test
    public void holingOutScoresStrokesAgainstParAndTheRoundEndKeepsTheRecord() throws Exception
    {
        GameCanvasJlet canvas = Boot.menu();
        Boot.singleHole(3);
        int before = GameState.runningTotal;
        Boot.playGreenHole();
        assertEquals(2000, GameCanvasJlet.lastPlayState);
        int strokes = GameState.runningTotal - before;
        assertEquals(strokes, GameState.holeScores[2]);
        assertEquals(strokes - 4, GameState.holeDiffs[2]);
        assertEquals(strokes - 4, GameState.totalScore);
        int diff = strokes - 4;
        // The result kind is checked only for 2 to 8 strokes, where diff runs from -2 to 4; for
        // example, 5 strokes give diff 1 and kind 5, and 7 give diff 3 and kind 6.
        if (strokes > 1 && strokes < 9)
        {
            assertEquals(diff == -2 ? 2 : diff == -1 ? 1 : diff == 0 ? 0 : diff == 1 ? 5 : 6, GameState.resultKind);
        }
        Boot.frames(6);
        Boot.key(-5);
        assertEquals(2300, GameCanvasJlet.lastPlayState);
        Boot.key(-5);
        Boot.frames(2);
        assertEquals("the single hole ends the round", 100, GameCanvasJlet.pageId);
        assertEquals(strokes, GameState.fourthRecord);
        assertEquals(0, GameCanvasJlet.resourceTable.loadRecord(0)[0]);
        GameState.fourthRecord = 0;
        new ResourceTable();
        assertEquals(strokes, GameState.fourthRecord);
        assertTrue(GameCanvasJlet.controller.stage.menuSheet.images != null);
    }
}
