/*
 * Shows chat images full screen in a swipeable pager, where a tap closes the screen and a long
 * press offers to save the image. start packs the image list and start index into GalleryParams,
 * and onCreate reads them back through parseParameter and fills GalleryPagerAdapter. The adapter
 * reuses page views from a recycle list. Each page's GalleryViewHolder shows a cached local
 * thumbnail first when one exists, then loads the full image with Glide, and uses boundItem to
 * drop results that arrive after the view was rebound. Saving downloads through ImageSaver into
 * the external cache directory and reports the outcome in a toast.
 */
package com.ellerio.quan.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.callbacks.ImageSaveCallback;
import com.ellerio.quan.tasks.ImageSaver;
import com.ellerio.quan.utils.LogUtils;
import com.ellerio.quan.utils.ScreenUtils;
import com.ellerio.quan.utils.ToastUtils;
import com.ellerio.quan.utils.ViewAnimations;
import com.ellerio.quan.utils.ViewVisibilityUtils;
import com.ellerio.quan.views.ActionSheetDialog;

import app.manager.ThumbnailCache;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen pager over chat images. The image list and start index come in through
 * startWithContext and are read back in onCreate.
 */
public class ChatGalleryActivity extends ViewImagesActivity {
    // data
    private List<GalleryImage> images = new ArrayList<>();
    /**
     * Page to show first, copied from GalleryParams and passed to setCurrentItem once the adapter
     * is set.
     */
    private int startIndex;

    // view
    private ViewPager viewPager;

    // adapter
    private GalleryPagerAdapter adapter;

    /**
     * Carrier handed to startWithContext and read back by getParam in parseParameter; it is the
     * only parameter type parseParameter accepts.
     */
    private static class GalleryParams {
        public List<GalleryImage> items;
        public int startIndex;

        public GalleryParams(List<GalleryImage> items, int startIndex) {
            this.items = items;
            this.startIndex = startIndex;
        }
    }

    public static void start(Context activityContext, List<GalleryImage> images, int startIndex) {
        startWithContext(activityContext, ChatGalleryActivity.class, new GalleryParams(images, startIndex));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Parameters are checked before any layout work, so a bad launch finishes without
        // inflating views.
        if (!parseParameter()) {
            finish();
            return;
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_chat_gallery);

        viewPager = (ViewPager) findViewById(R.id.vp_images);
        adapter = new GalleryPagerAdapter();
        adapter.addItems(images);

        viewPager.setAdapter(adapter);
        // setCurrentItem must follow setAdapter, because before the adapter exists the pager has
        // no pages to move to.
        viewPager.setCurrentItem(startIndex);
    }

    /**
     * Returns false and logs the received object when the parameter is missing or not a
     * GalleryParams. On success it copies the items into images rather than keeping the caller's
     * list.
     */
    private boolean parseParameter() {
        Object param = getParam();
        if (!(param instanceof GalleryParams)) {
            LogUtils.e("ChatGalleryActivity", "parseParameter failed, param=" + param);
            return false;
        }

        GalleryParams params = (GalleryParams) param;
        this.images.addAll(params.items);
        this.startIndex = params.startIndex;

        return true;
    }

    /**
     * Opens a one-item action sheet; choosing the item saves the image at netPath, the same URL
     * the page loaded.
     */
    protected void showSaveDialog(final String netPath) {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.addItem(getString(R.string.save_to_phone), new ActionSheetDialog.ActionSheetListener() {
            @Override
            public void onItemSelected(Object tag) {
                saveImage(netPath);
            }
        }, null);
        dialog.showSheet();
    }

    /**
     * The file is named from the current time down to the millisecond, in the form
     * XMQ_yyyyMMdd_HHmmssSSS.jpg, so saves made in different milliseconds get different names.
     * getExternalCacheDir returns null when shared storage is unavailable; in that case a toast is
     * shown and nothing is downloaded.
     */
    protected void saveImage(String netPath) {
        File cacheDir = getExternalCacheDir();
        if (cacheDir == null) {
            ToastUtils.show(R.string.can_not_get_external_cache);
            return;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmssSSS");
        String timestamp = dateFormat.format(new Date());
        String fileName = "XMQ_" + timestamp + ".jpg";

        final String dirPath = cacheDir.getAbsolutePath();
        final String filePath = dirPath + File.separator + fileName;

        new ImageSaver(this, netPath, filePath).save(new ImageSaveCallback() {
            @Override
            public void onResult(boolean success, String reason) {
                // The media scan runs even when the activity is finishing, so the saved file still
                // gets indexed. It uses the application context because this activity may already
                // be gone.
                if (success) {
                    MediaScannerConnection.scanFile(App.getInstance(), new String[] {filePath}, null, null);
                }

                // Toasts are skipped once the activity is finishing. On failure, a non-empty
                // reason is appended after a comma to the generic message.
                if (!isFinishing()) {
                    if (success) {
                        ToastUtils.show(getString(R.string.save_pic_to_dir, dirPath));
                    } else {
                        String reasonString = getString(R.string.error_save_image_failed);
                        if (!TextUtils.isEmpty(reason)) {
                            reasonString += "," + reason;
                        }

                        ToastUtils.show(reasonString);
                    }
                }
            }
        });
    }

    /**
     * Takes the factor getScaleFactor gives for the fitted size against the screen size. The
     * maximum zoom is raised to that factor only when it exceeds 3; otherwise the PhotoView keeps
     * its current maximum.
     */
    protected void limitMaximumScale(PhotoView pv, Point originalSize) {
        // 限制最大放大倍数
        float screenRatio = getScaleFactor(originalSize, ScreenUtils.getScreenSize(this));
        if (screenRatio > 3) {
            pv.setMaximumScale(screenRatio);
        }
    }

    /**
     * Pages come from a plain list. Views removed by destroyItem go into recycledViews, and
     * instantiateItem takes them back first, reusing the holder stored in each view's tag.
     */
    private class GalleryPagerAdapter extends PagerAdapter {
        // data
        private final ArrayList<View> recycledViews = new ArrayList<>();
        private final ArrayList<GalleryImage> items = new ArrayList<>();

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GalleryViewHolder holder;
            View itemView;
            // A recycled view still carries its old holder state and listeners; bind and the
            // listener setters below overwrite them for the new position.
            if (this.recycledViews.size() > 0) {
                itemView = this.recycledViews.remove(0);
                holder = (GalleryViewHolder) itemView.getTag();
            } else {
                itemView = LayoutInflater.from(container.getContext()).inflate(
                        R.layout.item_chat_gallery_image, null);

                holder = new GalleryViewHolder();
                holder.thumbnail = (ImageView) itemView.findViewById(R.id.sdv_thumbnail);
                holder.photoView = (PhotoView) itemView.findViewById(R.id.pv_image);

                itemView.setTag(holder);
            }

            container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // image is captured as final so the long-press listener saves the URL of this page's
            // item.
            final GalleryImage image = items.get(position);
            holder.bind(image);
            holder.photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }

                // PhotoView 1.2.4 (the build's) does not report taps outside the photo.
                public void onOutsidePhotoTap() {
                }
            });

            holder.photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showSaveDialog(image.url);
                    return true;
                }
            });

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The removed view is kept for reuse. isViewFromObject works because instantiateItem
            // returns the view itself as the page key.
            container.removeView((View) object);
            this.recycledViews.add((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * A null list is ignored. Items are appended without notifying the pager, which is safe
         * here only because the one call, in onCreate, happens before setAdapter.
         */
        public void addItems(List<GalleryImage> list) {
            if (list != null) {
                items.addAll(list);
            }
        }

        private class GalleryViewHolder {
            public ImageView thumbnail;
            public PhotoView photoView;

            // 标记当前绑定的对象，这样异步加载完之后显示图片时，确保自己还是绑定的对象，而不是已经被回收去重新bind新的对象了
            private GalleryImage boundItem;

            private ViewTreeObserver.OnGlobalLayoutListener thumbnailLayoutListener;

            /**
             * Returns without changing scale types when any size is zero. Example: a 1000x500
             * image (ratio 2.0) on a 1080x1920 screen (ratio 0.5625) is wider than the screen and
             * gets FIT_CENTER. A 500x2000 image (ratio 0.25) is taller than the screen and gets
             * CENTER_CROP for the photo plus a matrix-scaled thumbnail.
             */
            private void applyScaleType(int imgWidth, int imgHeight, int screenWidth,
                                        int screenHeight) {
                if (imgWidth == 0 || imgHeight == 0 || screenWidth == 0 || screenHeight == 0) {
                    return;
                }

                float imgRatio = (float) imgWidth / imgHeight;
                float screenRatio = (float) screenWidth / screenHeight;
                if (imgRatio > screenRatio) {
                    // 水平方向填满屏幕
                    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    // 垂直方向填满屏幕
                    photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    thumbnail.setScaleType(ImageView.ScaleType.MATRIX);
                    // The matrix needs the laid-out width and a loaded drawable. The listener
                    // removes itself only once both exist; until then it stays registered unless a
                    // later bind replaces it.
                    if (thumbnailLayoutListener != null) {
                        thumbnail.getViewTreeObserver().removeOnGlobalLayoutListener(thumbnailLayoutListener);
                    }
                    // Once the thumbnail is laid out and has a drawable, it is scaled uniformly by
                    // view width over drawable width, drawn from its top-left corner. For a
                    // 1080-wide view and a 270-wide thumbnail, the scale is 4.
                    thumbnailLayoutListener =
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    if (thumbnail.getWidth() != 0 && thumbnail.getHeight() != 0
                                            && thumbnail.getDrawable() != null) {
                                        thumbnail.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                        // 必须要加上这句，因为我们是相对thumbnail做了缩放拉伸，现在thumbnail相对原始尺寸做了scale，
                                        // scale值是thumbnail.getWidth()返回的值 / 原始尺寸宽度
                                        android.graphics.Matrix matrix = new android.graphics.Matrix();
                                        float scale = (float) thumbnail.getWidth() / thumbnail.getDrawable().getIntrinsicWidth();
                                        matrix.setScale(scale, scale);

                                        thumbnail.setImageMatrix(matrix);
                                    }
                                }
                            };
                    thumbnail.getViewTreeObserver().addOnGlobalLayoutListener(thumbnailLayoutListener);
                }
            }

            /**
             * Resets both views, shows a cached local thumbnail when one exists, then loads the
             * full image at the size from computeDisplaySize. needTransition is a one-element
             * array so the inner Glide callbacks can read the flag set here. It is true only when
             * a thumbnail was shown; in that case the full image fades in over 500 ms before the
             * thumbnail is hidden.
             */
            public void bind(final GalleryImage image) {
                // 一些准备工作
                final boolean[] needTransition = {false};
                final Point fittedSize = ViewImagesActivity.computeDisplaySize(image.width, image.height);
                Point screenSize = ScreenUtils.getScreenSize(ChatGalleryActivity.this);
                applyScaleType(image.width, image.height, screenSize.x, screenSize.y);

                // 加载过程中提前重置掉图片，否则同一个view会闪现老图过渡到新图
                thumbnail.setImageBitmap(null);
                photoView.setImageBitmap(null);

                // 本地的文件，先尝试加载它的缩略图
                if (image.url.startsWith("file://")) {
                    String path = ThumbnailCache.getInstance().getExistingThumbnail(image.url.substring(7));
                    if (!TextUtils.isEmpty(path)) {
                        ViewVisibilityUtils.setVisibility(thumbnail, View.VISIBLE);
                        Glide.with(getApplicationContext()).load("file://" + path).into(thumbnail);
                        needTransition[0] = true;
                    } else {
                        ViewVisibilityUtils.setVisibility(thumbnail, View.INVISIBLE);
                    }
                } else {
                    ViewVisibilityUtils.setVisibility(thumbnail, View.INVISIBLE);
                }

                // boundItem is set before the full load starts. Every callback compares it with
                // its own image and returns early once the holder has been rebound to another
                // page.
                boundItem = image;

                // 加载原图
                Glide.with(getApplicationContext())
                        .load(image.url)
                        .dontAnimate()
                        .into(new SimpleTarget<GlideDrawable>(fittedSize.x, fittedSize.y) {
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // On failure the photo is cleared, and the error drawable is shown
                                // in the thumbnail view, which is made visible.
                                if (boundItem != image) {
                                    return;
                                }

                                LogUtils.e("ChatGalleryActivity", LogUtils.getStackTraceString(e));
                                photoView.setImageBitmap(null);
                                thumbnail.setVisibility(View.VISIBLE);
                                thumbnail.setImageDrawable(errorDrawable);
                            }

                            @Override
                            public void onResourceReady(GlideDrawable resource,
                                    GlideAnimation<? super GlideDrawable> transition) {
                                if (boundItem != image) {
                                    return;
                                }

                                // The zoom limit uses fittedSize, the size the image was requested
                                // at.
                                limitMaximumScale(photoView, fittedSize);

                                photoView.setImageDrawable(resource);

                                if (needTransition[0]) {
                                    ViewAnimations.fadeIn(photoView, 500, new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            if (boundItem != image) {
                                                return;
                                            }

                                            ViewVisibilityUtils.setVisibility(thumbnail, View.INVISIBLE);
                                        }
                                    });
                                } else {
                                    ViewVisibilityUtils.setVisibility(thumbnail, View.INVISIBLE);
                                }
                            }
                        });
            }
        }
    }

    public static class GalleryImage implements Serializable, Comparable {
        private long dateMillis;
        private String url;
        private String path;
        private int width;
        private int height;

        /**
         * Casts to GalleryImage, so comparing with any other type throws ClassCastException.
         */
        @Override
        public int compareTo(Object another) {
            return compareDate((GalleryImage) another);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            GalleryImage that = (GalleryImage) o;

            // Two images are equal when both paths are null or both paths are equal strings. url,
            // size and date are ignored, matching hashCode.
            return !(path != null ? !path.equals(that.path) : that.path != null);

        }

        @Override
        public int hashCode() {
            return path != null ? path.hashCode() : 0;
        }

        /**
         * Orders by dateMillis, then by path when the dates tie; if either path is null, the
         * result is 0. Example: equal dates with paths a.jpg and b.jpg give a negative value.
         */
        public int compareDate(GalleryImage another) {
            if (dateMillis > another.dateMillis) {
                return 1;
            } else if (dateMillis < another.dateMillis) {
                return -1;
            } else {
                // 返回0表示两个对象相等，为了避免返回0，这里添加一个辅助条件
                if (path != null && another.path != null) {
                    return path.compareTo(another.path);
                }

                return 0;
            }
        }
    }
}
