/*
 * Holds one list entry as string fields, a list of prize icon texts and a local selection flag;
 * because the same type serves several lists, a screen should not count on every field being
 * filled.
 */
package com.welvenix.tidebox.mvp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A box kind of the home page, or a goods, fragment or box held in the warehouse.
 */
public class TideboxListModel_HomePage extends BaseModel {
    private String id = "";
    private String name = "";
    private String icon = "";
    /**
     * Price, count and coin value are text, so totals over selected items need parsing, and the
     * empty default is not a number.
     */
    private String price = "";// 元/个
    private String count = "";// 持有数量
    private String toFbNumber = "";// 卖出可得潮币
    /**
     * Starts empty rather than null; setGoodsIcons stores the given list as it is.
     */
    private List<String> goodsIcons = new ArrayList<>();// 奖品图标
    private boolean check = false;// only local: selected

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getCount() { return count; }
    public void setCount(String count) { this.count = count; }
    public String getToFbNumber() { return toFbNumber; }
    public void setToFbNumber(String toFbNumber) { this.toFbNumber = toFbNumber; }
    public List<String> getGoodsIcons() { return goodsIcons; }
    public void setGoodsIcons(List<String> goodsIcons) { this.goodsIcons = goodsIcons; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
