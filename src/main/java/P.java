import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * One player at a time. Each a() returns 1 on success and 0 when the phone refuses.
 */
public class P {
    static Player p;

    public static int a(String resource, String type) {
        try {
            p.close();
        } catch (Exception e) {
        }
        try {
            p = Manager.createPlayer(P.class.getResourceAsStream(resource), type);
            p.realize();
            return 1;
        } catch (Exception e) {
            p = null;
            return 0;
        }
    }

    public static int a(int count) {
        try {
            p.setLoopCount(count);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int a() {
        try {
            p.start();
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Stops the player; with none, or one that has already ended, does nothing. */
    public static void b() {
        try {
            p.stop();
        } catch (Exception e) {
        }
    }
}
