import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * One player at a time. Each call that returns an int gives 1 on success and 0 when the phone
 * refuses.
 */
public class player {
    static Player p;

    public static int load(String resource, String type) {
        try {
            p.close();
        } catch (Exception e) {
        }
        try {
            p = Manager.createPlayer(player.class.getResourceAsStream(resource), type);
            p.realize();
            return 1;
        } catch (Exception e) {
            p = null;
            return 0;
        }
    }

    public static int setloopcount(int count) {
        try {
            p.setLoopCount(count);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int start() {
        try {
            p.start();
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Stops the player; with none, or one that has already ended, does nothing. */
    public static void stop() {
        try {
            p.stop();
        } catch (Exception e) {
        }
    }
}
