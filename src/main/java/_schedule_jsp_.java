/*
 * Renders a visiting-nurse schedule as an HTML table by querying the database directly over JDBC.
 * service connects with UTF8 encoding properties and, when no action parameter is sent, runs a
 * join of VNSchedule and VNPERSON ordered by TIME_C. It then loops over the result set, printing a
 * time and a person link per row. Every connection, statement and result set goes into an instance
 * Vector so the finally block can close it. The repeats stacks record which result sets a row
 * reads, so the row-end step advances each of them once.
 */
import com.ibm.db2e.jsp.server.DB2eJspConfig;
import com.ibm.db2e.jsp.server.DB2eJspExec;
import com.ibm.db2e.jsp.server.MiniHttpRequest;
import com.ibm.db2e.jsp.server.MiniHttpResponse;

import java.sql.DriverManager;

public class _schedule_jsp_ implements DB2eJspExec{
	protected java.io.PrintStream out;
	protected java.io.BufferedReader in;
	protected MiniHttpRequest request;
	protected MiniHttpResponse response;
	protected DB2eJspConfig config;
	/**
	 * Last exception given to handleException; it is null until one occurs.
	 */
	protected Throwable exception;
	
	/**
	 * Every JDBC object is added to one of these three Vectors right after it is created, so the
	 * finally block in service can close it.
	 */
	private java.util.Vector __db2ejsp__connections =
		new java.util.Vector();
	private java.util.Vector __db2ejsp__statements =
		new java.util.Vector();
	private java.util.Vector __db2ejsp__resultsets =
		new java.util.Vector();
	/**
	 * One Vector per open repeat loop, kept on a stack so nested loops keep separate sets. Each
	 * Vector holds the result sets read inside that loop's body.
	 */
	private java.util.Stack __db2ejsp__repeats = 
		new java.util.Stack();
	/**
	 * Parallel stack of skip-ahead counts, one per open loop. A cell that finds a count above zero
	 * first advances its result set that many rows; here the count is pushed as 0 and never
	 * raised.
	 */
	private java.util.Stack __db2ejsp__repeat_index = 
		new java.util.Stack();
	/**
	 * Depth of open repeat loops; the per-cell bookkeeping runs only while it is above zero.
	 */
	private int __db2ejsp__insideRepeat;
	/**
	 * Runs the page with System.out as output and nothing else wired in.
	 */
	public static void main(String[] args) {
		_schedule_jsp_ instance = new _schedule_jsp_();
		instance.init(System.out, null, null, null, null);
		instance.service();
	}
	public void service() {
		try {
			try {
				out.print("<!--");
				out.print("\n");
				out.print("-----------------------------------------------------------------\n" +
				"(C) COPYRIGHT Example Vendor Ltd. 2002\n" +
				"All Rights Reserved\n" +
				"\n" +
				"US Government Users Restricted Rights - Use, duplication or\n" +
				"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n" +
				"-----------------------------------------------------------------\n" +
				"");
				out.print("-->");
				out.print("\n");
				out.print("\n");
				out.print("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">");
				out.print("\n");
				out.print("");
				out.print("\n");
				out.print("<HTML>");
				out.print("\n");
				out.print("<HEAD>");
				out.print("\n");
				out.print("<TITLE>Sample DB2 Everyplace JSP Application: Visiting Nurse</TITLE>");
				out.print("\n");
				out.print("</HEAD>");
				out.print("\n");
				out.print("<BODY>");
				out.print("\n");
				out.print(" ");
				out.print("\n");
				out.print("");
				out.print("\n");
				// Both start as null, so a failed driver load or connection leaves them null. The
				// query step below then throws inside its own try and is reported in place of
				// rows.
				java.sql.Connection __db2ejsp__conn = null;
				java.sql.Statement __db2ejsp__statement = null;
				java.util.Properties __db2ejsp__connProperties = new java.util.Properties();
				__db2ejsp__connProperties.put("DB2e_ENCODING", "UTF8");
				__db2ejsp__connProperties.put("user", "");
				__db2ejsp__connProperties.put("password", "");

				try {
					// Loading the driver class by name must come before getConnection. Each object
					// is registered as soon as it exists, so it is closed even if a later step
					// fails.
					Class.forName("com.ibm.db2e.jdbc.DB2eDriver");
					__db2ejsp__conn = DriverManager.getConnection("jdbc:db2e:.\\sample\\data\\", __db2ejsp__connProperties);
					__db2ejsp__connections.addElement(__db2ejsp__conn);
					__db2ejsp__statement = __db2ejsp__conn.createStatement();
					__db2ejsp__statements.addElement(__db2ejsp__statement);
				}
				catch (Exception e) {
					handleException(e);
				}
				;
				out.print("\n");
				out.print("\n");
				// The query is set only when the action parameter is absent. The join pairs each
				// schedule entry's PATIENTID with a VNPERSON ID and orders the rows by TIME_C.
				String sqlCmd="";
				String action=request.getParameter("action");
				out.print("\n");
				out.print("");
				out.print("\n");
				if(action==null){
					sqlCmd="SELECT VNSchedule.PatientID, VNSchedule.TIME_C, VNPERSON.NAME FROM VNSchedule, VNPERSON WHERE (VNPERSON.ID = VNSchedule.PATIENTID) ORDER BY TIME_C";
				}
				out.print("");
				out.print("\n");
				out.print("");
				out.print("\n");
				java.sql.ResultSet __db2ejsp__resultSet = null;
				boolean __db2ejsp__hasRow = false;
				String __db2ejsp__sql = " " + sqlCmd;

				try {
					// A second statement is created for the query and registered as well, so both
					// this one and the one from the connection step get closed. hasRow is true
					// only if next() found a first row, and that flag gates the loop below.
					__db2ejsp__statement = __db2ejsp__conn.createStatement();
					__db2ejsp__statements.addElement(__db2ejsp__statement);
					__db2ejsp__resultSet = __db2ejsp__statement.executeQuery(__db2ejsp__sql);
					__db2ejsp__resultsets.addElement(__db2ejsp__resultSet);
					__db2ejsp__hasRow = __db2ejsp__resultSet.next();
				}
				catch (Exception e) {
					handleException(e);
				}
				;
				out.print("");
				out.print("\n");
				out.print("");
				out.print("\n");
				out.print("<b>Visiting Nurse Schedule</b> <br>" +
				"<br>" +
				"");
				out.print("\n");
				out.print("<TABLE border=\"1\">");
				out.print("\n");
				out.print("<TR>");
				out.print("\n");
				out.print("  <TH>Time</TH>");
				out.print("\n");
				out.print("  <TH>Name</TH>");
				out.print("\n");
				out.print("</TR>");
				out.print("\n");
				// Opens a repeat scope: a fresh Vector for the result sets read in this loop, a
				// skip count of 0 and one more level of depth. All three are undone together after
				// the loop.
				__db2ejsp__repeats.push(new java.util.Vector());
				__db2ejsp__repeat_index.push(new Integer(0));
				__db2ejsp__insideRepeat++;
				// The loop runs only when hasRow is true on entry and otherwise ends at the break
				// below. With three rows: row 1 prints and next() is true; row 2 prints and next()
				// is true; row 3 prints, next() is false and the loop breaks, giving three table
				// rows.
				repeat: for (int __db2ejsp__rep2ct = 0; __db2ejsp__hasRow && __db2ejsp__rep2ct <= java.lang.Integer.MAX_VALUE; __db2ejsp__rep2ct++) {
					out.print(" ");
					out.print("\n");
					out.print("<TR>");
					out.print("\n");
					out.print("  <TD>");
					out.print("\n");
					out.print("    ");
					// Each cell adds the result set to the current scope's Vector if it is absent,
					// so the set is advanced only once per row however many cells read it. The
					// cell then uses up any pending skip count before reading the column, and a
					// failure prints error text in place of the value.
					try {if (__db2ejsp__insideRepeat > 0) {if (!((java.util.Vector) __db2ejsp__repeats.peek()).contains(__db2ejsp__resultSet)) {((java.util.Vector) __db2ejsp__repeats.peek()).addElement(__db2ejsp__resultSet);}; while(((java.lang.Integer)__db2ejsp__repeat_index.peek()).intValue()>0) {__db2ejsp__resultSet.next();__db2ejsp__repeat_index.push(new Integer(((java.lang.Integer) __db2ejsp__repeat_index.pop()).intValue() - 1));}};out.print(htmlEscape(__db2ejsp__resultSet.getString("TIME_C")));}catch(Exception e) {handleException(e);};
					out.print("");
					out.print("\n");
					out.print("  </TD>");
					out.print("\n");
					out.print("  <TD>");
					out.print("\n");
					out.print("  <a href=\"/VisitingNurse/person.jsp?action=view&ID=");
					// The patient ID is HTML-escaped and placed in the link's query string.
					try {if (__db2ejsp__insideRepeat > 0) {if (!((java.util.Vector) __db2ejsp__repeats.peek()).contains(__db2ejsp__resultSet)) {((java.util.Vector) __db2ejsp__repeats.peek()).addElement(__db2ejsp__resultSet);}; while(((java.lang.Integer)__db2ejsp__repeat_index.peek()).intValue()>0) {__db2ejsp__resultSet.next();__db2ejsp__repeat_index.push(new Integer(((java.lang.Integer) __db2ejsp__repeat_index.pop()).intValue() - 1));}};out.print(htmlEscape(__db2ejsp__resultSet.getString("patientid")));}catch(Exception e) {handleException(e);};
					out.print("&Name=");
					// The name goes through response.encodeURL and then htmlEscape before it is
					// placed in the link.
					try {if (__db2ejsp__insideRepeat > 0) {if (!((java.util.Vector) __db2ejsp__repeats.peek()).contains(__db2ejsp__resultSet)) {((java.util.Vector) __db2ejsp__repeats.peek()).addElement(__db2ejsp__resultSet);}; while(((java.lang.Integer)__db2ejsp__repeat_index.peek()).intValue()>0) {__db2ejsp__resultSet.next();__db2ejsp__repeat_index.push(new Integer(((java.lang.Integer) __db2ejsp__repeat_index.pop()).intValue() - 1));}};out.print(htmlEscape(response.encodeURL(__db2ejsp__resultSet.getString("NAME"))));}catch(Exception e) {handleException(e);};
					out.print("&ContactInfo=false\">");
					try {if (__db2ejsp__insideRepeat > 0) {if (!((java.util.Vector) __db2ejsp__repeats.peek()).contains(__db2ejsp__resultSet)) {((java.util.Vector) __db2ejsp__repeats.peek()).addElement(__db2ejsp__resultSet);}; while(((java.lang.Integer)__db2ejsp__repeat_index.peek()).intValue()>0) {__db2ejsp__resultSet.next();__db2ejsp__repeat_index.push(new Integer(((java.lang.Integer) __db2ejsp__repeat_index.pop()).intValue() - 1));}};out.print(htmlEscape(__db2ejsp__resultSet.getString("NAME")));}catch(Exception e) {handleException(e);};
					out.print("</a>");
					out.print("\n");
					out.print("  </TD>");
					out.print("\n");
					out.print("</TR>");
					out.print("\n");
					// advance every result set used in this row; stop once any of them is exhausted
					java.util.Vector resultSets = (java.util.Vector) __db2ejsp__repeats.peek();
					// If next() throws, that set counts as exhausted, so an error ends the loop
					// instead of printing the same row again.
					boolean __db2ejsp__in_rep2ct__ = true;
					for (int i = 0; i < resultSets.size(); i++) {
						try {if (!((java.sql.ResultSet) resultSets.elementAt(i)).next()) __db2ejsp__in_rep2ct__ = false;}catch(Exception e) {__db2ejsp__in_rep2ct__ = false;};
					}
					if(!__db2ejsp__in_rep2ct__) break repeat;
				}
				((java.util.Vector) __db2ejsp__repeats.pop()).elements();
				__db2ejsp__repeat_index.pop();
				__db2ejsp__insideRepeat--;
				out.print("\n");
				out.print("</TABLE>");
				out.print("\n");
				out.print("\n");
				out.print("</BODY>");
				out.print("\n");
				out.print("</HTML>");
				out.print("\n");
			}
			catch (Exception e) {
				handleException(e);
			}
		}
		finally {
			// Closes result sets, then statements, then connections, including both statements
			// created above. Exceptions from closing are swallowed so they cannot replace the page
			// output.
			try {
				int i;
				for (i = 0; i < __db2ejsp__resultsets.size(); i++)
					((java.sql.ResultSet) __db2ejsp__resultsets.elementAt(i)).close();
				for (i = 0; i < __db2ejsp__statements.size(); i++)
					((java.sql.Statement) __db2ejsp__statements.elementAt(i)).close();
				for (i = 0; i < __db2ejsp__connections.size(); i++)
					((java.sql.Connection) __db2ejsp__connections.elementAt(i)).close();
			}
			catch (Exception e) {
			}
		}
	}
	/*!
	  * init - Initialization method
	  * The Hosting environement uses this to set the fields of your class
	  */
	public void init(java.io.PrintStream out, java.io.BufferedReader in, MiniHttpRequest request, MiniHttpResponse response, DB2eJspConfig config) {
		// Stores what the host passes in for service to use; unlike the master view, no
		// Content-Type header is set here.
		this.out = out;
		this.in = in;
		this.request = request;
		this.response = response;
		this.config = config;
	}
	/**
	 * Same escaping as the master view: & < > " and ' become entities, and null prints as the text
	 * null.
	 */
	static String htmlEscape(Object value) {
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length());
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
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
	 * Saves the exception and prints it into the page. An SQLException chain is walked through
	 * getNextException, printing state, message and vendor code for each link; any other exception
	 * prints its stack trace.
	 */
	public void handleException(Exception e) {
		exception = e;
		if (e instanceof java.sql.SQLException) {
			for (java.sql.SQLException ex = (java.sql.SQLException) e; ex != null; ex = ex.getNextException()) {
				out.println("SQLState: " + ex.getSQLState());
				out.println(", Message: " + ex.getMessage());
				out.println(", Vendor: " + ex.getErrorCode());
			}
		}
		else
			e.printStackTrace(out);
	}
}
