import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Assert;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts FW once in MicroEmulator's headless mode and acts on it as the user does.
 */
public class Phone {
    /** What the program printed (the vibration lines). */
    static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    interface Check {
        boolean holds() throws Exception;
    }

    static synchronized void start() throws Exception {
        if (FW.fw != null) return;
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new java.io.OutputStream() {
            public void write(int b) {
                out.write(b);
                synchronized (printed) {
                    printed.write(b);
                }
            }
        }, true));
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "FW"});
        canvas();
    }

    static void waitFor(String what, Check c) throws Exception {
        long end = System.currentTimeMillis() + 90000;
        while (!c.holds()) {
            if (System.currentTimeMillis() > end) Assert.fail("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    /** Seconds since midnight on the phone's clock, as playazan reads them. */
    static int now() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
    }

    static Displayable current() {
        return Display.getDisplay(FW.fw).getCurrent();
    }

    /** Picks a command on the current screen, as the phone hands it on. */
    static void pick(Command c) {
        FW.fw.commandAction(c, current());
    }

    /** Picks خروج and waits until the program has ended and the phone's launcher runs. */
    static void quit() throws Exception {
        pick(globalvar.cmdquit);
        waitFor("the program to end", new Check() {
            public boolean holds() {
                return MIDletBridge.getCurrentMIDlet() != FW.fw;
            }
        });
    }

    /** Waits for the canvas loop: the times drawn and no command pending. */
    static void canvas() throws Exception {
        waitFor("the canvas", new Check() {
            public boolean holds() {
                return FW.fw != null && current() == oghatcanvas.canvas && globalvar.clicked == null
                        && FW.lastcommand == null;
            }
        });
    }

    /** Picks a command on the canvas and waits for the form it opens, built and waiting. */
    static Form form(Command c) throws Exception {
        pick(c);
        waitFor("a form", new Check() {
            public boolean holds() {
                return current() == FW.F && globalvar.clicked == null && FW.lastcommand == null;
            }
        });
        return FW.F;
    }

    static int rgb(Image img, int x, int y) {
        int[] p = new int[1];
        img.getRGB(p, 0, 1, x, y, 1, 1);
        return p[0] & 0xffffff;
    }

    /** The banner now scrolling along the top is the image of that resource. */
    static boolean banner(String resource) throws Exception {
        return rgb(globalvar.img, 0, 0) == rgb(Image.createImage(resource), 0, 0);
    }

    /** The colours of the time lines, as showoghatcanvas draws them. */
    static final int[] LINE = {0xffffff, 0xf0fa46, 0xff0000, 0xe08040, 0xfafafa, 0xf0fa46};

    /**
     * The canvas shows text on time line n (0 dawn, 1 sunrise, 2 noon, 3 sunset, 4 maghreb, 5
     * midnight): the same pixels as the text drawn alone in the canvas's font on its background.
     * The line's top row, which the status line redraws each second, is left out.
     */
    static boolean shows(String text, int n) {
        Font f = Font.getFont(0, Font.STYLE_BOLD, Font.SIZE_SMALL);
        int y = f.getHeight() + 10 + n * f.getHeight(), w = f.stringWidth(text) + 2, h = y + f.getHeight();
        Image alone = Image.createImage(w, h);
        Graphics g = alone.getGraphics();
        g.setColor(rgb(oghatcanvas.image, 0, h - 1));
        g.fillRect(0, 0, w, h);
        g.setColor(LINE[n]);
        g.setFont(f);
        g.drawString(text, 1, y, 20);
        for (int x = 0; x < w; x++)
            for (int yy = y + 1; yy < h; yy++)
                if (rgb(alone, x, yy) != rgb(oghatcanvas.image, x, yy)) return false;
        return true;
    }
}
