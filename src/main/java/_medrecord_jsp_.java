/*
 * Renders one HTML page of visiting-nurse medical records. The action request parameter picks the
 * body: list a patient's records, view one, delete one, show an add form, save a new row, or echo
 * edit fields. service opens one embedded-database connection and a shared statement. Each branch
 * then builds SQL from request parameters through sqlEscape and sqlNumber and writes values out
 * through htmlEscape. Every connection, statement and result set is registered in instance vectors
 * so the finally block can close them, and init must run before service because service reads the
 * fields it sets.
 */
import com.ibm.db2e.jsp.server.DB2eJspConfig;
import com.ibm.db2e.jsp.server.DB2eJspExec;
import com.ibm.db2e.jsp.server.MiniHttpRequest;
import com.ibm.db2e.jsp.server.MiniHttpResponse;

import java.io.BufferedReader;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Random;

/**
 * All state lives in instance fields, set by init and filled during service.
 */
public class _medrecord_jsp_ implements DB2eJspExec {

  
  /**
   * Page output; every HTML fragment and every error report from handleException is written here.
   */
  protected PrintStream out;
  protected BufferedReader in;
  /**
   * Source of all request parameters read at the top of service.
   */
  protected MiniHttpRequest request;
  protected MiniHttpResponse response;
  protected DB2eJspConfig config;
  /**
   * Holds the most recent exception passed to handleException.
   */
  protected Throwable exception;

  
  /**
   * Runs the page with standard output as the sink and no input, request, response or config.
   */
  public static void main( String[] args ) {
    _medrecord_jsp_ page = new _medrecord_jsp_();
    page.init(System.out,null,null,null, null);
    page.service();
  }

  
  /**
   * Writes the whole page in one pass: fixed header, parameters, connection setup, the branch for
   * action, then the closing tags. The outer catch sends any exception that escapes a branch to
   * handleException, and the finally block releases the registered database objects whether or not
   * the page completed.
   */
  public void service() {
    try {
      out.print("<!--");
      out.print("\n-----------------------------------------------------------------\n(C) COPYRIGHT Example Software Corp. 2002\nAll Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Software Corp.\n-----------------------------------------------------------------\n");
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

  String action = "";

  // request parameters
  action = request.getParameter("action");
  // A missing action becomes empty so the equals checks below do not throw; an empty or unknown
  // action leaves the body with only the name heading.
  if (action == null) action = "";
  // The remaining parameters may be null; sqlEscape, sqlNumber and htmlEscape all turn null into
  // the text null.
  String pid = request.getParameter("ID");
  String recID = request.getParameter("RecID");
  String recNewID = request.getParameter("NewID");
  String recDate = request.getParameter("Date");
  String recTime = request.getParameter("Time");
  String recName = request.getParameter("Name");
  String recBP = request.getParameter("BloodPressure");

  String recPR = request.getParameter("PulseRate");
  String recT = request.getParameter("Temp");
  String  recW = request.getParameter("Weight");
  String  recComment = request.getParameter("Comment");

  
  
  int count ;

  // Set to 1 when a listing finds no rows or an update fails; it suppresses the follow-up links or
  // the success message.
  int noResult = 0;

      out.print("\t\t\t\t\t\t \n");
      out.print(" \n");

    Connection conn = null;
    Statement stmt = null;
    Properties props = new Properties();
    // Connection properties: UTF8 encoding for the embedded driver and empty credentials.
    props.put("DB2e_ENCODING","UTF8");
    props.put("user", "");
    props.put("password", "");
    try {
      // Loading the driver class by name registers it with DriverManager before getConnection
      // resolves the jdbc:db2e URL.
      Class.forName("com.ibm.db2e.jdbc.DB2eDriver");
      conn = DriverManager.getConnection("jdbc:db2e:.\\sample\\data\\", props);
	  
	  // Registered so the finally block closes it; if connecting fails, conn stays null and each
	  // branch's later use of it fails into that branch's own catch.
	  __db2ejsp__connections.addElement(conn);
      stmt = conn.createStatement();
	  
	  

    // This shared statement serves the delete and Save updates, while the queries each create
    // their own statement.
    __db2ejsp__statements.addElement(stmt);
    

    } catch (Exception e) {
      this.handleException(e);
    }

      out.print("\n");
      out.print("\n");
      out.print("<b>");
      // The patient name heading; a missing Name prints as the text null.
      out.print( htmlEscape(recName) );
      out.print("</b> <br><br>\n");
      out.print("\n");

  // Listing branch: all records for patient ID, ordered by date and then time.
  if (action.equals("record")) {
   String strQuery = "SELECT RECORDID, Date_C, TIME_C from VNMedicalRecord where PatientID ='"+
        sqlEscape(pid) + "'" + " ORDER BY Date_C, TIME_C" ;

      out.print("\n");
java.sql.ResultSet rs=null;
java.sql.Statement __db2ejsp__stmt_2 = null;
  String sql_2 = " " + strQuery + "    "; 

// Runs the query and moves to the first row; on failure rs stays null and the error is written to
// the page.
try{__db2ejsp__stmt_2 = conn.createStatement();
__db2ejsp__statements.addElement(__db2ejsp__stmt_2);
rs = __db2ejsp__stmt_2.executeQuery(sql_2);
__db2ejsp__resultsets.addElement(rs);
rs.next();
 }catch( Exception __db2ejsp__e_2){this.handleException( __db2ejsp__e_2 ); }

      out.print("\n");

  try {
      // Probe read that relies on the driver throwing SQLException when there is no current row;
      // that is caught below to print No records and set noResult. A null rs instead throws
      // NullPointerException, which goes to the outer catch.
      rs.getString(1);

	  


      out.print("\n");
      out.print("\n");
      out.print("Medical Records <br><br>\n");
      out.print("\n");
      out.print("<TABLE border=\"1\">\n");
      out.print("<TR>\n");
      out.print("  <TH>Date</TH>\n");
      out.print("  <TH>Time</TH>\n");
      out.print("</TR>\n");

// Opens a repeat frame: a vector for the result sets read in this loop and a skip count of 0. It
// also raises the nesting depth that the field blocks check.
__db2ejsp__repeats.push( new java.util.Vector());
__db2ejsp__repeat_index.push(new Integer(0));
__db2ejsp__insideRepeat += 1;
// The bound never stops the loop, since every int is at most Integer.MAX_VALUE; only the
// repeatBreak test at the end of a row ends it.
for(int __db2ejsp__index=0;
__db2ejsp__index<=java.lang.Integer.MAX_VALUE;__db2ejsp__index++){
boolean __db2ejsp__repeatBreak=false;
      out.print(" \n");
      out.print("<TR>\n");
      out.print("  <TD>\n");
      out.print("    ");
   // rowRecID, recDate and recTime take the current row's values; after the loop recDate and
   // recTime hold the last row listed, which the Add Record link then carries.
   String rowRecID = rs.getString(1);
   recDate = rs.getString(2);
   recTime = rs.getString(3);
      out.print("\n");
      // Each row links back to this page with action=view, passing the record key plus the name,
      // date and time shown in the view heading.
      out.print("    <a href=\"/VisitingNurse/medrecord.jsp?action=view&ID=");
      out.print(htmlEscape(pid));
      out.print("&RecID=");
      out.print(htmlEscape(rowRecID));
      out.print("&Name=");
      // The name is URL-encoded by the response, then HTML-escaped for the attribute.
      out.print(htmlEscape(response.encodeURL(recName)));
      out.print("&Date=");
      out.print(htmlEscape(recDate));
      out.print("&Time=");
      out.print(htmlEscape(recTime));
      out.print("\">");
// Field block: adds rs to the current frame's vector once, then advances it by the frame's skip
// count. That count is 0 here, so the cursor does not move and the field comes from the current
// row.
try{if(__db2ejsp__insideRepeat>0){if (!((java.util.Vector)__db2ejsp__repeats.peek()).contains(rs))((java.util.Vector)__db2ejsp__repeats.peek()).addElement(rs);while(((java.lang.Integer)__db2ejsp__repeat_index.peek()).intValue()>0){rs.next();__db2ejsp__repeat_index.push(new java.lang.Integer(((java.lang.Integer)__db2ejsp__repeat_index.pop()).intValue()-1));}}
      out.print( htmlEscape(rs.getString("Date_C")) );
}catch( Exception __db2ejsp__e){this.handleException( __db2ejsp__e ); }
      out.print("\n");
      out.print("  </TD>\n");
      out.print("  <TD>\n");
      out.print("    ");
try{if(__db2ejsp__insideRepeat>0){if (!((java.util.Vector)__db2ejsp__repeats.peek()).contains(rs))((java.util.Vector)__db2ejsp__repeats.peek()).addElement(rs);while(((java.lang.Integer)__db2ejsp__repeat_index.peek()).intValue()>0){rs.next();__db2ejsp__repeat_index.push(new java.lang.Integer(((java.lang.Integer)__db2ejsp__repeat_index.pop()).intValue()-1));}}
      out.print( htmlEscape(rs.getString("TIME_C")) );
}catch( Exception __db2ejsp__e){this.handleException( __db2ejsp__e ); }
      out.print("\n");
      out.print("  </TD>\n");
      out.print("</TR>\n");

// Advance every result set of this repeat; stop once any of them is exhausted
  for (int __i1 = 0; __i1 < ((java.util.Vector)__db2ejsp__repeats.peek()).size(); __i1++) {
     try {
       // Example: with one result set of three rows, next() returns true after rows one and two
       // and false after row three, so exactly three rows print. An exception from next() counts
       // as exhaustion.
       if (!((java.sql.ResultSet)((java.util.Vector)__db2ejsp__repeats.peek()).elementAt(__i1)).next()) {
         __db2ejsp__repeatBreak = true;
       }
     }
     catch (Exception e) { 
       __db2ejsp__repeatBreak = true;
     }
  }
if(__db2ejsp__repeatBreak)break;

}

((java.util.Vector)__db2ejsp__repeats.pop()).elements();
__db2ejsp__repeat_index.pop();
__db2ejsp__insideRepeat-=1;


      out.print("\n");
      out.print("</TABLE>\n");
      out.print("\n");

    } catch ( SQLException e ) {
      // Reached mainly from the probe read when the patient has no records, in which case the
      // table is never opened.
      noResult = 1;
      out.println("No records.");
    }

      out.print("\n");
      out.print("\n");
      out.print("<br>\n");
      out.print("<a href=/VisitingNurse/schedule.jsp >Schedule</a>\n");

// The Contacts and Add Record links appear only when records were listed.
if (noResult == 0) {

      out.print("\n");
      out.print("| <a href=\"/VisitingNurse/contact.jsp?action=contact&ID=");
      out.print(htmlEscape(pid));
      out.print("&Name=");
      out.print(htmlEscape(response.encodeURL(recName)));
      out.print("\" >Contacts</a> \n");
      out.print("| <a href=\"/VisitingNurse/medrecord.jsp?action=add&ID=");
      out.print(htmlEscape(pid));
      out.print("&Name=");
      out.print(htmlEscape(response.encodeURL(recName)));
      out.print("&Date=");
      out.print(htmlEscape(recDate));
      out.print("&Time=");
      out.print(htmlEscape(recTime));
      out.print("\" >Add Record</a>\n");
}

      out.print("\n");
      out.print("\n");

  } else if ( action.equals("view") ) {

     // View branch: one record by RecID; sqlNumber leaves a plain number unquoted, so RecID 42
     // gives RECORDID =42.
     String strQuery = "SELECT BLOODPRESSURE, PULSERATE, TEMPERATURE, WEIGHT, COMMENT from VNMedicalRecord where RECORDID =" + sqlNumber(recID) ;

      out.print("\n");
java.sql.ResultSet rs=null;
java.sql.Statement __db2ejsp__stmt_5 = null;
  String sql_2 = " " + strQuery + "   "; 

try{__db2ejsp__stmt_5 = conn.createStatement();
__db2ejsp__statements.addElement(__db2ejsp__stmt_5);
rs = __db2ejsp__stmt_5.executeQuery(sql_2);
__db2ejsp__resultsets.addElement(rs);
rs.next();
 }catch( Exception __db2ejsp__e_5){this.handleException( __db2ejsp__e_5 ); }

      out.print("\n");
      out.print("\n");
      out.print("Medical Record:&nbsp;&nbsp;&nbsp;");
      // The heading shows the Date and Time passed in the link, not values from the query.
      out.print( htmlEscape(recDate) );
      out.print("&nbsp;&nbsp;&nbsp;");
      out.print( htmlEscape(recTime) );
      out.print("\n");
      out.print("<hr>\n");
      out.print("Blood Pressure: ");
// insideRepeat is 0 outside the listing loop, so the guard is skipped and the field comes from the
// row reached by the single next() call. A missing record or a null rs leads to an exception
// written to the page.
try{if(__db2ejsp__insideRepeat>0){if (!((java.util.Vector)__db2ejsp__repeats.peek()).contains(rs))((java.util.Vector)__db2ejsp__repeats.peek()).addElement(rs);while(((java.lang.Integer)__db2ejsp__repeat_index.peek()).intValue()>0){rs.next();__db2ejsp__repeat_index.push(new java.lang.Integer(((java.lang.Integer)__db2ejsp__repeat_index.pop()).intValue()-1));}}
      out.print( htmlEscape(rs.getString("BLOODPRESSURE")) );
}catch( Exception __db2ejsp__e){this.handleException( __db2ejsp__e ); }
      out.print(" <br>\n");
      out.print("Pulse Rate: ");
try{if(__db2ejsp__insideRepeat>0){if (!((java.util.Vector)__db2ejsp__repeats.peek()).contains(rs))((java.util.Vector)__db2ejsp__repeats.peek()).addElement(rs);while(((java.lang.Integer)__db2ejsp__repeat_index.peek()).intValue()>0){rs.next();__db2ejsp__repeat_index.push(new java.lang.Integer(((java.lang.Integer)__db2ejsp__repeat_index.pop()).intValue()-1));}}
      out.print( htmlEscape(rs.getString("PULSERATE")) );
}catch( Exception __db2ejsp__e){this.handleException( __db2ejsp__e ); }
      out.print(" <br>\n");
      out.print("Temperature: ");
try{if(__db2ejsp__insideRepeat>0){if (!((java.util.Vector)__db2ejsp__repeats.peek()).contains(rs))((java.util.Vector)__db2ejsp__repeats.peek()).addElement(rs);while(((java.lang.Integer)__db2ejsp__repeat_index.peek()).intValue()>0){rs.next();__db2ejsp__repeat_index.push(new java.lang.Integer(((java.lang.Integer)__db2ejsp__repeat_index.pop()).intValue()-1));}}
      out.print( htmlEscape(rs.getString("TEMPERATURE")) );
}catch( Exception __db2ejsp__e){this.handleException( __db2ejsp__e ); }
      out.print(" <br>\n");
      out.print("Weight: ");
try{if(__db2ejsp__insideRepeat>0){if (!((java.util.Vector)__db2ejsp__repeats.peek()).contains(rs))((java.util.Vector)__db2ejsp__repeats.peek()).addElement(rs);while(((java.lang.Integer)__db2ejsp__repeat_index.peek()).intValue()>0){rs.next();__db2ejsp__repeat_index.push(new java.lang.Integer(((java.lang.Integer)__db2ejsp__repeat_index.pop()).intValue()-1));}}
      out.print( htmlEscape(rs.getString("WEIGHT")) );
}catch( Exception __db2ejsp__e){this.handleException( __db2ejsp__e ); }
      out.print(" <br>\n");
      out.print("Comment: ");
try{if(__db2ejsp__insideRepeat>0){if (!((java.util.Vector)__db2ejsp__repeats.peek()).contains(rs))((java.util.Vector)__db2ejsp__repeats.peek()).addElement(rs);while(((java.lang.Integer)__db2ejsp__repeat_index.peek()).intValue()>0){rs.next();__db2ejsp__repeat_index.push(new java.lang.Integer(((java.lang.Integer)__db2ejsp__repeat_index.pop()).intValue()-1));}}
      out.print( htmlEscape(rs.getString("COMMENT")) );
}catch( Exception __db2ejsp__e){this.handleException( __db2ejsp__e ); }
      out.print(" <br>\n");
      out.print("<hr>\n");
      out.print("\n");
      out.print("<br>\n");
      out.print("<a href=/VisitingNurse/schedule.jsp >Schedule</a> |\n");
      out.print("<a href=\"/VisitingNurse/medrecord.jsp?action=record&ID=");
      out.print(htmlEscape(pid));
      out.print("&Name=");
      out.print(htmlEscape(response.encodeURL(recName)));
      out.print("\">Records</a> |\n");
      // The delete link carries RecID plus date and time so the delete page can name the removed
      // record.
      out.print("<a href=\"/VisitingNurse/medrecord.jsp?action=delete&ID=");
      out.print(htmlEscape(pid));
      out.print("&RecID=");
      out.print(htmlEscape(recID));
      out.print("&Name=");
      out.print(htmlEscape(response.encodeURL(recName)));
      out.print("&Date=");
      out.print(htmlEscape(recDate));
      out.print("&Time=");
      out.print(htmlEscape(recTime));
      out.print("\">Delete Record</a>\n");
      out.print("\n");

  } else if ( action.equals("delete") ) {

     // Delete branch: removes the row by RecID using the shared statement.
     String strQuery = "delete from vnmedicalrecord where RECORDID = " + sqlNumber(recID) ;

      out.print("\n");
  String sql_2 = " " + strQuery + "    "; 

try{
// On failure noResult becomes 1 and the confirmation is not printed.
stmt.executeUpdate(sql_2);
 }catch( Exception __db2ejsp__e_9){this.handleException( __db2ejsp__e_9 ); noResult = 1; }

      out.print("\n");
      out.print("\n");
if (noResult == 0) {
      out.print("The record dated ");
      out.print( htmlEscape(recDate) );
      out.print("&nbsp;");
      out.print( htmlEscape(recTime) );
      out.print(" has been deleted. <br>\n");
}
      out.print("\n");
      out.print("<br>\n");
      out.print("<a href=/VisitingNurse/schedule.jsp >Schedule</a> |\n");
      out.print("<a href=\"/VisitingNurse/medrecord.jsp?action=record&ID=");
      out.print(htmlEscape(pid));
      out.print("&Name=");
      out.print(htmlEscape(response.encodeURL(recName)));
      out.print("\">Records</a>\n");
      out.print("\n");

  } else if (action.equals("add")) {

      // now
Calendar now = new GregorianCalendar();
now.setTime(new java.util.Date());
// Builds the date as year-month-day with a two-digit month and day; Calendar.MONTH is 0-based, so
// index 2 becomes 03.
String date = String.valueOf(now.get(Calendar.YEAR)) + "-";
if ((now.get(Calendar.MONTH) + 1)< 10) date += "0" + String.valueOf(now.get(Calendar.MONTH) + 1) + "-";
else date += String.valueOf(now.get(Calendar.MONTH) + 1) + "-";

if (now.get(Calendar.DAY_OF_MONTH) < 10) date += "0" + String.valueOf(now.get(Calendar.DAY_OF_MONTH)) ;
else date += String.valueOf(now.get(Calendar.DAY_OF_MONTH));

String time = "";
// Time is HH:MM:SS on the 24-hour clock with each part padded, so hour 9, minute 7, second 3 gives
// 09:07:03.
if (now.get(Calendar.HOUR_OF_DAY) < 10) time += "0" + String.valueOf(now.get(Calendar.HOUR_OF_DAY)) + ":";
else time += String.valueOf(now.get(Calendar.HOUR_OF_DAY)) + ":";

if (now.get(Calendar.MINUTE) < 10) time += "0" + String.valueOf(now.get(Calendar.MINUTE)) + ":";
else time += String.valueOf(now.get(Calendar.MINUTE)) + ":";

if (now.get(Calendar.SECOND) < 10) time += "0" + String.valueOf(now.get(Calendar.SECOND));
else time += String.valueOf(now.get(Calendar.SECOND));

// random id for the new record
Random generator = new Random();
// Sent as the hidden NewID field, this value becomes the record key when the form is saved.
int ranNum = Math.abs(generator.nextInt());

      out.print("\n");
      out.print("New Medical Record:&nbsp;&nbsp;&nbsp;");
      out.print(date);
      out.print("&nbsp;&nbsp;&nbsp;");
      out.print(time);
      out.print("\n");
      out.print("\n");
      // The form submits back to this page by GET; the submit button is named action with value
      // Save, which selects the Save branch.
      out.print("<form method=\"get\" action=\"/VisitingNurse/medrecord.jsp\">\n");
      out.print("<hr>\n");
      out.print("<input type=\"hidden\" name=\"ID\" value=\"");
      out.print(htmlEscape(pid));
      out.print("\"> \n");
      out.print("<input type=\"hidden\" name=\"Name\" value=\"");
      out.print(htmlEscape(recName));
      out.print("\"> \n");
      out.print("<input type=\"hidden\" name=\"NewID\" value=\"");
      out.print(ranNum);
      out.print("\"> \n");
      out.print("<input type=\"hidden\" name=\"Date\" value=\"");
      out.print(date);
      out.print("\"> \n");
      out.print("<input type=\"hidden\" name=\"Time\" value=\"");
      out.print(time);
      out.print("\"> \n");
      out.print("Blood Pressure: <input type=\"text\" name=\"BloodPressure\" value=\"\"> <br>\n");
      out.print("Pulse Rate: <input type=\"text\" name=\"PulseRate\" value=\"\"> <br>\n");
      out.print("Temperature: <input type=\"text\" name=\"Temp\" value=\"\"> <br>\n");
      out.print("Weight: <input type=\"text\" name=\"Weight\" value=\"\"> <br>\n");
      out.print("Comment: <input type=\"text\" name=\"Comment\" value=\"\"> <br>\n");
      out.print("<hr>\n");
      out.print("<input type=submit name=\"action\" value=\"Save\">\n");
      out.print("</form>\n");
      out.print("\n");
      out.print("<a href=/VisitingNurse/schedule.jsp >Schedule</a> |\n");
      out.print("<a href=\"/VisitingNurse/medrecord.jsp?action=record&ID=");
      out.print(htmlEscape(pid));
      out.print("&RecID=");
      out.print(htmlEscape(recID));
      out.print("&Name=");
      out.print(htmlEscape(response.encodeURL(recName)));
      out.print("\">Records</a>  \n");
      out.print("\n");

  } else if (action.equals("Save")) {

      // Save branch: inserts one row in column order key, date, time, patient, blood pressure,
      // pulse, temperature, weight, comment. Text values go through sqlEscape inside quotes and
      // numeric ones through sqlNumber, so an empty Temp field becomes '' in the statement.
      String strQuery =  "insert into vnmedicalrecord values (" + sqlNumber(recNewID) +  ", '" + sqlEscape(recDate) + "','"+ sqlEscape(recTime) + "','" +
      sqlEscape(pid) + "','" + sqlEscape(recBP) + "', " + sqlNumber(recPR) + ", " + sqlNumber(recT) + "," + sqlNumber(recW) +", '" + sqlEscape(recComment) + "')";

      out.print("\n");
      out.print("\n");
  String sql_2 = " " + strQuery + "    "; 

try{
// Failure sets noResult so the saved message is withheld; the error text is already on the page.
stmt.executeUpdate(sql_2);
 }catch( Exception __db2ejsp__e_12){this.handleException( __db2ejsp__e_12 ); noResult = 1; }

      out.print("\n");
      out.print("\n");
if (noResult == 0) {
      out.print("The new record has been saved. <br>\n");
}
      out.print("\n");
      out.print("<br>\n");
      out.print("<a href=/VisitingNurse/schedule.jsp >Schedule</a> |\n");
      out.print("<a href=\"/VisitingNurse/medrecord.jsp?action=record&ID=");
      out.print(htmlEscape(pid));
      out.print("&RecID=");
      out.print(htmlEscape(recID));
      out.print("&Name=");
      out.print(htmlEscape(response.encodeURL(recName)));
      out.print("\">Records</a> \n");
      out.print("\n");

  } else if (action.equals("edit")) {

  // Edit only echoes the submitted values, escaped; no SQL runs.
  out.println("edit " + htmlEscape(recNewID) + " Date:" + htmlEscape(recDate) + " " + htmlEscape(recTime));
  out.println("blood pressure: " + htmlEscape(recBP) + " pulse:" + htmlEscape(recPR) + " temp: " + htmlEscape(recT) + " weight:" + htmlEscape(recW) + " comment:" + htmlEscape(recComment));

  }

      out.print("\n");
      out.print("\n");
      out.print("</BODY>\n");
      out.print("</HTML>\n");
    }
    catch ( Exception e )  {
      this.handleException( e );
    }
    finally {
// Closes result sets, then statements, then connections; an exception from any close stops the
// remaining closes and is discarded.
try {
  for (int __db2ejsp__resultset_count = 0;
           __db2ejsp__resultset_count < __db2ejsp__resultsets.size();
           __db2ejsp__resultset_count++) {
    ((java.sql.ResultSet)__db2ejsp__resultsets.elementAt(__db2ejsp__resultset_count)).close();
  }
  for (int __db2ejsp__statement_count = 0;
           __db2ejsp__statement_count < __db2ejsp__statements.size();
           __db2ejsp__statement_count++) {
    ((java.sql.Statement)__db2ejsp__statements.elementAt(__db2ejsp__statement_count)).close();
  }
  for (int __db2ejsp__connection_count = 0;
           __db2ejsp__connection_count < __db2ejsp__connections.size();
           __db2ejsp__connection_count++) {
    ((java.sql.Connection)__db2ejsp__connections.elementAt(__db2ejsp__connection_count)).close();
  }
}
catch (Exception e) {}
    }

  }

  // Text for use inside an SQL string literal, with embedded quotes doubled
  private static String sqlEscape( String value ) {
    // String.valueOf maps null to the text null; doubling quotes keeps the value inside one
    // literal, so it's becomes it''s.
    return String.valueOf(value).replace("'", "''");
  }

  // A plain number (or null) is used as is, anything else becomes a quoted string literal
  private static String sqlNumber( String value ) {
    // Matches an optional minus, digits and an optional fraction: 98.6 and -3 pass unchanged, and
    // null becomes the SQL keyword null. Input such as 12a or an empty string becomes a quoted
    // literal such as '12a' or ''.
    if (value == null || value.matches("-?\\d+(\\.\\d+)?")) {
      return String.valueOf(value);
    }
    return "'" + sqlEscape(value) + "'";
  }

  // Text for use in HTML content or a quoted attribute value
  private static String htmlEscape( String value ) {
    // null becomes the text null, and each of the five special characters maps to its entity, so
    // a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
    String s = String.valueOf(value);
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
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
   * Must run before service, which reads the output stream, request and response set here.
   */
  public void init(PrintStream out, BufferedReader in, MiniHttpRequest request, MiniHttpResponse response, DB2eJspConfig config) {
    this.out = out;
    this.in = in;
    this. request = request;
    this.response = response;
    this.config = config;
  }

  /**
   * Records the exception and writes it into the page output. For an SQLException chain it prints
   * the SQL state, message and vendor code of each linked exception via getNextException; any
   * other exception prints its stack trace.
   */
  public void handleException( Exception e ) {
    this.exception = e;
    if (e instanceof SQLException) {
      for ( SQLException ex = (SQLException) e; ex != null; ex = ex.getNextException() ) {
        out.println("SQLState: " + ex.getSQLState());
        out.println(", Message: " +ex.getMessage());
        out.println(", Vendor: " + ex.getErrorCode());
      }
    }
    else {
      e.printStackTrace(out);
    }
  }

  /**
   * Connections opened by service, closed last in the finally block.
   */
  private java.util.Vector __db2ejsp__connections = new java.util.Vector();
  /**
   * Every statement created, including the shared one and each query's own.
   */
  private java.util.Vector __db2ejsp__statements = new java.util.Vector();
  /**
   * Result sets from the queries, closed first in the finally block.
   */
  private java.util.Vector __db2ejsp__resultsets = new java.util.Vector();
  /**
   * Stack of repeat frames, each a vector of the result sets advanced together at the end of every
   * row.
   */
  private java.util.Stack __db2ejsp__repeats = new java.util.Stack();
  /**
   * Parallel stack of skip counts, one per frame, decremented as field blocks advance a result
   * set.
   */
  private java.util.Stack __db2ejsp__repeat_index = new java.util.Stack();
  /**
   * Nesting depth of open repeat frames; field blocks register result sets only when it is above
   * 0.
   */
  private int __db2ejsp__insideRepeat;
}
