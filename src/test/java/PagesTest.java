/*
 * Runs page classes with no config and a URL-encoded query, and checks the HTML they print against
 * the sample data. The pages covered are the schedule, a person's details, contacts, and medical
 * records listed, shown, added, deleted and echoed. Names in links come back re-encoded, and text
 * from the database comes back HTML-escaped. The databases are made once for the class, so rows a
 * test changes stay changed for the tests after it until schedulesWithoutVisitsShowAnEmptyTable
 * removes the databases in its finally.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

public class PagesTest {

    @BeforeClass
    public static void freshDatabase() throws Exception {
        PageRunner.freshDatabase();
    }

    /** The page's output, checked to hold no database or Java error. */
    private static String run(com.ibm.db2e.jsp.server.DB2eJspExec page, String query) {
        String output = PageRunner.run(page, query);
        // A page that prints a database or Java error into its HTML fails the test here.
        assertFalse(output, output.contains("SQLState") || output.contains("Exception"));
        return output;
    }

    /**
     * Each text is searched from one past the previous match, and at starts at -1 so the first
     * search begins at 0; for "a", "b" in "xayb", a is found at 1 and b at 3. An absent text gives
     * -1, which is not greater than at; a text listed twice must occur twice.
     */
    private static void assertInOrder(String page, String... texts) {
        int at = -1;
        for (String text : texts) {
            int next = page.indexOf(text, at + 1);
            assertTrue(text + " after position " + at + " in " + page, next > at);
            at = next;
        }
    }

    @Test
    public void scheduleListsVisitsInTimeOrderLinkingToPersons() {
        String page = run(new _schedule_jsp_(), "");
        // The link carries the name re-encoded with + for the space, as encodeURL gives it.
        assertInOrder(page,
                "09:00:00", "person.jsp?action=view&ID=1&Name=Anna+Berg&ContactInfo=false\">Anna Berg</a>",
                "10:30:00", ">Carl Dunn</a>", "13:15:00", ">Eva Fisher</a>");
    }

    @Test
    public void personShowsDetailsWithRecordsAndContactsLinks() throws Exception {
        String page = run(new _person_jsp_(), "action=view&ID=1&Name=Anna+Berg&ContactInfo=false");
        assertInOrder(page, "Name: Anna Berg", "Address: 12 Elm Street", "City: Springfield",
                "Home Phone: 555-0101", "Work Phone: 555-0201", "Mobile Phone: 555-0301",
                "medrecord.jsp?action=record&ID=1&Name=Anna+Berg >Records</a>",
                "contact.jsp?action=contact&ID=1&Name=Anna+Berg >Contacts</a>");
        // Without a config the person page reads the .\sample\data\ location, a separate database
        // from .\sample\data\VNSAMPLE, which the results page reads at 274, so each gets its own
        // update.
        PageRunner.update(".\\sample\\data\\", "UPDATE VNPERSON SET ADDRESS = '88 Pine Road <rear>' WHERE ID = '3'");
        String other = run(new _person_jsp_(), "action=view&ID=3&ContactInfo=false");
        // The < and > stored in the address must be escaped in the output; the query has no Name,
        // and the details still come from the row with ID 3.
        assertTrue(other, other.contains("Address: 88 Pine Road &lt;rear&gt; <br>"));
    }

    @Test
    public void contactsListNamesAndRelationshipsLinkingToPersons() {
        String page = run(new _contact_jsp_(), "action=contact&ID=1&Name=Anna+Berg");
        // Links to contacts carry ContactInfo=true, unlike the schedule's links, and the Records
        // link follows the list.
        assertInOrder(page, "person.jsp?action=view&ID=4&Name=George+Berg&ContactInfo=true\">George Berg</a>",
                "Son", "ID=5&Name=Irene+Berg&ContactInfo=true\">Irene Berg</a>", "Daughter",
                "medrecord.jsp?action=record&ID=1&Name=Anna+Berg\" >Records</a>");
    }

    @Test
    public void aPatientWithoutContactsOrRecordsIsToldSo() {
        String contacts = run(new _contact_jsp_(), "action=contact&ID=3&Name=Eva+Fisher");
        assertTrue(contacts.contains("No contacts."));
        // With no contacts there is no Records link, and with no records no Add Record link.
        assertFalse(contacts.contains("Records</a>"));
        String records = run(new _medrecord_jsp_(), "action=record&ID=3&Name=Eva+Fisher");
        assertTrue(records.contains("No records."));
        assertFalse(records.contains("Add Record"));
    }

    @Test
    public void recordsAreListedByDateAndTimeAndOneIsShown() {
        String list = run(new _medrecord_jsp_(), "action=record&ID=1&Name=Anna+Berg");
        // Record 1001 has the earlier date, so it is listed before 1002, and the add link comes
        // after both.
        assertInOrder(list, "RecID=1001", "2026-11-02", "09:05:00", "RecID=1002", "2026-12-01", "09:10:00",
                "action=add&ID=1");
        String record = run(new _medrecord_jsp_(), "action=view&ID=1&RecID=1001&Name=Anna+Berg");
        assertInOrder(record, "Blood Pressure: 120/80", "Pulse Rate: 72", "Temperature: 98.6",
                "Weight: 150.5", "Comment: Stable");
    }

    @Test
    public void anAddedRecordIsSavedWithItsQuotedCommentIntact() {
        String form = run(new _medrecord_jsp_(), "action=add&ID=2&Name=Carl+Dunn");
        // The form's NewID may be negative; the captured digits are reused to save the record and
        // to find it again.
        Matcher newId = Pattern.compile("name=\"NewID\" value=\"(-?\\d+)\"").matcher(form);
        assertTrue(form, newId.find());
        String saved = run(new _medrecord_jsp_(), "action=Save&ID=2&Name=Carl+Dunn&NewID=" + newId.group(1)
                + "&Date=2026-12-18&Time=11:30:00&BloodPressure=118/79&PulseRate=70&Temp=98.7&Weight=181.5"
                + "&Comment=" + URLEncoder.encode("Knee's better; said \"fine\"", StandardCharsets.UTF_8));
        assertTrue(saved.contains("The new record has been saved."));
        // PageRunner.run is called directly because a failing save may print an exception, which
        // the local run would reject; the empty PulseRate makes this save fail.
        String failed = PageRunner.run(new _medrecord_jsp_(), "action=Save&ID=2&Name=Carl+Dunn&NewID=7"
                + "&Date=2026-12-18&Time=12:00:00&BloodPressure=120/80&PulseRate=&Temp=98.6&Weight=180&Comment=");
        assertFalse(failed, failed.contains("has been saved"));
        String list = run(new _medrecord_jsp_(), "action=record&ID=2&Name=Carl+Dunn");
        // The new record's date is later than record 1003's, so it is listed after it.
        assertInOrder(list, "RecID=1003", "RecID=" + newId.group(1), "2026-12-18", "11:30:00");
        // Viewing a record needs only RecID.
        String record = run(new _medrecord_jsp_(), "action=view&RecID=" + newId.group(1));
        assertTrue(record, record.contains("Comment: Knee&#39;s better; said &quot;fine&quot;"));
    }

    @Test
    public void aDeletedRecordLeavesTheList() {
        String deleted = run(new _medrecord_jsp_(), "action=delete&ID=1&RecID=1002&Name=Anna+Berg");
        assertTrue(deleted.contains("has been deleted"));
        String list = run(new _medrecord_jsp_(), "action=record&ID=1&Name=Anna+Berg");
        assertTrue(list.contains("RecID=1001"));
        assertFalse(list.contains("RecID=1002"));
    }

    @Test
    public void editEchoesTheGivenValues() {
        String page = run(new _medrecord_jsp_(), "action=edit&NewID=9&Date=2026-12-18&Time=08:00:00"
                + "&BloodPressure=110/70&PulseRate=66&Temp=98.2&Weight=140&Comment=ok");
        // The echoed values appear in this exact layout, including the newline after the time.
        assertTrue(page, page.contains("edit 9 Date:2026-12-18 08:00:00\nblood pressure: 110/70 pulse:66"
                + " temp: 98.2 weight:140 comment:ok"));
    }

    @Test
    public void scheduleResultsShowTimeNameAddressAndCityInTimeOrder() throws Exception {
        // This update goes to .\sample\data\VNSAMPLE, the location the results page reads, unlike
        // the one at 204.
        PageRunner.update(".\\sample\\data\\VNSAMPLE", "UPDATE VNPERSON SET ADDRESS = '88 Pine Road <rear>' WHERE ID = '3'");
        String page = run(new _scheduleHTMLResults_jsp_(), "");
        assertInOrder(page, "09:00:00", "Anna Berg", "12 Elm Street", "Springfield",
                "10:30:00", "Carl Dunn", "4 Oak Avenue", "Shelbyville", "13:15:00", "Eva Fisher",
                "88 Pine Road &lt;rear&gt;");
    }

    @Test
    public void schedulesWithoutVisitsShowAnEmptyTable() throws Exception {
        try {
            // The schedule page and the results page read different locations, so both are
            // emptied.
            PageRunner.update(".\\sample\\data\\", "DELETE FROM VNSCHEDULE");
            PageRunner.update(".\\sample\\data\\VNSAMPLE", "DELETE FROM VNSCHEDULE");
            assertFalse(run(new _schedule_jsp_(), "").contains("<TD>"));
            assertFalse(run(new _scheduleHTMLResults_jsp_(), "").contains("<TD>"));
        } finally {
            // Removing the databases makes the next connection rebuild them from the sample
            // script, which restores the visits for any test that runs later.
            PageRunner.freshDatabase();
        }
    }
}
