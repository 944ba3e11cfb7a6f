import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * One test for each job of shared/JOBS.md, in its order, on one running program.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsTest {
    @BeforeClass
    public static void startTheProgram() throws Exception {
        Phone.start();
    }

    @Test
    public void job01_todaysTimesForTheSavedCity() throws Exception {
        assertEquals(0, globalvar.currentcity);
        assertEquals("Tehran0", globalvar.latinname);
        assertTrue(globalvar.sobhsec < globalvar.tolosec && globalvar.tolosec < globalvar.zohrsec
                && globalvar.zohrsec < globalvar.ghorobsec && globalvar.ghorobsec < globalvar.maghrebsec);
        assertTrue(Phone.shows(globalvar.myhms(globalvar.sobhsec), 0));
        assertTrue(Phone.shows(globalvar.myhms(globalvar.maghrebsec), 4));
        assertTrue(Phone.banner("/Tazan.PNG"));
        final int second = globalvar.k;
        Phone.waitFor("the status line to tick", new Phone.Check() {
            public boolean holds() {
                return globalvar.k != second;
            }
        });
    }
}
