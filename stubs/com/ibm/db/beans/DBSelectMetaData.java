/*
 * Stand-in for the data beans' result metadata, which cannot be had: the labels given to a
 * select's columns, by which DBSelect.getColumn finds them.
 */
package com.ibm.db.beans;

import java.util.Hashtable;

public class DBSelectMetaData {

    /** Label to 1-based column index. */
    Hashtable<String, Integer> labels = new Hashtable<String, Integer>();

    public void setColumnLabel(int index, String label) {
        labels.put(label, index);
    }
}
