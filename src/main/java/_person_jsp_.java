/*
 * Renders an HTML page showing one person's record. service reads the ID request parameter, opens
 * a JDBC connection and runs a parameterized query for that ID. It then prints the name, address,
 * city and three phone fields, each HTML-escaped. init must run first, because service writes to
 * the stream and reads the request that init stores. Every connection, statement and result set
 * opened is added to a registry vector so the finally block can close them, and errors are printed
 * into the page by handleException instead of being rethrown.
 */
import com.ibm.db2e.jsp.server.DB2eJspConfig;
import com.ibm.db2e.jsp.server.DB2eJspExec;
import com.ibm.db2e.jsp.server.MiniHttpRequest;
import com.ibm.db2e.jsp.server.MiniHttpResponse;

import java.io.BufferedReader;
import java.io.PrintStream;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Stack;
import java.util.Vector;

/**
 * Page class driven through the init and service methods of
 * the DB2eJspExec interface
 */
public class _person_jsp_ implements DB2eJspExec {

  	/**
    * A print stream to where all the output should be sent to
  	 * by the jsp service method
  	 */
  	protected PrintStream out;
	
  	/**
    * An input stream
    */
  	protected BufferedReader in;

  	/**
    * A request object containig all input parameters
  	 */
  	protected MiniHttpRequest request;
	
  	/**
    * A response object to be used for URL encoding
    */
  	protected MiniHttpResponse response;
	
  	/**
    * A configuration object
    */
  	protected DB2eJspConfig config;
	
  	/**
    * The last exception passed to handleException
  	 */
  	protected Throwable exception;

	/**
	 * Runs the page against standard output with no reader, request, response or config supplied.
	 */
	public static void main(String[] args) {
		_person_jsp_ test = new _person_jsp_();
		
		test.init(System.out, null, null, null, null);
		test.service();
	}
	
	/**
	 * Writes the details of the person with the requested ID to the output
	 * stream and closes all opened result sets, statements and connections.
	 */
	public void service() {
	  	// The outer try guards the whole page, so any exception that escapes the inner blocks goes
	  	// to handleException, and the finally block still releases resources.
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
				out.print(" \n");
				// Stays null if loading the driver or connecting fails; the later prepareStatement
				// call then throws and is caught by the query's own handler.
				Connection con = null;
				
				//User defined request parameters
				String action = "";
				String id = "";
				String info = "";
				String name = "";
	
			 	// The connection is opened with UTF8 encoding and an empty user and password.
			 	Properties con_props;
			 	con_props = new Properties();
			con_props.put("DB2e_ENCODING", "UTF8");
			con_props.put("user", "");
			con_props.put("password", "");
	
			try {
			       	Class.forName("com.ibm.db2e.jdbc.DB2eDriver");
	
		        con = DriverManager.getConnection("jdbc:db2e:.\\sample\\data\\", con_props);
                    // Each JDBC object is registered right after creation so that the finally
                    // block closes it.
                    __db2ejsp__connections.addElement(con);
                    Statement con_st = con.createStatement();
                    __db2ejsp__statements.addElement(con_st);
	 
			}catch (Exception e) { 
	   			handleException(e);
			} 

				out.print("\n");
				out.print("\n");
				String sql;
				
				
			// The id value is later bound as a statement parameter, so it reaches the database as
			// data and is never spliced into the SQL text.
			action= request.getParameter("action");
			id= request.getParameter("ID");
			info= request.getParameter("ContactInfo");
			name = "";
					out.print("\n");
					out.print("\n");
					 
					String query = "SELECT Name, Address, City, HomePhone, WorkPhone, MobilePhone from vnperson where id = ?";
		
					out.print("\n");
					out.print("\n");
					PreparedStatement ps;
					ResultSet rs = null;
					
					// The query is sent with a single leading space prepended.
					sql = new StringBuffer(" ").append(query).toString();
	      		try {
						ps = con.prepareStatement(sql); 
               	__db2ejsp__statements.addElement(ps); 
		               	
							ps.setString(1, id);
							rs = ps.executeQuery();
							__db2ejsp__resultsets.addElement(rs);
	      			
						// Moves to the first row, and only that row is read. If there is no row,
						// the column reads below throw and are reported through handleException.
						rs.next();
					} catch (Exception e) { 
	   				handleException(e);
					} 

					out.print("\n");
					out.print("\n");
					// Reads the name for the links at the bottom of the page. If rs is null or has
					// no current row, the call throws, name stays empty and "No names." is printed
					// into the page.
					try{
						name = rs.getString(1);
					}catch (Exception e){
						out.println("No names.");
					}
					
					out.print("\n");
					out.print("\n");
          out.print("<hr>\n");
          out.print("ID: ");
          // escapeHtml turns a null id into the text "null".
          out.print(escapeHtml(id));
          out.print(" <br>\n");
          out.print("Name: ");
          // Each field block has this shape. Inside a repeat region, the result set is added once
          // to the top vector of repeats. It is then advanced by the top repeat index, which is
          // popped and pushed back one lower after each next call; an index of 2 calls next twice
          // and leaves 0. With insideRepeat at 0, the current row is read directly. A failure
          // prints through handleException, and the next label still prints.
          try {
	          if(__db2ejsp__insideRepeat > 0){
		          if(!((Vector)__db2ejsp__repeats.peek()).contains(rs)){
			          ((Vector)__db2ejsp__repeats.peek()).addElement(rs);
	            }

	          	while(((Integer)__db2ejsp__repeat_index.peek()).intValue() > 0){
		          	rs.next();
							__db2ejsp__repeat_index.push(new Integer(((Integer)__db2ejsp__repeat_index.pop()).intValue()-1));
					}
	        }
	      	out.print(
	        escapeHtml(rs.getString("Name")));}
				catch (Exception e) { 
	   			handleException(e);
				} 
	        out.print(" <br>\n");
          out.print("Address: ");
          try {
	          if(__db2ejsp__insideRepeat > 0){
		          if(!((Vector)__db2ejsp__repeats.peek()).contains(rs)){
			          ((Vector)__db2ejsp__repeats.peek()).addElement(rs);
	            }

	          	while(((Integer)__db2ejsp__repeat_index.peek()).intValue() > 0){
		          	rs.next();
							__db2ejsp__repeat_index.push(new Integer(((Integer)__db2ejsp__repeat_index.pop()).intValue()-1));
					}
	        }
	      	out.print(
	        escapeHtml(rs.getString("Address")));}
				catch (Exception e) { 
	   			handleException(e);
				} 
	        out.print(" <br>\n");
          out.print("City: ");
          try {
	          if(__db2ejsp__insideRepeat > 0){
		          if(!((Vector)__db2ejsp__repeats.peek()).contains(rs)){
			          ((Vector)__db2ejsp__repeats.peek()).addElement(rs);
	            }

	          	while(((Integer)__db2ejsp__repeat_index.peek()).intValue() > 0){
		          	rs.next();
							__db2ejsp__repeat_index.push(new Integer(((Integer)__db2ejsp__repeat_index.pop()).intValue()-1));
					}
	        }
	      	out.print(
	        escapeHtml(rs.getString("City")));}
				catch (Exception e) { 
	   			handleException(e);
				} 
	        out.print(" <br>\n");
          out.print("Home Phone: ");
          try {
	          if(__db2ejsp__insideRepeat > 0){
		          if(!((Vector)__db2ejsp__repeats.peek()).contains(rs)){
			          ((Vector)__db2ejsp__repeats.peek()).addElement(rs);
	            }

	          	while(((Integer)__db2ejsp__repeat_index.peek()).intValue() > 0){
		          	rs.next();
							__db2ejsp__repeat_index.push(new Integer(((Integer)__db2ejsp__repeat_index.pop()).intValue()-1));
					}
	        }
	      	out.print(
	        escapeHtml(rs.getString("HomePhone")));}
				catch (Exception e) { 
	   			handleException(e);
				} 
	        out.print(" <br>\n");
          out.print("Work Phone: ");
          try {
	          if(__db2ejsp__insideRepeat > 0){
		          if(!((Vector)__db2ejsp__repeats.peek()).contains(rs)){
			          ((Vector)__db2ejsp__repeats.peek()).addElement(rs);
	            }

	          	while(((Integer)__db2ejsp__repeat_index.peek()).intValue() > 0){
		          	rs.next();
							__db2ejsp__repeat_index.push(new Integer(((Integer)__db2ejsp__repeat_index.pop()).intValue()-1));
					}
	        }
	      	out.print(
	        escapeHtml(rs.getString("WorkPhone")));}
				catch (Exception e) { 
	   			handleException(e);
				} 
	        out.print(" <br>\n");
          out.print("Mobile Phone: ");
          try {
	          if(__db2ejsp__insideRepeat > 0){
		          if(!((Vector)__db2ejsp__repeats.peek()).contains(rs)){
			          ((Vector)__db2ejsp__repeats.peek()).addElement(rs);
	            }

	          	while(((Integer)__db2ejsp__repeat_index.peek()).intValue() > 0){
		          	rs.next();
							__db2ejsp__repeat_index.push(new Integer(((Integer)__db2ejsp__repeat_index.pop()).intValue()-1));
					}
	        }
	      	out.print(
	        escapeHtml(rs.getString("MobilePhone")));}
				catch (Exception e) { 
	   			handleException(e);
				} 
	        out.print(" <br>\n");
          out.print("<hr>\n");
          out.print("\n");
					out.print("<br>\n");
					out.print("<a href=/VisitingNurse/schedule.jsp >Schedule</a>\n");
					out.print("\t\n");
					out.print("\n");
					out.print("| <a href=/VisitingNurse/medrecord.jsp?action=record&ID=");
					// The ID goes into the query string URL-encoded as UTF-8, and String.valueOf
					// makes a null id the text "null". For example, "a b" becomes "a+b".
					out.print(URLEncoder.encode(String.valueOf(id), "UTF-8"));
					out.print("&Name=");
					// name is empty when the lookup failed, so the link then carries an empty Name
					// value.
					out.print(response.encodeURL(name));
					out.print(" >Records</a>\n");
					out.print("| <a href=/VisitingNurse/contact.jsp?action=contact&ID=");
					out.print(URLEncoder.encode(String.valueOf(id), "UTF-8"));
					out.print("&Name=");
					out.print(response.encodeURL(name));
					out.print(" >Contacts</a> \n");
					out.print("\n");
          out.print("\n");
          out.print("</BODY>\n");
          out.print("</HTML>\n");
 					out.print("\n");
		} catch (Exception e) {
			handleException(e);
		} finally {
			// Closes in dependency order: result sets, then the statements that produced them,
			// then the connections. Exceptions raised while closing are swallowed, so cleanup
			// never adds error text to the page.
			try{
			for(int i =0; i < __db2ejsp__resultsets.size();i++)
               ((ResultSet)__db2ejsp__resultsets.elementAt(i)).close(); 
			for(int i =0; i < __db2ejsp__statements.size();i++)
               ((Statement)__db2ejsp__statements.elementAt(i)).close(); 
			for(int i =0; i < __db2ejsp__connections.size();i++)
               ((Connection)__db2ejsp__connections.elementAt(i)).close(); 
			}catch(Exception e){}
		}
	}
	
	
	/**
	 * Stores the stream, reader, request, response and config for service to use. None of them is
	 * checked for null here.
	 */
	public void init(PrintStream oStream, BufferedReader iStream,
		MiniHttpRequest req, MiniHttpResponse res, DB2eJspConfig aConfig) {
		out = oStream;
		in = iStream;
		request = req;
		response = res;
		config = aConfig;
	}
	
	/**
	 * Keeps the exception in the exception field, where the last one passed in can be read later.
	 * It then writes the details into the page output rather than throwing.
	 */
	public void handleException(Exception e) {
		exception = e;
		
		if (e instanceof java.sql.SQLException) {
			SQLException sqle=(SQLException)e;
			// An SQLException can chain further exceptions through getNextException. Each link
			// prints its state, message and vendor error code until the chain ends in null.
			while(sqle!=null){
				out.println( "SQLState: " + sqle.getSQLState());
				out.println( ", Message: " + sqle.getMessage());
				out.println( ", Vendor: " + sqle.getErrorCode());
				sqle = sqle.getNextException();
			}
		} else {
			e.printStackTrace(out);
		}
	}

  /**
   * Registries of the JDBC objects opened during service, all closed in its finally block.
   */
  private Vector __db2ejsp__connections = new Vector();
  private Vector __db2ejsp__statements = new Vector();
  private Vector __db2ejsp__resultsets = new Vector();
  /**
   * Repeat state: repeats holds one Vector of result sets per nested repeat, and repeat_index
   * holds the matching Integer count of rows to skip. insideRepeat is the nesting depth, and the
   * field blocks consult the stacks only when it is above zero.
   */
  private Stack __db2ejsp__repeats = new Stack();
  private Stack __db2ejsp__repeat_index = new Stack();
  private int __db2ejsp__insideRepeat = 0;

  /**
   * Escapes the five HTML-special characters one character at a time, so an existing "&amp;"
   * becomes "&amp;amp;". A null input yields "null". For example, <a href="x"> becomes &lt;a
   * href=&quot;x&quot;&gt;.
   */
  private static String escapeHtml(String s) {
    s = String.valueOf(s);
    // Sized to the input length; the buffer grows past that as escapes lengthen the output.
    StringBuffer b = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': b.append("&amp;"); break;
        case '<': b.append("&lt;"); break;
        case '>': b.append("&gt;"); break;
        case '"': b.append("&quot;"); break;
        case '\'': b.append("&#39;"); break;
        default: b.append(c);
      }
    }
    return b.toString();
  }

}
