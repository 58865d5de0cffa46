/*
 * Data model holding a list of ProductModel plus rank, rank icon and probability text, all stored
 * as strings. Every field starts as an empty list or empty string. A new or partly filled instance
 * therefore returns no null from its getters, unless a setter stores one.
 */
package com.welvenix.tidebox.mvp.model;

import java.util.ArrayList;
import java.util.List;

public class BoxPreviewModel extends BaseModel {
    /**
     * Setters store the caller's list as given, so later changes to that list show up here.
     */
    private List<ProductModel> goodsVos = new ArrayList<>();
    private String prizeRank = "";//奖品等级
    private String prizeRankIcon = "";//等级ICON
    private String showProbability = "";//奖品概率

    public List<ProductModel> getGoodsVos() {
        return goodsVos;
    }

    public void setGoodsVos(List<ProductModel> goodsVos) {
        this.goodsVos = goodsVos;
    }

    public String getPrizeRank() {
        return prizeRank;
    }

    public void setPrizeRank(String prizeRank) {
        this.prizeRank = prizeRank;
    }

    public String getPrizeRankIcon() {
        return prizeRankIcon;
    }

    public void setPrizeRankIcon(String prizeRankIcon) {
        this.prizeRankIcon = prizeRankIcon;
    }

    public String getShowProbability() {
        return showProbability;
    }

    public void setShowProbability(String showProbability) {
        this.showProbability = showProbability;
    }
}
