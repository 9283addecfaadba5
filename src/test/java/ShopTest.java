/*
 * Buys an item on shop page 800 with 250 points, then checks that buying it again, or buying one
 * dearer than the balance left, is refused. It also checks that ownership and balance come back
 * from a new ResourceTable.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ShopTest
{
    @Test
    public void buyingSpendsTheBalanceAndIsSavedRefusalChangesNothing() throws Exception
    {
        Boot.menu();
        assertEquals("a fresh profile owns the free entries", 1, GameCanvasJlet.resourceTable.itemUnlocked[0]);
        GameState.points = 250;
        Boot.choose(1);
        Boot.choose(3);
        assertEquals(800, GameCanvasJlet.pageId);
        Boot.key(-2);
        Boot.key(-4);
        Boot.key(-5);
        assertEquals(1, GameCanvasJlet.resourceTable.itemUnlocked[1]);
        // The bought item costs 100, taking 250 down to 150.
        assertEquals(150, GameState.points);
        Boot.key(-5);
        assertTrue(GameController.alreadyOwned);
        Boot.key(-5);
        Boot.key(-4);
        Boot.key(-5);
        assertTrue(GameController.notEnoughPoints);
        assertEquals(0, GameCanvasJlet.resourceTable.itemUnlocked[2]);
        assertEquals(150, GameState.points);
        // Zeroing points first shows that the asserted 150 is read from the record.
        GameState.points = 0;
        ResourceTable reread = new ResourceTable();
        assertEquals(1, reread.itemUnlocked[1]);
        assertEquals(0, reread.itemUnlocked[2]);
        assertEquals(150, GameState.points);
    }
}
