/*
 * Checks the shot model by replaying shots on single holes: a harder swing and the driver carry
 * further, and the distance to the cup shrinks. Water and bunker lies add their penalty strokes,
 * and the swing gauge comes down from its top even when frames are painted faster than it moves.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayTest
{
    /**
     * Restarts the hole from state 100, makes every tile terrain 1 with no wind, and sets club 0
     * before pressing down downs times. It then swings with ms of rise and returns the carry in
     * tenths.
     */
    private static int teeShot(int downs, int ms) throws Exception
    {
        GameCanvasJlet.getInstance().setPlayState(100);
        Boot.until(200);
        Boot.terrain(1);
        Boot.key(-5);
        assertEquals(300, GameCanvasJlet.lastPlayState);
        GameState.clubIndex = 0;
        for (int i = 0; i < downs; i++)
        {
            Boot.key(-2);
        }
        Boot.key(-5);
        assertEquals(400, GameCanvasJlet.lastPlayState);
        Boot.swing(ms);
        assertEquals(2200, GameCanvasJlet.lastPlayState);
        return GameState.distanceTenths;
    }

    @Test
    public void aStrongerShotGoesFurtherAndTheDriverFurtherThanAShortIron() throws Exception
    {
        Boot.menu();
        Boot.singleHole(5);
        int full = teeShot(0, 1000);
        int weak = teeShot(0, 300);
        int iron = teeShot(10, 1000);
        // Full power must carry more than twice the 300 ms shot, and club 0 must carry more than
        // one and a half times the club ten steps down.
        assertTrue(full + " > " + weak, full > weak*2);
        assertTrue(full + " > " + iron, full > iron*3/2);
        assertEquals(2, GameState.shotType);
        int left = GameState.distance;
        Boot.frames(12);
        Boot.key(-5);
        assertEquals(300, GameCanvasJlet.lastPlayState);
        Boot.key(-5);
        Boot.swing(1000);
        assertTrue("the distance to the cup shrinks", GameState.distance < left);
    }

    @Test
    public void aShotIntoWaterOrBunkerGivesThatLieAndItsPenalty() throws Exception
    {
        Boot.menu();
        Boot.singleHole(2);
        // Terrain 3 gives shotType 1 and adds two penalty strokes to the stroke itself; terrain 2
        // gives shotType 4, no penalty, and a lie of 50 to 100 percent.
        Boot.terrain(3);
        int strokes = GameState.runningTotal;
        Boot.key(-5);
        Boot.key(-5);
        Boot.swing(800);
        assertEquals(1, GameState.shotType);
        assertEquals("one stroke and two penalty strokes", strokes + 3, GameState.runningTotal);
        GameCanvasJlet.getInstance().setPlayState(100);
        Boot.until(200);
        Boot.terrain(2);
        strokes = GameState.runningTotal;
        Boot.key(-5);
        Boot.key(-5);
        Boot.swing(800);
        assertEquals(4, GameState.shotType);
        assertEquals(strokes + 1, GameState.runningTotal);
        assertTrue(GameState.liePercent >= 50 && GameState.liePercent <= 100);
    }

    @Test
    public void theGaugeFallsFromTheTopEvenWhenFramesComeFasterThanItMoves() throws Exception
    {
        Boot.menu();
        Boot.singleHole(1);
        Boot.key(-5);
        Boot.key(-5);
        Boot.key(-5);
        assertEquals(500, GameCanvasJlet.lastPlayState);
        // After a second of rise, 400 ms of back-to-back frames must still leave gaugePos below
        // 45.
        Thread.sleep(1000);
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end)
        {
            Boot.frames(1);
        }
        assertTrue("the bar is falling: " + GameState.gaugePos, GameState.gaugePos < 45);
    }
}
