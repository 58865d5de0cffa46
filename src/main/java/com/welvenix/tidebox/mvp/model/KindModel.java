/*
 * Plain data holder for one category: id, name and icon text, a list of child categories of this
 * same type so instances nest into a tree, and a flag for the device's own selection state.
 */
package com.welvenix.tidebox.mvp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A mall category; sunTypes holds its sub-categories.
 */
public class KindModel extends BaseModel {
    private String id = "";
    private String name = "";
    private String icon = "";
    /**
     * Starts as an empty list, so a leaf category loops zero times; setSunTypes stores the given
     * list itself.
     */
    private List<KindModel> sunTypes = new ArrayList<>();// 子分类
    private boolean check = false;// only local: selected

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public List<KindModel> getSunTypes() { return sunTypes; }
    public void setSunTypes(List<KindModel> sunTypes) { this.sunTypes = sunTypes; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
