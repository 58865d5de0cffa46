/*
 * Carries one product for list cells: id, name, icon, three price texts and a rank icon, all
 * strings defaulting to empty; ProductModel_Attr extends it with a stock count.
 */
package com.welvenix.tidebox.mvp.model;

/**
 * A product of the mall lists and of a box preview.
 */
public class ProductModel extends BaseModel {
    private String id = "";
    private String name = "";
    private String icon = "";
    /**
     * These are the same three price fields as in ProductDetailsModel, kept as text with no
     * conversion.
     */
    private String priceFb = "";
    private String priceFragment = "";
    private String priceCash = "";
    /**
     * BoxPreviewActivity fills its goods grid from lists of this type, gathered from every prize
     * rank.
     */
    private String prizeRankIcon = "";// box preview only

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
    public String getPrizeRankIcon() { return prizeRankIcon; }
    public void setPrizeRankIcon(String prizeRankIcon) { this.prizeRankIcon = prizeRankIcon; }
}
