/*
 * Checks the program's calculation, scheduling, playback and storage routines one by one, calling
 * each directly with globalvar fields set by hand. Before each test, quiet resets the globals that
 * would otherwise leak from one test to the next. The day helper lays out an event table relative
 * to a chosen due time, and the assertions read back the marks, the pending event and the
 * countdown that playazan, isazantime and pakhshazan leave. Event times come from Phone.now, so
 * the cases follow the real clock. The datastore test uses the in-memory record stores that
 * Phone.start selects.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules, branches and error paths the jobs rest on, each part called as the program calls it.
 * The program is started, so that the phone is there, and then quit, so that its own thread no
 * longer changes globalvar.
 */
public class RulesTest {
    @BeforeClass
    public static void startAndQuitTheProgram() throws Exception {
        Phone.start();
        Phone.quit();
    }

    /** Each test starts with no offset, no vibration, nothing played and today's day. */
    @Before
    public void quiet() {
        // gmtr 0 keeps computed times unshifted, vibreduration 0 keeps vibration lines out of
        // Phone.printed, and a baseday of today keeps playazan off its new-day path.
        globalvar.gmtr = 0;
        globalvar.vibreduration = 0;
        globalvar.baseday = Calendar.getInstance().get(Calendar.DATE);
        // baseplaytime 0 with playwhat and azanplaying 0 means no sound is holding the events.
        globalvar.baseplaytime = 0;
        globalvar.azanplaying = 0;
        globalvar.playwhat = 0;
        globalvar.bidarbashsec = 0;
    }

    @Test
    public void computeGivesTehransTimesOnNowruzAndShiftsThemByTheOffset() throws Exception {
        // Day 1 of month 1 at longitude 51.41 and latitude 35.70: sunrise is expected near 06:06
        // (21960 s) and sunset near 18:17 (65820 s), within two minutes.
        globalunit.compute(new Real(1), new Real(1), new Real("51.41"), new Real("35.70"));
        int[] times = {globalvar.sobhsec, globalvar.tolosec, globalvar.zohrsec, globalvar.ghorobsec, globalvar.maghrebsec};
        assertEquals(6 * 3600 + 6 * 60, globalvar.tolosec, 120);
        assertEquals(18 * 3600 + 17 * 60, globalvar.ghorobsec, 120);
        assertTrue(globalvar.sobhsec < globalvar.tolosec && globalvar.tolosec < globalvar.zohrsec
                && globalvar.zohrsec < globalvar.ghorobsec && globalvar.ghorobsec < globalvar.maghrebsec);
        // A gmtr of 3600 must add exactly 3600 to each of the five times.
        globalvar.gmtr = 3600;
        globalunit.compute(new Real(1), new Real(1), new Real("51.41"), new Real("35.70"));
        int[] shifted = {globalvar.sobhsec, globalvar.tolosec, globalvar.zohrsec, globalvar.ghorobsec, globalvar.maghrebsec};
        for (int i = 0; i < times.length; i++) assertEquals(times[i] + 3600, shifted[i]);
    }

    /**
     * Sets the Gregorian date in globalvar and returns the Shamsi string; shyear, shmonth and
     * shday are filled as well.
     */
    static String shamsi(int year, int month, int day) throws Exception {
        globalvar.year = year;
        globalvar.month = month;
        globalvar.day = day;
        return shamsidate.getshamsidate();
    }

    @Test
    public void shamsidateAcrossNowruzJanuaryAndLateDecember() throws Exception {
        // Year ends: 2024-03-20 gives the 30th of month 12 and 2025-03-20 the 29th, then
        // 2025-03-21 starts 1404; the later cases check dates in January and late December.
        assertEquals("1402/12/30", shamsi(2024, 3, 20));
        assertEquals("1403/12/29", shamsi(2025, 3, 20));
        assertEquals("1404/01/01", shamsi(2025, 3, 21));
        assertEquals("1404/10/25", shamsi(2026, 1, 15));
        assertEquals("1405/09/27", shamsi(2026, 12, 18));
        assertEquals("1405/10/10", shamsi(2026, 12, 31));
        // The parts from the last call stay in the globals.
        assertEquals(1405, globalvar.shyear);
        assertEquals(10, globalvar.shmonth);
        assertEquals(10, globalvar.shday);
    }

    /**
     * More than five hours each way, far outside a 600 s warning, so such an event is plainly past
     * or ahead.
     */
    static final int PAST = -20000, FUTURE = 20000;

    /** The warning minutes, whether the dawn azan is off, and the four times from due. */
    static void day(int warning, int azanoff, int due, int sobh, int tolo, int zohr, int maghreb) {
        // All four warning fields take the same minutes; each event time is due plus its offset,
        // so an offset of 0 falls due exactly at due.
        globalvar.hoshdarsahartime = globalvar.hoshdartolotime = warning;
        globalvar.hoshdarzohrtime = globalvar.hoshdarmaghrebtime = warning;
        globalvar.hoshdarazanplay = azanoff;
        globalvar.sobhsec = due + sobh;
        globalvar.tolosec = due + tolo;
        globalvar.zohrsec = due + zohr;
        globalvar.maghrebsec = due + maghreb;
    }

    @Test
    public void playazanMarksTheNextEventAndPlaysTheOneDue() throws Exception {
        // The nth character is the mark expected for event n.
        String marks = "\u0633\u0635\u0637\u0642\u0638\u0639\u0645";
        // events 1 to 7, each falling due 5 s ago: dawn warning, dawn, sunrise warning, noon
        // warning, noon, maghreb warning, maghreb (warnings 10 minutes before)
        int[][] times = {{600, FUTURE, FUTURE, FUTURE}, {0, FUTURE, FUTURE, FUTURE}, {PAST, 600, FUTURE, FUTURE},
            {PAST, PAST, 600, FUTURE}, {PAST, PAST, 0, FUTURE}, {PAST, PAST, PAST, 600}, {PAST, PAST, PAST, 0}};
        for (int event = 1; event <= 7; event++) {
            quiet();
            int[] t = times[event - 1];
            // due is five seconds ago, so the chosen event has just passed; quiet first clears the
            // previous round's playwhat.
            day(10, 0, Phone.now() - 5, t[0], t[1], t[2], t[3]);
            oghatcanvas.playazan();
            assertEquals("event " + event, marks.substring(event - 1, event), globalvar.wch);
            assertEquals("event " + event, event, globalvar.playwhat);
        }
        // a warning of 0 is off, and so is the dawn azan when chosen: the mark moves on to noon
        quiet();
        // Warning 0 and azanoff 1 silence the dawn at due; the sunrise lies 600 − 5 = 595 seconds
        // ahead.
        day(0, 1, Phone.now() - 5, 0, 600, FUTURE, FUTURE);
        oghatcanvas.playazan();
        assertEquals("\u0638", globalvar.wch);
        assertEquals(0, globalvar.playwhat);
        // the time left is to the sunrise, the nearest event ahead
        assertEquals(595, globalvar.difsecond, 1);
    }

    @Test
    public void afterMaghrebOnlyTheWakeUpAlarmFallsDue() throws Exception {
        // All four times are past and the alarm fell due five seconds ago, so the wake-up becomes
        // pending as event 9.
        day(10, 0, Phone.now() - 5, PAST, PAST, PAST, PAST);
        globalvar.bidarbashsec = Phone.now() - 5;
        oghatcanvas.playazan();
        assertEquals("!", globalvar.wch);
        assertEquals(9, globalvar.playwhat);
        // the time left is to tomorrow's dawn
        assertEquals(86395 + PAST, globalvar.difsecond, 1);
    }

    @Test
    public void aPlayHoldsTheEventsFor180SecondsThenReArmsAndANewDayRecomputes() throws Exception {
        // Everything else lies ahead, so only the hold decides: 100 s after a start, the playing
        // state -1 is kept even with the alarm due.
        day(10, 0, Phone.now() - 5, FUTURE, FUTURE, FUTURE, FUTURE);
        globalvar.bidarbashsec = Phone.now() - 5;
        globalvar.playwhat = globalvar.azanplaying = -1;
        globalvar.baseplaytime = Phone.now() - 100;
        oghatcanvas.playazan();
        assertEquals(-1, globalvar.playwhat);
        assertEquals(-1, globalvar.azanplaying);
        // At 200 s the hold is over: azanplaying drops to 0 and playwhat becomes 100, which the
        // next call turns into 0.
        globalvar.bidarbashsec = 0;
        globalvar.baseplaytime = Phone.now() - 200;
        oghatcanvas.playazan();
        assertEquals(0, globalvar.azanplaying);
        assertEquals(100, globalvar.playwhat);
        oghatcanvas.playazan();
        assertEquals(0, globalvar.playwhat);

        // baseday 0 never equals a real date, so the next call treats the day as new: first
        // becomes -1, baseday today and baseplaytime 0.
        globalvar.first = 0;
        globalvar.baseday = 0;
        globalvar.baseplaytime = Phone.now() - 100;
        oghatcanvas.playazan();
        assertEquals(-1, globalvar.first);
        assertEquals(Calendar.getInstance().get(Calendar.DATE), globalvar.baseday);
        assertEquals(0, globalvar.baseplaytime);
    }

    @Test
    public void isazantimeFiresOncePastItsTimeAndStepsTheMark() throws Exception {
        // With currentsec 1000, an event at 1000 is not yet past and nothing happens; one at 999
        // steps chp and sets playwhat to 5.
        globalvar.currentsec = 1000;
        globalvar.chp = "!";
        oghatcanvas.isazantime(1000, 5);
        assertEquals(0, globalvar.playwhat);
        assertEquals("!", globalvar.chp);
        // Pairs of chp before and after: 1 to 5 step up, 5 and 0 go to "!", and 9 is left as it
        // is.
        String[][] steps = {{"!", "1"}, {"1", "2"}, {"2", "3"}, {"3", "4"}, {"4", "5"}, {"5", "!"}, {"0", "!"}, {"9", "9"}};
        for (String[] step : steps) {
            globalvar.chp = step[0];
            oghatcanvas.isazantime(999, 5);
            assertEquals(step[1], globalvar.chp);
        }
        assertEquals(5, globalvar.playwhat);
        // the wake-up alarm before the event marks it; the fading mark wraps below 0
        globalvar.bidarbashsec = 1500;
        globalvar.chpcolor = 5;
        oghatcanvas.isazantime(2000, 5);
        assertEquals("\u0628", globalvar.wch);
        assertEquals(255, globalvar.chpcolor);
    }

    @Test
    public void pakhshazanShowsEachEventsImageAndPlaysOnlyWhatThePhoneAccepts() throws Exception {
        String[] images = {"/HoshdarAzan.PNG", "/AzanSobh.PNG", "/HoshdarTolo.PNG", "/HoshdarAzan.PNG",
            "/AzanZohr.PNG", "/HoshdarAzan.PNG", "/AzanMaghreb.PNG", "/TestAzan.PNG"};
        // Sounds 1 to 8 are sent as amr; MicroEmulator makes no amr player, so player.load fails
        // and sets player.p to null.
        for (int sound = 1; sound <= 8; sound++) {
            globalvar.playwhat = sound;
            oghatcanvas.pakhshazan();
            assertTrue(images[sound - 1], Phone.banner(images[sound - 1]));
            assertEquals("audio/amr", globalvar.audiotype);
            assertEquals(1, globalvar.repeataudio);
            // refused by the phone: still pending, nothing played
            assertEquals(sound, globalvar.playwhat);
            assertEquals(0, globalvar.azanplaying);
            assertNull(player.p);
        }
        // Event 9 is midi repeated 3 times and is accepted, so playwhat and azanplaying go to -1
        // and baseplaytime takes currentsec for the hold.
        globalvar.playwhat = 9;
        globalvar.currentsec = 777;
        oghatcanvas.pakhshazan();
        assertTrue(Phone.banner("/BidarBash.PNG"));
        assertEquals("audio/midi", globalvar.audiotype);
        assertEquals(3, globalvar.repeataudio);
        assertEquals(-1, globalvar.playwhat);
        assertEquals(-1, globalvar.azanplaying);
        assertEquals(777, globalvar.baseplaytime);
        assertEquals(Player.STARTED, player.p.getState());
        // 100 brings the idle banner back, with no vibration and no sound
        Player playing = player.p;
        globalvar.vibreduration = 2000;
        synchronized (Phone.printed) {
            Phone.printed.reset();
        }
        globalvar.playwhat = 100;
        oghatcanvas.pakhshazan();
        assertTrue(Phone.banner("/Tazan.PNG"));
        assertEquals(0, globalvar.playwhat);
        assertEquals(0, Phone.printed.size());
        assertSame(playing, player.p);
    }

    @Test
    public void datastoreStartsNewStoresWithDefaultsAndReadsBackWhatItSaved() throws Exception {
        for (String store : new String[] {"City", "Hoshdars", "CustomCity1"}) {
            try {
                // Deleting first makes datastore create each store anew; the exception for a store
                // that does not exist yet is ignored.
                RecordStore.deleteRecordStore(store);
            } catch (Exception e) {
            }
        }
        assertEquals(0, datastore.getsavecity());
        globalvar.vibreduration = 2000;
        // A new store yields 0 15 0 0 15 15, and vibreduration reads back as 2000.
        datastore.gethoshdar();
        assertEquals("0 15 0 0 15 15 2000", globalvar.hoshdarsahartime + " " + globalvar.hoshdartolotime + " "
                + globalvar.hoshdarazanplay + " " + globalvar.hoshdarbidarbashtime + " " + globalvar.hoshdarzohrtime
                + " " + globalvar.hoshdarmaghrebtime + " " + globalvar.vibreduration);
        datastore.readcustomcity(1);
        // An unsaved slot 1 reads as Tehran1 with offset 0.
        assertEquals("Tehran1", globalvar.shahr[1].latinname);
        assertEquals(0, globalvar.agmtr[1].toInteger());

        datastore.savecity(7);
        assertEquals(7, datastore.getsavecity());
        // an empty field reads as 0; the alarm keeps the hour and minute of its time
        datastore.savehoshdar("20", "", "1", "36000", "5", "7", "900");
        datastore.gethoshdar();
        assertEquals("20 0 1 36000 5 7 900", globalvar.hoshdarsahartime + " " + globalvar.hoshdartolotime + " "
                + globalvar.hoshdarazanplay + " " + globalvar.hoshdarbidarbashtime + " " + globalvar.hoshdarzohrtime
                + " " + globalvar.hoshdarmaghrebtime + " " + globalvar.vibreduration);
        assertEquals(13 * 3600 + 30 * 60, globalvar.bidarbashsec);
        // The offset is given as a signed hours string, as typed in the custom-city form.
        datastore.savecustomcity("Yazd2", "31.89", "54.35", "+4.5", 1);
        datastore.readcustomcity(1);
        assertEquals("Yazd2", globalvar.shahr[1].latinname);
        assertEquals("31.89 54.35", globalvar.realtostring(globalvar.shahr[1].lats) + " "
                + globalvar.realtostring(globalvar.shahr[1].lgs));
        // kept in seconds from +3.5 hours
        assertEquals(3600, globalvar.agmtr[1].toInteger());
    }

    @Test
    public void numbersAndTimesAsTheScreensWriteThem() throws Exception {
        // Decimals beyond two are cut, not rounded: 3.456 gives 3.45, and 2.06 keeps its inner
        // zero.
        assertEquals("3.45", globalvar.realtostring(new Real("3.456")));
        assertEquals("2.06", globalvar.realtostring(new Real("2.06")));
        // Hours are not wrapped: 90061 is 25 h 1 min 1 s, and each part is padded to two digits.
        assertEquals("25:01:01", globalvar.myhms(90061));
        assertEquals("00:00:09", globalvar.myhms(9));
        globalvar.gmtr = 3600;
        // 6.123456 hours is 22044.44 seconds, cut to 22044, then gmtr 3600 is added.
        assertEquals(22044 + 3600, globalvar.tosecond(new Real("6.123456")));
        // myround brings a value into the range 0 to 24: -3 becomes 21 and 27 becomes 3.
        assertEquals(21, globalunit.myround(new Real(-3), new Real(24)).toInteger());
        assertEquals(3, globalunit.myround(new Real(27), new Real(24)).toInteger());
    }
}
