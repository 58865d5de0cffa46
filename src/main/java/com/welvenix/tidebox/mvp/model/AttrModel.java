/*
 * A product attribute record that pairs a name with a list of value records.
 */
package com.welvenix.tidebox.mvp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One attribute of a product (e.g. colour) with its values.
 */
public class AttrModel extends BaseModel {
    private String attrName = "";
    /**
     * Starts as an empty list, and the setter stores the caller's own list rather than a copy.
     */
    private List<ValueModel> goodsAttrValVos = new ArrayList<>();

    public String getAttrName() { return attrName; }
    public void setAttrName(String attrName) { this.attrName = attrName; }
    public List<ValueModel> getGoodsAttrValVos() { return goodsAttrValVos; }
    public void setGoodsAttrValVos(List<ValueModel> goodsAttrValVos) { this.goodsAttrValVos = goodsAttrValVos; }
}
