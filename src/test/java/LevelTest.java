/*
 * Compares what the eight opponents score on one hole at the Pro and Easy levels, with the random
 * draws fixed so that only the level differs.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.Test;

public class LevelTest
{
    /**
     * Ends the hole (state 2100) with the same random draws each time and returns what the
     * field's eight opponents scored on it against par.
     */
    private static int fieldScore() throws Exception
    {
        // Replacing ByteUtil's private random with a fresh Random(11) before each run makes both
        // runs draw the same sequence.
        Field random = ByteUtil.class.getDeclaredField("random");
        random.setAccessible(true);
        random.set(null, new Random(11));
        int score = 0;
        for (int p = 0; p < 8; p++)
        {
            // Column 3 of the first eight roster rows is subtracted before the hole ends and added
            // back after, so score is only what this hole added.
            score -= Roster.table[p][3];
        }
        GameCanvasJlet.getInstance().setPlayState(2100);
        assertEquals(2000, Boot.until(2000));
        for (int p = 0; p < 8; p++)
        {
            score += Roster.table[p][3];
        }
        return score;
    }

    @Test
    public void onTheSameHoleTheFieldScoresLowerOnAHigherLevel() throws Exception
    {
        Boot.menu();
        Boot.choose(1);
        Boot.choose(1);
        assertEquals(1000, GameCanvasJlet.pageId);
        while (GameController.subMode != 2)
        {
            Boot.key(-2);
        }
        Boot.key(-3);
        assertEquals("left from Easy wraps to Pro", 3, GameController.slotIndex);
        Boot.load();
        int pro = fieldScore();
        GameController.slotIndex = 0;
        int easy = fieldScore();
        assertTrue(pro + " < " + easy, pro < easy);
    }
}
