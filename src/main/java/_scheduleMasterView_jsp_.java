/*
 * Renders the schedule master page as HTML to the out stream. service builds a bean from four
 * configuration parameters, calls execute on it, then walks its rows with first and next. Each row
 * becomes a table row with a radio button and a hidden time field. The embedded script uses the
 * radio's zero-based index to copy the chosen row's time into one shared hidden field before
 * posting. init must run before service, because service writes to out and reads request and
 * config, which init sets. Errors are printed into the page by handleException.
 */
import com.ibm.db2e.jsp.server.DB2eJspConfig;
import com.ibm.db2e.jsp.server.DB2eJspExec;
import com.ibm.db2e.jsp.server.MiniHttpRequest;
import com.ibm.db2e.jsp.server.MiniHttpResponse;

import java.io.BufferedReader;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Stack;
import java.util.Vector;

public class _scheduleMasterView_jsp_ implements DB2eJspExec {
	
	protected PrintStream out;
	protected BufferedReader in;
	protected MiniHttpRequest request;
	protected MiniHttpResponse response;
	protected DB2eJspConfig config;
	/**
	 * Holds the last exception given to handleException; it stays null while no error has
	 * occurred.
	 */
	protected Throwable exception = null;
	
	/**
	 * JDBC objects registered in these Vectors are closed in service's finally block: result sets
	 * first, then statements, then connections.
	 */
	private Vector __db2ejsp__connections = new Vector();
	private Vector __db2ejsp__statements = new Vector();
	private Vector __db2ejsp__resultsets = new Vector();
	private Stack __db2ejsp__repeats = new Stack();
	private Stack __db2ejsp__repeat_index = new Stack();
	private int __db2ejsp__insideRepeat = 0;

	/**
	 * Turns any value into text that is safe for HTML content and attributes, using
	 * String.valueOf, so null becomes the text null. Five characters are replaced by entities and
	 * all others are copied unchanged; for example a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
	 */
	private static String htmlEscape(Object value) {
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
	 * Records the exception and writes its details into the page output. For an SQLException it
	 * walks the getNextException chain and prints state, message and vendor code for each link;
	 * any other exception prints its stack trace to out.
	 */
	public void handleException(Exception e) {
		exception = e;
		if (e instanceof SQLException) {
			for (SQLException ex = (SQLException) e; ex != null; ex = ex.getNextException()) {
				out.println("SQLState: " + ex.getSQLState());
				out.println(", Message: " + ex.getMessage());
				out.println(", Vendor: " + ex.getErrorCode());
			}
 		}
 		else
   		e.printStackTrace(out);
	}
	
	/**
	 * Stores the host's streams, request, response and config for service to use, and sets the
	 * Content-Type header to match the META tag that service writes.
	 */
	public void init(PrintStream out, BufferedReader in, 
			MiniHttpRequest request, MiniHttpResponse response, DB2eJspConfig config) {
		this.out = out;
		this.in = in;
		this.request = request;
		this.response = response;
		this.config = config;
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
	}
	
	/**
	 * Drives the page outside the host, with System.out as the only stream wired in.
	 */
	public static void main(String[] args) {
		_scheduleMasterView_jsp_ instance = new _scheduleMasterView_jsp_();
		instance.init(System.out, null, null, null, null);
		instance.service();
	}

	/**
	 * Writes the whole page in one pass. The inner catch turns any failure into printed error
	 * text, and the outer finally releases resources whether or not the page finished.
	 */
	public void service() {
		scheduleMasterViewBean bean = null;
		try{
			try{
				out.print("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"><HTML>\n");
				out.print("<head>\n");
				out.print("\n");
				out.print("\n");
				out.print("<META http-equiv=\"Content-Type\" content=\"text/html; charset=ISO-8859-1\">\n");
				response.setHeader("Pragma", "No-cache");
				response.setHeader("Cache-Control", "no-cache");
				response.setDateHeader("Expires", 0);
				out.print("<TITLE>Visiting Nurse Schedule</TITLE>\n");
				out.print("<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\n");
				out.print("\n");
				out.print("<!--");
				out.print("Styles");
				out.print("-->");
				out.print("\n");
				out.print("<STYLE TYPE=\"text/css\">\n");
				out.print("<!--");
				out.print("H1\n{\ntext-align: center;\n}");
				out.print("-->");
				out.print("\n");
				out.print("</STYLE>\n");
				out.print("\n");
				out.print("<!--");
				out.print("Style Sheet");
				out.print("-->");
				out.print("\n");
				out.print("<LINK href=\"theme/Master.css\" rel=\"stylesheet\" type=\"text/css\"></head> \n");
				out.print("<body>\n");
				out.print("\n");
				out.print("\n");
				out.print("\n");
				// The bean is created inside the try so the finally block can close it even when a
				// later step fails; if construction throws, it stays null and the close is
				// skipped.
				bean = new scheduleMasterViewBean();
				out.print("\n");
				// The four connection settings come from config init parameters and are all handed
				// to the bean before execute is called.
				bean.setUsername(config.getInitParameter("username"));
				out.print("\n");
				bean.setPassword(config.getInitParameter("password"));
				out.print("\n");
				bean.setDriverName(config.getInitParameter("driverName"));
				out.print("\n");
				bean.setUrl(config.getInitParameter("url"));
				out.print("\n");
				out.print("\n");
				out.print("\n");
				String selectedIndex = null;
				selectedIndex = request.getParameter("new_input");
				out.print("\n");
				out.print("\n");
				out.print("\n");
				out.print("\n");
				out.print("\n");
				out.print("\n");
				out.print("\n");
				// execute runs only after every setter above; first and next below then read rows
				// from the bean.
				bean.execute();
				out.print("\n");
				out.print("\n");
				out.print("\n");
				out.print("<!--");
				out.print("Java Script");
				out.print("-->");
				out.print("\n");
				out.print("<SCRIPT LANGUAGE=\"JavaScript\" TYPE=\"text/javascript\">\n");
				out.print("<!--");
				// In the client-side script, selected_index starts at -1, so asking for the
				// details view before any radio is clicked only shows an alert. Otherwise the
				// script copies the value of the hidden field whose name ends in that index into
				// the unsuffixed f_VNSCHEDULE___TIME_C_ field and posts the form.
				out.print("\nfunction submitForm(nav){\n   if(nav == 'scheduleInputForm'){\n      document.myForm.action = \"/VNSchedule_wsad50/scheduleInputForm.html\";\n   }\n   else if(nav == 'scheduleMasterView'){\n      document.myForm.action = \"/VNSchedule_wsad50/scheduleMasterView\";\n   }\n   else{\n      document.myForm.action = \"/VNSchedule_wsad50/scheduleDetailsView\";\n   }\n\n\n   document.myForm.elements[\"command\"].value = nav\n   \n   index = document.myForm.elements[\"selected_index\"].value\n   if(nav == \"scheduleDetailsView\" && index == \"-1\"){\n      alert(\"You must first make a selection\")\n   }\n   else if(nav == \"scheduleDetailsView\"){\n      f_VNSCHEDULE___TIME_C__ID = \"f_VNSCHEDULE___TIME_C_\" + index\n      document.myForm.elements[\"f_VNSCHEDULE___TIME_C_\"].value = document.myForm.elements[f_VNSCHEDULE___TIME_C__ID].value \n      document.myForm.submit()\n   }\n   else{\n      document.myForm.submit()\n   }\n}\n\nfunction setSelectedIndex(index){\n\tdocument.myForm.elements[\"selected_index\"].value = index\n}\n//");
				out.print("-->");
				out.print("\n");
				out.print("</SCRIPT>\n");
				out.print("<!--");
				out.print("Banner");
				out.print("-->");
				out.print("\n");
				out.print("<H1>Visiting Nurse Schedule</H1>\n");
				out.print("\n");
				out.print("<!--");
				out.print("Navigation");
				out.print("-->");
				out.print("\n");
				out.print("<FORM name=\"myForm\" action=\"scheduleDetailsView\" method=\"POST\">\n");
				out.print("\n");
				out.print("\n");
				out.print("\n");
				out.print("<A href=\"javascript:submitForm('scheduleMasterView')\">Refresh</A>\n");
				out.print("\n");
				out.print("<BR><BR>\n");
				out.print("\t \n");
				out.print("<!--");
				out.print("Hidden Variables");
				out.print("-->");
				out.print("\n");
				out.print("<INPUT TYPE=\"hidden\" NAME=\"command\" VALUE=\"scheduleMasterView\"/>\n");
				// -1 means nothing is selected for submitForm; setSelectedIndex overwrites it with
				// the clicked row's index.
				out.print("<INPUT TYPE=\"hidden\" NAME=\"selected_index\" VALUE=\"-1\"/>\n");
				out.print("<INPUT TYPE=\"hidden\" NAME=\"f_VNSCHEDULE___TIME_C_\" VALUE=\"\"/>\n");
				out.print("\n");
				out.print("\n");
				out.print("<!--");
				out.print("Table");
				out.print("-->");
				out.print("\n");
				out.print("<TABLE border=\"1\">\n");
				out.print("<TBODY>\n");
				out.print("   <TR>  \n");
				out.print("      <TH>Select</TH>\n");
				out.print("      <TH>TIME</TH>\n");
				out.print("      <TH>NAME</TH>\n");
				out.print("      <TH>ADDRESS</TH>\n");
				out.print("      <TH>CITY</TH>\n");
				out.print("   </TR>\n");
				// i numbers rows from 0 and feeds both the radio's onclick and the hidden field's
				// name suffix, so the script can find a row again. For example, the third row
				// calls setSelectedIndex('2') and carries the field f_VNSCHEDULE___TIME_C_2.
				int i = 0;
				// first() is tested before the do-while, so an empty result gives a table with
				// only the header row. Otherwise each pass prints the current row and next()
				// decides whether to continue.
				if (bean.first()) {
					do {
						out.print("\n");
						out.print("   <TR>\n");
						out.print("      <TD>\n");
						out.print("         <INPUT TYPE=\"radio\" NAME=\"selection\" onclick=\"setSelectedIndex('");
						out.print(i);
						out.print("')\"/>\n");
						out.print("      </TD>   \n");
						out.print("      <TD>\n");
						out.print(htmlEscape(bean.getf_VNSCHEDULE___TIME_C_()));
						out.print("\n");
						out.print("         <INPUT TYPE=\"hidden\" NAME=\"f_VNSCHEDULE___TIME_C_");
						out.print(i);
						// The VALUE attribute is single-quoted, which is why htmlEscape also
						// encodes apostrophes; a time containing ' would otherwise end the
						// attribute early.
						out.print("\" VALUE='");
						out.print(htmlEscape(bean.getf_VNSCHEDULE___TIME_C_()));
						out.print("'/>\n");
						out.print("      </TD> \n");
						out.print("      <TD>\n");
						out.print(htmlEscape(bean.getf_VNPERSON___NAME_()));
						out.print("\n");
						out.print("      </TD> \n");
						out.print("      <TD>\n");
						out.print(htmlEscape(bean.getf_VNPERSON___ADDRESS_()));
						out.print("\n");
						out.print("      </TD> \n");
						out.print("      <TD>\n");
						out.print(htmlEscape(bean.getf_VNPERSON___CITY_()));
						out.print("\n");
						out.print("      </TD>      \n");
						out.print("   </TR>\n");
						i++;
					} while (bean.next());
				}
				out.print("\n");
				out.print("</TBODY>\n");
				out.print("</TABLE>\n");
				out.print("\n");
				out.print("\n");
				out.print("\n");
				out.print("         \n");
				out.print("</FORM>\n");
				out.print("</body>\n");
				out.print("</HTML>\n");
			} catch (Exception e) {
				handleException(e);
			}
		} finally {
			// Runs whether the page completed or handleException caught a failure. The bean is
			// closed last, after any registered JDBC objects, and any exception here is swallowed
			// so it cannot replace the page output.
			try {
				for (int i = 0; i < __db2ejsp__resultsets.size(); i++)
				 ((ResultSet) __db2ejsp__resultsets.elementAt(i)).close();
				for (int i = 0; i < __db2ejsp__statements.size(); i++)
				 ((Statement) __db2ejsp__statements.elementAt(i)).close();
				for (int i = 0; i < __db2ejsp__connections.size(); i++)
				 ((Connection) __db2ejsp__connections.elementAt(i)).close();
				if (bean != null)
					bean.close();
			} catch (Exception e) { // ignore problem
			}
		}
	}

}
