package com.welvenix.tidebox.mvp.model;

/**
 * The SKU of one attribute combination.
 */
public class ProductModel_Attr extends BaseModel {
    private String id = "";// skuId
    private String name = "";
    private String icon = "";
    private String priceFb = "";
    private String priceFragment = "";
    private String priceCash = "";
    private String count = "";// 库存

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getPriceFb() { return priceFb; }
    public void setPriceFb(String priceFb) { this.priceFb = priceFb; }
    public String getPriceFragment() { return priceFragment; }
    public void setPriceFragment(String priceFragment) { this.priceFragment = priceFragment; }
    public String getPriceCash() { return priceCash; }
    public void setPriceCash(String priceCash) { this.priceCash = priceCash; }
    public String getCount() { return count; }
    public void setCount(String count) { this.count = count; }
}
