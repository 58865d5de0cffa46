package com.welvenix.tidebox.database;

/**
 * A log tag holder made by LogFactory.
 */
public class CommonLog {

    private String tag = "CommonLog";

    public void setTag(String tag) {
        this.tag = tag;
    }
}
