/*
 * Walks the single-hole set-up page by page to the loaded overview of hole 5, checking par, length
 * and the saved round. It also swaps the cursor image for a solid magenta block to check that it
 * stays on screen at the sixth clubs and balls entry.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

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
        // Four presses of key 49 on page 600 pick the hole that is asserted as 5 once loaded.
        for (int i = 0; i < 4; i++)
        {
            Boot.key(49);
        }
        Boot.key(-5);
        assertEquals(400, GameCanvasJlet.pageId);
        // Key -4 moves to an item the fresh profile does not own, so fire stays on 400; key -3
        // moves back to an owned one.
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
        // Loading gets at most 100 more frames to reach the overview, state 200.
        for (int i = 0; i < 100 && GameCanvasJlet.lastPlayState != 200; i++)
        {
            Boot.frames(1);
        }
        assertEquals(200, GameCanvasJlet.lastPlayState);
        assertEquals(5, GameState.holeNumber);
        assertEquals(MapView.parTable[4], GameState.par);
        assertTrue(GameState.holeLength > 0);
        assertEquals(1, GameCanvasJlet.resourceTable.loadRecord(0)[0]);
        assertEquals("the open round is the one saved", 5, GameCanvasJlet.resourceTable.loadRecord(1)[10]);
    }

    @Test
    public void theCursorOnTheSixthClubsAndBallsStaysOnTheScreen() throws Exception
    {
        Boot.menu();
        Boot.choose(1);
        Boot.choose(2);
        Boot.key(-5);
        assertEquals(400, GameCanvasJlet.pageId);
        // A 32x8 image filled with 0xFF00FF replaces menuSheet image 9, so its pixels read back
        // from the buffer as 0xFFFF00FF.
        Image cursor = Image.createImage(32, 8);
        Graphics g = cursor.getGraphics();
        g.setColor(0xFF00FF);
        g.fillRect(0, 0, 32, 8);
        Field image = org.kwis.msp.lcdui.e.class.getDeclaredField("image");
        image.setAccessible(true);
        org.kwis.msp.lcdui.e active = GameCanvasJlet.controller.stage.menuSheet.images[9];
        GameCanvasJlet.controller.stage.menuSheet.images[9] = new org.kwis.msp.lcdui.e();
        image.set(GameCanvasJlet.controller.stage.menuSheet.images[9], Image.createImage(cursor));
        for (int selector = 0; selector < 2; selector++)
        {
            for (int i = 0; i < 6; i++)
            {
                Boot.key(-4);
            }
            int[] rgb = new int[240*320];
            Boot.buffer.getRGB(rgb, 0, 240, 0, 0, 240, 320);
            int columns = 0;
            // Counts columns that hold at least one magenta pixel; the assert expects 16, which
            // its message ties to the cursor's left and right corners.
            for (int x = 0; x < 240; x++)
            {
                int y = 0;
                while (y < 320 && rgb[y*240 + x] != 0xFFFF00FF)
                {
                    y++;
                }
                columns += y < 320 ? 1 : 0;
            }
            assertEquals("the left and right corners of the cursor", 16, columns);
            for (int i = 0; i < 6; i++)
            {
                Boot.key(-3);
            }
            // Six presses of -3 bring the cursor back, and -2 moves to the second selector for the
            // next pass.
            Boot.key(-2);
        }
        // The original image is put back so that later tests draw the real cursor.
        GameCanvasJlet.controller.stage.menuSheet.images[9] = active;
    }
}
