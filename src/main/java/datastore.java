/*
 * Saves settings as text records in named MIDP record stores through the records helper, and loads
 * them back into return values or globalvar fields. Every method opens one store, calls
 * records.nextid and, when it returns 1, creates entries with add; otherwise it overwrites or
 * reads fixed indexes starting at 1. The read methods write defaults on that add path before
 * reading, so a read before any save yields those defaults. Each custom city number i has its own
 * store, and readcustomcity fills the i-th entries of globalvar.shahr and globalvar.agmtr.
 */
import java.util.Calendar;
import java.util.Date;

import javax.microedition.rms.RecordStore;

public class datastore {
    

    /**
     * Keeps one string at index 1 of the MyString store: the add path creates that entry, and
     * later calls replace it with set.
     */
    public static void savemystring(String value) throws Exception
    {
            String unused=new String();
            int ret=0;
            boolean isapp;
            
            
            RecordStore rs = records.open("MyString");
            
            ret=records.nextid(rs);
            
            // isapp is true only when records.nextid returns 1; that path passes the value without an
            // index, while the other path targets index 1.
            isapp=(ret==1?true:false);

            if(isapp)
		records.add( rs, value );
            else
		records.set( rs, value, 1 );
            
            records.close( rs );
    }

    
    /**
     * Returns the text at index 1, after writing Empty there on the add path, so a call before any
     * save returns Empty.
     */
    public static String getmystring() throws Exception
    {
            String record=new String();
            String result=new String();
            
            int ret=0;
            boolean isapp;

            
            RecordStore rs = records.open("MyString");
            ret=records.nextid(rs);
            
            isapp=(ret==1?true:false);

            
            if(isapp)
                records.add( rs, "Empty");
            
            record=records.get(rs,1);
            result=new String(record);
            records.close( rs );
            
            result= new String(result);
            return result;

    }

    /**
     * Reads the city number at index 1 of the City store and parses it with strings.toint; on the
     * add path the text 0 is written first, so the first call returns 0.
     */
    public static int getsavecity() throws Exception
    {
            int city=0;
            String record=new String();
            int ret=0;
            boolean isapp;
            int nb=0;
            
            RecordStore rs = records.open("City");
            ret=records.nextid(rs);
                       
            isapp=(ret==1?true:false);

            
            if(isapp)
            records.add( rs,String.valueOf('0') );
            
  
            record=records.get(rs,1);
            
            nb=strings.toint(new String(record));
            
            
            city=nb;
            records.close( rs );
            
           
            return city;


    }
    
    /**
     * Stores the number as decimal text, for example 12 becomes "12", which getsavecity parses
     * back.
     */
    public static void savecity(int city) throws Exception
    {
         
        
            String text=new String();
            
            text=(new StringBuffer()).append(city).toString();
                
            String large=new String(text);
            int ret=0;
            boolean isapp;
            
            
            RecordStore rs = records.open("City");
            ret=records.nextid(rs);
            
            isapp=(ret==1?true:false);

            if(isapp)
                    records.add( rs, large );
            else
		records.set( rs, large, 1 );
                
           
            records.close( rs );
    }

    
 
     /**
      * Stores seven strings at indexes 1 to 7 in argument order, the same order gethoshdar reads
      * them back.
      */
     public static void savehoshdar(String sahar,String tolo,String azan,String bidarbash,String zohr,String maghreb,String vibre) throws Exception
    {
         
            int ret=0;
            boolean isapp;
            
            
            RecordStore rs = records.open("Hoshdars");
            
            ret=records.nextid(rs);
            
            isapp=(ret==1?true:false);

            if(isapp)
            {
                    records.add( rs, sahar );
		    records.add( rs, tolo );
                    records.add( rs, azan );
                    records.add( rs, bidarbash );
                    records.add( rs, zohr );
                    records.add( rs, maghreb );
                    records.add( rs, vibre );
            }else
               records.set( rs, sahar, 1 );
            
	    // Only the index 1 set belongs to the else; the sets for indexes 2 to 7 run after either
	    // branch, so on the add path they rewrite the values just added.
	    records.set( rs, tolo, 2 );
            records.set( rs, azan, 3 );
            records.set( rs, bidarbash, 4 );
            records.set( rs, zohr, 5 );
            records.set( rs, maghreb, 6 );
            records.set( rs, vibre, 7 );
                    
             records.close( rs );
           
            
           	
    }
     
     
     public static void gethoshdar() throws Exception
     {
            String ds=new String();
            int ret=0;
            boolean isapp;
            
            
            RecordStore rs = records.open("Hoshdars");
            
            ret=records.nextid(rs);
            // Reset to 0 before the defaults are written, so the default text stored at index 4 is
            // 0.
            globalvar.hoshdarbidarbashtime=0;
            isapp=(ret==1?true:false);
            if(isapp)
            {
                records.add( rs,String.valueOf('0'));
                records.add( rs, "15" );
                records.add( rs, String.valueOf('0'));
                records.add( rs, (new StringBuffer()).append( globalvar.hoshdarbidarbashtime).toString());
                records.add( rs, "15");
                records.add( rs, "15");
                // The index 7 default is the current in-memory vibreduration, so reading it back
                // at the end leaves that value unchanged on this path.
                records.add( rs, (new StringBuffer()).append( globalvar.vibreduration).toString());
 
            }
            ds=records.get(rs,1);
            globalvar.hoshdarsahartime=strings.toint(new String(ds));
            ds=records.get(rs,2);
            globalvar.hoshdartolotime=strings.toint(new String(ds));
            ds=records.get(rs,3);
            globalvar.hoshdarazanplay=strings.toint(new String(ds));
            ds=records.get(rs, 4);
            globalvar.hoshdarbidarbashtime=strings.toint(new String(ds));
            Calendar cal = Calendar.getInstance();
            // Index 4 is taken as seconds since the epoch and split into hour and minute in the
            // device's default time zone, dropping seconds.
            cal.setTime(new Date((long) globalvar.hoshdarbidarbashtime * 1000));
            globalvar.hour = cal.get(Calendar.HOUR_OF_DAY);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(new Date((long) globalvar.hoshdarbidarbashtime * 1000));
            globalvar.xmi = cal2.get(Calendar.MINUTE);
            // Seconds since local midnight of that time: in a zone three and a half hours ahead, a
            // stored 0 gives hour 3 and minute 30, so 3*3600 + 30*60 = 12600.
            globalvar.bidarbashsec=globalvar.hour*3600+globalvar.xmi*60;

            ds=records.get(rs, 5);
            globalvar.hoshdarzohrtime=strings.toint(new String(ds));
            ds=records.get(rs, 6);
            globalvar.hoshdarmaghrebtime=strings.toint(new String(ds));
            ds=records.get(rs, 7);
            globalvar.vibreduration=strings.toint(new String(ds));
            records.close( rs );
             
     }
     
     /**
      * Writes four strings to indexes 1 to 4 of the store CustomCity followed by i; readcustomcity
      * reads them back as name, lats, lgs and offset.
      */
     public static void savecustomcity(String na,String la,String lo,String  ti,int i) throws Exception
     {
         
        
            String unused=new String();
            String ret=new String("");
            boolean isapp;
            
            
            ret=(new StringBuffer()).append(i).toString();
            

            // Appending i gives each city number its own store, for example CustomCity3 for i = 3.
            RecordStore rs = records.open("CustomCity"+ret);
            

            int xcount=records.nextid(rs);
            
            isapp=(xcount==1?true:false);

            if(isapp)
            {
                    records.add( rs, na);
                    records.add( rs, la );
                    records.add( rs, lo );
                    records.add( rs, ti );
            }else
            {
                    records.set( rs, na, 1);
                    records.set( rs, la, 2);
                    records.set( rs, lo, 3);
                    records.set( rs, ti, 4 );
            }

            records.close( rs );
    }

     
    /**
     * Loads custom city i into slot i of globalvar.shahr and globalvar.agmtr, so i must be a valid
     * index of both arrays and shahr[i] must already hold an object.
     */
    public static void readcustomcity(int i) throws Exception
     {
         
            String s1=new String();
            String fs=new String();
            String cs=new String();
            String lss=new String();
            String se=new String();
            
            int ret=0;
            boolean isapp;
            String ret1=new String();
            
            ret1=(new StringBuffer()).append( i).toString();
             
            RecordStore rs = records.open("CustomCity"+ret1);
                     
            ret=records.nextid(rs);

            
            isapp=(ret==1?true:false);

            // Defaults, which are written on the add path and used as loaded values: name Tehran
            // with i appended, for example Tehran2, then 35.70 for lats, 51.41 for lgs and offset
            // +3.5.
            ret1 = ("Tehran"+(new StringBuffer()).append( i).toString());
            ret1= new String(ret1);
            
            fs=new String(ret1);
            cs=new String("35.70");
            lss=new String("51.41"); 
            se=new String("+3.5");
            
            
            if(isapp)
            {
                records.add( rs, fs );
                records.add( rs, cs);
                records.add( rs, lss );
                records.add( rs, se );
            }
            else
            {
                s1=records.get(rs,1);    
                fs=new String(s1);

                s1=records.get(rs,2);    
                cs=new String(s1);

                s1=records.get(rs,3);    
                lss=new String(s1);
                
                s1=records.get(rs,4);    
                se=new String(s1);
            }

           
            globalvar.shahr[i-0].name = fs;  
            // The single stored name fills both name and latinname.
            globalvar.shahr[i-0].latinname = fs;  
            globalvar.shahr[i-0].lgs = new Real(lss,10);
            globalvar.shahr[i-0].lats = new Real(cs,10);
            // time zone offset in seconds, relative to the +3.5 hour default
            Real offset=new Real("3600.000000");  
            
            offset.mul(new Real(se,10));
            Real tehranOffset=new Real("3.500000");
            Real secondsPerHour=new Real(3600);

            tehranOffset.mul(secondsPerHour);
            // The stored offset times 3600, minus 3.5 times 3600: a stored 4.5 gives 16200 - 12600
            // = 3600, and the default +3.5 gives 0.
            offset.sub(tehranOffset);
                       
            // The Real object itself is placed in the array, so agmtr[i] holds this result for
            // city i.
            globalvar.agmtr[i-0]=offset;
           
            records.close( rs );
     } 
  
 }
