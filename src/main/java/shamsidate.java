public class shamsidate {
    public static String getshamsidate() throws Exception{
    int sy=0;int m=0;int d=0;int c=0;
    int yy0 = globalvar.year;
    int mm0 = globalvar.month;
    int dd0 = globalvar.day;
    String text = new String(); String md = new String(); String ms = new String();

    // day offset and month length tables, indexed by Gregorian month
    int a1[] = new int[13];
    int a2[] = new int[13];
    a1[ 0 - 0] =  0;
    a1[ 1 - 0] =  10;
    a1[ 2 - 0] =  11;
    a1[ 3 - 0] =  9;
    a1[ 4 - 0] =  11;
    a1[ 5 - 0] =  10;
    a1[ 6 - 0] =  10;
    a1[ 7 - 0] =  9;
    a1[ 8 - 0] =  9;
    a1[ 9 - 0] =  9;
    a1[10 - 0] =  8;
    a1[11 - 0] =  9;
    a1[12 - 0] =  9;
    a2[ 0 - 0] =  0;
    a2[ 1 - 0] =  30;
    a2[ 2 - 0] =  30;
    a2[ 3 - 0] =  29;    //baraaver - kabise
    a2[ 4 - 0] =  31;
    a2[ 5 - 0] =  31;
    a2[ 6 - 0] =  31;
    a2[ 7 - 0] =  31;
    a2[ 8 - 0] =  31;
    a2[ 9 - 0] =  31;
    a2[10 - 0] =  30;
    a2[11 - 0] =  30;
    a2[12 - 0] =  30;
    // 621 is right from Nowruz through December. The checks below subtract one for January to
    // Nowruz.
    sy=yy0-621;
    // In Gregorian years divisible by 4, days before March 21 are shifted by one. Example:
    // 2024-03-20 gives 20+10 = 30, within 30, so 1402/12/30.
    if ((c=((yy0%4==0?1:0)&(mm0==3?1:0)&(dd0<21?1:0))) != 0) {
      a1[3-0]++;
      a2[3-0]++;
    }//end of if
    m=mm0+3+6;
    d=dd0 + a1[mm0-0];
    // Past the month's end, roll into the next Shamsi month. Example: 2024-03-21 gives 21+9 = 30 >
    // 29, so day 1 and month 13, which wraps to 1, giving 1403/01/01.
    if ((c=(d>a2[mm0-0]?1:0)) != 0) {
     d=d-a2[mm0-0]; m++;
    }//end of if
    if ((c=(m>12?1:0)) != 0) {
      m=m-12;
    }//end of if

    // Month 10 with a day above 10 can only come from January. Late December gives days 1 to 10 of
    // month 10.
    if ((c=(((m==10?1:0)&(d>10?1:0)))) != 0) {
      sy--;
    }//end of if

    // Months 11 and 12 only arise from January to March, before Nowruz.
    if ((c=(((m==11?1:0)|(m==12?1:0)))) != 0) {
      sy--;
    }//endof if

    if ((c=(m<10?1:0)) != 0) {
      md = "0"+m;
    } else {
      md = ""+m;
    }//end of else part of condition or loop
    if ((c=(d<10?1:0)) != 0) {
      ms = "0"+d;
    } else {
      ms = ""+d;
    }//end of else part of condition or loop

    // The numeric parts stay in globalvar alongside the returned "yyyy/mm/dd" string.
    globalvar.shyear = sy;
    globalvar.shmonth = m;
    globalvar.shday = d;

    text = "" + sy+'/'+md+'/'+ms;
    return new String(text);
  }//end of function getshamsidate()
}
