/*
 * Data holder for one selectable attribute value: its id, its display text and a selection flag
 * kept on the device, defaulting to empty strings and false.
 */
package com.welvenix.tidebox.mvp.model;

/**
 * One value of a product attribute.
 */
public class ValueModel extends BaseModel {
    private String id = "";
    private String attrValue = "";
    private boolean check = false;// only local: selected

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAttrValue() { return attrValue; }
    public void setAttrValue(String attrValue) { this.attrValue = attrValue; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
