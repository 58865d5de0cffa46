/*
 * Holds one trace entry as two strings, a time and its text, both kept exactly as set and empty by
 * default.
 */
package com.welvenix.tidebox.mvp.model;

/**
 * One logistics trace entry of an order.
 */
public class ViewLogisticsModel extends BaseModel {
    private String time = "";
    private String context = "";

    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getContext() { return context; }
    public void setContext(String context) { this.context = context; }
}
