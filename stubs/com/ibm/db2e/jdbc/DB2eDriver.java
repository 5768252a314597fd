/*
 * Stand-in for the embedded database's JDBC driver, which cannot be had: it accepts jdbc:db2e:
 * URLs and hands the work to embedded H2. The location after jdbc:db2e: is a folder relative to
 * the working directory, with backslashes as separators; each location is its own database, made
 * from the sample database (vnsample.sql) the first time it is opened.
 */
package com.ibm.db2e.jdbc;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

public class DB2eDriver implements Driver {

    private static final String PREFIX = "jdbc:db2e:";

    static {
        try {
            DriverManager.registerDriver(new DB2eDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        Path database = Paths.get(url.substring(PREFIX.length()).replace('\\', '/'))
                .toAbsolutePath().normalize().resolve("db");
        boolean isNew = !Files.exists(Paths.get(database + ".mv.db"));
        Connection connection = DriverManager.getConnection("jdbc:h2:" + database,
                info.getProperty("user", ""), info.getProperty("password", ""));
        if (isNew) {
            try (Statement statement = connection.createStatement()) {
                statement.execute("RUNSCRIPT FROM 'classpath:/vnsample.sql'");
            }
        }
        return connection;
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
