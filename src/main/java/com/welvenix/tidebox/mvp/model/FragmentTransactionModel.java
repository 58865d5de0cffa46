/*
 * A listing record for a tradeable fragment that holds its name, icon, price and available amount
 * as text.
 */
package com.welvenix.tidebox.mvp.model;

/**
 * A fragment listing on the trade market.
 */
public class FragmentTransactionModel extends BaseModel {
    private String id = "";
    private String name = "";
    private String icon = "";
    /**
     * Price and count are strings, so arithmetic needs parsing first, and Integer.parseInt on the
     * default "" throws NumberFormatException.
     */
    private String priceFb = "";// 潮币单价
    private String count = "";// 可买数量

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getPriceFb() { return priceFb; }
    public void setPriceFb(String priceFb) { this.priceFb = priceFb; }
    public String getCount() { return count; }
    public void setCount(String count) { this.count = count; }
}
