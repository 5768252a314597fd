/*
 * Stand-in for the data beans' statement, which cannot be had: an SQL command and the
 * connection specification it runs with.
 */
package com.ibm.db.beans;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DBStatement {

    protected DBConnectionSpec connectionSpec;
    protected String command;
    protected Connection connection;
    protected PreparedStatement statement;

    public void setConnectionSpec(DBConnectionSpec connectionSpec) {
        this.connectionSpec = connectionSpec;
    }

    /** Called by the bean; the stand-in behaves the same either way, so nothing is kept. */
    public void setOptimizeForJsp(boolean optimizeForJsp) {
    }

    public void setCommand(String command) {
        this.command = command;
    }

    /** The caller reads nothing from it: the commands it runs take no parameters. */
    public void getParameterMetaData() {
    }

    /** Releases the statement and the connection. */
    public void close() throws SQLException {
        try {
            if (statement != null) {
                statement.close();
            }
        } finally {
            statement = null;
            if (connection != null) {
                connection.close();
            }
            connection = null;
        }
    }
}
