// Stand-in for PhotoView 2 (com.github.chrisbanes.photoview, served only by JitPack): the tap callback.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are the tap's position inside the shown photo, from 0 to 1. */
    void onPhotoTap(ImageView view, float x, float y);
}
