package utils;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/** Shared setup of Fresco image views. */
public class DraweeUtils {

    /** Covers fill their view: the image is scaled to cover it and cropped at the centre. */
    public static void configure(SimpleDraweeView view) {
        if (view == null) {
            return;
        }
        view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
    }
}
