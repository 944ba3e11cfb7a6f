/*
 * Holds the program's shared state as public static fields: a city table, Gregorian and Shamsi
 * date parts, Real intermediates, alarm settings and UI commands. It also provides helpers that
 * format Reals and second counts and convert hours to seconds. The static initializer runs at
 * class load and fills both the city table and the agmtr pair, so no slot starts out null.
 * tosecond reads gmtr and writes xr, ho, mp, xmi and se as side effects, so code that reads those
 * fields depends on a tosecond call having run first.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

public class globalvar {
    public static int debounce;
    /**
     * Fixed at 48 slots, indexes 0 to 47, each holding a cityrecord once the static block has run.
     */
    public static cityrecord shahr[] = new cityrecord[48];
    /**
     * Written by shamsidate.getshamsidate alongside the date text it returns.
     */
    public static int shyear,shmonth,shday;
    /**
     * year, month and day are the Gregorian inputs that shamsidate.getshamsidate reads; xmi and se
     * are the minute and second parts written by tosecond.
     */
    public static int year,month,day,rooz,hour,xmi,se,sec;
    public static int difsecond;
    public static int choicecityno; 
    public static int currentsec;
    public static Real xr = new Real();
    /**
     * Offset in seconds that tosecond adds after converting hours, so changing it shifts every
     * converted time.
     */
    public static int gmtr=0;
//*************************
    public static int baseday; 
    public static int baseplaytime; 
    public static int hoshdarsahartime; 
    public static int hoshdarbidarbashtime; 
    public static int hoshdartolotime; 
    public static int hoshdarzohrtime; 
    public static int hoshdarmaghrebtime; 
    public static int hoshdarazanplay; 
    public static int playwhat; 
    public static int shahrxx,nxx,exx,gmtxx;
    public static Real agmtr[]=new Real[2];
    public static int j,k,c,z;

    /**
     * Whole hours of the last tosecond result, while mp holds the seconds left over within that
     * hour.
     */
    public static Real ho = new Real();
    public static Real theta = new Real();
    public static int stringid,moon;
    public static String chp=new String();
    public static String shdate = new String();

    public static String wch = new String();
    public static Real mp = new Real();
    public static String latinname = new String();
    public static int maxcity;
    public static int x,y;
    public static Real delta = new Real();
    public static String audiotype = new String();
    public static Real ha = new Real();
    public static Real alpha = new Real(); 
    public static Real v = new Real();
    public static int i;
    public static Real ep = new Real();
    public static Real ed = new Real();
    public static Real l = new Real();
    public static Real e = new Real();
    public static Real mm = new Real();
    public static Real omega = new Real();
    public static Real lst = new Real();
    public static int passid; 
    public static Real u=new Real();
    public static Real zr = new Real();
    public static int time;
    public static int imgid;
    public static int currentcity=0;
    public static int gaugeid;
    public static int atplaying=0;
    public static int hoshdartoloid; 
    public static int hoshdarbidarbashid; 
    public static int hoshdarazanzohrid; 
    public static int hoshdarazanmaghrebid; 
    public static int vibredurationid;
    public static int choiceid=0;
    /**
     * A 1 by 1 mutable image created when the class loads.
     */
    public static Image img = Image.createImage(1, 1);
    public static int chpcolor;
    public static int vibreduration;
    public static int maleid;
    public static int hoshdarazanid;
    public static int choicemah;
    public static int repeataudio;
    public static int choiceazan; 
    public static int first = 0;
    public static int ground = 0;
    public static Real lgs = new Real();
    public static Real lats = new Real();
    public static int bidarbashsec,sobhsec,tolosec,zohrsec,ghorobsec,maghrebsec;
    public static int azanplaying=0;
    /**
     * Every command here has an empty label, SCREEN type and priority 1, so a handler has to tell
     * them apart by reference.
     */
    public static Command cmdhoshdarsave = new Command("", Command.SCREEN, 1);
    public static Command cmdhoshdar = new Command("", Command.SCREEN, 1);
    public static Command cmdcustomcity = new Command("", Command.SCREEN, 1);
    public static Command cmdcustomcitysave = new Command("", Command.SCREEN, 1);
    public static Command cmdstopazan = new Command("", Command.SCREEN, 1);
    public static Command cmdazan = new Command("", Command.SCREEN, 1);

    public static Command cmdcitysave = new Command("", Command.SCREEN, 1);

    public static Command cmdchangecity = new Command("", Command.SCREEN, 1);
    public static Command cmdback = new Command("", Command.SCREEN, 1);
    public static Command cmdquit = new Command("", Command.SCREEN, 1);
    public static Command cmdchangedate = new Command("", Command.SCREEN, 1);
    public static Command cmdcompute = new Command("", Command.SCREEN, 1);
    public static Command cmdcompute2 = new Command("", Command.SCREEN, 1);
    public static Command cmdcompute3 = new Command("", Command.SCREEN, 1);
    public static Command clicked = new Command("", Command.SCREEN, 1);
    public static Command cmdground = new Command("", Command.SCREEN, 1);
    public static Command cmdlog = new Command("", Command.SCREEN, 1);
    public static Command cmdinfo = new Command("", Command.SCREEN, 1);

    static {
        // fill the city table and the GMT offsets with empty objects
        for (int n = 0; n < shahr.length; n++) {
            shahr[n] = new cityrecord();
        }
        // agmtr has two slots, filled the same way as the city table.
        for (int n = 0; n < agmtr.length; n++) {
            agmtr[n] = new Real();
        }
    }

    /**
     * Truncates r to hundredths, then prints the sign, the whole part, a dot and two fraction
     * digits; for example 3.456 becomes 345 hundredths and prints "3.45", and -1.5 becomes -150
     * and prints "-1.50".
     */
    public static String realtostring(Real r) throws Exception {
        String s = new String();
        Real hundred =new Real(100); Real r100 = new Real(r); r100.mul(hundred); r100.trunc();
        int hundredths = r100.toInteger();
        // The sign is split off first so the division and remainder below work on a non-negative
        // count.
        if (hundredths < 0) { s = "-"; hundredths = -hundredths; }

        s = (new StringBuffer()).append(s).append(hundredths/100).toString();
        s = (new StringBuffer()).append(s).append('.').toString();
        // Pads a single fraction digit, so 305 hundredths prints "3.05" rather than "3.5".
        if (hundredths%100 >= 0 && hundredths%100 < 10) {
            s = (new StringBuffer()).append(s).append('0').toString();
        }
        s = (new StringBuffer()).append(s).append(hundredths%100).toString();
       
        return new String(s);
    }

    // hours given as a Real to whole seconds, shifted by gmtr seconds
    public static int tosecond(Real x) throws Exception {
        // Worked case: 1.5 hours with gmtr 0 gives 5400 seconds, then ho 1, mp 1800, xmi 30 and se
        // 0, and returns 5400.
        Real r = new Real((new Real("3600.000000")));
        Real ox = new Real(x); r.mul(ox); r.trunc();
        // Replaces the shared xr with a new Real on every call rather than changing the old
        // object.
        globalvar.xr = new Real(r.toInteger());
        globalvar.xr.add(new Real(globalvar.gmtr));
        Real hr = new Real(globalvar.xr); hr.div(new Real("3600.000000")); hr.trunc();
        globalvar.ho = new Real(hr.toInteger());
        Real hs = new Real("3600.000000"); hs.mul(new Real(globalvar.ho));
        globalvar.mp = new Real(globalvar.xr);
        globalvar.mp.sub(hs);
        Real mr = new Real(globalvar.mp); mr.div(new Real("60.000000")); mr.trunc();
        globalvar.xmi = mr.toInteger();
        Real ms = new Real("60.000000"); ms.mul(new Real(globalvar.xmi));
        Real sr = new Real(globalvar.mp); sr.sub(ms); sr.trunc();
        globalvar.se = sr.toInteger();
        Real ht = new Real(globalvar.ho); ht.trunc();
        // Recombines the hour, minute and second parts just stored, so the result is the shifted
        // second count.
        return globalvar.se + globalvar.xmi*60 + ht.toInteger()*3600;
    }//end of function tosecond()


    /**
     * Formats a second count as zero-padded HH:MM:SS without wrapping hours at 24; 3725 gives
     * "01:02:05" and 90000 gives "25:00:00".
     */
    public static String myhms(int sec) throws Exception {
        // This local xmi hides the static field, so formatting leaves globalvar.xmi unchanged.
        int xmi=0;
        String s=new String();

        s=new String("");
        s=(sec/3600<10?new String(s).concat("0"):new String(s)).concat(sec/3600+"");
        sec=sec%3600;
        s=new String(s).concat(":");
        xmi=sec/60;
        s=(xmi<10?new String(s).concat("0"):new String(s)).concat(xmi+"");
        sec=sec%60;
        s=new String(s).concat(":");
        s=(sec<10?new String(s).concat("0"):new String(s)).concat(sec+"");
        return new String(s);

    }
}
