package com.welvenix.tidebox.mvp.model;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/**
 * A banner picture; XBanner reads its URL through getXBannerUrl.
 */
public class BannerModel extends SimpleBannerInfo {
    private String picture = "";

    public String getPicture() { return picture; }
    public void setPicture(String picture) { this.picture = picture; }

    @Override
    public Object getXBannerUrl() { return picture; }
}
