/*
 * Wraps Fresco: preloadImage sets up the pipeline with the shared OkHttp client, setImageHierarchy
 * styles a SimpleDraweeView, and loadBitmapWithOptions fetches a decoded bitmap and hands a copy
 * back through a Handler. preloadImage has to run before any load, because loading uses
 * Fresco.getImagePipeline(). The callback Handler is created on the calling thread, so that thread
 * needs a Looper and receives the result.
 */
package com.ellerio.quan.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.ellerio.quan.R;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ellerio.quan.App;

import app.cookie.HttpClientHolder;

/**
 * 专注于做图像加载，实际采用Fresco
 */
public class ImageLoader {

    /**
     * 初始化Fresco图像管线
     */
    public static void preloadImage() {
        Context c = App.getAppContext();
        // Downsampling lets ResizeOptions shrink the decode; network loads use the client from
        // HttpClientHolder.
        Fresco.initialize(c, OkHttpImagePipelineConfigFactory.newBuilder(c, HttpClientHolder.getClient()).setDownsampleEnabled(true).build());
    }

    /**
     * 准备一下SimpleDraweeView的图像显示样式属性
     *
     * @param simpleDraweeView 图像显示控件
     * @param rounding         是否要进行圆角处理
     * @param radius           圆角半径
     */
    public static void setImageHierarchy(SimpleDraweeView simpleDraweeView, boolean rounding, float radius) {
        if (simpleDraweeView == null) {
            return;
        }

        Resources resources = App.getAppContext().getResources();
        // The same drawable serves as both placeholder and failure image.
        Drawable errorDrawable = ResourcesCompat.getDrawable(resources, R.mipmap.bg_group_cover_holder, null);
        // Null rounding parameters leave the corners square.
        RoundingParams roundingParams = null;
        if (rounding) {
            roundingParams = new RoundingParams();
            roundingParams.setCornersRadius(radius);
        }
        GenericDraweeHierarchyBuilder genericDraweeHierarchyBuilder = new GenericDraweeHierarchyBuilder(App.getAppContext().getResources())
                .setFadeDuration(300);

        simpleDraweeView.setHierarchy(genericDraweeHierarchyBuilder
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setPlaceholderImage(errorDrawable, ScalingUtils.ScaleType.CENTER_CROP)
                .setFailureImage(errorDrawable, ScalingUtils.ScaleType.CENTER_CROP)
                .setRoundingParams(roundingParams)
                .build());
        // The ratio is width over height, so a view 123 px wide gets a height of 100 px.
        simpleDraweeView.setAspectRatio(1.23f);
    }

    public static void applyDefaultHierarchy(SimpleDraweeView simpleDraweeView) {
        applyHierarchy(simpleDraweeView, true);
    }

    /**
     * isPortrait is passed as the rounding flag: true gives 4 dp corners, false gives square
     * corners.
     */
    public static void applyHierarchy(SimpleDraweeView simpleDraweeView, boolean isPortrait) {
        ImageLoader.setImageHierarchy(simpleDraweeView, isPortrait, DensityUtils.dpToPx(4.0F));
    }

    /**
     * 加载图像数据
     */
    public static void loadBitmap(Uri uri, Object contextTag, final BitmapCallback bitmapCallback) {
        // Null resize options request the image without resizing.
        loadBitmapWithOptions(uri, contextTag, null, bitmapCallback);
    }

    /**
     * 按指定的尺寸选项加载图像，结果通过Handler回调；失败时回调null
     */
    public static void loadBitmapWithOptions(Uri uri, Object contextTag, ResizeOptions size, final BitmapCallback bitmapCallback) {
        // The Handler binds to the calling thread's Looper, so the callback runs on that thread.
        Handler handler = new CallbackHandler(bitmapCallback);
        BaseBitmapDataSubscriber bitmaBasecConsume = new BaseBitmapDataSubscriber() {
            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // An empty message has a null obj, so a failure reaches the callback as null.
                handler.sendMessage(new Message());
            }

            @Override
            protected void onNewResultImpl(final Bitmap bitmap) {
                Message message = new Message();
                try {
                    message.obj = null;
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // The bitmap handed to this method is only valid during the call, so a
                        // mutable copy is what gets sent on.
                        Bitmap newOne = bitmap.copy(bitmap.getConfig(), true);
                        message.obj = newOne;
                    }
                }catch(Exception ex) {
                    // A failed copy is only logged; the message still goes out with a null obj.
                    Log.w("xiaomiquan", "uriToBitmap failed! error:" + ex.toString());
                }
                handler.sendMessage(message);
            }
        };

        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(size).build();
        // CallerThreadExecutor runs the subscriber on whichever thread delivers the result; the
        // Handler then moves the outcome to the caller's thread.
        Fresco.getImagePipeline().fetchDecodedImage(imageRequest, contextTag).subscribe(bitmaBasecConsume, CallerThreadExecutor.getInstance());
    }

    private static class CallbackHandler extends Handler {

        private BitmapCallback callback;

        private CallbackHandler(BitmapCallback callback) {
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            Bitmap bmp = (Bitmap) msg.obj;
            // A bitmap recycled before delivery is reported as null.
            if (bmp != null && bmp.isRecycled()) {
                bmp = null;
            }
            callback.onBitmap(bmp);
        }
    }

    /**
     * Receives null on a failed load, a failed copy or a recycled bitmap.
     */
    public interface BitmapCallback {
        void onBitmap(@Nullable Bitmap bitmap);
    }

}
