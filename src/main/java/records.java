/*
 * Stores and reads strings in MIDP record stores, each string written as its UTF-8 bytes and
 * decoded the same way; open creates a missing store, and every failure reaches the caller as an
 * exception.
 */
import javax.microedition.rms.RecordStore;

/**
 * Record stores holding strings as UTF-8 bytes.
 */
public class records {
    public static RecordStore open(String name) throws Exception {
        return RecordStore.openRecordStore(name, true);
    }

    public static int nextid(RecordStore rs) throws Exception {
        return rs.getNextRecordID();
    }

    public static void add(RecordStore rs, String s) throws Exception {
        byte[] b = s.getBytes("UTF-8");
        rs.addRecord(b, 0, b.length);
    }

    /**
     * The id must name an existing record; add gives a new record the id that nextid reports just
     * before it.
     */
    public static void set(RecordStore rs, String s, int id) throws Exception {
        byte[] b = s.getBytes("UTF-8");
        rs.setRecord(id, b, 0, b.length);
    }

    public static String get(RecordStore rs, int id) throws Exception {
        byte[] b = rs.getRecord(id);
        // a record saved from an empty field comes back as none
        return b == null ? "" : new String(b, "UTF-8");
    }

    public static void close(RecordStore rs) throws Exception {
        rs.closeRecordStore();
    }
}
