import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Services of the game thread: sound, saving the round when the canvas is hidden, and the
 * one-shot cleanup. Every member is static; the instance only marks that the services exist.
 */
public final class GameThread
{
    public static ScrollPanel scrollPanel = new ScrollPanel();
    private static Player player;

    /**
     * Frees what the last screen left behind; runs once after the canvas is shown again.
     */
    public static void cleanup()
    {
        System.gc();
    }

    /**
     * Plays a sound resource from /snd/ while sound is on. A file the host cannot decode is
     * skipped and play goes on.
     */
    public static void playSound(String name)
    {
        // Sound plays only while soundFlag is exactly 1; any other value keeps play silent.
        if (GameController.soundFlag != 1)
        {
            return;
        }
        // The previous player is closed first, so at most one Player is held at a time.
        stopSound();
        try
        {
            InputStream in = GameThread.class.getResourceAsStream("/snd/" + name);
            player = Manager.createPlayer(in, "application/vnd.smaf");
            player.start();
        }
        catch (Exception ex)
        {
            // A failed create or start leaves no player behind, so stopSound has nothing to close.
            player = null;
        }
    }

    public static void stopSound()
    {
        try
        {
            if (player != null)
            {
                player.close();
            }
        }
        catch (Exception ex)
        {
        }
        // Cleared even when close threw, so a failed player is not closed a second time.
        player = null;
    }

    public static void resetGame()
    {
        stopSound();
    }

    /**
     * Writes the open round into record 1, in the layout that loading page 300 reads back, and
     * marks it open in record 0. A round runs under page 300 until it is left for the menus, so
     * nothing is saved on any other page.
     */
    public static void saveSession()
    {
        if (GameCanvasJlet.pageId == 300)
        {
            GameState.session.save();
        }
    }
}
