/*
 * Renders an HTML page listing one patient's contacts. service opens a database connection, runs a
 * parameterized query for the ID request parameter, and prints one table row per contact, linking
 * to the person and medical record pages. init must be called first, because it supplies the
 * output stream, request and response that service reads. Every connection, statement and result
 * set that is opened is recorded in the three vectors, so the finally block can close them all.
 * Failures are written into the page by handleException rather than thrown.
 */
import com.ibm.db2e.jsp.server.DB2eJspConfig;
import com.ibm.db2e.jsp.server.DB2eJspExec;
import com.ibm.db2e.jsp.server.MiniHttpRequest;
import com.ibm.db2e.jsp.server.MiniHttpResponse;

import java.io.BufferedReader;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Stack;
import java.util.Vector;

public class _contact_jsp_ implements DB2eJspExec {
    protected PrintStream out;
    protected BufferedReader in;
    protected MiniHttpRequest request;
    protected MiniHttpResponse response;
    protected DB2eJspConfig config;
    protected Throwable exception;

    /**
     * Runs the page against standard output, passing no request, response or config object.
     */
    public static void main(String[] args) {	
		_contact_jsp_ jsp = new _contact_jsp_();
		jsp.init(System.out, null, null, null, null);
		jsp.service();
    }

    /**
     * Every JDBC resource opened in service is appended here, so the finally block can close
     * result sets, then statements, then connections.
     */
    private Vector connections = new Vector();
    private Vector statements = new Vector();
    private Vector resultSets = new Vector();
    
    // Following stack(s) are used to control repeats within repeats.
    private Stack repeats = new Stack();
    /**
     * Each entry is the number of rows a column read must still skip forward at that nesting
     * level; levels start at 0, so this page never skips.
     */
    private Stack repeatIndex = new Stack();
    private int insideRepeat; // value is > 0 when inside a repeat
    
    public void service() {
	Connection con = null;
	Statement st = null;
	ResultSet rs = null;
	Properties props = null;
	try {
	    out.print("<!--");
	    out.print("\n-----------------------------------------------------------------\n(C) COPYRIGHT International Business Machines Corp. 2002\nAll Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n-----------------------------------------------------------------\n");
	    out.print("-->");
	    out.print("\n");
	    out.print("\n");
	    out.print("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\n");
	    out.print("\n");
	    out.print("<HTML>\n");
	    out.print("<HEAD>\n");
	    out.print("<TITLE>Sample DB2 Everyplace JSP Application: Visiting Nurse</TITLE>\n");
	    out.print("</HEAD>\n");
	    out.print("\n");
	    out.print("<BODY>\n");
	    out.print("\n");
	    out.print("\n");
	    con = null; 
	    st = null;
	    String username=""; 
	    String password=""; 
	    String driverName="com.ibm.db2e.jdbc.DB2eDriver"; 
	    props = new Properties();
	    props.put("DB2e_ENCODING", "UTF8");
	    props.put("user", username);
	    props.put("password", password);
	    
	    try {
		Class.forName(driverName);
		con = DriverManager.getConnection("jdbc:db2e:.\\sample\\data\\",props);
		connections.addElement(con);
		st = con.createStatement();
		statements.addElement(st);
	    } catch (Exception e)	{
		handleException(e);
	    }
	    out.print("\n");
	    out.print("\n");
	    String command = "";
	    command = request.getParameter("action");
	    String id;
	    id = request.getParameter("ID");
	    String patName;
	    patName = request.getParameter("Name");
	    String query = "";
	    String contactinfo = "false";
	    String contactID = "";
	    int errFlag = 0;
	    out.print("\n");
	    out.print("\n");
	    query = "SELECT C.ContactID, P.Name, C.Relationship from VNContact as C, VNPerson as P where (C.ContactID = P.ID) and C.PatientID = ? order by P.Name" ;
	    out.print("\n");
	    out.print("\n");
	    rs = null;
	    query = " " + query;
	    try {
		PreparedStatement ps = con.prepareStatement(query);
		statements.addElement(ps);
		// The patient ID fills the single placeholder, and one rs.next call positions the cursor
		// on the first row before any row is read.
		ps.setString(1, id);
		rs = ps.executeQuery();
		resultSets.addElement(rs);
		rs.next();
	    } catch (Exception e) {
		handleException(e);
	    }
	    out.print("\n");
	    out.print("\n");
	    out.print("<b>");
	    out.print(escapeHtml(patName));
	    out.print("</b> <br><br>\n");
	    out.print("\n");
	    
	    // if no rows, catch error, and print "No contacts."
	    try {
		// Reading the first column is the probe for an empty result, made before any table markup
		// is printed.
		contactID = rs.getString(1) ;
		out.print("\n");
		out.print("\n");
		out.print("Contacts <br><br>\n");
		out.print("\n");
		out.print("<TABLE border=\"1\">\n");
		out.print("<TR>\n");
		out.print("  <TH>Name</TH>\n");
		out.print("  <TH>Relationship</TH>\n");
		out.print("</TR>  \n");
		
		// Opens one repeat level: a fresh vector to collect the result sets read inside it, and a
		// skip count of 0.
		repeats.push(new Vector());
		repeatIndex.push(new Integer(0));
		insideRepeat += 1;
		// Each pass prints the row at the current cursor; the loop ends only through done, after
		// every collected result set has been advanced once.
		for (int r = 0; r <= Integer.MAX_VALUE; r++) {
		    boolean done = false;
		    out.print(" \n<TR>\n  <TD>\n    ");
		    String contactName = rs.getString(2) ;
		    // The name is URL-encoded through the response for the Name query parameter and,
		    // separately, HTML-escaped for the link text.
		    String encname = response.encodeURL(contactName);
		    out.print("\n    <a href=\"/VisitingNurse/person.jsp?action=view&ID=");
		    try {
			if (insideRepeat > 0) {
			    // Registers rs with the current level the first time a column is read, so the
			    // advance step after the row moves it.
			    if (!((Vector) repeats.peek()).contains(rs))
				((Vector) repeats.peek()).addElement(rs);
			    while (((Integer) repeatIndex.peek()).intValue() > 0) {
				rs.next();
				repeatIndex.push(new Integer(((Integer) repeatIndex.pop()).intValue() - 1));
			    }
			}
			out.print(escapeHtml(rs.getString("ContactID")));
		    } catch (Exception e) {
	    		handleException(e);
			
		    }
		    out.print("&Name=");
		    out.print(escapeHtml(encname));
		    out.print("&ContactInfo=true\">");
		    out.print(escapeHtml(contactName));
		    out.print("</a>\n  </TD>\n  <TD>\n    ");
		    try {
			if (insideRepeat > 0) {
			    if (!((Vector) repeats.peek()).contains(rs))
				((Vector) repeats.peek()).addElement(rs);
			    while (((Integer) repeatIndex.peek()).intValue() > 0) {
				rs.next();
				repeatIndex.push(new Integer(((Integer) repeatIndex.pop()).intValue() - 1));
			    }
			}
			out.print(escapeHtml(rs.getString("Relationship")));
		    } catch (Exception e) {
			handleException(e);
			
		    }
		    out.print("\n  </TD>\n</TR>\n");
		    // Advances each registered result set; if any has no next row or fails, the loop ends
		    // after this row, so for example two contacts give exactly two rows.
		    for (int i = 0; i < ((Vector) repeats.peek()).size(); i++) {
			try {
			    boolean more = ((ResultSet) ((Vector) repeats.peek()).elementAt(i)).next();
			    if(!more)
				done = true;
			} catch (Exception e) 	{
                done = true;
            }
		    }
		    if (done)
			break;
		} 

		// end repeat
		((Vector) repeats.pop()).elements();
		// Unwinds the repeat level opened before the loop, leaving both stacks and insideRepeat as
		// they were before the table.
		repeatIndex.pop();
		insideRepeat -= 1;
		
		out.print("\n");
		out.print("</TABLE>\n");
		out.print("\n");
		
	    } catch (SQLException e)  {
		//no contacts in db
		errFlag = 1;
		out.println("No contacts.");
	    }
	    out.print("\n");
	    out.print("\n");
	    out.print("<br>\n");
	    out.print("<a href=/VisitingNurse/schedule.jsp >Schedule</a>\n");
	    // The Records link appears only when the contacts table was printed without an
	    // SQLException.
	    if (errFlag == 0) {
		out.print("\n");
		out.print("| <a href=\"/VisitingNurse/medrecord.jsp?action=record&ID=");
		out.print(escapeHtml(id));
		out.print("&Name=");
		out.print(escapeHtml(response.encodeURL(patName)));
		out.print("\" >Records</a>\n");
	    }
	    out.print("\n");
	    out.print("\n");
	    out.print("</BODY>\n");
	    out.print("</HTML>\n");
	} catch (Exception e) {
	    handleException(e);
	} finally {
	    try {
		for (int i = 0; i < resultSets.size(); i++)
		    ((ResultSet) resultSets.elementAt(i)).close();
		for (int i = 0; i < statements.size(); i++)
		    ((Statement) statements.elementAt(i)).close();
		for (int i = 0; i < connections.size(); i++)
		    ((Connection) connections.elementAt(i)).close();
	    } catch (Exception e) { }
	}
    }

    public void init(PrintStream out, BufferedReader in, MiniHttpRequest request, MiniHttpResponse response, DB2eJspConfig config){
	this.out = out;
	this.in = in;	
	this.request = request;
	this.response = response;	
	this.config = config;
    }
    
    /**
     * String.valueOf turns null into the text null, so a missing parameter prints that word;
     * otherwise each special character is replaced, for example a<b becomes a&lt;b.
     */
    private static String escapeHtml(String s) {
	String text = String.valueOf(s);
	StringBuffer sb = new StringBuffer(text.length());
	for (int i = 0; i < text.length(); i++) {
	    char c = text.charAt(i);
	    switch (c) {
		case '&': sb.append("&amp;"); break;
		case '<': sb.append("&lt;"); break;
		case '>': sb.append("&gt;"); break;
		case '"': sb.append("&quot;"); break;
		case '\'': sb.append("&#39;"); break;
		default: sb.append(c);
	    }
	}
	return sb.toString();
    }

    /**
     * Stores the exception in the exception field and writes it into the page: for an
     * SQLException, the state, message and vendor code of every chained exception; otherwise a
     * stack trace on the same stream.
     */
    public void handleException(Exception throwable) {
	this.exception = throwable;	
	if (throwable instanceof SQLException) {
	    for (SQLException e = (SQLException)throwable; e != null; e = e.getNextException()) {
		out.println("SQLState: " + e.getSQLState());
		out.println(", Message: " + e.getMessage());
		out.println(", Vendor: " + e.getErrorCode());
	    }	   
	} else {
	    throwable.printStackTrace(out);
	}
    }
}
