/*
 * Sets up startup state and builds the app's screens. myinit records the current local time in
 * globalvar, reads the two custom city slots through datastore, then appends the built-in city
 * table one entry at a time through fillcitydata, which writes at index globalvar.c and advances
 * it; maxcity then marks the last filled index. Each show method and customcityform replaces the
 * screen with a fresh untitled Form, points FW.CD at it, fills it through formitems helpers from
 * globalvar values, and adds Commands whose handles are kept in globalvar fields. myinit must run
 * before showcityform and customcityform, because both read shahr entries that myinit fills and
 * showcityform stops at the maxcity bound that myinit sets.
 */
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;

/**
 * Every member is static and shares state only through globalvar, FW, datastore and formitems, so
 * the class is used without creating an instance.
 */
public class initunit {

    /**
     * Writes into the existing shahr element at index globalvar.c and then advances c, so
     * successive calls fill consecutive slots. The element must already exist, because a null slot
     * throws NullPointerException, and the array must have room at index c. For example, with c at
     * 45 the call fills slot 45 and leaves c at 46. The "- 0" in each index changes nothing.
     */
    public static void fillcitydata(String name, Real lgs, Real lats, String latinname) throws Exception {
        globalvar.shahr[globalvar.c - 0].name = name;
        globalvar.shahr[globalvar.c - 0].latinname = latinname;
        globalvar.shahr[globalvar.c - 0].lgs = lgs;
        globalvar.shahr[globalvar.c - 0].lats = lats;
        // The increment comes last, so if any assignment above throws, c is left unchanged and the
        // next call retries the same slot.
        globalvar.c = globalvar.c + 1;
    }

    public static void myinit() throws Exception {
        // These fields are reset to fixed values on every call, so calling myinit again restarts
        // them from the same starting point.
        globalvar.ground = -1;
        globalvar.debounce = 30;
        globalvar.azanplaying = 0;
        // Current time in whole seconds since the epoch, with the millisecond remainder dropped.
        // The later lines cast it to long before multiplying by 1000, because a seconds value near
        // 1.7 billion times 1000 would overflow int.
        globalvar.time = (int) (System.currentTimeMillis() / 1000);
        // Each of the four Calendar lookups is set to the same stored instant and uses the default
        // time zone, so day, hour, minute and second all describe one moment even while the real
        // clock moves on.
        Calendar dayCalendar = Calendar.getInstance();
        dayCalendar.setTime(new Date((long) globalvar.time * 1000));
        // DAY_OF_MONTH gives 1 to 31.
        globalvar.baseday = dayCalendar.get(Calendar.DAY_OF_MONTH);
        Calendar hourCalendar = Calendar.getInstance();
        hourCalendar.setTime(new Date((long) globalvar.time * 1000));
        // HOUR_OF_DAY is the 24-hour value from 0 to 23, which the seconds-since-midnight sum
        // below needs; HOUR would give a 12-hour value instead.
        globalvar.hour = hourCalendar.get(Calendar.HOUR_OF_DAY);
        Calendar minuteCalendar = Calendar.getInstance();
        minuteCalendar.setTime(new Date((long) globalvar.time * 1000));
        globalvar.xmi = minuteCalendar.get(Calendar.MINUTE);
        Calendar secondCalendar = Calendar.getInstance();
        secondCalendar.setTime(new Date((long) globalvar.time * 1000));
        globalvar.se = secondCalendar.get(Calendar.SECOND);
        // seconds elapsed since midnight
        globalvar.currentsec = globalvar.xmi * 60 + globalvar.hour * 3600 + globalvar.se;
        // Worked example for currentsec: at 14:05:09 local time it is 5*60 + 14*3600 + 9 = 50709,
        // always within 0 to 86399. baseplaytime starts equal to it.
        globalvar.baseplaytime = globalvar.currentsec;
        // 2000 is the value that showhoshdarform later places in its vibredurationid field, unless
        // vibreduration changes before that form is built.
        globalvar.vibreduration = 2000;
        globalvar.playwhat = 0;
        String marker = String.valueOf('!');
        // chp ends up as a one-character string built from the '!' character, and chpcolor is set
        // to 255 alongside it.
        globalvar.chp = new String(marker);
        globalvar.chpcolor = 255;
        // Both custom slots are read with their slot numbers 0 and 1 before globalvar.c is set
        // below.
        datastore.readcustomcity(0);
        datastore.readcustomcity(1);
        // slots 0 and 1 hold the two custom cities
        globalvar.c = 2;
        // Each call passes the display name, then longitude east, then latitude north, then the
        // Latin name, matching fillcitydata's parameter order; for Tehran that gives lgs 51.41 and
        // lats 35.70. The call order fixes each city's shahr index: Tehran is slot 2, Karaj 3, F4
        // Mehrshahr 4, Abadan 5, and so on. Moving a line therefore changes the index that choice
        // lists and stored selections refer to.
        fillcitydata("\u062a\u0647\u0631\u0627\u0646", new Real("51.410000"), new Real("35.700001"), "Tehran");
        fillcitydata("\u0643\u0631\u062c", new Real("50.980000"), new Real("35.810001"), "Karaj");
        fillcitydata(" \u0643\u0631\u062c \u0645\u0647\u0631\u0634\u0647\u0631 \u0641\u0627\u0632 4",
                new Real("50.930000"), new Real("35.799999"), "F4 Mehrshahr");
        fillcitydata("\u0622\u0628\u0627\u062f\u0627\u0646", new Real("48.180000"), new Real("30.200001"), "Abadan");
        fillcitydata("\u0627\u0631\u0627\u0643", new Real("49.700001"), new Real("34.090000"), "Arak");
        fillcitydata("\u0627\u0631\u062f\u0628\u064a\u0644", new Real("48.299999"), new Real("38.250000"), "Ardebil");
        fillcitydata("\u0627\u0631\u0648\u0645\u064a\u0647", new Real("45.070000"), new Real("37.549999"), "Oromiyeh");
        fillcitydata("\u0627\u0635\u0641\u0647\u0627\u0646", new Real("51.639999"), new Real("32.680000"), "Esphehan");
        fillcitydata("\u0627\u0647\u0648\u0627\u0632", new Real("48.680000"), new Real("31.320000"), "Ahvaz");
        fillcitydata("\u0627\u0646\u062f\u064a\u0645\u0634\u0643", new Real("48.349998"), new Real("32.459999"),
                "Andimeshk");
        fillcitydata("\u0627\u064a\u0644\u0627\u0645", new Real("46.419998"), new Real("33.639999"), "Ilam");
        fillcitydata("\u0628\u062c\u0646\u0648\u0631\u062f", new Real("57.330002"), new Real("37.470001"), "Bojnord");
        fillcitydata("\u0628\u0631\u0648\u062c\u0631\u062f", new Real("48.750000"), new Real("33.900002"), "Brojerd");
        fillcitydata("\u0628\u0646\u062f\u0631\u0639\u0628\u0627\u0633", new Real("56.290001"), new Real("27.190001"),
                "BandarAbbas");
        fillcitydata("\u0628\u0648\u0634\u0647\u0631", new Real("50.840000"), new Real("28.969999"), "Boshehr");
        fillcitydata("\u0628\u064a\u0631\u062c\u0646\u062f", new Real("59.209999"), new Real("32.860001"), "Birjand");
        fillcitydata("\u062a\u0628\u0631\u064a\u0632", new Real("46.279999"), new Real("38.080002"), "Tabriz");
        fillcitydata("\u062e\u0631\u0645 \u0622\u0628\u0627\u062f", new Real("48.340000"), new Real("33.459999"),
                "KhoramAbad");
        fillcitydata("\u062f\u0632\u0641\u0648\u0644", new Real("48.380001"), new Real("32.380001"), "Dezfoul");
        fillcitydata("\u0631\u0634\u062a", new Real("49.590000"), new Real("37.279999"), "Rasht");
        fillcitydata("\u0632\u0627\u0647\u062f\u0627\u0646", new Real("60.860000"), new Real("29.500000"), "Zahedan");
        fillcitydata("\u0632\u0646\u062c\u0627\u0646", new Real("48.500000"), new Real("36.680000"), "Zanjan");
        fillcitydata("\u0633\u0627\u0631\u064a", new Real("53.060001"), new Real("36.570000"), "Sari");
        fillcitydata(" \u0633\u0628\u0632\u0648\u0627\u0631", new Real("57.680000"), new Real("36.200001"), "Sabzevar");
        fillcitydata("\u0633\u0645\u0646\u0627\u0646", new Real("53.389999"), new Real("35.580002"), "Semnan");
        fillcitydata("\u0633\u0646\u0646\u062f\u062c", new Real("47.000000"), new Real("35.310001"), "Sanandaj");
        fillcitydata("\u0634\u0647\u0631\u06a9\u0631\u062f", new Real("50.860001"), new Real("32.330002"), "ShahrKord");
        fillcitydata("\u0634\u064a\u0631\u0627\u0632", new Real("52.520000"), new Real("29.620001"), "Shiraz");
        fillcitydata("\u0642\u0632\u0648\u064a\u0646", new Real("50.000000"), new Real("36.279999"), "Ghazvin");
        fillcitydata("\u0642\u0645", new Real("50.880001"), new Real("34.639999"), "Ghom");
        fillcitydata("\u0643\u0627\u0634\u0627\u0646", new Real("51.450001"), new Real("33.980000"), "Kashan");
        fillcitydata("\u06a9\u0631\u0645\u0627\u0646", new Real("57.060001"), new Real("30.290001"), "Kerman");
        fillcitydata("\u06a9\u0631\u0645\u0627\u0646\u0634\u0627\u0647", new Real("47.090000"), new Real("34.340000"),
                "Kermanshah");
        fillcitydata("\u06af\u0631\u06af\u0627\u0646", new Real("54.439999"), new Real("36.840000"), "Gorgan");
        fillcitydata("\u0645\u0627\u0647\u0634\u0647\u0631", new Real("49.200001"), new Real("30.549999"), "Mahshahr");
        fillcitydata("\u0645\u0634\u0647\u062f", new Real("59.580002"), new Real("36.310001"), "Mashhad");
        fillcitydata("\u0646\u064a\u0634\u0627\u0628\u0648\u0631", new Real("58.779999"), new Real("36.200001"),
                "NeyShabor");
        fillcitydata("\u0647\u0645\u062f\u0627\u0646", new Real("48.520000"), new Real("34.799999"), "Hamedan");
        fillcitydata("\u064a\u0627\u0633\u0648\u062c", new Real("51.590000"), new Real("30.670000"), "Yasoj");
        fillcitydata("\u064a\u0632\u062f", new Real("54.349998"), new Real("31.889999"), "Yazd");
        // The last four entries lie outside Iran but still use positive east and north values.
        // Counting from Tehran at slot 2, Mecca lands at slot 42, Medina 43, Karbala 44 and
        // Dameshgh 45.
        fillcitydata("\u0622\u0632\u0645\u0627\u064a\u0634\u064a   \u0645\u0643\u0647 \u0645\u0643\u0631\u0645\u0647",
                new Real("39.810001"), new Real("21.450001"), "Mecca");
        fillcitydata("\u0622\u0632\u0645\u0627\u064a\u0634\u064a   \u0645\u062f\u064a\u0646\u0647",
                new Real("39.599998"), new Real("24.459999"), "Medina");
        fillcitydata("\u0622\u0632\u0645\u0627\u064a\u0634\u064a   \u0643\u0631\u0628\u0644\u0627",
                new Real("44.029999"), new Real("32.610001"), "Karbala");
        fillcitydata("\u0622\u0632\u0645\u0627\u064a\u0634\u064a   \u062f\u0645\u0634\u0642 \u0632\u064a\u0646\u0628\u064a\u0647",
                new Real("36.330002"), new Real("33.430000"), "Dameshgh");
        // c is one past the last written slot, so maxcity is the last valid index. With two custom
        // slots and 44 fillcitydata calls, c ends at 46 and maxcity at 45, and shahr must have at
        // least 46 elements. showcityform treats maxcity as an inclusive bound.
        globalvar.maxcity = globalvar.c - 1;
    }

    /**
     * Shows a read-only text screen. A new untitled Form is made current and then filled with one
     * string item per paragraph, followed by a single Back command. Items appear in the order they
     * are appended, so moving a block here moves it on screen.
     */
    public static void showinfoform() throws Exception {
        String line;
        String entry;
        FW.F = new Form(new String());
        FW.F.setCommandListener(FW.fw);
        // The Form becomes current before any item is appended. That is fine because a Form that
        // is already shown displays items added to it later.
        Display display = Display.getDisplay(FW.fw);
        display.setCurrent(FW.F);
        // FW.CD is pointed at the new Form before any addCommand call, so the Back command below
        // attaches to this screen and not to whatever screen was shown before.
        FW.CD = FW.F;
        // Each screen-building method creates its own Ticker, so this scrolling text belongs to
        // this Form only.
        Ticker ticker = new Ticker("author@mail.example  \u0628\u0631\u0646\u0627\u0645\u0647 \u0646\u0648\u064a\u0633 Sample Author ");
        FW.F.setTicker(ticker);
        // Every paragraph is built in two steps: first the text plus a carriage return (char 13),
        // then that result plus a line feed (char 10). Each appended item therefore ends in CR LF.
        line = new StringBuffer().append("    \u0628\u0646\u0627\u0645 \u062e\u062f\u0627     ").append((char) 13)
                .toString();
        entry = new StringBuffer().append(line).append((char) 10).toString();
        // Form.append(String) returns the index of the new item. stringid is overwritten on every
        // append, so when the method ends it holds the index of the last item, which is the empty
        // string appended near the end.
        globalvar.stringid = FW.F.append(entry);
        line = new StringBuffer()
                .append("\u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u0648\u0642\u0627\u062a \u0634\u0631\u0639\u064a \u0646\u0633\u062e\u0647 3/05")
                .append((char) 13).toString();
        entry = new StringBuffer().append(line).append((char) 10).toString();
        globalvar.stringid = FW.F.append(entry);
        line = new StringBuffer()
                .append("- \u0628\u0631\u0646\u0627\u0645\u0647 \u0645\u0648\u062c\u0648\u062f \u0628\u0631\u0627\u06cc \u0633\u0627\u0644 1385 \u0647\u062c\u0631\u06cc \u0634\u0645\u0633\u06cc \u062a\u0647\u06cc\u0647 \u0634\u062f\u0647 \u0627\u0633\u062a \u0648\u0644\u06cc \u0645\u06cc\u062a\u0648\u0627\u0646 \u0622\u0646\u0631\u0627 \u0628\u0627 \u062f\u0642\u062a \u062d\u062f\u0648\u062f \u06cc\u06a9 \u062f\u0642\u06cc\u0642\u0647 \u0628\u0631\u0627\u06cc \u0633\u0627\u0644\u0647\u0627\u06cc \u062f\u06cc\u06af\u0631 \u0646\u06cc\u0632 \u0628\u06a9\u0627\u0631 \u0628\u0631\u062f.")
                .append((char) 13).toString();
        entry = new StringBuffer().append(line).append((char) 10).toString();
        globalvar.stringid = FW.F.append(entry);
        line = new StringBuffer()
                .append("- \u062f\u0631 \u0627\u06cc\u0646\u062c\u0627 \u0637\u0648\u0644 \u0648 \u0639\u0631\u0636 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0641\u0642\u0637 \u0628\u0631\u0627\u06cc \u0645\u0631\u06a9\u0632 \u0647\u0631 \u0634\u0647\u0631 \u0622\u0648\u0631\u062f\u0647 \u0634\u062f\u0647 \u0627\u0633\u062a \u062f\u0631 \u062d\u0627\u0644\u06cc\u06a9\u0647 \u06cc\u06a9 \u0634\u0647\u0631 \u06cc\u06a9 \u0646\u0642\u0637\u0647 \u0646\u06cc\u0633\u062a \u0648 \u0627\u06cc\u0646 \u0645\u0648\u0636\u0648\u0639 \u0646\u06cc\u0632 \u0628\u0627\u0639\u062b \u0645\u06cc\u06af\u0631\u062f\u062f \u062a\u0627 \u0646\u062a\u0648\u0627\u0646 \u0628\u0627 \u062f\u0642\u062a \u0632\u06cc\u0627\u062f \u0627\u0648\u0642\u0627\u062a \u0634\u0631\u0639\u06cc \u0631\u0627 \u0645\u062d\u0627\u0633\u0628\u0647 \u06a9\u0631\u062f.")
                .append((char) 13).toString();
        entry = new StringBuffer().append(line).append((char) 10).toString();
        globalvar.stringid = FW.F.append(entry);
        line = new StringBuffer()
                .append("- \u0647\u0645\u0686\u0646\u06cc\u0646 \u0628\u0631\u0627\u06cc \u0627\u062f\u0627\u06cc \u0646\u0645\u0627\u0632 \u0635\u0628\u062d \u0628\u0631\u0627\u06cc \u0627\u062d\u062a\u06cc\u0627\u0637 \u0644\u0627\u0632\u0645 \u0627\u0633\u062a \u06a9\u0647 \u062d\u062f\u0648\u062f 10 \u062f\u0642\u06cc\u0642\u0647 \u0635\u0628\u0631 \u0646\u0645\u0648\u062f.")
                .append((char) 13).toString();
        entry = new StringBuffer().append(line).append((char) 10).toString();
        globalvar.stringid = FW.F.append(entry);
        line = new StringBuffer()
                .append("- \u0628\u0631\u0627\u064a \u067e\u062e\u0634 \u0627\u0630\u0627\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0627\u064a\u062f \u062f\u0631 \u0628\u062e\u0634 \u0645\u062d\u0627\u0633\u0628\u0647 \u0632\u0645\u064a\u0646\u0647 \u0645\u0634\u06a9\u064a \u0642\u0631\u0627\u0631 \u062f\u0627\u0634\u062a\u0647 \u0628\u0627\u0634\u062f \u0648 \u0627\u0644\u0628\u062a\u0647 \u062f\u0631 \u062d\u0627\u0644 \u0627\u062c\u0631\u0627 \u0628\u0627\u0634\u062f")
                .append((char) 13).toString();
        entry = new StringBuffer().append(line).append((char) 10).toString();
        globalvar.stringid = FW.F.append(entry);
        line = new StringBuffer()
                .append("- \u062f\u0631 \u0628\u062e\u0634 \u062a\u0646\u0638\u064a\u0645 \u0647\u0634\u062f\u0627\u0631\u0647\u0627 \u0634\u0645\u0627 \u0645\u064a\u062a\u0648\u0627\u0646\u064a\u062f \u0628\u0631\u0627\u064a \u0633\u062d\u0631 \u062f\u0631 \u0645\u0627\u0647 \u0645\u0628\u0627\u0631\u06a9 \u0631\u0645\u0636\u0627\u0646 \u064a\u06a9 \u0647\u0634\u062f\u0627\u0631 \u0642\u0628\u0644 \u0627\u0632 \u0627\u0630\u0627\u0646  \u0635\u0628\u062d \u062a\u0639\u064a\u064a\u0646 \u06a9\u0646\u064a\u062f")
                .append((char) 13).toString();
        entry = new StringBuffer().append(line).append((char) 10).toString();
        globalvar.stringid = FW.F.append(entry);
        line = new StringBuffer()
                .append(" \u0628\u0631\u0627\u064a \u0622\u062e\u0631\u064a\u0646 \u0641\u0631\u0635\u062a \u0628\u0631\u0627\u064a \u0627\u062f\u0627\u064a \u0646\u0645\u0627\u0632 \u0635\u0628\u062d \u0647\u0645\u0686\u0646\u064a\u0646 \u0645\u064a\u062a\u0648\u0627\u0646\u064a\u062f \u064a\u06a9 \u0647\u0634\u062f\u0627\u0631 \u0642\u0628\u0644 \u0627\u0632 \u0637\u0644\u0648\u0639 \u062e\u0648\u0631\u0634\u064a\u062f \u062a\u0639\u064a\u064a\u0646 \u0646\u0645\u0627\u064a\u064a\u062f  ")
                .append((char) 13).toString();
        entry = new StringBuffer().append(line).append((char) 10).toString();
        globalvar.stringid = FW.F.append(entry);
        line = new StringBuffer()
                .append("\u0636\u0645\u0646\u0627 \u0628\u0647 \u0639\u0646\u0648\u0627\u0646 \u0647\u0634\u062f\u0627\u0631 \u062f\u0648 \u0642\u0637\u0639\u0647 \u0635\u0648\u062a\u064a \u0645\u062c\u0632\u0627 \u067e\u062e\u0634 \u0645\u064a\u0634\u0648\u062f")
                .append((char) 13).toString();
        entry = new StringBuffer().append(line).append((char) 10).toString();
        globalvar.stringid = FW.F.append(entry);
        line = new StringBuffer()
                .append(" \u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a \u0645\u064a\u062a\u0648\u0627\u0646\u064a\u062f \u067e\u062e\u0634 \u064a\u0627 \u0639\u062f\u0645 \u067e\u062e\u0634 \u0627\u0630\u0627\u0646 \u0635\u0628\u062d \u0631\u0627 \u0646\u064a\u0632 \u062a\u0639\u064a\u064a\u0646 \u06a9\u0646\u064a\u062f ")
                .append((char) 13).toString();
        entry = new StringBuffer().append(line).append((char) 10).toString();
        globalvar.stringid = FW.F.append(entry);
        line = new StringBuffer()
                .append("- \u067e\u0646\u062c  \u0639\u062f\u062f \u0632\u064a\u0631 \u0646\u0627\u0645 \u0634\u0647\u0631 \u0646\u064a\u0632 \u0627\u0632 \u0686\u067e \u0628\u0631\u0627\u0633\u062a \u0645\u0639\u0627\u062f\u0644 \u0645\u0642\u062f\u0627\u0631 \u0647\u0634\u062f\u0627\u0631 \u0627\u0648\u0644 \u0648 \u0628\u0639\u062f\u064a \u0645\u0642\u062f\u0627\u0631 \u0647\u0634\u062f\u0627\u0631 \u062f\u0648\u0645 \u0648 \u0628\u0639\u062f\u064a \u0627\u06af\u0631 \u064a\u0643 \u0628\u0648\u062f \u064a\u0639\u0646\u064a \u0627\u0630\u0627\u0646 \u0635\u0628\u062d \u067e\u062e\u0634 \u0646\u0645\u064a\u0634\u0648\u062f \u0648 \u0627\u06af\u0631 \u0635\u0641\u0631 \u0628\u0627\u0644\u0639\u0643\u0633 \u0648 \u0647\u0634\u062f\u0627\u0631  \u0633\u0648\u0645 \u0648 \u0647\u0634\u062f\u0627\u0631 \u0686\u0647\u0627\u0631\u0645  ")
                .append((char) 13).toString();
        entry = new StringBuffer().append(line).append((char) 10).toString();
        globalvar.stringid = FW.F.append(entry);
        line = new StringBuffer()
                .append("\u0648 \u0634\u0634\u0645\u064a\u0646 \u0639\u062f\u062f \u0632\u0645\u0627\u0646 \u067e\u062e\u0634 \u0622\u0644\u0627\u0631\u0645 \u0628\u064a\u062f\u0627\u0631 \u0628\u0627\u0634 \u0628\u0631\u0627\u064a \u0633\u0627\u0639\u062a \u062f\u0644\u062e\u0648\u0627\u0647 \u0645\u062b\u0644\u0627 \u0632\u0645\u0627\u0646 \u0628\u064a\u062f\u0627\u0631 \u0634\u062f\u0646 \u0648  \u0627\u0646\u062c\u0627\u0645 \u06a9\u0627\u0631 \u0645\u064a\u0628\u0627\u0634\u062f.")
                .append((char) 13).toString();
        entry = new StringBuffer().append(line).append((char) 10).toString();
        globalvar.stringid = FW.F.append(entry);
        line = new StringBuffer()
                .append("\u0641\u0627\u064a\u0644\u0647\u0627\u064a \u0635\u0648\u062a\u064a \u062f\u0631 \u0641\u0627\u064a\u0644 \u062c\u0627\u0631 \u0639\u0628\u0627\u0631\u062a\u0646\u062f \u0627\u0632")
                .append((char) 13).toString();
        entry = new StringBuffer().append(line).append((char) 10).toString();
        globalvar.stringid = FW.F.append(entry);
        // From here four items each pair a sound file name (Azan.amr, Sahar.amr, Tolo.amr,
        // Alarm.mid) with a caption. The code here only displays these names and does not open the
        // files.
        line = new StringBuffer().append("Azan.amr \u0641\u0627\u064a\u0644 \u0627\u0630\u0627\u0646")
                .append((char) 13).toString();
        entry = new StringBuffer().append(line).append((char) 10).toString();
        globalvar.stringid = FW.F.append(entry);
        line = new StringBuffer()
                .append("Sahar.amr \u0641\u0627\u064a\u0644 \u0647\u0634\u062f\u0627\u0631 \u0642\u0628\u0644 \u0627\u0632 \u0627\u0630\u0627\u0646")
                .append((char) 13).toString();
        entry = new StringBuffer().append(line).append((char) 10).toString();
        globalvar.stringid = FW.F.append(entry);
        line = new StringBuffer()
                .append("Tolo.amr \u0641\u0627\u064a\u0644 \u0647\u0634\u062f\u0627\u0631 \u0642\u0628\u0644 \u0627\u0632 \u0637\u0644\u0648\u0639 \u062e\u0648\u0631\u0634\u064a\u062f")
                .append((char) 13).toString();
        entry = new StringBuffer().append(line).append((char) 10).toString();
        globalvar.stringid = FW.F.append(entry);
        line = new StringBuffer()
                .append(" Alarm.mid \u0641\u0627\u064a\u0644 \u0628\u064a\u062f\u0627\u0631 \u0628\u0627\u0634")
                .append((char) 13).toString();
        entry = new StringBuffer().append(line).append((char) 10).toString();
        globalvar.stringid = FW.F.append(entry);
        line = new StringBuffer()
                .append("\u0643\u0647 \u062f\u0631 \u0635\u0648\u0631\u062a \u0646\u064a\u0627\u0632 \u0628\u0647 \u0627\u0635\u0648\u0627\u062a \u062f\u0644\u062e\u0648\u0627\u0647\u062a\u0627\u0646 \u0627\u064a\u0646 \u0641\u0627\u064a\u0644\u0647\u0627 \u0631\u0627 \u0628\u0627 \u0641\u0627\u064a\u0644\u0647\u0627\u064a \u0635\u0648\u062a\u064a \u0628\u0627 \u0647\u0645\u064a\u0646 \u0646\u0627\u0645 \u0645\u064a\u062a\u0648\u0627\u0646\u064a\u062f \u062a\u0639\u0648\u064a\u0636 \u0646\u0645\u0627\u064a\u064a\u062f.")
                .append((char) 13).toString();
        entry = new StringBuffer().append(line).append((char) 10).toString();
        globalvar.stringid = FW.F.append(entry);
        line = new StringBuffer()
                .append("- \u062f\u0631 \u0635\u0648\u0631\u062a\u064a\u06a9\u0647 \u0646\u0638\u0631\u0627\u062a\u064a \u062f\u0631 \u062e\u0635\u0648\u0635 \u0627\u064a\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u062f\u0627\u0634\u062a\u0647 \u0628\u0627\u0634\u064a\u062f \u0628\u0648\u0633\u064a\u0644\u0647 \u0627\u064a\u0645\u064a\u0644 \u0628\u0647 \u0645\u0646 \u0627\u0637\u0644\u0627\u0639 \u0628\u062f\u0647\u064a\u062f")
                .append((char) 13).toString();
        entry = new StringBuffer().append(line).append((char) 10).toString();
        globalvar.stringid = FW.F.append(entry);
        line = new StringBuffer().append("\u0627\u0644\u062a\u0645\u0627\u0633 \u062f\u0639\u0627")
                .append((char) 13).toString();
        entry = new StringBuffer().append(line).append((char) 10).toString();
        globalvar.stringid = FW.F.append(entry);
        line = new StringBuffer().append("Sample Author").append((char) 13).toString();
        entry = new StringBuffer().append(line).append((char) 10).toString();
        globalvar.stringid = FW.F.append(entry);
        // The last two appends skip the CR LF step. The final empty string still adds one more
        // item to the Form.
        globalvar.stringid = FW.F.append("author@mail.example");
        globalvar.stringid = FW.F.append("");
        // Back is the only command on this screen, so its priority of 1 has nothing to compete
        // with.
        globalvar.cmdback = new Command("\u0628\u0631\u06af\u0634\u062a", Command.BACK, 1);
        FW.CD.addCommand(globalvar.cmdback);
    }

    /**
     * Builds a form with two numeric text fields prefilled from globalvar.shday and
     * globalvar.shmonth, under a plain string item, and adds the cmdcompute3, cmdinfo and cmdback
     * commands. The setup sequence is the same as in showinfoform: make the Form current, then
     * point FW.CD at it before adding commands.
     */
    public static void showdateform() throws Exception {
        FW.F = new Form(new String());
        FW.F.setCommandListener(FW.fw);
        Display display = Display.getDisplay(FW.fw);
        display.setCurrent(FW.F);
        FW.CD = FW.F;
        Ticker ticker = new Ticker("author@mail.example       \u0628\u0631\u0646\u0627\u0645\u0647 \u0646\u0648\u064a\u0633 Sample Author ");
        FW.F.setTicker(ticker);
        // This plain string item is appended first, so it sits above both fields. Its index
        // overwrites stringid.
        globalvar.stringid = FW.F.append("\u062a\u0639\u06cc\u06cc\u0646 \u0631\u0648\u0632 \u062f\u0644\u062e\u0648\u0627\u0647 \u0628\u0631\u0627\u06cc \u0645\u062d\u0627\u0633\u0628\u0647");
        // StringBuffer.append turns the current shday value into decimal text for the field's
        // initial contents. TextField.NUMERIC allows only an optional minus sign and digits, so no
        // decimal point can be typed. The maximum size is 20.
        globalvar.rooz = formitems.addtextfield("\u0627\u0646\u062a\u062e\u0627\u0628 \u0631\u0648\u0632  \u0628\u0647 \u0647\u062c\u0631\u064a \u0634\u0645\u0633\u064a",
                new StringBuffer().append(globalvar.shday).toString(), 20, TextField.NUMERIC);
        globalvar.moon = formitems.addtextfield("\u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u0627\u0647   \u0628\u0647 \u0647\u062c\u0631\u064a \u0634\u0645\u0633\u064a",
                new StringBuffer().append(globalvar.shmonth).toString(), 20, TextField.NUMERIC);
        // A lower priority number ranks higher, so compute (1) and info (2) come before back (3).
        globalvar.cmdcompute3 = new Command("\u0645\u062d\u0627\u0633\u0628\u0647 \u0628\u0647 \u0633\u0627\u0639\u062a \u0627\u064a\u0631\u0627\u0646", Command.SCREEN, 1);
        FW.CD.addCommand(globalvar.cmdcompute3);
        globalvar.cmdinfo = new Command("\u062a\u0648\u0636\u064a\u062d\u0627\u062a", Command.SCREEN, 2);
        FW.CD.addCommand(globalvar.cmdinfo);
        globalvar.cmdback = new Command("\u0628\u0631\u06af\u0634\u062a", Command.BACK, 3);
        FW.CD.addCommand(globalvar.cmdback);
    }

    /**
     * Lists every city from shahr[0] to shahr[maxcity] in one exclusive choice group. Because the
     * loop starts at 0, the two custom slots come first and each choice index equals the city's
     * shahr index; after myinit, choice 2 is Tehran.
     */
    public static void showcityform() throws Exception {
        FW.F = new Form(new String());
        FW.F.setCommandListener(FW.fw);
        Display display = Display.getDisplay(FW.fw);
        display.setCurrent(FW.F);
        FW.CD = FW.F;
        Ticker ticker = new Ticker("author@mail.example       \u0628\u0631\u0646\u0627\u0645\u0647 \u0646\u0648\u064a\u0633 Sample Author ");
        FW.F.setTicker(ticker);
        // EXCLUSIVE makes the group behave like radio buttons, so exactly one entry is selected at
        // a time.
        globalvar.choiceid = formitems.addchoicegroup(" \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u0647\u0631 \u0645\u0648\u0631\u062f \u0646\u0638\u0631", Choice.EXCLUSIVE);
        int cityIndex = 0;
        // The bound is inclusive: after myinit maxcity is 45, so 46 names are added. If maxcity
        // were below 0, the loop body would never run and the group would stay empty.
        while (globalvar.maxcity >= cityIndex) {
            // Each addchoice result overwrites globalvar.i, so after the loop only the last
            // returned value remains.
            globalvar.i = formitems.addchoice(globalvar.choiceid, globalvar.shahr[cityIndex - 0].name);
            cityIndex = cityIndex + 1;
        }
        // cmdcompute2 has priority 1 and ranks first. cmdcitysave and cmdinfo share priority 2, so
        // the device decides their order relative to each other.
        globalvar.cmdcompute2 = new Command("\u0645\u062d\u0627\u0633\u0628\u0647 \u0628\u0647 \u0633\u0627\u0639\u062a \u0627\u064a\u0631\u0627\u0646", Command.SCREEN, 1);
        FW.CD.addCommand(globalvar.cmdcompute2);
        globalvar.cmdcitysave = new Command(" \u0630\u062e\u064a\u0631\u0647 \u0634\u0647\u0631 ", Command.SCREEN, 2);
        FW.CD.addCommand(globalvar.cmdcitysave);
        globalvar.cmdinfo = new Command("\u062a\u0648\u0636\u064a\u062d\u0627\u062a", Command.SCREEN, 2);
        FW.CD.addCommand(globalvar.cmdinfo);
        // Back has the highest priority number, 3, so it ranks after the three screen commands.
        globalvar.cmdback = new Command("\u0628\u0631\u06af\u0634\u062a", Command.BACK, 3);
        FW.CD.addCommand(globalvar.cmdback);
    }

    /**
     * Builds the hoshdar settings form. It loads stored values through datastore.gethoshdar, then
     * shows a two-option choice group, five numeric text fields and one time field, each seeded
     * from globalvar, plus save, info and back commands.
     */
    public static void showhoshdarform() throws Exception {
        FW.F = new Form(new String());
        FW.F.setCommandListener(FW.fw);
        Display display = Display.getDisplay(FW.fw);
        display.setCurrent(FW.F);
        FW.CD = FW.F;
        // gethoshdar runs before any field reads hoshdarsahartime, hoshdartolotime,
        // hoshdarzohrtime, hoshdarmaghrebtime or hoshdarbidarbashtime. Whatever it stores in them
        // therefore becomes the fields' initial contents. Moving this call below the field calls
        // would seed the fields with the values held before it ran.
        datastore.gethoshdar();
        Ticker ticker = new Ticker("author@mail.example       \u0628\u0631\u0646\u0627\u0645\u0647 \u0646\u0648\u064a\u0633 Sample Author ");
        FW.F.setTicker(ticker);
        // The two options are added in order, so the first has index 0 and the second has index 1.
        globalvar.choiceazan = formitems.addchoicegroup(" \u0627\u0630\u0627\u0646 \u0635\u0628\u062d \u067e\u062e\u0634 \u0634\u0648\u062f\u061f", Choice.EXCLUSIVE);
        globalvar.i = formitems.addchoice(globalvar.choiceazan, "\u0628\u0644\u0647");
        globalvar.i = formitems.addchoice(globalvar.choiceazan, "\u062e\u064a\u0631");
        // This plain string item is placed between the choice group and the numeric fields, so its
        // position is fixed by the order of these calls.
        globalvar.stringid = FW.F.append(" \u0645\u0642\u062f\u0627\u0631 \u0635\u0641\u0631 \u064a\u0639\u0646\u064a \u0639\u062f\u0645 \u0647\u0634\u062f\u0627\u0631");
        // Each numeric field has a maximum size of 10 and uses TextField.NUMERIC, which accepts
        // only integers. The initial text is the current globalvar value in decimal; for example,
        // a hoshdarsahartime of 15 shows as 15.
        globalvar.hoshdarazanid = formitems.addtextfield("\u0647\u0634\u062f\u0627\u0631 \u0642\u0628\u0644 \u0627\u0632 \u0627\u0630\u0627\u0646 \u0635\u0628\u062d \u0628\u0647 \u062f\u0642\u064a\u0642\u0647",
                new StringBuffer().append(globalvar.hoshdarsahartime).toString(), 10, TextField.NUMERIC);
        globalvar.hoshdartoloid = formitems.addtextfield("\u0647\u0634\u062f\u0627\u0631 \u0642\u0628\u0644 \u0627\u0632 \u0637\u0644\u0648\u0639 \u062e\u0648\u0631\u0634\u064a\u062f \u0628\u0647 \u062f\u0642\u064a\u0642\u0647",
                new StringBuffer().append(globalvar.hoshdartolotime).toString(), 10, TextField.NUMERIC);
        // Fields appear in the order they are appended, so this time field sits between
        // hoshdartoloid and hoshdarazanzohrid.
        globalvar.hoshdarbidarbashid = formitems.adddatefield("\u0647\u0634\u062f\u0627\u0631 \u0628\u064a\u062f\u0627\u0631 \u0628\u0627\u0634 \u0628\u0647 \u0633\u0627\u0639\u062a \u0648 \u062f\u0642\u064a\u0642\u0647", DateField.TIME);
        globalvar.hoshdarazanzohrid = formitems.addtextfield("\u0647\u0634\u062f\u0627\u0631 \u0642\u0628\u0644 \u0627\u0632 \u0627\u0630\u0627\u0646 \u0638\u0647\u0631 \u0628\u0647 \u062f\u0642\u064a\u0642\u0647",
                new StringBuffer().append(globalvar.hoshdarzohrtime).toString(), 10, TextField.NUMERIC);
        globalvar.hoshdarazanmaghrebid = formitems.addtextfield("\u0647\u0634\u062f\u0627\u0631 \u0642\u0628\u0644 \u0627\u0632 \u0627\u0630\u0627\u0646 \u0645\u063a\u0631\u0628 \u0628\u0647 \u062f\u0642\u064a\u0642\u0647",
                new StringBuffer().append(globalvar.hoshdarmaghrebtime).toString(), 10, TextField.NUMERIC);
        // This field shows vibreduration, which myinit sets to 2000 unless it has changed since
        // then.
        globalvar.vibredurationid = formitems.addtextfield("\u0637\u0648\u0644 \u0632\u0645\u0627\u0646 \u0648\u064a\u0628\u0631\u0647 \u0628\u0647 \u0645\u064a\u0644\u064a \u062b\u0627\u0646\u064a\u0647",
                new StringBuffer().append(globalvar.vibreduration).toString(), 10, TextField.NUMERIC);
        // The save and info commands share priority 2, so the device picks their relative order.
        // Back, at priority 3, ranks after both.
        globalvar.cmdhoshdarsave = new Command(" \u0630\u062e\u064a\u0631\u0647 \u0647\u0634\u062f\u0627\u0631\u0647\u0627 ", Command.SCREEN, 2);
        FW.CD.addCommand(globalvar.cmdhoshdarsave);
        globalvar.cmdinfo = new Command("\u062a\u0648\u0636\u064a\u062d\u0627\u062a", Command.SCREEN, 2);
        FW.CD.addCommand(globalvar.cmdinfo);
        globalvar.cmdback = new Command("\u0628\u0631\u06af\u0634\u062a", Command.BACK, 3);
        FW.CD.addCommand(globalvar.cmdback);
        // hoshdarbidarbashtime is passed only here, after all commands are added, and not in the
        // earlier formitems.adddatefield call that produced hoshdarbidarbashid.
        formitems.setdate(globalvar.hoshdarbidarbashid, globalvar.hoshdarbidarbashtime);
    }

    /**
     * Builds an editor for the two custom city slots, prefilled from the city at
     * globalvar.currentcity. It has a two-option choice for the target slot, text fields for the
     * Latin name, latitude, longitude and GMT offset, and save and back commands.
     */
    public static void customcityform() throws Exception {
        FW.F = new Form(new String());
        FW.F.setCommandListener(FW.fw);
        Display display = Display.getDisplay(FW.fw);
        display.setCurrent(FW.F);
        FW.CD = FW.F;
        Ticker ticker = new Ticker("author@mail.example       \u0628\u0631\u0646\u0627\u0645\u0647 \u0646\u0648\u064a\u0633 Sample Author ");
        FW.F.setTicker(ticker);
        // The two options get choice indices 0 and 1, the same numbers that index the custom slots
        // in shahr.
        globalvar.choicecityno = formitems.addchoicegroup(" \u062a\u0639\u064a\u064a\u0646 \u0645\u0642\u0627\u062f\u064a\u0631 \u0628\u0631\u0627\u064a ", Choice.EXCLUSIVE);
        globalvar.i = formitems.addchoice(globalvar.choicecityno, "\u0634\u0647\u0631 1");
        globalvar.i = formitems.addchoice(globalvar.choicecityno, "\u0634\u0647\u0631 2");
        // currentcity must be a valid shahr index, which after myinit means 0 to 45. A built-in
        // city's values can therefore serve as the starting point for a custom entry. The Latin
        // name field holds at most 20 characters.
        globalvar.shahrxx = formitems.addtextfield("\u0646\u0627\u0645 \u0644\u0627\u062a\u064a\u0646 \u0634\u0647\u0631 \u0645\u062b\u0627\u0644",
                globalvar.shahr[globalvar.currentcity - 0].latinname, 20, TextField.ANY);
        // nxx is filled from lats and exx from lgs. These fields and the offset field use
        // TextField.ANY rather than NUMERIC, so text such as 35.700001 or +3.5, with a decimal
        // point or sign, can be typed.
        globalvar.nxx = formitems.addtextfield("\u0637\u0648\u0644 \u062c\u063a\u0631\u0627\u0641\u064a\u0627\u064a\u064a \u0645\u062b\u0627\u0644 N",
                globalvar.realtostring(globalvar.shahr[globalvar.currentcity - 0].lats), 20, TextField.ANY);
        globalvar.exx = formitems.addtextfield("\u0639\u0631\u0636 \u062c\u063a\u0631\u0627\u0641\u064a\u0627\u064a\u064a \u0645\u062b\u0627\u0644 E",
                globalvar.realtostring(globalvar.shahr[globalvar.currentcity - 0].lgs), 20, TextField.ANY);
        // built-in cities default to Iran time; custom cities show their stored offset
        if (globalvar.currentcity > 1) {
            // For currentcity 2 or above, such as Tehran at slot 2, the field shows the fixed text
            // +3.5 and agmtr is not read at all.
            globalvar.gmtxx = formitems.addtextfield("\u0627\u062e\u062a\u0644\u0627\u0641 \u0633\u0627\u0639\u062a \u0628\u0627 \u06af\u0631\u064a\u0646\u0648\u064a\u0686 ",
                    "+3.5", 20, TextField.ANY);
        } else {
            // Reached only when currentcity is 0 or 1, so only the first two agmtr entries are
            // read here. The stored value is in seconds from +3.5 hours and is shown in hours, e.g.
            // a stored -12600 shows as 0 and a stored 3600 shows as 4.5.
            Real storedOffset = globalvar.agmtr[globalvar.currentcity - 0];
            Real iranOffset = new Real("3.500000");
            Real addend = new Real(iranOffset);
            Real totalOffset = new Real(storedOffset);
            // The division by 3600 happens before 3.5 is added, so stored seconds become hours
            // first. For example, a stored 1800 gives 0.5 + 3.5 = 4.
            totalOffset.div(new Real(3600));
            totalOffset.add(addend);
            globalvar.gmtxx = formitems.addtextfield("\u0627\u062e\u062a\u0644\u0627\u0641 \u0633\u0627\u0639\u062a \u0628\u0627 \u06af\u0631\u064a\u0646\u0648\u064a\u0686 ",
                    globalvar.realtostring(totalOffset), 20, TextField.ANY);
        }
        // Save and Back both use priority 1, so the device decides where each appears; their
        // types, SCREEN and BACK, still set them apart.
        globalvar.cmdcustomcitysave = new Command(" \u0630\u062e\u064a\u0631\u0647 \u0634\u0647\u0631 ", Command.SCREEN, 1);
        FW.CD.addCommand(globalvar.cmdcustomcitysave);
        globalvar.cmdback = new Command("\u0628\u0631\u06af\u0634\u062a", Command.BACK, 1);
        FW.CD.addCommand(globalvar.cmdback);
    }

}
