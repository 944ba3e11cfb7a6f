public class strings {
    /**
     * The number in the text; 0 where it holds none, as in an empty form field.
     */
    public static int toint(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }
}
