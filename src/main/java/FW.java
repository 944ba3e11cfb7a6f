import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: starts oghatcanvas on its own thread and leaves each chosen command in lastcommand
 * for oghatcanvas.mainloop to read.
 */
public class FW extends MIDlet implements CommandListener {
    public static FW fw;
    public static Form F;
    public static Displayable CD;
    public static volatile Command lastcommand;

    public void startApp() {
        // A resumed MIDlet keeps its running canvas.
        if (fw != null) return;
        fw = this;
        oghatcanvas.canvas = new oghatcanvas();
        oghatcanvas.image = Image.createImage(oghatcanvas.canvas.getWidth(), oghatcanvas.canvas.getHeight());
        oghatcanvas.G = oghatcanvas.image.getGraphics();
        oghatcanvas.canvas.setCommandListener(this);
        Display.getDisplay(this).setCurrent(oghatcanvas.canvas);
        new Thread(oghatcanvas.canvas).start();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    public void commandAction(Command c, Displayable d) {
        lastcommand = c;
    }
}
