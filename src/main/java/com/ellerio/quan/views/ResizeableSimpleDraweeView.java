/*
 * Decodes images loaded through Fresco at the size the view takes up, not at full resolution.
 * setImageURI measures the view with measureViewSize and, when a positive size is known, builds
 * the request right away through loadImage. Otherwise it loads at the last requested size or the
 * default, then registers a layout listener that reloads once a real size appears and then removes
 * itself. requestedSize carries the last measured request across calls, and at most one pending
 * layout listener is kept at a time.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ResizeableSimpleDraweeView extends SimpleDraweeView {

    /**
     * Used only when neither the view nor an earlier measured request gives a positive size.
     */
    private static final Point DEFAULT_SIZE = new Point(1024, 1024); // 默认的解码大小
    private boolean resizeEnabled = true;
    /**
     * Last size passed to loadImage from a measured view. It stays (0,0) until a real size has
     * been seen, because the fallback loads in setImageURI do not record their size.
     */
    private final Point requestedSize = new Point();
    private final Point viewSize = new Point();
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public ResizeableSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    public ResizeableSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

    }

    /**
     * Falls back to explicit layout parameters only when both are positive. MATCH_PARENT and
     * WRAP_CONTENT are negative constants, so they fail the check and out keeps the unmeasured
     * values, e.g. (300, 0), which callers reject.
     */
    private void measureViewSize(Point out) {
        // 先获取一下View当前的大小设置
        out.set(getWidth(), getHeight());
        if (out.x <= 0 || out.y <= 0){
            // View还没有测量，获取布局信息
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null && lp.width > 0 && lp.height > 0) {
                out.set(lp.width, lp.height);
            }
        }
    }

    private void loadImage(Uri uri, Object callerContext, int width, int height) {
        // 根据实际的图片大小进行解码，以达到节省内存的目的。
        try {
            ImageRequestBuilder imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setImageDecodeOptions(ImageDecodeOptions.defaults())
                    .setResizeOptions(new ResizeOptions(width, height));
            // Passing the old controller lets Fresco reuse it. An exception while building is
            // printed and the current controller stays in place.
            setController(Fresco.newDraweeControllerBuilder()
                    .setCallerContext(callerContext).setImageRequest(imageRequest.build())
                    .setOldController(getController()).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        // 如果没有开启resize或uri为空，则直接交给父类处理。
        if (!resizeEnabled || uri == null) {
            super.setImageURI(uri, callerContext);
            return;
        }
        // 移除已经添加的layoutListener
        if (layoutListener != null) {
            // The pending listener holds an earlier uri; removing it stops an older image from
            // being reloaded over this one.
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }

        // 先获取一下View当前的大小设置
        measureViewSize(viewSize);
        if (viewSize.x > 0 && viewSize.y > 0) {
            loadImage(uri, callerContext, viewSize.x, viewSize.y);
            requestedSize.set(viewSize.x, viewSize.y);
            return;
        }

        // 尝试使用上次传给View进行解码的实际图片大小，以便节省内存。
        if (requestedSize.x > 0 && requestedSize.y > 0) {
            loadImage(uri, callerContext, requestedSize.x, requestedSize.y);
        } else {
            loadImage(uri, callerContext, DEFAULT_SIZE.x, DEFAULT_SIZE.y);
        }

        // 该ImageView还没有进行布局，下面添加当前ImageView的layout回调，等待view布局完毕
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs on every layout pass until a positive size is measured, so zero sizes leave it
            // registered. With nothing requested before, the fallback load used DEFAULT_SIZE, so a
            // view measuring exactly 1024x1024 needs no reload; once requestedSize is set, any
            // different size reloads.
            @Override
            public void onGlobalLayout() {
                // 这里获取一下当前的View的大小信息
                measureViewSize(viewSize);
                // 如果已经布局完成，并且上次传给image实际大小不等于该大小的话，则重新设置图片
                if (viewSize.x > 0 && viewSize.y > 0) {
                    // 默认大小也属于错误的大小。
                    if (!viewSize.equals(requestedSize) && (requestedSize.x > 0 || !viewSize.equals(DEFAULT_SIZE))) {
                        // A size equal to the one already decoded skips the reload, but the
                        // listener is still removed below.
                        loadImage(uri, callerContext, viewSize.x, viewSize.y);
                        requestedSize.set(viewSize.x, viewSize.y);
                    }
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    layoutListener = null;
                }
            }
        };

        // 布局真正完成后，才能获取ImageView的大小，才能进行重新加载
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Read only by setImageURI, so it affects later calls and not an image already loading.
     */
    public void setResize(boolean resize) {
        resizeEnabled = resize;
    }
}
