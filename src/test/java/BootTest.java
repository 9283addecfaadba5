import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BootTest
{
    @Test
    public void bootsThroughSoundQuestionAndLogoToMainMenu() throws Exception
    {
        Boot.start();
        Boot.frames(2);
        assertEquals(1470, GameCanvasJlet.pageId);
        Boot.key(-6);
        assertEquals(1600, GameCanvasJlet.pageId);
        Boot.key(-5);
        Boot.key(-5);
        assertEquals(100, GameCanvasJlet.pageId);
        Boot.key(-2);
        assertEquals(2, GameController.menuIndex);
    }
}
