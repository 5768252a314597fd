/*
 * Checks that a config class's init sets up the pages that class knows, run as the host runs it:
 * setJspName, then init, then checkInit. For such a page, checkInit prints the jsp-file path, and
 * the username, password, driver and url parameters hold the values below. For any other page,
 * checkInit throws IllegalStateException. The tests expect the wsad50 config to know both schedule
 * views and the wsad40 config to know only the master view.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ibm.db2e.jsp.server.DB2eJspConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ConfigTest {

    /** setJspName, init and checkInit, as main runs them; gives what checkInit printed. */
    private static String configure(DB2eJspConfig config, String page) {
        // checkInit reports through System.out, so the stream is swapped for a buffer; the finally
        // puts it back even when checkInit throws, so later output does not keep landing in the
        // buffer.
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            config.setJspName(page);
            config.init();
            config.checkInit();
        } finally {
            System.setOut(stdout);
        }
        return printed.toString();
    }

    private static void assertConfigured(DB2eJspConfig config, String page) {
        assertTrue(configure(config, page).contains("jsp-file /" + page + ".jsp"));
        assertEquals("", config.getInitParameter("username"));
        assertEquals("", config.getInitParameter("password"));
        assertEquals("com.ibm.db2e.jdbc.DB2eDriver", config.getInitParameter("driverName"));
        // The doubled backslashes are Java escapes: the url is jdbc:db2e:.\sample\data\VNSAMPLE,
        // the same location PagesTest updates for the schedule results page.
        assertEquals("jdbc:db2e:.\\sample\\data\\VNSAMPLE", config.getInitParameter("url"));
    }

    @Test
    public void initFillsTheParametersOfEveryKnownPage() {
        assertConfigured(new _VNSchedule_wsad40_config_(), "scheduleMasterView");
        assertConfigured(new _VNSchedule_wsad50_config_(), "scheduleMasterView");
        assertConfigured(new _VNSchedule_wsad50_config_(), "scheduleDetailsView");
    }

    @Test
    public void anUnknownPageIsNotInitialized() {
        // For a page it does not know, init is expected to leave the config uninitialized, so
        // checkInit throws before printing anything.
        assertThrows(IllegalStateException.class, () -> configure(new _VNSchedule_wsad50_config_(), "other"));
        assertThrows(IllegalStateException.class, () -> configure(new _VNSchedule_wsad40_config_(), "other"));
        assertThrows(IllegalStateException.class,
                () -> configure(new _VNSchedule_wsad40_config_(), "scheduleDetailsView"));
    }
}
