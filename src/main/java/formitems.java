/*
 * Appends items to the shared form FW.F and later reaches each one by the index that Form.append
 * returned, casting it back to its item type. FW.F must be set before any call. Dates pass as
 * whole seconds since the epoch.
 */
import java.util.Date;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.TextField;

/**
 * Items on FW.F, each addressed by the index that Form.append returns.
 */
public class formitems {
    public static int addtextfield(String label, String text, int maxSize, int constraints) {
        return FW.F.append(new TextField(label, text, maxSize, constraints));
    }

    public static int addchoicegroup(String label, int type) {
        return FW.F.append(new ChoiceGroup(label, type));
    }

    /**
     * The index must name a ChoiceGroup; any other item makes the cast throw.
     */
    public static int addchoice(int choice, String text) {
        return ((ChoiceGroup) FW.F.get(choice)).append(text, null);
    }

    public static int selectedindex(int choice) {
        return ((ChoiceGroup) FW.F.get(choice)).getSelectedIndex();
    }

    public static String gettext(int field) {
        return ((TextField) FW.F.get(field)).getString();
    }

    public static int adddatefield(String label, int mode) {
        return FW.F.append(new DateField(label, mode));
    }

    /**
     * Seconds are widened to long before multiplying, so 2000000000 gives 2000000000000 ms without
     * int overflow.
     */
    public static void setdate(int field, int seconds) {
        ((DateField) FW.F.get(field)).setDate(new Date((long) seconds * 1000));
    }

    /**
     * Dividing by 1000 drops the milliseconds; a field with no date set returns null here, and the
     * call throws.
     */
    public static int getdate(int field) {
        return (int) (((DateField) FW.F.get(field)).getDate().getTime() / 1000);
    }
}
