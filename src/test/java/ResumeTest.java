/*
 * Checks that a round survives being left. Quitting a round from the pause menu after hole 1,
 * wiping the scores in memory and resuming from the menu must bring back hole 2, hole 1's strokes
 * and every player's total. Hiding the screen during the aim must pause it and save the round.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResumeTest
{
    @Test
    public void aRoundQuitFromThePauseMenuResumesOnTheSameHoleWithItsScoresAndPlayers() throws Exception
    {
        GameCanvasJlet canvas = Boot.menu();
        Boot.choose(1);
        Boot.choose(1);
        assertEquals(1000, GameCanvasJlet.pageId);
        Boot.load();
        assertEquals(1, GameState.holeNumber);
        Boot.playGreenHole();
        int strokes = GameState.holeScores[0];
        Boot.frames(6);
        Boot.key(-5);
        Boot.key(-5);
        assertEquals(2350, GameCanvasJlet.lastPlayState);
        Boot.key(-5);
        Boot.until(200);
        assertEquals(2, GameState.holeNumber);
        // Column 3 of all nine roster rows is copied before quitting so that the resumed round can
        // be compared row by row.
        int[] scores = new int[9];
        for (int p = 0; p < 9; p++)
        {
            scores[p] = Roster.table[p][3];
        }
        Boot.key(-5);
        Boot.key(-5);
        assertEquals(400, GameCanvasJlet.lastPlayState);
        Boot.key(-7);
        assertEquals(2400, GameCanvasJlet.lastPlayState);
        Boot.key(-8);
        assertEquals("back returns to the paused aim", 400, GameCanvasJlet.lastPlayState);
        Boot.key(-7);
        for (int i = 0; i < 3; i++)
        {
            Boot.key(-2);
        }
        Boot.key(-5);
        Boot.frames(2);
        assertEquals(100, GameCanvasJlet.pageId);
        int points = GameState.points;
        // Setting -1 before a new ResourceTable is built shows that the asserted value comes from
        // the record.
        GameState.points = -1;
        new ResourceTable();
        assertEquals("the points of the holes played are kept with the round", points, GameState.points);
        // Hole score, level and roster totals are zeroed so that the final asserts pass only if
        // resuming reloads them.
        GameState.holeScores[0] = 0;
        GameState.currentLevel = 0;
        for (int p = 0; p < 9; p++)
        {
            Roster.table[p][3] = 0;
        }
        GameController.menuIndex = 1;
        Boot.key(-5);
        Boot.frames(2);
        assertEquals(900, GameCanvasJlet.pageId);
        Boot.key(-5);
        assertEquals(300, GameCanvasJlet.pageId);
        Boot.frames(60);
        Boot.until(200);
        assertEquals(2, GameState.holeNumber);
        assertEquals(strokes, GameState.holeScores[0]);
        for (int p = 0; p < 9; p++)
        {
            assertEquals(scores[p], Roster.table[p][3]);
        }
    }

    @Test
    public void hidingTheScreenPausesTheShotAndSavesTheRoundWhileSoundIsOn() throws Exception
    {
        GameCanvasJlet canvas = Boot.menu();
        Boot.singleHole(4);
        Boot.key(-5);
        Boot.key(-5);
        assertEquals(400, GameCanvasJlet.lastPlayState);
        GameController.soundFlag = 1;
        // hideNotify followed by c() hides the screen and shows it again. The next frame must be
        // in pause state 2400, with record 0 starting with 1 and byte 10 of record 1 holding hole
        // 4.
        canvas.hideNotify();
        canvas.c();
        Boot.frames(1);
        assertEquals(2400, GameCanvasJlet.lastPlayState);
        assertEquals(1, GameCanvasJlet.resourceTable.loadRecord(0)[0]);
        assertEquals(4, GameCanvasJlet.resourceTable.loadRecord(1)[10]);
        Boot.key(-5);
        assertEquals(400, GameCanvasJlet.lastPlayState);
        GameController.soundFlag = 0;
        GameCanvasJlet.resourceTable.writeRecord(0, 0, 0);
    }
}
