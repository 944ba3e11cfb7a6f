/**
 * Holds a city's name, latinname and two Real coordinates, lats and lgs. Copy overwrites each
 * field from src with new String and Real objects and returns this.
 */
public class cityrecord{  
	public String		name=new String();
	public String		latinname=new String();
	public Real	lats=new Real();
	public Real	lgs=new Real();
	

	 public  cityrecord Copy(cityrecord src)
	{ 
		String  vb=new String(src.name);
		name=new String(vb);
		
		vb=new String(src.latinname);
		latinname=new String(vb);
		
		Real c2=new Real(src.lats);
		lats=new Real(c2);
		c2=new Real(src.lgs);
		lgs=new Real(c2);
		
		return this;  
	}
	}
