/*
 * Stand-in for the page host's configuration base class, which cannot be had: a subclass maps
 * URL keys to page names, and its init fills the parameters of the page named by setJspName.
 */
package com.ibm.db2e.jsp.server;

import java.util.Hashtable;

public abstract class DB2eJspConfig {

    protected boolean initialized;
    protected String jspName;
    protected Hashtable<String, String> otherParams = new Hashtable<String, String>();
    protected Hashtable<String, String> initParams = new Hashtable<String, String>();
    /** URL key (a backslash and the page's path) to page name. */
    protected Hashtable<String, String> servletMappings = new Hashtable<String, String>();

    public void setJspName(String jspName) {
        this.jspName = jspName;
    }

    public abstract void init();

    public String getInitParameter(String name) {
        return initParams.get(name);
    }

    public void checkInit() {
        if (!initialized) {
            throw new IllegalStateException(jspName + " is not initialized");
        }
        System.out.println(jspName + ": jsp-file " + otherParams.get("jsp-file") + ", init parameters "
                + initParams);
    }
}
