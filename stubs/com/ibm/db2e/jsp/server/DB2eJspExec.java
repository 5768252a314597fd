/*
 * Stand-in for the page host's page interface, which cannot be had: every page class
 * implements it, and the host calls init and then service.
 */
package com.ibm.db2e.jsp.server;

import java.io.BufferedReader;
import java.io.PrintStream;

public interface DB2eJspExec {

    void init(PrintStream out, BufferedReader in, MiniHttpRequest request, MiniHttpResponse response,
            DB2eJspConfig config);

    void service();
}
