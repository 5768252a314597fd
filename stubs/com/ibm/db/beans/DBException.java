/*
 * Stand-in for the data beans' exception, which cannot be had: a SQLException for misuse of a
 * statement bean, such as reading a column that no label names.
 */
package com.ibm.db.beans;

import java.sql.SQLException;

public class DBException extends SQLException {

    public DBException(String message) {
        super(message);
    }
}
