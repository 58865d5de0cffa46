package com.welvenix.tidebox.mvp.model;

/**
 * The SKU of one attribute combination: a product (its id is the skuId) with its stock.
 */
public class ProductModel_Attr extends ProductModel {
    private String count = "";// 库存

    public String getCount() { return count; }
    public void setCount(String count) { this.count = count; }
}
