/**
 * Stub: replacement for the Real number library the program was written against, written from its
 * callers. A double inside; every operation changes this number in place.
 */
public class Real {
    double v;

    public Real() {
    }

    public Real(int i) {
        v = i;
    }

    public Real(Real r) {
        v = r.v;
    }

    public Real(String s) {
        this(s, 10);
    }

    /** Decimal text such as "35.700001" or "+3.5"; text that holds no number gives NaN. */
    public Real(String s, int base) {
        try {
            v = Double.parseDouble(s.trim());
        } catch (Exception e) {
            v = Double.NaN;
        }
    }

    public void add(Real r) {
        v += r.v;
    }

    public void sub(Real r) {
        v -= r.v;
    }

    public void mul(Real r) {
        v *= r.v;
    }

    public void div(Real r) {
        v /= r.v;
    }

    /** Toward zero. */
    public void trunc() {
        v = v < 0 ? Math.ceil(v) : Math.floor(v);
    }

    public int toInteger() {
        return (int) v;
    }

    public void sin() {
        v = Math.sin(v);
    }

    public void cos() {
        v = Math.cos(v);
    }

    public void tan() {
        v = Math.tan(v);
    }

    public void asin() {
        v = Math.asin(v);
    }

    public void acos() {
        v = Math.acos(v);
    }

    public void atan() {
        v = Math.atan(v);
    }

    public void sqrt() {
        v = Math.sqrt(v);
    }

    /** This becomes the angle of the point (x, this). */
    public void atan2(Real x) {
        v = Math.atan2(v, x.v);
    }

    public boolean lessThan(Real r) {
        return v < r.v;
    }

    public boolean greaterEqual(Real r) {
        return v >= r.v;
    }
}
