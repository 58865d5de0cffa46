/*
 * Holds everything one product page shows: a name, three price texts, an HTML body, a list of
 * banner entries and a list of attribute entries, all defaulting to empty rather than null.
 */
package com.welvenix.tidebox.mvp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The details of one product.
 */
public class ProductDetailsModel extends BaseModel {
    private String name = "";
    private String priceFb = "";// empty: priced in fragments
    private String priceFragment = "";
    /**
     * All prices are strings; nothing here converts or checks them, so an empty value and one that
     * was never set look the same.
     */
    private String priceCash = "";
    private String details = "";// HTML
    /**
     * Both lists start empty rather than null, so a model whose setters are never called yields
     * lists that loop zero times.
     */
    private List<BannerModel> goodsBannerVos = new ArrayList<>();
    private List<AttrModel> goodsAttrKeyVos = new ArrayList<>();

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPriceFb() { return priceFb; }
    public void setPriceFb(String priceFb) { this.priceFb = priceFb; }
    public String getPriceFragment() { return priceFragment; }
    public void setPriceFragment(String priceFragment) { this.priceFragment = priceFragment; }
    public String getPriceCash() { return priceCash; }
    public void setPriceCash(String priceCash) { this.priceCash = priceCash; }
    public String getDetails() { return details; }
    public void setDetails(String details) { this.details = details; }
    public List<BannerModel> getGoodsBannerVos() { return goodsBannerVos; }
    public void setGoodsBannerVos(List<BannerModel> goodsBannerVos) { this.goodsBannerVos = goodsBannerVos; }
    public List<AttrModel> getGoodsAttrKeyVos() { return goodsAttrKeyVos; }
    public void setGoodsAttrKeyVos(List<AttrModel> goodsAttrKeyVos) { this.goodsAttrKeyVos = goodsAttrKeyVos; }
}
