package com.welvenix.tidebox.fresco;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FrescoUtil {

    public static void display(SimpleDraweeView view, String url) {
        display(view, url, false);
    }

    /**
     * autoPlay starts animated images (gif/webp) as soon as they load; a null or "" url shows
     * the placeholder.
     */
    public static void display(SimpleDraweeView view, String url, boolean autoPlay) {
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setAutoPlayAnimations(autoPlay)
                .setOldController(view.getController())
                .build());
    }
}
