/*
 * Drives the one running program through the user's jobs as end-to-end tests, run in name order
 * because each leaves state the next relies on: the saved city becomes Shiraz, the alarm settings
 * change, custom slots 0 and 1 are overwritten and the last test quits. Most tests open a screen
 * through Phone.form or computeCity, set items by their index constants in globalvar, and pick a
 * command. They then wait with Phone.canvas or waitFor until no command is pending before reading
 * the globals and pixels the program left.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Locale;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * One test for each job of shared/JOBS.md, in its order, on one running program.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsTest {
    /**
     * Runs once before all jobs; Phone.start returns early when FW.fw is already set, so a program
     * started earlier in the JVM is reused.
     */
    @BeforeClass
    public static void startTheProgram() throws Exception {
        Phone.start();
    }

    /**
     * Sets the text a user would type; the cast throws ClassCastException if the index names an
     * item that is not a text field.
     */
    static void type(Form f, int item, String text) {
        ((TextField) f.get(item)).setString(text);
    }

    /**
     * Selects the entry as a user's choice would; an index outside the group throws
     * IndexOutOfBoundsException.
     */
    static void choose(Form f, int item, int index) {
        ((ChoiceGroup) f.get(item)).setSelectedIndex(index, true);
    }

    /**
     * Scans globalvar.shahr from 0 to maxcity inclusive; an unknown name fails the test with that
     * name instead of returning a bad index.
     */
    static int city(String latinname) {
        for (int i = 0; i <= globalvar.maxcity; i++)
            if (globalvar.shahr[i].latinname.equals(latinname)) return i;
        throw new AssertionError(latinname);
    }

    /** Picks a city on the city form and computes it for the shown date. */
    static void computeCity(int index) throws Exception {
        Form f = Phone.form(globalvar.cmdchangecity);
        choose(f, globalvar.choiceid, index);
        Phone.pick(globalvar.cmdcompute2);
        // Waiting for the canvas with no command pending means the compute has run, so the caller
        // may read the new times from globalvar.
        Phone.canvas();
    }

    /** Picks قطع پخش on the canvas and waits for the idle banner. */
    static void stopPlaying() throws Exception {
        Phone.pick(globalvar.cmdstopazan);
        // pick only hands the command on and returns, so the idle banner is what confirms the stop
        // was handled.
        Phone.waitFor("the idle banner", new Phone.Check() {
            public boolean holds() throws Exception {
                return Phone.banner("/Tazan.PNG");
            }
        });
    }

    /** Saves a custom city in slot 0 or 1 through its form; the city form follows. */
    static Form saveCustomCity(int slot, String name, String offset) throws Exception {
        Form f = Phone.form(globalvar.cmdcustomcity);
        choose(f, globalvar.choicecityno, slot);
        type(f, globalvar.shahrxx, name);
        // Latitude and longitude are fixed, so saved cities differ only in name and offset.
        type(f, globalvar.nxx, "35.70");
        type(f, globalvar.exx, "51.41");
        type(f, globalvar.gmtxx, offset);
        Phone.pick(globalvar.cmdcustomcitysave);
        Phone.waitFor("the city form", new Phone.Check() {
            public boolean holds() {
                // The one-item check tells the city form apart from the custom-city form, which
                // holds several fields.
                return Phone.current() == FW.F && FW.F != null && globalvar.clicked == null
                        && FW.lastcommand == null && FW.F.size() == 1;
            }
        });
        return FW.F;
    }

    @Test
    public void job01_todaysTimesForTheSavedCity() throws Exception {
        // The first job sees the startup state: city index 0, the five times in daily order, dawn
        // drawn on row 0, maghreb on row 4 and the idle banner.
        assertEquals(0, globalvar.currentcity);
        assertEquals("Tehran0", globalvar.latinname);
        assertTrue(globalvar.sobhsec < globalvar.tolosec && globalvar.tolosec < globalvar.zohrsec
                && globalvar.zohrsec < globalvar.ghorobsec && globalvar.ghorobsec < globalvar.maghrebsec);
        assertTrue(Phone.shows(globalvar.myhms(globalvar.sobhsec), 0));
        assertTrue(Phone.shows(globalvar.myhms(globalvar.maghrebsec), 4));
        assertTrue(Phone.banner("/Tazan.PNG"));
        // k is read once, and the wait ends when it changes, showing that the canvas loop keeps
        // running.
        final int second = globalvar.k;
        Phone.waitFor("the status line to tick", new Phone.Check() {
            public boolean holds() {
                return globalvar.k != second;
            }
        });
    }

    @Test
    public void job02_anotherCitysTimes() throws Exception {
        // Tehran0's noon is kept to compare with Mashhad's; the list is expected to offer 46
        // cities.
        int tehranNoon = globalvar.zohrsec;
        Form f = Phone.form(globalvar.cmdchangecity);
        assertEquals(46, ((ChoiceGroup) f.get(globalvar.choiceid)).size());
        choose(f, globalvar.choiceid, city("Mashhad"));
        Phone.pick(globalvar.cmdcompute2);
        Phone.canvas();
        assertEquals("Mashhad", globalvar.latinname);
        // 8.17 degrees further east: noon about 4 minutes a degree earlier
        assertEquals(tehranNoon - (int) ((59.58 - 51.41) * 240), globalvar.zohrsec, 60);
        // The shift is 8.17 × 240, about 1960 seconds, with a minute allowed either way, and the
        // new noon must also be drawn on row 2.
        assertTrue(Phone.shows(globalvar.myhms(globalvar.zohrsec), 2));
        // Oromiyeh lies at Bojnord's latitude: its twilight and day as long, within a minute
        computeCity(city("Bojnord"));
        // Durations are compared because a change of longitude moves every clock time by the same
        // amount and leaves their differences unchanged.
        int twilight = globalvar.tolosec - globalvar.sobhsec, day = globalvar.ghorobsec - globalvar.tolosec;
        computeCity(city("Oromiyeh"));
        assertEquals(twilight, globalvar.tolosec - globalvar.sobhsec, 60);
        assertEquals(day, globalvar.ghorobsec - globalvar.tolosec, 60);
        // Computing only shows a city; the saved city stays at index 0 until cmdcitysave is picked
        // in job03.
        assertEquals(0, datastore.getsavecity());
    }

    @Test
    public void job03_saveTheCity() throws Exception {
        Form f = Phone.form(globalvar.cmdchangecity);
        choose(f, globalvar.choiceid, city("Shiraz"));
        // cmdcitysave both shows and stores the chosen city, and job04 relies on Shiraz being
        // current.
        Phone.pick(globalvar.cmdcitysave);
        Phone.canvas();
        assertEquals("Shiraz", globalvar.latinname);
        assertEquals(city("Shiraz"), datastore.getsavecity());
    }

    @Test
    public void job04_anotherDate() throws Exception {
        // month is the month after the current one, wrapping 12 to 1, so its day 1 lies weeks away
        // and its sunrise must differ.
        int sunrise = globalvar.tolosec, month = globalvar.shmonth % 12 + 1;
        Form f = Phone.form(globalvar.cmdchangedate);
        // The date form opens filled with today's Shamsi day.
        assertEquals("" + globalvar.shday, ((TextField) f.get(globalvar.rooz)).getString());
        type(f, globalvar.rooz, "1");
        type(f, globalvar.moon, "" + month);
        Phone.pick(globalvar.cmdcompute3);
        Phone.canvas();
        assertEquals(1, globalvar.shday);
        assertEquals(month, globalvar.shmonth);
        assertEquals("Shiraz", globalvar.latinname);
        assertNotEquals(sunrise, globalvar.tolosec);
        assertTrue(Phone.shows(globalvar.myhms(globalvar.tolosec), 1));
    }

    @Test
    public void job05_alarmSettings() throws Exception {
        Form f = Phone.form(globalvar.cmdhoshdar);
        // Each field gets a distinct value, so a value stored in the wrong field would show in the
        // checks below.
        choose(f, globalvar.choiceazan, 1);
        type(f, globalvar.hoshdarazanid, "20");
        type(f, globalvar.hoshdartoloid, "10");
        type(f, globalvar.hoshdarazanzohrid, "5");
        type(f, globalvar.hoshdarazanmaghrebid, "7");
        type(f, globalvar.vibredurationid, "1000");
        // Only the hour and minute are expected back: 6 × 3600 + 30 × 60 = 23400, although the
        // Calendar also carries the current seconds.
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 6);
        at.set(Calendar.MINUTE, 30);
        ((DateField) f.get(globalvar.hoshdarbidarbashid)).setDate(at.getTime());
        Phone.pick(globalvar.cmdhoshdarsave);
        Phone.canvas();
        // as showoghatcanvas read them back from the store
        assertEquals(20, globalvar.hoshdarsahartime);
        assertEquals(10, globalvar.hoshdartolotime);
        assertEquals(1, globalvar.hoshdarazanplay);
        assertEquals(5, globalvar.hoshdarzohrtime);
        assertEquals(7, globalvar.hoshdarmaghrebtime);
        assertEquals(1000, globalvar.vibreduration);
        assertEquals(6 * 3600 + 30 * 60, globalvar.bidarbashsec);
    }

    @Test
    public void job06_customCity() throws Exception {
        // Tehran0's sunrise serves as the baseline for the custom city saved in slot 1.
        computeCity(0);
        int sunrise = globalvar.tolosec;
        Form f = saveCustomCity(1, "Tehran45", "+4.5");
        // The new name replaces entry 1 of the city list on the form shown after saving.
        assertEquals("Tehran45", ((ChoiceGroup) f.get(globalvar.choiceid)).getString(1));
        choose(f, globalvar.choiceid, 1);
        Phone.pick(globalvar.cmdcompute2);
        Phone.canvas();
        assertEquals("Tehran45", globalvar.latinname);
        // Exact equality with one hour added holds only while slot 0 has the same coordinates and
        // an offset one hour smaller than +4.5.
        assertEquals(sunrise + 3600, globalvar.tolosec);
        // midnight halfway between the sunset and the next dawn shown, shifted once
        int midnight = (86400 + globalvar.ghorobsec + globalvar.sobhsec) / 2 % 86400;
        // Example: a sunset at 65820 and a dawn at 18000 give (86400 + 65820 + 18000) / 2 % 86400
        // = 85110, that is 23:38:30 on row 5.
        assertTrue(Phone.shows(globalvar.myhms(midnight), 5));
        // saved as the city, its form shows the offset back in hours
        f = Phone.form(globalvar.cmdchangecity);
        choose(f, globalvar.choiceid, 1);
        Phone.pick(globalvar.cmdcitysave);
        Phone.canvas();
        f = Phone.form(globalvar.cmdcustomcity);
        // Stored offsets come back in hours with two decimals, so +4.5 reads as 4.50.
        assertEquals("4.50", ((TextField) f.get(globalvar.gmtxx)).getString());
        // Back leaves the custom-city form unsaved and returns to the canvas for the next job.
        Phone.pick(globalvar.cmdback);
        Phone.canvas();
    }

    @Test
    public void job07_help() throws Exception {
        // Help is a form with a ticker and more than twenty items; back returns to the canvas.
        Form f = Phone.form(globalvar.cmdinfo);
        assertNotNull(f.getTicker());
        assertTrue(f.size() > 20);
        Phone.pick(globalvar.cmdback);
        Phone.canvas();
    }

    @Test
    public void job08_testAzan() throws Exception {
        // Cleared under the same lock that the redirected System.out takes for each byte, so only
        // this job's output is compared.
        synchronized (Phone.printed) {
            Phone.printed.reset();
        }
        // the request can be dropped, as on the phone, when a second turns before the frame that
        // plays it (the events are re-armed) or while the canvas is redrawn: the user picks again
        for (int tries = 0; tries < 10 && !Phone.banner("/TestAzan.PNG"); tries++) {
            // Up to ten picks one second apart, stopping as soon as the test banner shows.
            Phone.pick(globalvar.cmdazan);
            Thread.sleep(1000);
        }
        Phone.waitFor("the test azan to be tried", new Phone.Check() {
            public boolean holds() throws Exception {
                // Waiting for playwhat 0 as well ensures that the request has been handled and is
                // no longer pending.
                return Phone.banner("/TestAzan.PNG") && globalvar.playwhat == 0;
            }
        });
        // Two 500 ms vibration pulses are expected; carriage returns are stripped, so the check
        // holds whatever line separator println writes.
        assertEquals("vibra on 99 500 ms\nvibra off\nvibra on 99 500 ms\nvibra off\n",
                Phone.printed.toString().replace("\r", ""));
        // Azan.amr: MicroEmulator makes no player for audio/amr
        assertNull(player.p);
        // azanplaying stays 0 because no sound was started.
        assertEquals(0, globalvar.azanplaying);
    }

    @Test
    public void job09_stopPlaying() throws Exception {
        // Stopping with nothing playing must still leave playwhat and azanplaying at 0.
        stopPlaying();
        assertEquals(0, globalvar.playwhat);
        assertEquals(0, globalvar.azanplaying);
    }

    @Test
    public void job10_background() throws Exception {
        // The bottom-right pixel of the canvas image is sampled before and after each toggle.
        final int x = oghatcanvas.image.getWidth() - 1, y = oghatcanvas.image.getHeight() - 1;
        final int back = Phone.rgb(oghatcanvas.image, x, y);
        // ground starts at -1 with the background drawn; one pick makes it 0 and the pixel black,
        // and a second restores -1 and the first colour.
        assertEquals(-1, globalvar.ground);
        Phone.pick(globalvar.cmdground);
        Phone.waitFor("the canvas without the background", new Phone.Check() {
            public boolean holds() {
                return globalvar.ground == 0 && globalvar.clicked == null && FW.lastcommand == null;
            }
        });
        assertEquals(0, Phone.rgb(oghatcanvas.image, x, y));
        Phone.pick(globalvar.cmdground);
        Phone.waitFor("the canvas with the background", new Phone.Check() {
            public boolean holds() {
                return globalvar.ground == -1 && globalvar.clicked == null && FW.lastcommand == null;
            }
        });
        assertEquals(back, Phone.rgb(oghatcanvas.image, x, y));
        // A first colour that is not black lets the two pixel checks tell the states apart.
        assertNotEquals(0, back);
    }

    @Test
    public void job11_azanWarningsAndWakeUpAlarm() throws Exception {
        // noon falls due in a few seconds in a custom city whose offset moves it there
        computeCity(0);
        // Example: with now 36000 and noon 43200, 3.5 + (36004 − 43200) / 3600 gives "1.501111",
        // which moves noon to 4 s from now; Locale.ROOT keeps the decimal point a dot.
        String offset = String.format(Locale.ROOT, "%.6f", 3.5 + (Phone.now() + 4 - globalvar.zohrsec) / 3600.0);
        // Overwrites slot 0 with the shifted offset, then selects it and computes.
        choose(saveCustomCity(0, "Noon", offset), globalvar.choiceid, 0);
        Phone.pick(globalvar.cmdcompute2);
        Phone.canvas();
        Phone.waitFor("the noon azan", new Phone.Check() {
            public boolean holds() throws Exception {
                return globalvar.playwhat == 5 && Phone.banner("/AzanZohr.PNG");
            }
        });
        assertEquals("\u0638", globalvar.wch);
        // Azan.amr refused: still pending, never played
        assertNull(player.p);
        assertEquals(0, globalvar.azanplaying);

        // the wake-up alarm at this minute, or the next one when too little of it is left
        Calendar at = Calendar.getInstance();
        // Only the hour and minute are stored, so at 10:20:40 the alarm is set for 10:21, 20
        // seconds ahead.
        if (at.get(Calendar.SECOND) > 15) at.add(Calendar.MINUTE, 1);
        Form f = Phone.form(globalvar.cmdhoshdar);
        ((DateField) f.get(globalvar.hoshdarbidarbashid)).setDate(at.getTime());
        Phone.pick(globalvar.cmdhoshdarsave);
        Phone.canvas();
        // playwhat -1 marks the wake-up sound as started.
        Phone.waitFor("the wake-up alarm", new Phone.Check() {
            public boolean holds() throws Exception {
                return globalvar.playwhat == -1;
            }
        });
        assertTrue(Phone.banner("/BidarBash.PNG"));
        assertEquals(-1, globalvar.azanplaying);
        // The midi wake-up sound is accepted, unlike the amr azans.
        assertEquals(Player.STARTED, player.p.getState());

        // stopped while the alarm is still due, it stays stopped
        stopPlaying();
        // For three seconds, polled every 20 ms, the idle banner must stay and the player must not
        // restart.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            assertTrue(Phone.banner("/Tazan.PNG"));
            assertNotEquals(Player.STARTED, player.p.getState());
        }
        // The check counts only if the alarm was still inside its debounce window throughout, so
        // it stayed due the whole time.
        assertTrue(Phone.now() < globalvar.bidarbashsec + globalvar.debounce);
    }

    @Test
    public void job12_quit() throws Exception {
        // Runs last by name; quit waits until the MIDlet is no longer current.
        Phone.quit();
    }
}
