import com.ibm.db.beans.DBConnectionSpec;
import com.ibm.db.beans.DBException;
import com.ibm.db.beans.DBSelect;
import com.ibm.db.beans.DBSelectMetaData;
import com.ibm.db.beans.DBStatement;

import java.sql.SQLException;

public class scheduleMasterViewBean
{

	protected DBConnectionSpec connectionSpec = null;

	protected DBSelect masterViewDBBean = null;

	// User-definable connection data
	protected String mvUsername = "";
	protected String mvPassword = "";
	protected String mvDriverName = "";
	protected String mvUrl = "";

	protected static final String SQL_STRING = "SELECT \"VNSCHEDULE\".\"TIME_C\", \"VNPERSON\".\"NAME\", \"VNPERSON\".\"ADDRESS\", \"VNPERSON\".\"CITY\" FROM \"VNPERSON\", \"VNSCHEDULE\" WHERE \"VNPERSON\".\"ID\" = \"VNSCHEDULE\".\"PATIENTID\" ORDER BY \"TIME_C\" ASC";
	protected static final String schedule_f_VNSCHEDULE___TIME_C__LABEL =  "f_VNSCHEDULE___TIME_C_";
	protected static final String schedule_f_VNPERSON___NAME__LABEL =  "f_VNPERSON___NAME_";
	protected static final String schedule_f_VNPERSON___ADDRESS__LABEL =  "f_VNPERSON___ADDRESS_";
	protected static final String schedule_f_VNPERSON___CITY__LABEL =  "f_VNPERSON___CITY_";

	/**
	 * Initializes the Connection Specification
	 * @see DBConnectionSpec
	 */
	protected void initConnectionSpec() throws SQLException
	{

		// Create a new DBConnectionSpec object, named connectionSpec
		// The connectionSpec will be used to connect to the database
		connectionSpec = new DBConnectionSpec();

		// Specify user, password, driver and URL as connection parameters
		connectionSpec.setUsername(getUsername());
		connectionSpec.setPassword(getPassword());
		connectionSpec.setDriverName(getDriverName());
		connectionSpec.setUrl( getUrl() );

	}

	/**
	 * Perform the DBSelect execute
	 * @see DBSelect#execute
	 */
	public void execute() throws SQLException 
	{
		getDBSelect().execute();
	}

	/**
	 * Prepare the SQL statement
	 * @see DBStatement#setCommand
	 */
	protected void prepareStatement() throws SQLException
	{
		getDBSelect().setCommand( SQL_STRING );

		// assign column labels
		DBSelectMetaData resultMetaData = getDBSelect().getMetaData();
		resultMetaData.setColumnLabel(1, schedule_f_VNSCHEDULE___TIME_C__LABEL);
		resultMetaData.setColumnLabel(2, schedule_f_VNPERSON___NAME__LABEL);
		resultMetaData.setColumnLabel(3, schedule_f_VNPERSON___ADDRESS__LABEL);
		resultMetaData.setColumnLabel(4, schedule_f_VNPERSON___CITY__LABEL);

		// Retrieve the parameter meta data
		getDBSelect().getParameterMetaData();
		
	}

	/**
	 * Closes this record set and the SQL statement.
	 * @see DBStatement#close
	 */
	public void close() throws DBException, SQLException 
	{
		getDBSelect().close();

		masterViewDBBean = null;
	}

	/**
	 * Moves the cursor to the next record in the result set.
	 * @see DBSelect#next
	 */
	public boolean next() throws DBException, SQLException 
	{
		return getDBSelect().next();
	}

	/**
	 * Moves the cursor to the first record in the result set.
	 * @see DBSelect#first
	 */
	public boolean first() throws DBException, SQLException 
	{
		return getDBSelect().first();
	}

	/**
	 * Converts a null object value to an empty string
	 * 
	 * @param in Object to convert
	 * @return A string, either empty or String of in
	 */
	protected String massageOutput(Object in)
	{
		return in != null ? in.toString() : "";
	}

	public void setUsername(String username)
	{
		mvUsername = username;
	}

	public void setPassword(String password)
	{
		mvPassword = password;
	}

	public void setDriverName(String driverName)
	{
		mvDriverName = driverName;
	}
	
	public void setUrl(String url)
	{
		mvUrl = url;
	}

	protected DBSelect getDBSelect() throws DBException, SQLException
	{
		if (masterViewDBBean == null)
		{
			masterViewDBBean = new DBSelect();

			if ( connectionSpec == null )
				initConnectionSpec();
			
			masterViewDBBean.setConnectionSpec(connectionSpec);
			masterViewDBBean.setOptimizeForJsp(true);

			prepareStatement();
		}

		return masterViewDBBean;
	}

	/**
	 * Retrieves the value of the designated column in the current row of this Record Set as a String.
	 * @see DBSelect#getColumn
	 */
	public String getf_VNSCHEDULE___TIME_C_() throws DBException, SQLException
	{
		Object ret = getDBSelect().getColumn(schedule_f_VNSCHEDULE___TIME_C__LABEL);
		return massageOutput(ret);
	}

	/**
	 * Retrieves the value of the designated column in the current row of this Record Set as a String.
	 * @see DBSelect#getColumn
	 */
	public String getf_VNPERSON___NAME_() throws DBException, SQLException
	{
		Object ret = getDBSelect().getColumn(schedule_f_VNPERSON___NAME__LABEL);
		return massageOutput(ret);
	}

	/**
	 * Retrieves the value of the designated column in the current row of this Record Set as a String.
	 * @see DBSelect#getColumn
	 */
	public String getf_VNPERSON___ADDRESS_() throws DBException, SQLException
	{
		Object ret = getDBSelect().getColumn(schedule_f_VNPERSON___ADDRESS__LABEL);
		return massageOutput(ret);
	}

	/**
	 * Retrieves the value of the designated column in the current row of this Record Set as a String.
	 * @see DBSelect#getColumn
	 */
	public String getf_VNPERSON___CITY_() throws DBException, SQLException
	{
		Object ret = getDBSelect().getColumn(schedule_f_VNPERSON___CITY__LABEL);
		return massageOutput(ret);
	}

	public String getUsername()    
	{
		return mvUsername;
	}

	public String getPassword()
	{
		return mvPassword;
	}

	public String getDriverName()
	{
		return mvDriverName;
	}

	public String getUrl()
	{
		return mvUrl;
	}

}
