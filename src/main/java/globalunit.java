/**
 * Computes the sun's position and the day's event times for a given month, day, longitude and
 * latitude, and keeps every intermediate result in static fields of globalvar. The degree-based
 * trigonometry helpers feed sun, which turns a date and hour into the sun's declination, right
 * ascension, hour angle and meridian-crossing hour zr. loc2hor converts a zenith angle into an
 * hour angle, and myround wraps hours into one day. compute drives these in a fixed order: sun
 * must run before globalvar.delta or globalvar.zr is read, because each call overwrites them.
 */
public class globalunit {

	/**
	 * Converts degrees to radians by multiplying by 3.141593/180, then takes the sine; for
	 * example, 30 becomes about 0.5236 rad and gives about 0.5. Each arithmetic call updates its
	 * receiver, so every operand is copied before use.
	 */
	public static Real sind(Real separu) throws Exception {
		// main declarations
		Real result = new Real();
		Real temp1 = new Real();
		// main body
		temp1 = new Real("3.141593");
		Real temp2 = new Real("180.000000");
		temp2 = new Real(temp2);
		Real temp3 = new Real(temp1);
		temp3.div(temp2);
		Real temp4 = new Real(separu);
		Real temp5 = new Real(temp3);
		temp5.mul(temp4);
		result = new Real(temp5);
		result.sin();
		return new Real(result);
	}
	/**
	 * Uses the same degree-to-radian scaling as sind, then takes the cosine; for example, 60 gives
	 * about 0.5.
	 */
	public static Real cosd(Real separu) throws Exception {
		// main declarations
		Real result = new Real();
		Real temp1 = new Real();
		// main body
		temp1 = new Real("3.141593");
		Real temp2 = new Real("180.000000");
		temp2 = new Real(temp2);
		Real temp3 = new Real(temp1);
		temp3.div(temp2);
		Real temp4 = new Real(separu);
		Real temp5 = new Real(temp3);
		temp5.mul(temp4);
		result = new Real(temp5);
		result.cos();
		return new Real(result);
	}
	/**
	 * Uses the single factor 0.017453 for the degree-to-radian conversion instead of dividing
	 * 3.141593 by 180, then takes the tangent.
	 */
	public static Real tand(Real separu) throws Exception {
		// main declarations
		Real result = new Real();
		Real temp1 = new Real();
		// main body
		temp1 = new Real("0.017453");
		Real temp2 = new Real(separu);
		Real temp3 = new Real(temp1);
		temp3.mul(temp2);
		result = new Real(temp3);
		result.tan();
		return new Real(result);
	}
	/**
	 * Takes the arctangent in radians, then scales it to degrees by multiplying by 180 and
	 * dividing by 3.141593; an input of 1 gives about 45.
	 */
	public static Real atand(Real separu) throws Exception {
		// main declarations
		Real result = new Real();
		Real temp1 = new Real();
		// main body
		result = new Real(separu);
		result.atan();
		Real temp2 = new Real("180.000000");
		temp2 = new Real(temp2);
		Real temp3 = new Real(result);
		temp3.mul(temp2);
		temp1 = new Real("3.141593");
		Real temp4 = new Real(temp1);
		Real temp5 = new Real(temp3);
		temp5.div(temp4);
		result = new Real(temp5);
		return new Real(result);
	}
	/**
	 * Converts the radian arcsine to degrees in the same way as atand; sun uses it to turn
	 * sin(ep)·sin(theta) into a declination.
	 */
	public static Real asind(Real separu) throws Exception {
		// main declarations
		Real result = new Real();
		Real temp1 = new Real();
		// main body
		result = new Real(separu);
		result.asin();
		Real temp2 = new Real("180.000000");
		temp2 = new Real(temp2);
		Real temp3 = new Real(result);
		temp3.mul(temp2);
		temp1 = new Real("3.141593");
		Real temp4 = new Real(temp1);
		Real temp5 = new Real(temp3);
		temp5.div(temp4);
		result = new Real(temp5);
		return new Real(result);
	}
	/**
	 * Returns the arccosine in degrees; the input must lie in [-1, 1] for a real angle, and the
	 * code has no clamp.
	 */
	public static Real acosd(Real separu) throws Exception {
		// main declarations
		Real result = new Real();
		Real temp1 = new Real();
		// main body
		result = new Real(separu);
		result.acos();
		Real temp2 = new Real("180.000000");
		temp2 = new Real(temp2);
		Real temp3 = new Real(result);
		temp3.mul(temp2);
		temp1 = new Real("3.141593");
		Real temp4 = new Real(temp1);
		Real temp5 = new Real(temp3);
		temp5.div(temp4);
		result = new Real(temp5);
		return new Real(result);
	}
	/**
	 * Solves cos(alt) = sin(delta)·sin(phi) + cos(delta)·cos(phi)·cos(H) for H, with alt as a
	 * zenith angle, delta as the declination and phi as the latitude, all in degrees, and returns
	 * H in hours. The division by cos(phi) is a separate step after the division by cos(delta).
	 */
	public static Real loc2hor(Real alt, Real delta, Real phi) throws Exception {
		// main declarations
		Real result = new Real();
		// main body
		Real temp1 = cosd(alt);
		Real temp2 = sind(delta);
		Real temp3 = sind(phi);
		Real temp4 = new Real(temp3);
		Real temp5 = new Real(temp2);
		temp5.mul(temp4);
		Real temp6 = new Real(temp5);
		Real temp7 = new Real(temp1);
		temp7.sub(temp6);
		Real temp8 = cosd(delta);
		Real temp9 = new Real(temp8);
		Real temp10 = new Real(temp7);
		temp10.div(temp9);
		Real temp11 = cosd(phi);
		Real temp12 = new Real(temp11);
		Real temp13 = new Real(temp10);
		temp13.div(temp12);
		// Dividing the degree angle by 15 gives hours, since 15 degrees make one hour; for
		// example, 90 degrees gives 6.
		Real temp14 = acosd(temp13);
		Real temp15 = new Real("15.000000");
		Real temp16 = new Real(temp15);
		Real temp17 = new Real(temp14);
		temp17.div(temp16);
		result = new Real(temp17);
		return new Real(result);
	}
	/**
	 * Reduces farad into the range [0, guna) as a floored remainder: it subtracts the truncated
	 * quotient times guna, then adds guna once if the result is negative. For example, 27 and 24
	 * give a quotient of 1.125, truncated to 1, so the result is 3; -3 and 24 give a quotient
	 * truncated to 0, so the result is -3 and then 21. guna must not be zero.
	 */
	public static Real myround(Real farad, Real guna) throws Exception {
		// main declarations
		Real result = new Real();
		Real temp1 = new Real();
		// main body
		Real temp2 = new Real(guna);
		Real temp3 = new Real(farad);
		temp3.div(temp2);
		result = new Real(temp3);
		result.trunc();
		int temp4 = result.toInteger();
		Real temp5 = new Real(temp4);
		Real temp6 = new Real(guna);
		Real temp7 = new Real(temp5);
		temp7.mul(temp6);
		result = new Real(temp7);
		Real temp8 = new Real(result);
		Real temp9 = new Real(farad);
		temp9.sub(temp8);
		result = new Real(temp9);
		Real temp10 = new Real(0);
		// Truncation moves toward zero, so a negative farad leaves a negative remainder that needs
		// a single wrap.
		if (result.lessThan(temp10)) {
			Real temp11 = new Real(guna);
			Real temp12 = new Real(result);
			temp12.add(temp11);
			result = new Real(temp12);
		}
		return new Real(result);
	}
	/**
	 * Takes a month (bulan), a day of the month (tarikh), an hour (jam) and a longitude in degrees
	 * (bjr), and writes mm, l, lst, e, omega, ep, ed, u, v, theta, delta, alpha, ha and zr into
	 * globalvar. It returns nothing, so callers read those fields after the call.
	 */
	public static void sun(Real bulan, Real tarikh, Real jam, Real bjr) throws Exception {
		// main declarations
		Real day = new Real();
		Real temp1 = new Real();
		// main body
		Real temp2 = new Real(7);
		// The day count treats months 1 to 6 as 31 days long and adds the hour as a fraction of a
		// day; month 3, day 10, hour 6 gives 31·2 + 10 + 0.25 = 72.25.
		if (bulan.lessThan(temp2)) {
			temp1 = new Real("31.000000");
			Real temp3 = new Real(1);
			temp3 = new Real(temp3);
			Real temp4 = new Real(bulan);
			temp4.sub(temp3);
			Real temp5 = new Real(temp4);
			Real temp6 = new Real(temp1);
			temp6.mul(temp5);
			temp1 = new Real(temp6);
			Real temp7 = new Real(tarikh);
			Real temp8 = new Real(temp1);
			temp8.add(temp7);
			temp1 = new Real(temp8);
			Real temp9 = new Real("24.000000");
			temp9 = new Real(temp9);
			Real temp10 = new Real(jam);
			temp10.div(temp9);
			Real temp11 = new Real(temp10);
			Real temp12 = new Real(temp1);
			temp12.add(temp11);
			day = new Real(temp12);
		} else {
			Real temp13 = new Real("6.000000");
			temp1 = new Real(temp13);
			Real temp14 = new Real("30.000000");
			Real temp15 = new Real(1);
			temp15 = new Real(temp15);
			Real temp16 = new Real(bulan);
			temp16.sub(temp15);
			Real temp17 = new Real(temp16);
			Real temp18 = new Real(temp14);
			temp18.mul(temp17);
			temp14 = new Real(temp18);
			Real temp19 = new Real(temp1);
			temp19.add(temp14);
			temp1 = new Real(temp19);
			Real temp20 = new Real(tarikh);
			Real temp21 = new Real(temp1);
			temp21.add(temp20);
			temp1 = new Real(temp21);
			Real temp22 = new Real("24.000000");
			temp22 = new Real(temp22);
			Real temp23 = new Real(jam);
			temp23.div(temp22);
			Real temp24 = new Real(temp23);
			Real temp25 = new Real(temp1);
			temp25.add(temp24);
			day = new Real(temp25);
		}
		// mm is a linear function of the day count in degrees and is not reduced into [0, 360);
		// later steps use it only through trigonometry and differences.
		Real temp26 = new Real("74.202301");
		temp26 = new Real(temp26);
		Real temp27 = new Real("0.985600");
		Real temp28 = new Real(day);
		temp28 = new Real(temp28);
		Real temp29 = new Real(temp27);
		temp29.mul(temp28);
		Real temp30 = new Real(temp29);
		Real temp31 = new Real(temp26);
		temp31.add(temp30);
		globalvar.mm = new Real(temp31);
		// l grows by 0.985647 degrees per day with offset -2.750430, and is later combined with v
		// and mm to form theta.
		Real temp32 = new Real("0.985647");
		Real temp33 = new Real(day);
		temp33 = new Real(temp33);
		Real temp34 = new Real(temp32);
		temp34.mul(temp33);
		Real temp35 = new Real("2.750430");
		temp35 = new Real(temp35);
		Real temp36 = new Real(temp34);
		temp36.sub(temp35);
		globalvar.l = new Real(temp36);
		// lst is built in hours from a base term, 0.065710 per whole day and the fraction of the
		// day scaled by 1.002738·24. The whole day comes from truncating a copy of day, so day
		// itself keeps its fractional hour for the later terms.
		Real temp37 = new Real("8.316216");
		temp37 = new Real(temp37);
		Real temp38 = new Real("0.065710");
		Real temp39 = new Real(day);
		Real day_copy = new Real(day);
		temp39.trunc();
		int temp40 = temp39.toInteger();
		Real temp39b = new Real(temp40);
		temp39b = new Real(temp39b);
		day = new Real(day_copy);
		Real temp41 = new Real(temp38);
		temp41.mul(temp39b);
		Real temp42 = new Real(temp41);
		Real temp43 = new Real(temp37);
		temp43.add(temp42);
		temp37 = new Real(temp43);
		Real temp44 = new Real("1.002738");
		temp44 = new Real(temp44);
		Real temp45 = new Real(24);
		temp45 = new Real(temp45);
		Real temp46 = new Real(temp44);
		temp46.mul(temp45);
		temp44 = new Real(temp46);
		Real temp47 = new Real(day);
		Real day_copy2 = new Real(day);
		temp47.trunc();
		int temp48 = temp47.toInteger();
		Real temp47b = new Real(temp48);
		temp47b = new Real(temp47b);
		day = new Real(day_copy2);
		Real temp49 = new Real(day);
		Real temp50 = new Real(temp47b);
		temp49.sub(temp50);
		Real temp51 = new Real(temp49);
		Real temp52 = new Real(temp44);
		temp52.mul(temp51);
		Real temp53 = new Real(temp52);
		Real temp54 = new Real(temp37);
		temp54.add(temp53);
		// Dividing the longitude by 15 adds it to lst as hours; for example, a longitude of 51
		// adds 3.4 hours.
		Real temp55 = new Real(15);
		temp55 = new Real(temp55);
		Real temp56 = new Real(bjr);
		temp56.div(temp55);
		Real temp57 = new Real(temp56);
		Real temp58 = new Real(temp54);
		temp58.add(temp57);
		globalvar.lst = new Real(temp58);
		// e is a fixed number without units; ed below is the same value scaled to degrees, for use
		// in the degree-based Kepler iteration.
		Real temp59 = new Real("0.016707");
		temp59 = new Real(temp59);
		globalvar.e = new Real(temp59);
		// omega decreases by 0.052954 degrees per day, and its cosine and sine adjust ep and
		// theta.
		Real temp60 = new Real("4.851310");
		temp60 = new Real(temp60);
		Real temp61 = new Real("0.052954");
		Real temp62 = new Real(day);
		temp62 = new Real(temp62);
		Real temp63 = new Real(temp61);
		temp63.mul(temp62);
		Real temp64 = new Real(temp63);
		Real temp65 = new Real(temp60);
		temp65.sub(temp64);
		globalvar.omega = new Real(temp65);
		// ep stays within 23.438471 ± 0.00256 degrees because the day count only enters it through
		// the cosine of omega.
		Real temp66 = new Real("23.438471");
		temp66 = new Real(temp66);
		Real temp67 = new Real("0.002560");
		Real temp68 = cosd(globalvar.omega);
		Real temp69 = new Real(temp68);
		Real temp70 = new Real(temp67);
		temp70.mul(temp69);
		Real temp71 = new Real(temp70);
		Real temp72 = new Real(temp66);
		temp72.add(temp71);
		globalvar.ep = new Real(temp72);
		// Multiplying e by 57.29578, the number of degrees in a radian, puts ed in degrees, so u -
		// ed·sin(u) can be compared with mm in degrees.
		Real temp73 = new Real("57.295780");
		Real temp74 = globalvar.e;
		Real temp75 = new Real(temp74);
		Real temp76 = new Real(temp73);
		temp76.mul(temp75);
		globalvar.ed = new Real(temp76);
		// Starting the iteration at u = mm is close when e is small, so four fixed steps run with
		// no convergence test.
		globalvar.u = new Real(globalvar.mm);
		// Kepler's equation, solved with four Newton steps
		int i = 1;
		int itmp0 = 4;
		// Each step applies u ← u - (u - ed·sin u - mm) / (1 - e·cos u). The derivative uses the
		// unitless e because the correction is a change in degrees per degree.
		while (itmp0 >= i) {
			Real temp77 = globalvar.u;
			Real temp78 = globalvar.u;
			Real temp79 = globalvar.ed;
			Real temp80 = sind(globalvar.u);
			Real temp81 = new Real(temp80);
			Real temp82 = new Real(temp79);
			temp82.mul(temp81);
			Real temp83 = new Real(temp82);
			Real temp84 = new Real(temp78);
			temp84.sub(temp83);
			Real temp85 = globalvar.mm;
			Real temp86 = new Real(temp85);
			Real temp87 = new Real(temp84);
			temp87.sub(temp86);
			Real temp88 = new Real("1.000000");
			temp88 = new Real(temp88);
			Real temp89 = globalvar.e;
			Real temp90 = cosd(globalvar.u);
			Real temp91 = new Real(temp90);
			Real temp92 = new Real(temp89);
			temp92.mul(temp91);
			Real temp93 = new Real(temp92);
			Real temp94 = new Real(temp88);
			temp94.sub(temp93);
			Real temp95 = new Real(temp94);
			Real temp96 = new Real(temp87);
			temp96.div(temp95);
			Real temp97 = new Real(temp96);
			Real temp98 = new Real(temp77);
			temp98.sub(temp97);
			globalvar.u = new Real(temp98);
			i = i + 1;
		}
		// v = 2·atand(tan(u/2)·sqrt((1+e)/(1-e))), with the halved angle passed through tand and
		// the result doubled back; when e is 0 the square root is 1 and v equals u.
		Real temp99 = new Real("2.000000");
		temp99 = new Real(temp99);
		Real temp100 = globalvar.u;
		Real temp101 = new Real("2.000000");
		temp101 = new Real(temp101);
		Real temp102 = new Real(temp101);
		Real temp103 = new Real(temp100);
		temp103.div(temp102);
		Real temp104 = new Real(temp103);
		Real temp105 = tand(temp104);
		Real temp106 = new Real("1.000000");
		temp106 = new Real(temp106);
		Real temp107 = globalvar.e;
		Real temp108 = new Real(temp107);
		Real temp109 = new Real(temp106);
		temp109.add(temp108);
		Real temp110 = new Real("1.000000");
		temp110 = new Real(temp110);
		Real temp111 = globalvar.e;
		Real temp112 = new Real(temp111);
		Real temp113 = new Real(temp110);
		temp113.sub(temp112);
		Real temp114 = new Real(temp113);
		Real temp115 = new Real(temp109);
		temp115.div(temp114);
		Real temp116 = new Real(temp115);
		temp116.sqrt();
		Real temp117 = new Real(temp116);
		Real temp118 = new Real(temp105);
		temp118.mul(temp117);
		Real temp119 = new Real(temp118);
		Real temp120 = atand(temp119);
		Real temp121 = new Real(temp120);
		Real temp122 = new Real(temp99);
		temp122.mul(temp121);
		globalvar.v = new Real(temp122);
		// theta = l + v - mm minus a constant 0.00569 and a term of 0.00479·sin(omega), all in
		// degrees.
		Real temp123 = globalvar.l;
		Real temp124 = globalvar.v;
		Real temp125 = new Real(temp124);
		Real temp126 = new Real(temp123);
		temp126.add(temp125);
		Real temp127 = globalvar.mm;
		Real temp128 = new Real(temp127);
		Real temp129 = new Real(temp126);
		temp129.sub(temp128);
		Real temp130 = new Real("0.005690");
		temp130 = new Real(temp130);
		Real temp131 = new Real(temp130);
		Real temp132 = new Real(temp129);
		temp132.sub(temp131);
		Real temp133 = new Real("0.004790");
		temp133 = new Real(temp133);
		Real temp134 = sind(globalvar.omega);
		Real temp135 = new Real(temp134);
		Real temp136 = new Real(temp133);
		temp136.mul(temp135);
		Real temp137 = new Real(temp136);
		Real temp138 = new Real(temp132);
		temp138.sub(temp137);
		globalvar.theta = new Real(temp138);
		// delta is the sun's declination in degrees from asind(sin ep · sin theta), and compute
		// reads it after each sun call.
		Real temp139 = sind(globalvar.ep);
		Real temp140 = sind(globalvar.theta);
		Real temp141 = new Real(temp140);
		Real temp142 = new Real(temp139);
		temp142.mul(temp141);
		Real temp143 = new Real(temp142);
		Real temp144 = asind(temp143);
		globalvar.delta = new Real(temp144);
		// alpha is the atan2 of cos(ep)·sin(theta) over cos(theta), converted by multiplying by
		// 180/3.141593 before the 360-degree check below.
		Real temp145 = new Real("180.000000");
		temp145 = new Real(temp145);
		temp1 = new Real("3.141593");
		Real temp146 = new Real(temp1);
		Real temp147 = new Real(temp145);
		temp147.div(temp146);
		Real temp148 = cosd(globalvar.ep);
		Real temp149 = sind(globalvar.theta);
		Real temp150 = new Real(temp149);
		Real temp151 = new Real(temp148);
		temp151.mul(temp150);
		Real temp152 = new Real(temp151);
		Real temp153 = cosd(globalvar.theta);
		Real temp154 = new Real(temp153);
		Real temp155 = new Real(temp152);
		temp155.atan2(temp154);
		Real temp156 = new Real(temp155);
		Real temp157 = new Real(temp147);
		temp157.mul(temp156);
		globalvar.alpha = new Real(temp157);
		Real temp158 = new Real(360);
		Real temp159 = globalvar.alpha;
		// Only one subtraction of 360 is made, and only for values of 360 or more; smaller values,
		// including negative ones, pass through unchanged.
		if (temp159.greaterEqual(temp158)) {
			Real temp160 = globalvar.alpha;
			Real temp161 = new Real("360.000000");
			temp161 = new Real(temp161);
			Real temp162 = new Real(temp160);
			temp162.sub(temp161);
			Real nd_1 = new Real(temp162);
			globalvar.alpha = new Real(nd_1);
		}
		// The hour angle ha, in hours, is the local sidereal time minus the right ascension
		// converted to hours by dividing by 15.
		Real temp163 = globalvar.lst;
		Real temp164 = globalvar.alpha;
		Real temp165 = new Real("15.000000");
		temp165 = new Real(temp165);
		Real temp166 = new Real(temp164);
		temp166.div(temp165);
		Real temp167 = new Real(temp166);
		Real temp168 = new Real(temp163);
		temp168.sub(temp167);
		globalvar.ha = new Real(temp168);
		// zr is jam minus ha wrapped into [0, 24): the hour at which the hour angle is zero.
		// globalvar.zr is replaced by a new object only at the end, so a caller may pass
		// globalvar.zr itself as jam.
		Real temp170 = new Real(jam);
		Real temp171 = new Real(globalvar.ha);
		temp171 = new Real(temp171);
		temp170.sub(temp171);
		Real temp172 = new Real(temp170);
		Real temp173 = new Real(24);
		temp173 = new Real(temp173);
		Real temp174 = myround(temp172, temp173);
		globalvar.zr = new Real(temp174);
	}
	/**
	 * Takes a month, a day of the month, a longitude (bjr) and a latitude (lht), and fills
	 * globalvar.sobhsec, tolosec, zohrsec, ghorobsec and maghrebsec through globalvar.tosecond.
	 * Each time is found in two passes: sun at a guessed hour, then sun again at the first
	 * estimate, so delta and zr match the event's own hour. It returns 0 on every path that
	 * completes.
	 */
	public static int compute(Real bulan, Real tarikh, Real bjr, Real lht) throws Exception {
		// main declarations
		Real ha = new Real();
		Real temp1 = new Real();
		Real temp2 = new Real();
		Real temp3 = new Real();
		Real temp4 = new Real();
		Real temp5 = new Real();
		// main body
		temp1 = new Real(4);
		sun(bulan, tarikh, temp1, bjr);
		Real temp6 = new Real("108.000000");
		temp6 = new Real(temp6);
		Real temp7 = globalvar.delta;
		Real temp8 = loc2hor(temp6, temp7, lht);
		ha = new Real(temp8);
		Real temp9 = new Real(ha);
		Real temp10 = globalvar.zr;
		Real temp11 = new Real(temp10);
		temp11.sub(temp9);
		Real temp12 = new Real(24);
		temp12 = new Real(temp12);
		Real temp13 = myround(temp11, temp12);
		temp13 = new Real(temp13);
		// The second pass reruns sun at the first estimate, so loc2hor uses the declination and zr
		// for that hour rather than for the guess.
		sun(bulan, tarikh, temp13, bjr);
		Real temp14 = new Real("108.000000");
		temp14 = new Real(temp14);
		Real temp15 = globalvar.delta;
		Real temp16 = loc2hor(temp14, temp15, lht);
		ha = new Real(temp16);
		Real temp17 = new Real(ha);
		Real temp18 = globalvar.zr;
		Real temp19 = new Real(temp18);
		temp19.sub(temp17);
		temp2 = new Real(24);
		Real temp20 = new Real(temp2);
		Real temp21 = myround(temp19, temp20);
		temp21 = new Real(temp21);
		globalvar.sobhsec = globalvar.tosecond(temp21);
		// The next event uses zenith 90.833 with a first guess of hour 6 and the same
		// subtract-then-refine pattern.
		Real temp23 = new Real(6);
		temp23 = new Real(temp23);
		sun(bulan, tarikh, temp23, bjr);
		Real temp24 = new Real("90.833000");
		temp24 = new Real(temp24);
		Real temp25 = globalvar.delta;
		Real temp26 = loc2hor(temp24, temp25, lht);
		ha = new Real(temp26);
		Real temp27 = new Real(ha);
		Real temp28 = globalvar.zr;
		Real temp29 = new Real(temp28);
		temp29.sub(temp27);
		Real temp30 = new Real(24);
		temp30 = new Real(temp30);
		Real temp31 = myround(temp29, temp30);
		temp31 = new Real(temp31);
		sun(bulan, tarikh, temp31, bjr);
		Real temp32 = new Real("90.833000");
		temp32 = new Real(temp32);
		Real temp33 = globalvar.delta;
		Real temp34 = loc2hor(temp32, temp33, lht);
		ha = new Real(temp34);
		Real temp35 = new Real(ha);
		Real temp36 = globalvar.zr;
		Real temp37 = new Real(temp36);
		temp37.sub(temp35);
		Real temp38 = new Real(24);
		temp38 = new Real(temp38);
		Real temp39 = myround(temp37, temp38);
		temp39 = new Real(temp39);
		globalvar.tolosec = globalvar.tosecond(temp39);
		// Noon needs no loc2hor step: sun at hour 12 gives zr, and sun at zr refines it, so
		// zohrsec comes from the second zr.
		temp2 = new Real(12);
		sun(bulan, tarikh, temp2, bjr);
		sun(bulan, tarikh, globalvar.zr, bjr);
		Real temp41 = globalvar.zr;
		globalvar.zohrsec = globalvar.tosecond(new Real(temp41));
		// Evening events add the hour angle to zr instead of subtracting it, because they fall
		// after the meridian crossing; this one uses zenith 90.833 and a guess of hour 18.
		Real temp42 = new Real(18);
		temp42 = new Real(temp42);
		sun(bulan, tarikh, temp42, bjr);
		Real temp43 = new Real("90.833000");
		temp43 = new Real(temp43);
		Real temp44 = globalvar.delta;
		Real temp45 = loc2hor(temp43, temp44, lht);
		ha = new Real(temp45);
		Real temp46 = new Real(ha);
		Real temp47 = globalvar.zr;
		Real temp48 = new Real(temp47);
		temp48.add(temp46);
		Real temp49 = new Real(24);
		temp49 = new Real(temp49);
		Real temp50 = myround(temp48, temp49);
		temp50 = new Real(temp50);
		sun(bulan, tarikh, temp50, bjr);
		Real temp51 = new Real("90.833000");
		temp51 = new Real(temp51);
		Real temp52 = globalvar.delta;
		Real temp53 = loc2hor(temp51, temp52, lht);
		ha = new Real(temp53);
		Real temp54 = new Real(ha);
		Real temp55 = globalvar.zr;
		Real temp56 = new Real(temp55);
		temp56.add(temp54);
		Real temp57 = new Real(24);
		temp57 = new Real(temp57);
		Real temp58 = myround(temp56, temp57);
		temp58 = new Real(temp58);
		globalvar.ghorobsec = globalvar.tosecond(temp58);
		// The last event uses zenith 94.300003 and a guess of 18.5 hours, refined in the same two
		// passes before it is stored in maghrebsec.
		Real temp60 = new Real("18.500000");
		temp60 = new Real(temp60);
		sun(bulan, tarikh, temp60, bjr);
		Real temp61 = new Real("94.300003");
		temp61 = new Real(temp61);
		Real temp62 = globalvar.delta;
		Real temp63 = loc2hor(temp61, temp62, lht);
		ha = new Real(temp63);
		Real temp64 = new Real(ha);
		Real temp65 = globalvar.zr;
		Real temp66 = new Real(temp65);
		temp66.add(temp64);
		Real temp67 = new Real(24);
		temp67 = new Real(temp67);
		Real temp68 = myround(temp66, temp67);
		temp68 = new Real(temp68);
		sun(bulan, tarikh, temp68, bjr);
		Real temp69 = new Real("94.300003");
		temp69 = new Real(temp69);
		Real temp70 = globalvar.delta;
		Real temp71 = loc2hor(temp69, temp70, lht);
		ha = new Real(temp71);
		Real temp72 = new Real(ha);
		Real temp73 = globalvar.zr;
		Real temp74 = new Real(temp73);
		temp74.add(temp72);
		Real temp75 = new Real(24);
		temp75 = new Real(temp75);
		Real temp76 = myround(temp74, temp75);
		temp76 = new Real(temp76);
		globalvar.maghrebsec = globalvar.tosecond(temp76);
		return 0;
	}
}
