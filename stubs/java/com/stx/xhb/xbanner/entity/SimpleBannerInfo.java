// Stand-in for XBanner's SimpleBannerInfo (com.stx.xhb.xbanner.entity, not served): the base of a banner page's model.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
