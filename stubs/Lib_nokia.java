/**
 * Stub: plain stand-in for the Nokia phone's vibration, a device. Each call prints one line and
 * does nothing else.
 */
public class Lib_nokia {
    public static void vibro_start(int strength, int ms) {
        System.out.println("vibra on " + strength + " " + ms + " ms");
    }

    public static void vibro_stop() {
        System.out.println("vibra off");
    }
}
