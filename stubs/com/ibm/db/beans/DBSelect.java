/*
 * Stand-in for the data beans' select statement, which cannot be had: execute connects with the
 * connection specification and runs the command; first and next move over the rows, and
 * getColumn reads the current row by the labels set in the metadata.
 */
package com.ibm.db.beans;

import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DBSelect extends DBStatement {

    private DBSelectMetaData metaData = new DBSelectMetaData();
    private ResultSet rows;

    public DBSelectMetaData getMetaData() {
        return metaData;
    }

    public void execute() throws SQLException {
        close();
        try {
            Class.forName(connectionSpec.driverName);
        } catch (ClassNotFoundException e) {
            throw new DBException("driver not found: " + connectionSpec.driverName);
        }
        connection = DriverManager.getConnection(connectionSpec.url, connectionSpec.username,
                connectionSpec.password);
        statement = connection.prepareStatement(command, ResultSet.TYPE_SCROLL_INSENSITIVE,
                ResultSet.CONCUR_READ_ONLY);
        rows = statement.executeQuery();
    }

    public boolean first() throws SQLException {
        return executed().first();
    }

    public boolean next() throws SQLException {
        return executed().next();
    }

    public Object getColumn(String label) throws SQLException {
        Integer index = metaData.labels.get(label);
        if (index == null) {
            throw new DBException("no column is labelled " + label);
        }
        return executed().getObject(index);
    }

    public void close() throws SQLException {
        rows = null;
        super.close();
    }

    private ResultSet executed() throws DBException {
        if (rows == null) {
            throw new DBException("the select has not been executed");
        }
        return rows;
    }
}
