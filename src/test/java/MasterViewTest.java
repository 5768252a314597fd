/*
 * Runs the master-view page with a wsad50 config and checks three things: one radio button per
 * visit, each visit's time before its patient's name, and the form action path. A second config
 * then overrides only the url, pointing the page at another database location. The expected page
 * lists what that database holds, which shows the page connects with the settings of the config it
 * is handed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class MasterViewTest {

    /**
     * Removing the databases once before the class makes the first connection to each location
     * rebuild it from the sample script, so the counts below start from the three sample visits.
     */
    @BeforeClass
    public static void freshDatabase() throws Exception {
        PageRunner.freshDatabase();
    }

    @Test
    public void masterViewListsTheScheduleInTimeOrderWithARadioButtonARow() throws Exception {
        _VNSchedule_wsad50_config_ config = new _VNSchedule_wsad50_config_();
        config.setJspName("scheduleMasterView");
        config.init();
        String page = PageRunner.run(new _scheduleMasterView_jsp_(), "", config);

        assertFalse(page, page.contains("SQLState") || page.contains("Exception"));
        // Splitting on the attribute gives one more piece than there are matches, so three radio
        // buttons give four pieces and the count 3.
        assertEquals(3, page.split("TYPE=\"radio\"").length - 1);
        // An absent time gives -1 from indexOf, which the 0 < anna check below rejects.
        int anna = page.indexOf("09:00:00\n");
        int carl = page.indexOf("10:30:00\n");
        int eva = page.indexOf("13:15:00\n");
        assertTrue(page, 0 < anna && anna < carl && carl < eva);
        assertTrue(page.indexOf("Anna Berg") > anna && page.indexOf("Anna Berg") < carl);
        assertTrue(page.indexOf("Carl Dunn") > carl && page.indexOf("Carl Dunn") < eva);
        assertTrue(page.indexOf("Eva Fisher") > eva);
        assertTrue(page.contains("document.myForm.action = \"/VNSchedule_wsad50/scheduleMasterView\""));

        // a later bean connects with its own settings: here, a database without Eva Fisher's visit
        PageRunner.update(".\\sample\\other\\", "DELETE FROM VNSCHEDULE WHERE PATIENTID = '3'");
        // Only url is overridden; username, password and driverName still come from the parameters
        // that init fills.
        _VNSchedule_wsad50_config_ other = new _VNSchedule_wsad50_config_() {
            public String getInitParameter(String name) {
                return name.equals("url") ? "jdbc:db2e:.\\sample\\other\\" : super.getInitParameter(name);
            }
        };
        other.setJspName("scheduleMasterView");
        other.init();
        page = PageRunner.run(new _scheduleMasterView_jsp_(), "", other);
        // Patient 3's visit was deleted only in the other location, so two visits remain there
        // while .\sample\data\VNSAMPLE still holds three.
        assertEquals(page, 2, page.split("TYPE=\"radio\"").length - 1);
    }
}
