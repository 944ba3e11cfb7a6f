/*
 * Shows a daily timetable of event times for the chosen city and date, and sounds alerts when
 * those times arrive. run starts mainloop, which takes commands from FW.lastcommand, loads a
 * city's gmtr, longitude and latitude, calls globalunit.compute and then opens showoghatcanvas.
 * That method draws the table with the static Graphics G and then loops. Once a second it redraws
 * the status line and calls playazan to pick the due event, and pakhshazan plays the sound and
 * banner for it. All state is shared through static globalvar fields, and globalvar.first decides
 * whether mainloop reads a fresh command or handles the one already in clicked.
 */
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas whose screen is the static image; drawing and scheduling all run on the thread that
 * executes run, while the key callbacks only record key codes.
 */
public class oghatcanvas extends Canvas implements Runnable {
  /**
   * Picture that paint copies to the screen; its width and height also size the cleared areas and
   * set the banner's wrap point.
   */
  public static Image image;
  /**
   * The single instance that showoghatcanvas makes current and repaints.
   */
  public static oghatcanvas canvas;
  public static Graphics G;
  /**
   * lastkey keeps the most recent key code, and keydown holds it only while the key is down.
   */
  public static int lastkey;
  public static int keydown;
/**
 * Anchor 20 is TOP|LEFT, so the image's top-left corner sits at the canvas origin.
 */
public void paint(Graphics g){g.drawImage(image, 0, 0, 20);}  
/**
 * Any exception from mainloop ends the thread silently.
 */
public void run(){try{mainloop();}catch(Exception e){}}
public void keyPressed(int k){lastkey = keydown = k;}
/**
 * Only keydown is cleared; lastkey keeps the last key pressed.
 */
public void keyReleased(int k){keydown = 0;}
/**
 * Called by playazan for the pending event, with its time in seconds of the day and the playwhat
 * code to raise. Before that time it only fades the indicator colour and may mark a bidarbash time
 * that comes first. Once currentsec is past azansec it sets playwhat, which the canvas loop passes
 * to pakhshazan, and steps chp. Because playazan runs once a second, each call is one tick.
 */
public static void isazantime(int azansec,int wwazan)throws Exception{
 // chpcolor counts down by 10 per tick and wraps to 255 once below 0; example: 5 gives -5, which
 // becomes 255.
 globalvar.chpcolor=globalvar.chpcolor-10;
 if (globalvar.chpcolor<0) globalvar.chpcolor=255;
    // Both bounds are strict; a bidarbashsec strictly between now and the event replaces the
    // letter the caller just put in wch.
    if (globalvar.bidarbashsec>globalvar.currentsec & globalvar.bidarbashsec<azansec)
    globalvar.wch="ب";
    // Strictly greater, so at currentsec equal to azansec nothing is raised yet. With the caller's
    // test currentsec < time + debounce, the event fires only inside that window; example: azansec
    // 45000 and debounce 60 raise it for currentsec 45001 to 45059.
    if (globalvar.currentsec>azansec )
    {globalvar.playwhat=wwazan;
    // chp steps once per tick through "!", "1", "2", "3", "4", "5" and back to "!"; "0" also jumps
    // to "!", and any other value is left unchanged.
    if (globalvar.chp.compareTo("!")==0)
    globalvar.chp=""+'1';
    else
    if (globalvar.chp.compareTo("1")==0)
    globalvar.chp=""+'2';
    else
    if (globalvar.chp.compareTo("2")==0)
    globalvar.chp=""+'3';
    else
    if (globalvar.chp.compareTo("3")==0)
    globalvar.chp=""+'4';
    else
    if (globalvar.chp.compareTo("4")==0)
    globalvar.chp=""+'5';
    else
    if (globalvar.chp.compareTo("5")==0 | globalvar.chp.compareTo("0")==0)
    globalvar.chp=""+'!';
    }    
}
/**
 * Works out the seconds of the local day, resets per-day state on a new date, picks the first
 * event still due and hands it to isazantime. It then sets difsecond to the seconds until the next
 * event. The canvas loop sets difsecond to 86400 before each call, because the search at the end
 * only ever lowers it.
 */
public static void playazan() throws Exception{
    globalvar.time = (int)(System.currentTimeMillis() / 1000);
            Calendar CK = Calendar.getInstance();
            CK.setTime(new Date((long)globalvar.time * 1000));
            globalvar.day = CK.get(Calendar.DATE);
            Calendar CK1 = Calendar.getInstance();
            CK1.setTime(new Date((long)globalvar.time * 1000));
            globalvar.hour = CK1.get(Calendar.HOUR_OF_DAY);
            CK = Calendar.getInstance();
            CK.setTime(new Date((long)globalvar.time * 1000));
            globalvar.xmi = CK.get(Calendar.MINUTE);
            CK = Calendar.getInstance();
            CK.setTime(new Date((long)globalvar.time * 1000));
            globalvar.se = CK.get(Calendar.SECOND);
            // Seconds since local midnight; example: 13:05:20 gives 13*3600+5*60+20 = 47120.
            globalvar.currentsec = globalvar.hour*3600+globalvar.xmi*60+globalvar.se;
            // baseday holds the day of month last seen. A different day clears the play window and
            // sets first to -1, which makes the canvas loop end with cmdback so mainloop
            // recomputes the times.
            if (globalvar.baseday!=globalvar.day)
            {globalvar.baseday=globalvar.day;
            globalvar.baseplaytime=0;
            globalvar.azanplaying=0;
            globalvar.first=-1;
            }
                
            // A play that started at baseplaytime blocks new events for 180 s; example: if it
            // started at 45010, currentsec must pass 45190. Once past, azanplaying is cleared. A
            // playwhat of -1 (a play ran) becomes 100, which makes pakhshazan show the Tazan
            // banner without sound. Any other value is cleared to 0, so an event stays raised only
            // for the tick in which isazantime sets it. With baseplaytime 0 this runs on every
            // tick after 00:03:00.
            if (globalvar.currentsec>globalvar.baseplaytime+180)
            {
            globalvar.azanplaying=0;    
            
            if (globalvar.playwhat==-1) globalvar.playwhat=100; else globalvar.playwhat=0;
            globalvar.difsecond=86400;
            }            
            
            // azanplaying is -1 from a successful start in pakhshazan until the block above clears
            // it, so the event chain is skipped meanwhile.
            if (globalvar.azanplaying!=-1)
            {
                // the first event whose time (plus debounce) has not passed yet
                if (globalvar.currentsec<globalvar.sobhsec-globalvar.hoshdarsahartime*60+globalvar.debounce & globalvar.hoshdarsahartime>0)
                {globalvar.wch="س";
                // Each warning time is the event time less its minute setting times 60, and it is
                // tested only when that setting is above 0; example: sobhsec 18000 with
                // hoshdarsahartime 30 gives 16200.
                isazantime(globalvar.sobhsec-globalvar.hoshdarsahartime*60,1);
                }
                else
                if (globalvar.currentsec<globalvar.sobhsec+globalvar.debounce & globalvar.hoshdarazanplay==0)
                {
                globalvar.wch="ص";
                isazantime(globalvar.sobhsec,2);
                }
                else
                if (globalvar.currentsec<globalvar.tolosec-globalvar.hoshdartolotime*60+globalvar.debounce & globalvar.hoshdartolotime>0)
                {globalvar.wch="ط";
                isazantime(globalvar.tolosec-globalvar.hoshdartolotime*60,3);          
                }
                else
                if (globalvar.currentsec<globalvar.zohrsec-globalvar.hoshdarzohrtime*60+globalvar.debounce & globalvar.hoshdarzohrtime>0)
                {globalvar.wch="ق";
                isazantime(globalvar.zohrsec-globalvar.hoshdarzohrtime*60,4);          
                }
                else
                if (globalvar.currentsec<globalvar.zohrsec+globalvar.debounce)
                {globalvar.wch="ظ";
                // Unlike the warnings, the zohr and maghreb events have no setting that switches
                // them off.
                isazantime(globalvar.zohrsec,5);          
                }
                else
                if (globalvar.currentsec<globalvar.maghrebsec-globalvar.hoshdarmaghrebtime*60+globalvar.debounce & globalvar.hoshdarmaghrebtime>0)
                {globalvar.wch="ع";
                isazantime(globalvar.maghrebsec-globalvar.hoshdarmaghrebtime*60,6);          
                }
                else
                if (globalvar.currentsec<globalvar.maghrebsec+globalvar.debounce)
                {globalvar.wch="م";
                isazantime(globalvar.maghrebsec,7);          
                }
                else
                if (globalvar.currentsec>globalvar.maghrebsec+globalvar.debounce) {
                    globalvar.wch=""+'!';
                    globalvar.chp=""+globalvar.playwhat;
                    globalvar.chpcolor=globalvar.chpcolor-5;
                    if (globalvar.chpcolor<0) globalvar.chpcolor=255;
                }
                // Tested after the chain and not as part of it, so when bidarbash is due its code
                // 9 replaces any playwhat the chain raised on the same tick.
                if (globalvar.currentsec<globalvar.bidarbashsec+globalvar.debounce & globalvar.bidarbashsec>0) {
                    isazantime(globalvar.bidarbashsec,9);          
                }
            }
            // Only sobh may belong to the next day: once it has passed, 86400 is added. Tolo, zohr
            // and maghreb count only while they are still ahead. Example: sobhsec 18000 at
            // currentsec 70000 gives 104400 - 70000 = 34400.
            globalvar.sec=globalvar.sobhsec;                        
            if (globalvar.currentsec>globalvar.sec)
                {globalvar.sec=globalvar.sobhsec+86400;}
            // The nested tests keep the smallest positive gap; an event at exactly currentsec is
            // not taken.
            if (globalvar.currentsec<globalvar.sec)
                if (globalvar.difsecond>globalvar.sec-globalvar.currentsec)
                globalvar.difsecond=globalvar.sec-globalvar.currentsec;
            globalvar.sec=globalvar.tolosec;
            if (globalvar.currentsec<globalvar.sec)
                if (globalvar.difsecond>globalvar.sec-globalvar.currentsec)
                globalvar.difsecond=globalvar.sec-globalvar.currentsec;
            globalvar.sec=globalvar.zohrsec;
            if (globalvar.currentsec<globalvar.sec)
                if (globalvar.difsecond>globalvar.sec-globalvar.currentsec)
                globalvar.difsecond=globalvar.sec-globalvar.currentsec;
            globalvar.sec=globalvar.maghrebsec;
            if (globalvar.currentsec<globalvar.sec)
                if (globalvar.difsecond>globalvar.sec-globalvar.currentsec)
                globalvar.difsecond=globalvar.sec-globalvar.currentsec;
}
/**
 * Plays the alert for the code in playwhat. Each code picks a sound resource, its content type and
 * a banner image that starts just off the left edge and scrolls in. Code 100 only swaps the
 * banner; other codes vibrate first if vibreduration is above 10, then load, loop and start
 * player. The nested tests stop at the first call that returns 0. Only if all three return nonzero
 * are playwhat and azanplaying set to -1 and baseplaytime stamped. Otherwise playwhat stays set,
 * and the canvas loop calls this again on its next pass.
 */
public static void pakhshazan() throws Exception{
// Defaults are one loop of AMR audio; only code 9 changes them.
String azanfilename=new String();globalvar.repeataudio=1;globalvar.audiotype=new String("audio/amr");
    if (globalvar.playwhat==1) {
        azanfilename=new String("/Sahar.amr");
            globalvar.img = Image.createImage("/HoshdarAzan.PNG");
            // j keeps the banner's negative width so the scroll in showoghatcanvas can wrap back
            // to it; x starts there, fully off screen.
            globalvar.j = -globalvar.img.getWidth();globalvar.x=globalvar.j;
        }
        // Codes 4 and 6 both use the Tolo sound with the HoshdarAzan banner, the same banner as
        // code 1.
        if (globalvar.playwhat==4|globalvar.playwhat==6) {
            azanfilename=new String("/Tolo.amr");
            globalvar.img = Image.createImage("/HoshdarAzan.PNG");
            globalvar.j = -globalvar.img.getWidth();globalvar.x=globalvar.j;
        }
        if (globalvar.playwhat==2) {
            azanfilename=new String("/Azan.amr");
            globalvar.img = Image.createImage("/AzanSobh.PNG");
            globalvar.j = -globalvar.img.getWidth();globalvar.x=globalvar.j;
        }
        if (globalvar.playwhat==3) {
            azanfilename=new String("/Tolo.amr");
            globalvar.img = Image.createImage("/HoshdarTolo.PNG");
            globalvar.j = -globalvar.img.getWidth();globalvar.x=globalvar.j;
        }
        // Code 9 is the only one played as MIDI, and it loops 3 times.
        if (globalvar.playwhat==9) {
            globalvar.repeataudio=3;
            azanfilename=new String("/Alarm.mid");globalvar.audiotype=new String("audio/midi");
            globalvar.img = Image.createImage("/BidarBash.PNG");
            globalvar.j = -globalvar.img.getWidth();globalvar.x=globalvar.j;
        }
        if (globalvar.playwhat==5) {
            azanfilename=new String("/Azan.amr");
            globalvar.img = Image.createImage("/AzanZohr.PNG");
            globalvar.j = -globalvar.img.getWidth();globalvar.x=globalvar.j;
        }
        if (globalvar.playwhat==7) {
            azanfilename=new String("/Azan.amr");globalvar.audiotype=new String("audio/amr");
            globalvar.img = Image.createImage("/AzanMaghreb.PNG");
            globalvar.j = -globalvar.img.getWidth();globalvar.x=globalvar.j;
        }
        if (globalvar.playwhat==8) {
            azanfilename=new String("/Azan.amr");globalvar.audiotype=new String("audio/amr");
            globalvar.img = Image.createImage("/TestAzan.PNG");
            globalvar.j = -globalvar.img.getWidth();globalvar.x=globalvar.j;
        }
        // Code 100 ends with playwhat 0, so it runs once; no sound is started and azanplaying is
        // untouched.
        if (globalvar.playwhat==100)
        {globalvar.playwhat=0;
        globalvar.img = Image.createImage("/Tazan.PNG");
            globalvar.j = -globalvar.img.getWidth();globalvar.x=globalvar.j;
        }
        else
        {
            // Two vibration pulses, each stopped after vibreduration/4 ms, with a 1000 ms pause
            // between them. The thread blocks through all of it; example: 2000 gives two 500 ms
            // waits plus the pause, 2 s in all.
            if (globalvar.vibreduration>10)
            {
            Lib_nokia.vibro_start(99, globalvar.vibreduration/2);
            Thread.sleep(globalvar.vibreduration/4);
            Lib_nokia.vibro_stop();
            Thread.sleep(1000);
            Lib_nokia.vibro_start(99, globalvar.vibreduration/2);
            Thread.sleep(globalvar.vibreduration/4);
            Lib_nokia.vibro_stop();
            }
        if (player.load(azanfilename,globalvar.audiotype)!=0)
        if (player.setloopcount(globalvar.repeataudio)!=0)
        if (player.start()!=0)
        {globalvar.playwhat=-1;globalvar.azanplaying=-1;globalvar.baseplaytime=globalvar.currentsec;}
        }
        
}
/**
 * Shows the computed times for one day, then runs the screen loop until a command needs mainloop.
 * It draws the table once and adds the menu commands. On every pass it scrolls the banner; on
 * every new second it redraws the status line at y 11 and calls playazan, and a raised playwhat is
 * passed to pakhshazan. On exit it resets playwhat and azanplaying and removes the commands.
 * globalvar.x, y, j and k are reused here for several unrelated values.
 */
public static void showoghatcanvas() throws Exception
{
    int nimijik=0,kx=0,j;Real r;String ghorob,chp,tarikh;
                ghorob=new String();
                chp=new String();
                r=new Real(86400);
                globalvar.v=new Real(r);
                datastore.gethoshdar();
                // FW.CD is set to this canvas, and the commands below are added to it and later
                // removed from it.
                Display.getDisplay(FW.fw).setCurrent(canvas);
                FW.CD=canvas;
                // Clears the whole image to black before anything is drawn.
                G.setColor(0,0,0);
                G.fillRect(0, 0,image.getWidth(), image.getHeight());
                G.setFont(Font.getFont (Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));                            
                // cmdground toggles ground between 0 and -1; any nonzero value draws the Back1
                // background.
                if (globalvar.ground!=0)
                {globalvar.img = Image.createImage("/Back1.PNG");
            // x is 0, so the loop runs until y reaches 0 or more, moving 2 pixels per step and
            // repainting each time; example: a 320-pixel-high image takes 160 steps. An odd height
            // ends at y 1.
            globalvar.x=0;globalvar.y=-1*image.getHeight();
                    // slide the background down into view
                    while(globalvar.x<0|globalvar.y<0) {
                        if (globalvar.y<0) globalvar.y=globalvar.y+2;
                G.drawImage(globalvar.img, globalvar.x, globalvar.y, 20);
                canvas.repaint();
                canvas.serviceRepaints();
                }}
                // k is the extra gap placed after each time's width before its icon; further down
                // it is reused as the last second seen.
                globalvar.k=2;
                globalvar.y=0;globalvar.y=0;
                ghorob= globalvar.myhms(globalvar.sobhsec);
                ghorob=new String(ghorob);
                globalvar.img = Image.createImage("/AzanSobh.PNG");
                // Each row draws its time at x 1 and its icon 6 pixels plus k past the end of the
                // text.
                kx=G.getFont().stringWidth(ghorob)+6;
                // The first row starts one font height plus 10 pixels from the top; each later row
                // adds one font height.
                globalvar.y=globalvar.y+G.getFont().getHeight()+10;
                G.setColor(255,255,255);
                G.drawString(ghorob, 1, globalvar.y,20);
                G.drawImage(globalvar.img,kx+globalvar.k,globalvar.y+2,20);
                ghorob= globalvar.myhms(globalvar.tolosec);
                ghorob=new String(ghorob);
                globalvar.img = Image.createImage("/Tolo.PNG");
                kx=G.getFont().stringWidth(ghorob)+6;
                globalvar.y=globalvar.y+G.getFont().getHeight();
                G.setColor(240,250,70);
                G.drawString(ghorob, 1, globalvar.y,20);
                G.drawImage(globalvar.img,kx+globalvar.k,globalvar.y,20);
                ghorob= globalvar.myhms(globalvar.zohrsec);
                ghorob=new String(ghorob);
                globalvar.img = Image.createImage("/AzanZohr.PNG");
                kx=G.getFont().stringWidth(ghorob)+6;
                globalvar.y=globalvar.y+G.getFont().getHeight();
                G.setColor(255,0,0);
                G.drawString(ghorob, 1, globalvar.y,20);
                G.drawImage(globalvar.img,kx+globalvar.k,globalvar.y+3,20);
                ghorob= globalvar.myhms(globalvar.ghorobsec);
                ghorob=new String(ghorob);
                globalvar.img = Image.createImage("/Ghorob.PNG");
                kx=G.getFont().stringWidth(ghorob)+6;
                globalvar.y=globalvar.y+G.getFont().getHeight();
                G.setColor(224,128,64);
                G.drawString(ghorob, 1, globalvar.y,20);
                G.drawImage(globalvar.img,kx+globalvar.k,globalvar.y,20);
                ghorob= globalvar.myhms(globalvar.maghrebsec);
                ghorob=new String(ghorob);
                globalvar.img = Image.createImage("/AzanMaghreb.PNG");
                kx=G.getFont().stringWidth(ghorob)+6;
                globalvar.y=globalvar.y+G.getFont().getHeight();
                G.setColor(250,250,250);
                G.drawString(ghorob, 1, globalvar.y,20);
                G.drawImage(globalvar.img,kx+globalvar.k,globalvar.y+3,20);
                // Midpoint between sunset and the next dawn; both already carry gmtr. Example:
                // ghorob 64800, sobh 18000 gives 169200/2 = 84600.
                nimijik=3600*24+globalvar.ghorobsec+globalvar.sobhsec;
                nimijik=nimijik/2;
                // Only a sum over 86400 wraps into the next day; example: ghorob 68000 and sobh
                // 20000 give (86400+88000)/2 = 87200, which becomes 800.
                if (!(nimijik<=3600*24)) nimijik=nimijik-3600*24;
                ghorob= globalvar.myhms(nimijik);
                ghorob=new String(ghorob);
                globalvar.img = Image.createImage("/NimShab.PNG");
                kx=G.getFont().stringWidth(ghorob)+6;
                globalvar.y=globalvar.y+G.getFont().getHeight();
                G.setColor(240,250,70);
                G.drawString(ghorob, 1, globalvar.y,20);
                G.drawImage(globalvar.img,kx+globalvar.k,globalvar.y,20);
                // City line: latinname, then the longitude with E and the latitude with N. It is
                // drawn first in white, one pixel up and to the left, then in purple on top as a
                // shadow.
                ghorob=globalvar.latinname+" ,";                
                ghorob=ghorob+globalvar.realtostring(globalvar.lgs);
                ghorob=ghorob+" E,";
                ghorob=ghorob+globalvar.realtostring(globalvar.lats)+" N";
                ghorob=new String(ghorob);
                globalvar.y=globalvar.y+G.getFont().getHeight();
                G.setColor(255,255,255);
                G.drawString(ghorob, 0, globalvar.y-1,20);
                G.setColor(180,0,180);
                G.drawString(ghorob, 1, globalvar.y,20);
                ghorob=globalvar.hoshdarsahartime+"";
                ghorob=ghorob+" ,";
                ghorob=ghorob+globalvar.hoshdartolotime+"";
                ghorob=ghorob+" ,";
                ghorob=ghorob+globalvar.hoshdarazanplay+"";
                ghorob=ghorob+" ,";
                ghorob=ghorob+globalvar.hoshdarzohrtime+"";
                ghorob=ghorob+" ,";
                ghorob=ghorob+globalvar.hoshdarmaghrebtime+"";
                ghorob=ghorob+", ";
                // Settings line: the warning minutes for sahar and tolo, the hoshdarazanplay
                // value, the zohr and maghreb minutes, then the first five characters of
                // bidarbashsec as formatted by myhms.
                ghorob=ghorob+globalvar.myhms(globalvar.bidarbashsec).substring(0,5);
                ghorob=new String(ghorob);
                kx=G.getFont().stringWidth(ghorob)+6;
                globalvar.y=globalvar.y+G.getFont().getHeight();
                G.setColor(255,255,255);
                G.drawString(ghorob, 0, globalvar.y-1,20);
                G.setColor(255,0,0);
                G.drawString(ghorob, 1, globalvar.y,20);
                // From here y is the status line's top. It is written back to 11 after each
                // redraw, because the status code borrows y for a width.
                globalvar.y=11;
                canvas.repaint();
                canvas.serviceRepaints();
            // The commands are kept in globalvar so the loop and the exit code compare and remove
            // the same objects. cmdstopazan gets priority 1, the most important of these, and
            // cmdchangedate the least with 3.
            globalvar.cmdazan=new Command("تست پخش اذان", Command.SCREEN, 2);FW.CD.addCommand(globalvar.cmdazan);
            globalvar.cmdinfo=new Command("توضيحات", Command.SCREEN, 2);FW.CD.addCommand(globalvar.cmdinfo);
            globalvar.cmdground=new Command("تغيير زمينه", Command.SCREEN, 2);FW.CD.addCommand(globalvar.cmdground);
            globalvar.cmdchangecity=new Command("تعويض شهر", Command.SCREEN, 2);FW.CD.addCommand(globalvar.cmdchangecity);
            globalvar.cmdquit=new Command("خروج", Command.EXIT, 2);FW.CD.addCommand(globalvar.cmdquit);
            globalvar.cmdhoshdar=new Command("تنظيم هشدارها", Command.SCREEN, 2);FW.CD.addCommand(globalvar.cmdhoshdar);
            globalvar.cmdcustomcity=new Command("ايجاد شهر جديد", Command.SCREEN, 2);FW.CD.addCommand(globalvar.cmdcustomcity);
            globalvar.cmdchangedate=new Command("تعويض تاريخ", Command.SCREEN, 3);FW.CD.addCommand(globalvar.cmdchangedate);
            globalvar.cmdstopazan=new Command("قطع پخش", Command.SCREEN, 1);FW.CD.addCommand(globalvar.cmdstopazan);
            globalvar.img = Image.createImage("/Tazan.PNG");
            globalvar.j = -globalvar.img.getWidth();globalvar.x=globalvar.j;
            // k now records the second last drawn; starting it at 0 means a start during second 0
            // waits until second 1 for the first redraw.
            globalvar.k=0;
            do {
                globalvar.time = (int)System.currentTimeMillis();
                // Whole seconds since the epoch, turned back into a Date to read the local clock
                // fields.
                globalvar.time = (int)(System.currentTimeMillis() / 1000);
                Calendar CK = Calendar.getInstance();
                CK.setTime(new Date((long)globalvar.time * 1000));
                // redraw the status line once per second
                if (globalvar.k!=CK.get(Calendar.SECOND)){
                        CK = Calendar.getInstance();
                        CK.setTime(new Date((long)globalvar.time * 1000));
                        globalvar.k = CK.get(Calendar.SECOND);
                        CK = Calendar.getInstance();
                        CK.setTime(new Date((long)globalvar.time * 1000));
                        j = CK.get(Calendar.HOUR_OF_DAY);
                        // The clock text has no zero padding; example: 9:05:07 shows as [9:5:7].
                        ghorob = new String("["+j);
                        ghorob=ghorob+':';
                        CK = Calendar.getInstance();
                        CK.setTime(new Date((long)globalvar.time * 1000));
                        j = CK.get(Calendar.MINUTE);
                        ghorob = new String(ghorob+j);
                        ghorob=ghorob+':';
                        ghorob=ghorob + globalvar.k;
                        ghorob=ghorob+']';ghorob=new String(ghorob);
                        kx=G.getFont().stringWidth(ghorob);
                        // Two-digit year. Example: 1405 shows as 05.
                        tarikh=(globalvar.shyear%100<10?"0":"")+globalvar.shyear%100;
                        tarikh=tarikh+'/'+globalvar.shmonth;
                        tarikh=tarikh+'/'+globalvar.shday;
                        tarikh=new String(tarikh);
                        // y briefly holds the date's pixel width, which is used to place the
                        // countdown.
                        globalvar.y=G.getFont().stringWidth(tarikh);
                        G.setColor(0,0,0);
                        j=G.getFont().getHeight();
                        // Only the status strip is cleared, from y 11 and one font height tall;
                        // the rest of the table stays.
                        G.fillRect(0, 11,image.getWidth(), j);
                        G.setColor(0,globalvar.chpcolor,0);
                        // Left to right, the status line holds chp and wch in a green whose
                        // brightness is chpcolor, then the clock, the date and the countdown. Each
                        // starts after the previous text's width, and z is also stored in
                        // globalvar.
                        int z=G.getFont().stringWidth(globalvar.chp+globalvar.wch);globalvar.z=z;
                        G.drawString(globalvar.chp+globalvar.wch, 0, 11,20);
                        G.setColor(240,250,70);
                        G.drawString(ghorob, 1+z, 11,20);
                        G.setColor(255,0,255);
                        G.drawString(tarikh, z+kx+2, 11,20);
                        G.setColor(200,200,200);
                        // The countdown shown is the difsecond from the previous second's playazan
                        // call; it is reset and recomputed right after.
                        G.drawString(globalvar.myhms(globalvar.difsecond), z+kx+globalvar.y+4, 11,20);
                        globalvar.difsecond=86400;globalvar.y=11;
                        // playazan runs only here, so events are checked once each time the
                        // clock's second changes.
                        playazan();
                }
                
                // scroll the banner image along the top line
                ++globalvar.x;if (globalvar.x==image.getWidth()) globalvar.x=globalvar.j;
                // x moves one pixel per pass. On reaching the image's width it wraps to j, so the
                // banner enters again from the left.
                G.drawImage(globalvar.img, globalvar.x, 0, 20);
                // The 25 ms sleep sets the pace of the scroll, about one pixel per 25 ms plus
                // drawing time.
                Thread.sleep(25);
                
                canvas.repaint();
                canvas.serviceRepaints();
                
                // pakhshazan runs on every pass while playwhat is above 0, not just once a second.
                if (globalvar.playwhat>0) pakhshazan();
                
                
                // FW.lastcommand is taken and cleared so each command is handled once; it is cleared
                // only when it holds one, so that a command picked in between is not lost.
                Command cmd=FW.lastcommand;if (cmd!=null) FW.lastcommand=null;globalvar.clicked=cmd;
                // first is -1 after a day change in playazan, so any pending command is replaced
                // by cmdback; that ends this loop and lets mainloop recompute the times for the new
                // day.
                if (globalvar.first==0)
                    globalvar.first=0; else globalvar.clicked=globalvar.cmdback;
                    // cmdazan raises code 8, a test play with the TestAzan banner, which
                    // pakhshazan handles on the next pass.
                    if (globalvar.clicked==globalvar.cmdazan) globalvar.playwhat=8;
                    // azanplaying is left as it is, so a stopped play is not started again while its
                    // event is still due; playazan re-arms the events 180 s after the play started.
                    if (globalvar.clicked==globalvar.cmdstopazan) {globalvar.playwhat=100;player.stop();}
                    if (globalvar.clicked==globalvar.cmdground)
                {
                    // ~ flips 0 to -1 and -1 to 0. Leaving through cmdback makes mainloop redraw
                    // the table with the new background setting.
                    globalvar.ground=~globalvar.ground;
                    globalvar.clicked=globalvar.cmdback;
                }
            } while (!(globalvar.clicked==globalvar.cmdquit | globalvar.clicked==globalvar.cmdback | globalvar.clicked==globalvar.cmdcustomcity | globalvar.clicked==globalvar.cmdchangecity | globalvar.clicked==globalvar.cmdchangedate | globalvar.clicked==globalvar.cmdinfo | globalvar.clicked==globalvar.cmdhoshdar));
            // Clearing azanplaying lets playazan in the next session test events without waiting
            // for the block at its start to clear it.
            globalvar.playwhat=100;globalvar.azanplaying=0;
            FW.CD.removeCommand(globalvar.cmdhoshdar);
            FW.CD.removeCommand(globalvar.cmdstopazan);
            FW.CD.removeCommand(globalvar.cmdquit);
            FW.CD.removeCommand(globalvar.cmdback);
            FW.CD.removeCommand(globalvar.cmdcustomcity);
            FW.CD.removeCommand(globalvar.cmdstopazan);
            FW.CD.removeCommand(globalvar.cmdazan);
            FW.CD.removeCommand(globalvar.cmdchangecity);
            FW.CD.removeCommand(globalvar.cmdchangedate);
            FW.CD.removeCommand(globalvar.cmdinfo);
            FW.CD.removeCommand(globalvar.cmdground);
            // With first at -1, mainloop's next pass skips reading FW.lastcommand and handles the
            // command that ended this loop (~(-1) is 0).
            globalvar.first=-1;
}
/**
 * Each pass of this command loop either reads and clears FW.lastcommand or, when first is -1,
 * reuses clicked. The handler tests then run in order. Some handlers reassign clicked to a command
 * tested further down, so that command is handled in the same pass; cmdcitysave, for instance,
 * leads into cmdcompute. Handlers that compute times end in showoghatcanvas, which blocks until
 * its own loop ends. The loop ends on cmdquit.
 */
public static void mainloop()throws Exception{
lastkey=0;keydown=0;Real r;String ghorob;
globalvar.first=-1;
initunit.myinit();
// The first pass handles cmdcompute without reading FW.lastcommand.
globalvar.clicked=globalvar.cmdcompute;
// currentcity is the index into shahr and agmtr used by the cmdcompute3, cmdback and cmdcompute
// handlers.
globalvar.currentcity=datastore.getsavecity();
do {
// ~first is 0 only when first is -1; in that case the command already in clicked is handled
// instead of reading FW.lastcommand.
if (~globalvar.first!=0) {
Command cmd=FW.lastcommand;if (cmd!=null) FW.lastcommand=null;globalvar.clicked=cmd;
}
else
globalvar.first=0;

if ((globalvar.clicked==globalvar.cmdinfo))
    initunit.showinfoform();
if ((globalvar.clicked==globalvar.cmdcustomcity))
    initunit.customcityform();
// The saved record is read back at once, and clicked becomes cmdchangecity so the city list is
// shown in this same pass.
if (globalvar.clicked==globalvar.cmdcustomcitysave) {//update custom data
        globalvar.j = formitems.selectedindex(globalvar.choicecityno);
        datastore.savecustomcity(formitems.gettext(globalvar.shahrxx), formitems.gettext(globalvar.nxx),formitems.gettext(globalvar.exx),formitems.gettext(globalvar.gmtxx),globalvar.j);
        datastore.readcustomcity(globalvar.j);
            globalvar.clicked=globalvar.cmdchangecity;
}
if ((globalvar.clicked==globalvar.cmdchangecity)) {
            initunit.showcityform();
}
if ((globalvar.clicked==globalvar.cmdchangedate)) {
    initunit.showdateform();
}
if ((globalvar.clicked==globalvar.cmdhoshdar)) {
    initunit.showhoshdarform();
}
if (globalvar.clicked==globalvar.cmdhoshdarsave) {
        globalvar.j = formitems.selectedindex(globalvar.choiceazan);
                // getdate's value is treated as seconds since the epoch, and only its local hour
                // and minute are kept. bidarbashsec is therefore a second-of-day value with zero
                // seconds; example: 06:30 gives 23400.
                globalvar.hoshdarbidarbashtime=formitems.getdate(globalvar.hoshdarbidarbashid);
                Calendar CK = Calendar.getInstance();
                CK.setTime(new Date((long)globalvar.hoshdarbidarbashtime * 1000));
                globalvar.hour = CK.get(Calendar.HOUR_OF_DAY);
                CK = Calendar.getInstance();
                CK.setTime(new Date((long)globalvar.hoshdarbidarbashtime * 1000));
                globalvar.xmi = CK.get(Calendar.MINUTE);
                globalvar.bidarbashsec=globalvar.hour*3600+globalvar.xmi*60;                
        datastore.savehoshdar(formitems.gettext(globalvar.hoshdarazanid),formitems.gettext(globalvar.hoshdartoloid),""+globalvar.j,""+globalvar.hoshdarbidarbashtime,formitems.gettext(globalvar.hoshdarazanzohrid),formitems.gettext(globalvar.hoshdarazanmaghrebid),formitems.gettext(globalvar.vibredurationid));
            // cmdback makes the handler at the end run in this same pass, so the canvas is rebuilt
            // at once.
            globalvar.clicked=globalvar.cmdback;
}
if ((globalvar.clicked==globalvar.cmdcitysave))
    {
        globalvar.j = formitems.selectedindex(globalvar.choiceid);
        datastore.savecity(globalvar.j);
        globalvar.currentcity=globalvar.j;
            // cmdcompute leads into the handler at the end of this pass, which computes the times
            // for the newly saved city.
            globalvar.clicked=globalvar.cmdcompute;
    }
if (globalvar.clicked==globalvar.cmdcompute2) {
    globalvar.j = formitems.selectedindex(globalvar.choiceid);
    // Only city indexes 0 and 1 take gmtr from agmtr, after trunc and toInteger; every other index
    // gets gmtr 0.
    if (globalvar.j>1) {
        globalvar.gmtr=0;
    }
    else {
            r=globalvar.agmtr[globalvar.j-0];
            r=new Real(r);r.trunc();globalvar.gmtr=r.toInteger();
                            }
            r=globalvar.shahr[globalvar.j-0].lgs;
            globalvar.lgs=new Real(r);
            r=globalvar.shahr[globalvar.j-0].lats;
            globalvar.lats=new Real(r);
            globalvar.latinname= new String(globalvar.shahr[globalvar.j-0].latinname);
            // compute uses globalvar.shmonth and shday, so this path keeps whatever date is
            // already set.
            globalvar.i=globalunit.compute(new Real(globalvar.shmonth),new Real(globalvar.shday),globalvar.lgs,globalvar.lats);
            showoghatcanvas();
}
if (globalvar.clicked==globalvar.cmdcompute3) {
    // Day and month come from the form's text; the city stays the current one.
    globalvar.shday=strings.toint(formitems.gettext(globalvar.rooz));
    globalvar.shmonth=strings.toint(formitems.gettext(globalvar.moon));
    globalvar.j = globalvar.currentcity;
    if (globalvar.j>1) {
        globalvar.gmtr=0;
    }
    else {
            r=globalvar.agmtr[globalvar.j-0];
            r=new Real(r);r.trunc();globalvar.gmtr=r.toInteger();
                            }
            r=globalvar.shahr[globalvar.j-0].lgs;
            globalvar.lgs=new Real(r);
            r=globalvar.shahr[globalvar.j-0].lats;
            globalvar.lats=new Real(r);
            globalvar.latinname= new String(globalvar.shahr[globalvar.j-0].latinname);
            globalvar.i=globalunit.compute(new Real(globalvar.shmonth),new Real(globalvar.shday),globalvar.lgs,globalvar.lats);
            showoghatcanvas();
}
// Resets baseplaytime and refreshes the Calendar date. baseday is set too, so playazan sees no day
// change. The city comes from currentcity. This handler is reached by cmdback from the canvas loop
// and by the chained cmdcompute and cmdhoshdarsave.
if (globalvar.clicked==globalvar.cmdback | globalvar.clicked==globalvar.cmdcompute) {
                globalvar.first=0;
                globalvar.time = (int)(System.currentTimeMillis() / 1000);
                globalvar.baseplaytime=0;
                Calendar CK1 = Calendar.getInstance();
                CK1.setTime(new Date((long)globalvar.time * 1000));
                globalvar.year = CK1.get(Calendar.YEAR);
                CK1 = Calendar.getInstance();
                CK1.setTime(new Date((long)globalvar.time * 1000));
                // Calendar.MONTH counts from 0, so 1 is added; example: March gives 2 + 1 = 3.
                globalvar.month = CK1.get(Calendar.MONTH)+0+1;
                CK1 = Calendar.getInstance();
                CK1.setTime(new Date((long)globalvar.time * 1000));
                globalvar.day = CK1.get(Calendar.DATE);
                globalvar.baseday=globalvar.day;
                ghorob=shamsidate.getshamsidate();
                globalvar.shdate= new String(ghorob);
    globalvar.j = globalvar.currentcity;
    if (globalvar.j>1) {
        globalvar.gmtr=0;
    }
    else {
            r=globalvar.agmtr[globalvar.j-0];
            r=new Real(r);r.trunc();globalvar.gmtr=r.toInteger();
                            }
            r=globalvar.shahr[globalvar.j-0].lgs;
            globalvar.lgs=new Real(r);
            r=globalvar.shahr[globalvar.j-0].lats;
            globalvar.lats=new Real(r);
            globalvar.latinname= new String(globalvar.shahr[globalvar.j-0].latinname);
            globalvar.i=globalunit.compute(new Real(globalvar.shmonth),new Real(globalvar.shday),globalvar.lgs,globalvar.lats);
            showoghatcanvas();
}

} while (globalvar.clicked!=globalvar.cmdquit);
// Reached only once clicked is cmdquit.
FW.fw.destroyApp(true);
}
}
