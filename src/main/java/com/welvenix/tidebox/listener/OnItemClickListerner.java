/*
 * Click callbacks for a photo at a position, a camera view, and a mark carrying a theme id.
 */
package com.welvenix.tidebox.listener;

import android.view.View;

public interface OnItemClickListerner {
    void onPhotoClick(View photoView, int position);

    void onCameraClick(View cameraView);

    void onMarkClick(String themeId);
}
