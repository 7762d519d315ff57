/*
 * Shows a full-screen, swipeable viewer for a list of images. The static start methods pack the
 * images, start index and indicator type into a GalleryParams and launch the activity with a fade.
 * onCreate reads them back through parseParameter, makes the system bars transparent, builds
 * either the dot or the number indicator, and then sets up the pager. PhotoPagerAdapter reuses
 * page views, each bound through a ViewHolder that picks between the normal and the original
 * image; a tap closes the viewer and a long press offers saving. Dragging an image fades the
 * shared black background through DragListener and can dismiss the screen.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Image;
import com.ellerio.quan.image.LargeImageView;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.NetworkUtils2;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.ListDialog;
import com.ellerio.quan.views.SwipeDragLayout;

import org.greenrobot.eventbus.EventBus;
import imageloader.ImageLoader;
import app.task.TaskIdGenerator;
import permission.PermissionRequester;
import permission.PermissionType;
import app.storage.StorageHub;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LargeGalleryActivity extends PopupDialogActivity {

    /**
     * Set only by parseParameter; setupPager copies its elements into the adapter's own list, so
     * later changes to this list do not reach the pager.
     */
    private List<ImageItem> images;
    /**
     * Starting page, clamped by parseParameter to 0..size-1; it also seeds the checked dot and the
     * first number text.
     */
    private int currentIndex;
    /**
     * Can be null because start accepts a null type; onCreate then matches neither indicator
     * branch and hides both indicators.
     */
    private IndicatorType indicatorType;
    private ViewPager viewPager;
    private PhotoPagerAdapter pagerAdapter;
    private RadioGroup dotGroup;
    private TextView numberText;

    // 显示图片的背景View
    private View backgroundView;
    /**
     * One instance shared by every page's LargeImageView, so any page's drag fades the same
     * backgroundView.
     */
    private final DragListener dragListener = new DragListener();

    /**
     * Copies the four fields of each Image into an ImageItem; a null input list yields null rather
     * than an empty list.
     */
    private static List<ImageItem> toImageItems(List<Image> images) {
        if (images == null) {
            return null;
        }
        List<ImageItem> imageItems = new ArrayList<>();
        for (Image image : images) {
            ImageItem imageItem = new ImageItem(
                    image.getThumbnailUrl(),
                    image.getUrl(),
                    image.getOriginalUrl(),
                    image.getOriginalSize()
            );
            imageItems.add(imageItem);
        }
        return imageItems;
    }

    /**
     * Adds one radio button per image, so the group's children line up with pager positions; the
     * group is only made invisible, not emptied, when there is at most one image.
     */
    private void setupDots(int count) {
        if (count <= 1) {
            ViewUtils.setVisibilityIfChanged(dotGroup, View.INVISIBLE);
        } else {
            ViewUtils.setVisibilityIfChanged(dotGroup, View.VISIBLE);
        }

        // 3dp converted to pixels for the left and right margins; at a display density of 2.0 this
        // is 6px on each side.
        int dotMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        for (int i = 0; i < count; ++i) {
            AppCompatRadioButton dotRadio = new AppCompatRadioButton(this);
            dotRadio.setButtonDrawable(R.drawable.selector_adapter_group_page_indicator);
            // The id equals the page index, which lets dotGroup.check(currentIndex) here and
            // check(position) in onPageSelected select a dot by page number.
            dotRadio.setId(i);
            dotRadio.setClickable(false);
            dotGroup.addView(dotRadio);

            // Layout params are read after addView because the RadioGroup supplies them when the
            // child is added; they are LinearLayout params, so the cast to MarginLayoutParams
            // holds.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) dotRadio.getLayoutParams();
            lp.setMargins(dotMargin, lp.topMargin, dotMargin, lp.bottomMargin);
            dotRadio.setLayoutParams(lp);
        }

        dotGroup.check(currentIndex);
    }

    /**
     * The text is 1-based; with currentIndex 2 and 5 images it reads "3/5", and it stays invisible
     * for zero or one image.
     */
    private void setupNumberIndicator(int imageCount) {
        if (imageCount <= 1) {
            ViewUtils.setVisibilityIfChanged(numberText, View.INVISIBLE);
        } else {
            ViewUtils.setVisibilityIfChanged(numberText, View.VISIBLE);
            numberText.setText((currentIndex + 1) + "/" + imageCount);
        }
    }

    private void setupPager() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the indicator selected in onCreate is updated, and the number text is left
                // alone for a single image, matching setupNumberIndicator.
                if (dotGroup != null && indicatorType == IndicatorType.DOT_INDICATOR) {
                    dotGroup.check(position);
                } else if (numberText != null && indicatorType == IndicatorType.NUMBER_INDICATOR) {
                    int imageCount = images != null ? images.size() : 0;
                    if (imageCount > 1) {
                        numberText.setText((position + 1) + "/" + imageCount);
                    }
                }
            }
        });

        pagerAdapter = new PhotoPagerAdapter();
        pagerAdapter.setItems(images);

        viewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter so the clamped start index refers to an existing page.
        viewPager.setCurrentItem(currentIndex);
    }

    /**
     * Returns false when the parameter is not a GalleryParams or its list is empty; otherwise it
     * clamps the start index, so 7 with 3 images becomes 2 and -1 becomes 0.
     */
    private boolean parseParameter() {
        Object param = getParam2();
        if (!(param instanceof GalleryParams)) {
            Logger2.error("LargeGalleryActivity", "parseParameter failed, param=" + param);
            return false;
        }
        GalleryParams galleryParams = (GalleryParams) param;
        this.images = galleryParams.images;
        this.currentIndex = galleryParams.startIndex;
        this.indicatorType = galleryParams.indicatorType;

        if (CollectionUtils.isEmptyOrNull(images)) {
            Logger2.error("LargeGalleryActivity", "Image list is empty.");
            return false;
        }

        if (currentIndex < 0) {
            currentIndex = 0;
        } else if (currentIndex >= images.size()) {
            currentIndex = images.size() - 1;
        }

        return true;
    }

    /**
     * An existing file is handed to shared storage to report the save; a missing or null file
     * produces a failure toast ending in the path, or in "null".
     */
    private void saveImage(File tempFile) {
        if (tempFile != null && tempFile.exists()) {
            StorageHub.INSTANCE.getSharedStorage().showSaveResult(tempFile.getAbsolutePath());
        } else {
            String msg = getString(R.string.app_storage_file_save_failed) + ": " +
                    (tempFile != null ? tempFile.getAbsolutePath() : null);
            ToastUtils2.postShort(msg);
        }
    }

    /**
     * 启动大图浏览界面
     */
    public static void start(Context context, List<ImageItem> images, int startIndex,
                             @Nullable IndicatorType indicatorType) {
        // startIndex is not checked here; parseParameter clamps it after launch.
        GalleryParams params = new GalleryParams(images, startIndex, indicatorType);
        BaseActivity.startWithContext(context, LargeGalleryActivity.class, params);

        // 设置淡入淡出的切换动画
        Activity activity = ActivityUtils.getActivity(context);
        // The fade is skipped when no Activity can be obtained from the context.
        if (activity != null) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public static void startByDataImage(Context context, List<Image> images, int startIndex,
                                        @Nullable IndicatorType indicatorType) {
        // A null image list passes through as null and is then rejected by parseParameter, so the
        // viewer closes.
        start(context, toImageItems(images), startIndex, indicatorType);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so closing uses the same fade as opening.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected boolean shouldSetPortrait() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsing happens before any window or layout work, so a bad parameter finishes the
        // activity without inflating the view.
        if (!parseParameter()) {
            finish();
            return;
        }

        // 去除默认的状态栏背景颜色
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Removing the translucent flag and the light-status-bar flag lets the transparent status
        // bar show light icons over the black background.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(
                getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // 设置导航栏为透明背景
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        // These layout flags let the content draw behind both the status bar and the navigation
        // bar.
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView()
                .getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.activity_large_gallery);

        backgroundView = findViewById(R.id.background_view);
        // The background starts fully opaque; DragListener rewrites its alpha while an image is
        // dragged.
        backgroundView.setBackgroundColor(Color.BLACK);

        viewPager = findViewById(R.id.view_pager);
        dotGroup = findViewById(R.id.dot_group);
        numberText = findViewById(R.id.number_text);

        // 设置指示器
        if (indicatorType == IndicatorType.DOT_INDICATOR) {
            // Only the chosen indicator is kept; the other is set to GONE.
            ViewUtils.setVisibilityIfChanged(numberText, View.GONE);
            setupDots(images != null ? images.size() : 0);

        } else if (indicatorType == IndicatorType.NUMBER_INDICATOR) {
            ViewUtils.setVisibilityIfChanged(dotGroup, View.GONE);
            setupNumberIndicator(images != null ? images.size() : 0);

        } else { // 不显示指示器
            ViewUtils.setVisibilityIfChanged(dotGroup, View.GONE);
            ViewUtils.setVisibilityIfChanged(numberText, View.GONE);
        }

        // Runs last because the page listener reads dotGroup and numberText, which are looked up
        // above.
        setupPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds one page's views; the holder travels with its view through recycling, and bind
     * replaces item for each new position.
     */
    private class ViewHolder {

        // 显示图片的View
        public LargeImageView image;
        public TextView sizeText;

        private ImageItem item;

        /**
         * The thresholds are 5 MiB (5,242,880 bytes) on Wi-Fi and 1 MiB (1,048,576 bytes) on any
         * network. For example, a 3 MB original loads on Wi-Fi, while on mobile data it falls back
         * to the size button.
         */
        private boolean shouldLoadOriginal() {
            if (item == null || item.originalSize == null || item.originalSize <= 0) {
                return false;
            }
            if (NetworkUtils2.isWifiConnected(App.getAppContext()) && item.originalSize <= 5 * 1024 * 1024) {
                return true;
            }
            if (item.originalSize <= 1024 * 1024) {
                return true;
            }
            return false;
        }

        /**
         * An original counts only when originalUrl is non-empty, differs from url and has a
         * positive size. If it was already downloaded into the cache it loads regardless of size;
         * otherwise the size text becomes a tap-to-load button.
         */
        public void bind(ImageItem item) {
            this.item = item;

            if (!TextUtils.isEmpty(item.originalUrl)
                    && !this.item.originalUrl.equals(this.item.url)
                    && this.item.originalSize != null && this.item.originalSize > 0) {
                // 存在原图的情况
                if (shouldLoadOriginal()) {
                    loadOriginalImage();
                    return;

                } else {
                    // The cache file is looked up from the original URL, so a previously fetched
                    // original is reused without checking its size.
                    File targetFile = TaskIdGenerator.getCacheFile(item.originalUrl);
                    if (targetFile.exists()) {
                        loadOriginalImage();
                        return;

                    } else {
                        ViewUtils.setVisibilityIfChanged(sizeText, View.VISIBLE);
                        String sizeDescribe = Formatter.formatFileSize(getApplicationContext(),
                                item.originalSize);
                        sizeText.setText(getResources().getString(R.string.app_load_original_image, sizeDescribe));
                    }
                }

            } else {
                ViewUtils.setVisibilityIfChanged(sizeText, View.INVISIBLE);
            }

            // Reached whenever the original was not loaded; the regular url is requested with
            // thumbnailUrl as the second argument.
            ImageLoader.getInstance().load(image, this.item.url, this.item.thumbnailUrl);
        }

        /**
         * Does nothing before bind or without an original URL; otherwise it hides the size button
         * and loads the original in place of the regular image.
         */
        public void loadOriginalImage() {
            if (item == null || item.originalUrl == null) {
                return;
            }

            ViewUtils.setVisibilityIfChanged(sizeText, View.INVISIBLE);
            ImageLoader.getInstance().load(image, this.item.originalUrl, this.item.thumbnailUrl);
        }

        public class OriginalImageButtonListener implements View.OnClickListener {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                loadOriginalImage();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }

        /**
         * A tap closes the viewer; a long press opens a one-item menu that saves the image after
         * the storage permission is granted.
         */
        public class ImageClickListener implements LargeImageView.OnImageClickListener {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void onLongClick(View view) {
                // Guards against showing a dialog while the activity is closing.
                if (LargeGalleryActivity.this.isFinishing()) {
                    return;
                }

                ListDialog dialog = new ListDialog(LargeGalleryActivity.this);
                dialog.addItemWithTag(getString(R.string.app_save_image), tag -> {
                    requestStoragePermission(tag);
                }, null);
                dialog.show();
            }

            private void requestStoragePermission(Object tag) {
                PermissionRequester.request(LargeGalleryActivity.this, (permissions, result, isAllGranted) -> {
                    onStoragePermissionResult(permissions, result, isAllGranted);
                }, PermissionType.STORAGE);
            }

            private void onStoragePermissionResult(List<String> permissions, List<String> result,
                                                   boolean isAllGranted) {
                // A denial does nothing; on a grant the file currently shown by this page's image
                // view is saved, and saveImage reports a null or missing file.
                if (isAllGranted) {
                    // 保存图片
                    File sourceFile = image.getCurrentImageFile();
                    saveImage(sourceFile);
                }
            }
        }
    }

    /**
     * Pages removed by the pager are kept in recycledViews, and instantiateItem takes the oldest
     * of them before inflating a new one.
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        private final List<View> recycledViews = new ArrayList<>();
        private final List<ImageItem> items = new ArrayList<>();

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == o;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View itemView = (View) object;
            container.removeView(itemView);
            // The removed view keeps its ViewHolder in its tag and its listeners, ready for reuse.
            recycledViews.add(itemView);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView;
            ViewHolder viewHolder;
            // A recycled view already has its listeners from its first inflation, so only bind is
            // needed below.
            if (recycledViews.size() > 0) {
                itemView = recycledViews.remove(0);
                viewHolder = (ViewHolder) itemView.getTag();

            } else {
                // Inflated without a parent; its size comes from the MATCH_PARENT parameters
                // passed to addView below.
                itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_large_gallery_adapter_item, null);
                viewHolder = new ViewHolder();

                viewHolder.image = itemView.findViewById(R.id.image);
                viewHolder.sizeText = itemView.findViewById(R.id.size_text);

                viewHolder.image.setOnDragStatusChangedListener(dragListener);
                viewHolder.image.setOnImageClickListener(viewHolder.new ImageClickListener());
                viewHolder.sizeText.setOnClickListener(viewHolder.new OriginalImageButtonListener());
                itemView.setTag(viewHolder);
            }

            container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Binding happens after the view is attached, for both fresh and recycled views.
            viewHolder.bind(items.get(position));
            return itemView;
        }

        /**
         * Appends rather than replaces, and does not notify the pager; it is called once in
         * setupPager, before setAdapter.
         */
        public void setItems(List<? extends ImageItem> images) {
            if (images != null) {
                items.addAll(images);
            }
        }
    }

    private class DragListener implements SwipeDragLayout.DragStatusListener {

        @Override
        public void onDragProgress(View target, float progress) {
            // The progress is scaled to an alpha value; for example, progress 0.5 gives alpha 127,
            // color 0x7F000000, a half-transparent black.
            int alpha = (int) (255 * progress);
            // ORing with zero leaves the RGB bits black, so only the alpha changes.
            int color = (alpha << 24) | 0x000000;
            backgroundView.setBackgroundColor(color);

            // 通知状态栏填充颜色随拖拽进度变化
            EventBus.getDefault().post(new NotchScreenStatusBarFillActivity.StatusBarColorEvent(color));
        }

        @Override
        public void onDragDismissed(View targer) {
            // Dismissal goes through finish, so it also fades out.
            finish();
        }
    }

    public enum IndicatorType {
        DOT_INDICATOR,
        NUMBER_INDICATOR,
        NONE
    }

    /**
     * The four URL and size fields describe one picture; a null or non-positive originalSize means
     * no original is offered.
     */
    public static class ImageItem implements Serializable {

        public String thumbnailUrl;
        public String url;
        public String originalUrl;
        public Long originalSize;

        public ImageItem() {
            // 空构造器
        }

        public ImageItem(String thumbnailUrl, String url, String originalUrl, Long originalSize) {
            this.thumbnailUrl = thumbnailUrl;
            this.url = url;
            this.originalUrl = originalUrl;
            this.originalSize = originalSize;
        }
    }

    /**
     * Carries the start arguments from start to parseParameter unchanged, without validation.
     */
    public static class GalleryParams {

        public List<ImageItem> images;
        public int startIndex;
        public IndicatorType indicatorType;

        public GalleryParams(List<ImageItem> images, int startIndex, IndicatorType indicatorType) {
            this.images = images;
            this.startIndex = startIndex;
            this.indicatorType = indicatorType;
        }
    }
}
