import java.util.Date;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.TextField;

/**
 * Items on FW.F, each addressed by the index that Form.append returns.
 */
public class FS {
    public static int Lj(String label, String text, int maxSize, int constraints) {
        return FW.F.append(new TextField(label, text, maxSize, constraints));
    }

    public static int Lj(String label, int type) {
        return FW.F.append(new ChoiceGroup(label, type));
    }

    public static int I(int choice, String text) {
        return ((ChoiceGroup) FW.F.get(choice)).append(text, null);
    }

    public static int L(int choice) {
        return ((ChoiceGroup) FW.F.get(choice)).getSelectedIndex();
    }

    public static String ja(int field) {
        return ((TextField) FW.F.get(field)).getString();
    }

    public static int dd(String label, int mode) {
        return FW.F.append(new DateField(label, mode));
    }

    public static void dd(int field, int seconds) {
        ((DateField) FW.F.get(field)).setDate(new Date((long) seconds * 1000));
    }

    public static int dd(int field) {
        return (int) (((DateField) FW.F.get(field)).getDate().getTime() / 1000);
    }
}
