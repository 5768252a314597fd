/*
 * Stand-in for the data beans' connection specification, which cannot be had: the user,
 * password, driver class and URL that a DBStatement connects with.
 */
package com.ibm.db.beans;

public class DBConnectionSpec {

    String username;
    String password;
    String driverName;
    String url;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
