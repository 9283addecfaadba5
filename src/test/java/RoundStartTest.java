import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RoundStartTest
{
    @Test
    public void singleHoleFiveIsSetUpChosenEquippedAndLoadedToItsOverview() throws Exception
    {
        Boot.menu();
        Boot.choose(1);
        Boot.choose(2);
        assertEquals(600, GameCanvasJlet.pageId);
        for (int i = 0; i < 4; i++)
        {
            Boot.key(49);
        }
        Boot.key(-5);
        assertEquals(400, GameCanvasJlet.pageId);
        Boot.key(-4);
        Boot.key(-5);
        assertEquals("an item not owned is refused", 400, GameCanvasJlet.pageId);
        Boot.key(-3);
        Boot.key(-5);
        assertEquals(500, GameCanvasJlet.pageId);
        Boot.key(-5);
        assertEquals(510, GameCanvasJlet.pageId);
        Boot.key(-6);
        assertEquals(300, GameCanvasJlet.pageId);
        Boot.frames(60);
        for (int i = 0; i < 100 && GameCanvasJlet.lastPlayState != 200; i++)
        {
            Boot.frames(1);
        }
        assertEquals(200, GameCanvasJlet.lastPlayState);
        assertEquals(5, GameState.holeNumber);
        assertEquals(MapView.tileWidthTable[4], GameState.par);
        assertTrue(GameState.holeLength > 0);
        assertEquals(1, GameCanvasJlet.resourceTable.loadRecord(0)[0]);
        assertEquals("the open round is the one saved", 5, GameCanvasJlet.resourceTable.loadRecord(1)[10]);
    }
}
