/*
 * Shows a swipeable full-screen pager over a list of image locations and lets the user tick which
 * ones to pick, then hands the ticked locations back to the caller. A caller packs the list, start
 * page, preselected indexes and limits with startForResult; onCreate unpacks them through
 * parseParam and then initViews builds the pager. The selectedIndexes set is shared by the check
 * box, the done button label and finishWithResult, and the caller reads the outcome with
 * exportResult. GIFs are shown in a web view; other images load through Glide into a zoomable
 * PhotoView whose maximum zoom may be raised by computeScale.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.image.ImageWebView;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DeviceInfo;
import com.ellerio.quan.utils.FileSizeUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewAnimations;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import com.ellerio.quan.utils.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import app.file2.ImageUtils2;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.chrisbanes.photoview.OnPhotoTapListener;

public class ViewSelectedImageActivity extends BaseActivity {
    private static final String TAG = "ViewSelectedImageActivity";

    private Toolbar toolbar;
    // 初始索引，当前索引
    private int currentIndex;
    private Button doneButton;
    /**
     * True while a page change is syncing the check box, so onSelectChanged does not treat that as
     * a user pick.
     */
    private boolean ignoreCheckChange; // 是否忽略回调
    private CheckBox selectCheckBox;
    /**
     * Byte limit for a local file to be selectable; zero or less turns the check off.
     */
    private long maxFileSize;
    private long maxCount;
    /**
     * Guards showBars and hideBars so repeated taps never replay an animation that has already
     * run.
     */
    private boolean barsHidden = false;
    /**
     * Positions in this list are the page indexes stored in selectedIndexes.
     */
    private final List<String> imagePaths = new ArrayList<>();
    private final Set<Integer> selectedIndexes = new HashSet<>();
    private ViewPager viewPager;
    private View topBar;
    private View bottomBar;

    private void showBars() {
        if (!barsHidden) {
            return;
        }
        barsHidden = false;

        ViewAnimations.showLeft(this, topBar);
        ViewAnimations.showBottom(this, bottomBar);
    }

    private void hideBars() {
        if (barsHidden) {
            return;
        }
        barsHidden = true;

        ViewAnimations.hideLeft(this, topBar);
        ViewAnimations.hideBottom(this, bottomBar);
    }

    /**
     * One page per entry of imagePaths; the returned page view is itself the key object, so
     * isViewFromObject compares by identity.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        /**
         * 通过图片文件路径或 URL 获取图片的大小
         */
        private Point decodeSize(String loc) {
            Point p = new Point(0, 0);
            try {
                ImageUtils2.getUriImageSize(Uri.parse(loc), p);
            } catch (Exception e) {
                Logger2.logException(TAG, e);
            }
            // Example: a 4096x1024 image has max 4096, scale 0.5, giving a request size of
            // 2048x512; if reading the size fails the point stays 0x0.
            int max = Math.max(p.x, p.y);
            // 最长边限制在 2048 以内，按比例缩小
            if (max > 2048) {
                float scale = 2048f / (float)max;
                p.x = (int)(p.x * scale);
                p.y = (int)(p.y * scale);
            }
            return p;
        }

        /**
         * 针对 GIF 图片，使用WebView来呈现 GIF
         */
        private View createGifView(String loc) {
            View gifView = LayoutInflater.from(ViewSelectedImageActivity.this).inflate(R.layout.layout_check_big_image_gif, null);
            ImageWebView imageWebView = gifView.findViewById(R.id.check_big_image_web_view);
            imageWebView.setWebBodyBackground("#000000");
            if (loc.toLowerCase().startsWith("file://")) {
                String filePath = loc.substring(7);
                imageWebView.setImageFile(filePath);
            } else {
                String urlPath = loc;
                imageWebView.setImageFile(urlPath);
            }
            imageWebView.setFitCenter(true);
            return gifView;
        }

        private View createImageView(String loc) {
            View imageView = LayoutInflater.from(ViewSelectedImageActivity.this).inflate(R.layout.layout_check_big_image, null);
            PhotoView photoView = imageView.findViewById(R.id.check_big_image_image_view);
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    toggleBars();
                }
            });
            final Point size = decodeSize(loc); // 图片文件的大小
            // A zero size means decodeSize could not read the image; Integer.MIN_VALUE is Glide's
            // value for loading at the original size.
            if (size.x <= 0 || size.y <= 0) {
                size.x = Integer.MIN_VALUE;
                size.y = Integer.MIN_VALUE;
            } // 确保大小有效
            SimpleTarget<GlideDrawable> target = new SimpleTarget<GlideDrawable>(size.x, size.y) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    // The zoom limit is only raised, never lowered: PhotoView keeps its own
                    // maximum unless computeScale asks for more than 3x.
                    Point sp = DeviceInfo.getScreenSize(ViewSelectedImageActivity.this);
                    float ratio = computeScale(size, sp);
                    if (ratio > 3f) {
                        photoView.setMaximumScale(ratio);
                    }
                    photoView.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Exception e, @Nullable Drawable errorDrawable) {
                    if (errorDrawable != null) {
                        photoView.setImageDrawable(errorDrawable);
                    }
                }
            };
            Glide.with(getApplicationContext())
                    .load(loc)
                    .dontTransform()
                    .into(target);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            String loc = imagePaths.get(position);
            View view;
            // Only the ending is checked, lower-cased with Locale.ROOT, so "a.GIF" also goes to
            // the web view.
            if (loc.toLowerCase(Locale.ROOT).endsWith("gif")) {
                view = createGifView(loc);
            } else {
                view = createImageView(loc);
            }
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }

    /**
     * 根据屏幕和图片自动计算目标缩放倍数
     */
    protected static float computeScale(Point imageSize, Point screenSize) {
        if (imageSize.x < screenSize.x && imageSize.y < screenSize.y) {
            // 直接以原始大小显示
            return -1f;
        } else if (!isExtremeRatio(imageSize)) {
            return -1f;
        }
        // 特殊比例，以一边填充为准
        float scale;
        if (imageSize.x > imageSize.y) {
            // 长图
            float ratio = (float)imageSize.x / (float)screenSize.x;
            float h = (float)screenSize.y * ratio;
            scale = h / (float)imageSize.y;
        } else {
            // 高图
            float ratio = (float)imageSize.y / (float)screenSize.y;
            float w = (float)screenSize.x * ratio;
            scale = w / (float)imageSize.x;
        }
        return scale;
    }

    /**
     * Extreme means the long side is more than four times the short side; 4000x1000 is not
     * extreme, 4001x1000 is, and a square falls into the second branch and is not.
     */
    protected static boolean isExtremeRatio(Point p) {
        if (p.x > p.y) {
            if (p.x <= p.y * 4) {
                // 长图
                return false;
            } else {
                return true;
            }
        } else {
            if (p.y <= p.x * 4) {
                // 高图
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        viewPager = findViewById(R.id.check_big_image_view_pager);
        topBar = findViewById(R.id.check_big_image_top_layout);
        toolbar = findViewById(R.id.check_big_image_toolbar);
        updateTitle();
        setSupportActionBar(toolbar);
        bottomBar = findViewById(R.id.check_big_image_bottom_layout);
        // 添加数量
        doneButton = findViewById(R.id.check_big_image_done_button);
        // The label shows the count already picked against the limit, e.g. 2 of 9.
        doneButton.setText(getResources().getString(R.string.ready_choice, selectedIndexes.size(), maxCount));
        doneButton.setOnClickListener(this::onConfirmClick);
        selectCheckBox = findViewById(R.id.check_big_image_select_check_box);
        viewPager.addOnPageChangeListener(new PageSelectListener());
        viewPager.setAdapter(new ImagePagerAdapter());
        // The current item and initial check state are set before the check listener is attached,
        // so this first setChecked does not run the selection rules.
        viewPager.setCurrentItem(currentIndex);
        selectCheckBox.setChecked(selectedIndexes.contains(currentIndex));
        selectCheckBox.setOnCheckedChangeListener(this::onSelectChanged);
        // Second page listener: it updates the check box for the new page with ignoreCheckChange
        // raised, so the change is not taken as the user ticking or unticking.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ignoreCheckChange = true;
                selectCheckBox.setChecked(selectedIndexes.contains(position));
                ignoreCheckChange = false;
            }
        });
    }

    @Override
    protected boolean shouldObserveAudio() {
        return false;
    }

    private class PageSelectListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Keeps currentIndex and the "n/total" title in step with swiping.
            currentIndex = position;
            updateTitle();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * 响应选中指示改变
     */
    @SensorsDataInstrumented
    private void onSelectChanged(CompoundButton buttonView, boolean isChecked) {
        if (ignoreCheckChange) {
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            return;
        }
        // The index comes from the pager, not currentIndex, so it always names the page whose box
        // was tapped.
        int index = viewPager.getCurrentItem();
        if (isChecked) {
            // 选中
            if (selectedIndexes.size() >= maxCount) {
                // Unticking here calls this method again with false, which finds nothing to remove
                // and only refreshes the label.
                selectCheckBox.setChecked(false);
                ToastUtils2.postShort(StringResUtils.getFormattedString(R.string.pick_too_much_images, maxCount));
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                return;
            }
            // 验证图片文件大小
            String path = imagePaths.get(index);
            if (path.startsWith("file://")) {
                // 本地文件的判断
                File file = new File(path.substring(7));
                if (maxFileSize > 0 && file.length() > maxFileSize) {
                    selectCheckBox.setChecked(false);
                    ToastUtils2.postShort(StringResUtils.getFormattedString(R.string.too_large_file_cannot_select, FileSizeUtils.formatFileSize(maxFileSize)));
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                    return;
                }
            }
        }
        // 选中
        if (isChecked) {
            // A Set keeps a page from being counted twice if it is ticked again.
            selectedIndexes.add(index);
        } else {
            selectedIndexes.remove(index);
        }
        doneButton.setText(getResources().getString(R.string.ready_choice, selectedIndexes.size(), maxCount));
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    private void updateTitle() {
        // Shown as 1-based, e.g. index 0 of 5 reads "1/5".
        toolbar.setTitle((currentIndex + 1) + "/" + imagePaths.size());
    }

    /**
     * 确认选择
     */
    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        finishWithResult(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void finishWithResult(boolean confirmed) {
        // Paths come out in the HashSet's iteration order, not the order in which they were
        // ticked.
        List<String> paths = new ArrayList<>();
        for (int index : selectedIndexes) {
            paths.add(imagePaths.get(index));
        }

        // The result object goes through finishWithParam before finish, and exportResult reads it
        // back on the caller's side.
        finishWithParam(new SelectResult(paths, confirmed));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_big_image);
        // Fails when the passed object is missing or not a SelectParams, or has no paths.
        if (!parseParam()) {
            Logger2.logMessage(TAG, "parseParam failed!");
            finish();
        }
        initViews();
    }

    @Override
    public void onBackPressed() {
        // Back and the toolbar home button still return the current picks, but marked as not
        // confirmed.
        finishWithResult(false);
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finishWithResult(false);
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }
        boolean ret = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return ret;
    }

    /**
     * 构造参数
     */
    private static class SelectParams {
        final List<String> paths = new ArrayList<>();
        /**
         * Stored as a list; parseParam puts the entries back into a set, dropping duplicates.
         */
        final List<Integer> selectedIndexes = new ArrayList<>();
        int index;
        long maxFileSize;
        long maxCount;

        private SelectParams(List<String> paths, int index, Set<Integer> selectedIndexes, long maxFileSize, long maxCount) {
            // 图片路径
            if (!CollectionUtils.isEmptyOrNull(paths)) {
                this.paths.addAll(paths);
            }
            // 默认已选中集合
            if (!CollectionUtils.isEmptyOrNull(selectedIndexes)) {
                this.selectedIndexes.addAll(selectedIndexes);
            }
            this.index = index;
            this.maxFileSize = maxFileSize;
            this.maxCount = maxCount;
        }
    }

    /**
     * 解析参数
     */
    private boolean parseParam() {
        Object param = getParam2();
        if (!(param instanceof SelectParams)) {
            return false;
        }
        SelectParams sp = (SelectParams) param;
        if (CollectionUtils.isEmptyOrNull(sp.paths)) {
            return false;
        }
        imagePaths.addAll(sp.paths);
        if (!CollectionUtils.isEmptyOrNull(sp.selectedIndexes)) {
            selectedIndexes.addAll(sp.selectedIndexes);
        }
        currentIndex = sp.index;
        // A negative start index is clamped to the first page.
        if (currentIndex < 0) {
            currentIndex = 0;
        }
        maxFileSize = sp.maxFileSize;
        maxCount = sp.maxCount;
        return true;
    }

    /**
     * Builds the parameter object and starts this screen through the base class, with requestCode
     * identifying the reply.
     */
    public static void startForResult(Activity host, List<String> paths, int index, Set<Integer> selectedIndexes, long maxFileSize, long maxCount, int requestCode) {
        SelectParams sp = new SelectParams(paths, index, selectedIndexes, maxFileSize, maxCount);
        BaseActivity.startForResult(host, ViewSelectedImageActivity.class, sp, requestCode);
    }

    /**
     * Carries the picked locations and whether the done button was used rather than back or home.
     */
    public static class SelectResult {
        private final List<String> paths = new ArrayList<>();
        private boolean confirmed;

        private SelectResult(List<String> paths, boolean confirmed) {
            if (!CollectionUtils.isEmptyOrNull(paths)) {
                this.paths.addAll(paths);
            }
            this.confirmed = confirmed;
        }

        public List<String> getPaths() {
            return paths;
        }

        public boolean isConfirmed() {
            return confirmed;
        }
    }

    /**
     * Returns null when the intent carries no SelectResult, so callers must check before use.
     */
    public static SelectResult exportResult(BaseActivity host, Intent intent) {
        Object param = host.takeParam(intent);
        return param instanceof SelectResult ? (SelectResult) param : null;
    }

    /**
     * Called on each photo tap; the flag decides whether the bars slide in or out.
     */
    private void toggleBars() {
        if (barsHidden) {
            showBars();
        } else {
            hideBars();
        }
    }
}
