import java.util.Calendar;
import java.util.Date;

import javax.microedition.rms.RecordStore;

public class datastore {
    

    public static void savemystring(String value) throws Exception
    {
            String unused=new String();
            int ret=0;
            boolean isapp;
            
            
            RecordStore rs = RS.j("MyString");
            
            ret=RS.Lja(rs);
            
            // isapp is true only when RS.Lja returns 1; that path passes the value without an
            // index, while the other path targets index 1.
            isapp=(ret==1?true:false);

            if(isapp)
		RS.L( rs, value );
            else
		RS.L( rs, value, 1 );
            
            RS.L( rs );
    }

    
    public static String getmystring() throws Exception
    {
            String record=new String();
            String result=new String();
            
            int ret=0;
            boolean isapp;

            
            RecordStore rs = RS.j("MyString");
            ret=RS.Lja(rs);
            
            isapp=(ret==1?true:false);

            
            if(isapp)
                RS.L( rs, "Empty");
            
            // Index 1 is read on both paths, so whatever savemystring stored comes back here.
            record=RS.j(rs,1);
            result=new String(record);
            RS.L( rs );
            
            result= new String(result);
            return result;

    }

    public static int getsavecity() throws Exception
    {
            int city=0;
            String record=new String();
            int ret=0;
            boolean isapp;
            int nb=0;
            
            // This store name must match the one used in savecity.
            RecordStore rs = RS.j("City");
            ret=RS.Lja(rs);
                       
            isapp=(ret==1?true:false);

            
            // On the isapp path, "0" is written before index 1 is read.
            if(isapp)
            RS.L( rs,String.valueOf('0') );
            
  
            record=RS.j(rs,1);
            
            nb=S.parseInt(new String(record));
            
            
            city=nb;
            RS.L( rs );
            
           
            return city;


    }
    
    public static void savecity(int city) throws Exception
    {
         
        
            String text=new String();
            
            // The city number is kept as decimal text.
            text=(new StringBuffer()).append(city).toString();
                
            String large=new String(text);
            int ret=0;
            boolean isapp;
            
            
            RecordStore rs = RS.j("City");
            ret=RS.Lja(rs);
            
            isapp=(ret==1?true:false);

            if(isapp)
                    RS.L( rs, large );
            else
		RS.L( rs, large, 1 );
                
           
            RS.L( rs );
    }

    
 
     public static void savehoshdar(String sahar,String tolo,String azan,String bidarbash,String zohr,String maghreb,String vibre) throws Exception
    {
         
            int ret=0;
            boolean isapp;
            
            
            // This store name and the slot order must match gethoshdar.
            RecordStore rs = RS.j("Hoshdars");
            
            ret=RS.Lja(rs);
            
            isapp=(ret==1?true:false);

            if(isapp)
            {
                    RS.L( rs, sahar );
		    RS.L( rs, tolo );
                    RS.L( rs, azan );
                    RS.L( rs, bidarbash );
                    RS.L( rs, zohr );
                    RS.L( rs, maghreb );
                    RS.L( rs, vibre );
            }else
               RS.L( rs, sahar, 1 );
            
	    RS.L( rs, tolo, 2 );
            RS.L( rs, azan, 3 );
            RS.L( rs, bidarbash, 4 );
            RS.L( rs, zohr, 5 );
            RS.L( rs, maghreb, 6 );
            RS.L( rs, vibre, 7 );
                    
             RS.L( rs );
           
            
           	
    }
     
     
     public static void gethoshdar() throws Exception
     {
            String ds=new String();
            int ret=0;
            boolean isapp;
            
            
            RecordStore rs = RS.j("Hoshdars");
            
            ret=RS.Lja(rs);
            // This is reset before the branch so that the value written into slot 4 on the isapp
            // path is "0".
            globalvar.hoshdarbidarbashtime=0;
            isapp=(ret==1?true:false);
            if(isapp)
            {
                RS.L( rs,String.valueOf('0'));
                RS.L( rs, "15" );
                RS.L( rs, String.valueOf('0'));
                RS.L( rs, (new StringBuffer()).append( globalvar.hoshdarbidarbashtime).toString());
                RS.L( rs, "15");
                RS.L( rs, "15");
                RS.L( rs, (new StringBuffer()).append( globalvar.vibreduration).toString());
 
            }
            // The slot order must match savehoshdar: 1 sahar, 2 tolo, 3 azan, 4 bidarbash, 5 zohr,
            // 6 maghreb, 7 vibre.
            ds=RS.j(rs,1);
            globalvar.hoshdarsahartime=S.parseInt(new String(ds));
            ds=RS.j(rs,2);
            globalvar.hoshdartolotime=S.parseInt(new String(ds));
            ds=RS.j(rs,3);
            globalvar.hoshdarazanplay=S.parseInt(new String(ds));
            ds=RS.j(rs, 4);
            globalvar.hoshdarbidarbashtime=S.parseInt(new String(ds));
            Calendar cal = Calendar.getInstance();
            // The stored value counts seconds since the epoch; the cast to long comes before
            // multiplying by 1000, so large values cannot overflow int.
            cal.setTime(new Date((long) globalvar.hoshdarbidarbashtime * 1000));
            globalvar.hour = cal.get(Calendar.HOUR_OF_DAY);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(new Date((long) globalvar.hoshdarbidarbashtime * 1000));
            globalvar.xmi = cal2.get(Calendar.MINUTE);
            // This is seconds since midnight in the default time zone, with seconds dropped: 06:30
            // gives 6*3600+30*60 = 23400.
            globalvar.bidarbashsec=globalvar.hour*3600+globalvar.xmi*60;

            ds=RS.j(rs, 5);
            globalvar.hoshdarzohrtime=S.parseInt(new String(ds));
            ds=RS.j(rs, 6);
            globalvar.hoshdarmaghrebtime=S.parseInt(new String(ds));
            ds=RS.j(rs, 7);
            globalvar.vibreduration=S.parseInt(new String(ds));
            RS.L( rs );
             
     }
     
     public static void savecustomcity(String na,String la,String lo,String  ti,int i) throws Exception
     {
         
        
            String unused=new String();
            String ret=new String("");
            boolean isapp;
            
            
            ret=(new StringBuffer()).append(i).toString();
            

            // Each slot gets its own store, named by appending i, with the field order name,
            // latitude, longitude, time zone in hours.
            RecordStore rs = RS.j("CustomCity"+ret);
            

            int xcount=RS.Lja(rs);
            
            isapp=(xcount==1?true:false);

            if(isapp)
            {
                    RS.L( rs, na);
                    RS.L( rs, la );
                    RS.L( rs, lo );
                    RS.L( rs, ti );
            }else
            {
                    RS.L( rs, na, 1);
                    RS.L( rs, la, 2);
                    RS.L( rs, lo, 3);
                    RS.L( rs, ti, 4 );
            }

            RS.L( rs );
    }

     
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
             
            RecordStore rs = RS.j("CustomCity"+ret1);
                     
            ret=RS.Lja(rs);

            
            isapp=(ret==1?true:false);

            ret1 = ("Tehran"+(new StringBuffer()).append( i).toString());
            ret1= new String(ret1);
            
            fs=new String(ret1);
            cs=new String("35.70");
            lss=new String("51.41"); 
            se=new String("+3.5");
            
            
            // On the isapp path the defaults above are both written and used, so the city comes
            // out as Tehran followed by i.
            if(isapp)
            {
                RS.L( rs, fs );
                RS.L( rs, cs);
                RS.L( rs, lss );
                RS.L( rs, se );
            }
            else
            {
                s1=RS.j(rs,1);    
                fs=new String(s1);

                s1=RS.j(rs,2);    
                cs=new String(s1);

                s1=RS.j(rs,3);    
                lss=new String(s1);
                
                s1=RS.j(rs,4);    
                se=new String(s1);
            }

           
            // i indexes shahr and agmtr directly and also names the store, so the same i must be
            // passed to savecustomcity.
            globalvar.shahr[i-0].name = fs;  
            globalvar.shahr[i-0].latinname = fs;  
            globalvar.shahr[i-0].lgs = new Real(lss,10);
            globalvar.shahr[i-0].lats = new Real(cs,10);
            // time zone offset in seconds, relative to the +3.5 hour default
            Real offset=new Real("3600.000000");  
            
            offset.mul(new Real(se,10));
            Real tehranOffset=new Real("3.500000");
            Real secondsPerHour=new Real(3600);

            tehranOffset.mul(secondsPerHour);
            // The result is kept as seconds relative to a +3.5 hour base: se "+4.5" gives 16200 -
            // 12600 = 3600.
            offset.sub(tehranOffset);
                       
            globalvar.agmtr[i-0]=offset;
           
            RS.L( rs );
     } 
  
 }
