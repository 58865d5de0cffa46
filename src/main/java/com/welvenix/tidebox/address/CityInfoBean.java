package com.welvenix.tidebox.address;

/**
 * One region of the picker. id is the parent key of the next level; code is what an address saves.
 */
public class CityInfoBean {
    private String id = "";
    private String code = "";
    private String name = "";

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
