/*
 * Full-screen pager over a list of image URIs that lets the user pick which images stay selected,
 * then returns the outcome as a `SelectResult`. Launch arguments arrive as a `ViewParams`
 * parameter, which `parseParams` normalises into fields. `initViews` then wires the pager, the
 * selection checkbox and the finish button around the shared `currentIndex` and `selectedIndexes`.
 * The `pageChanging` flag keeps checkbox updates made by page switches out of the selection logic.
 * `finishWithResult` compares the final selection with the initial one, and tapping a photo shows
 * or hides the top and bottom bars.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.beans.ConstructorProperties;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.FileSizeUtils;
import com.ellerio.quan.utils.Logger;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ScreenUtils;
import com.ellerio.quan.utils.ToastUtils;
import com.ellerio.quan.utils.ViewAnimations;
import app.file2.ImageUtils2;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public abstract class BaseViewSelectedImageActivity extends ViewImagesActivity{
    private final String TAG = "BaseViewSelectedImageActivity";
    /**
     * Launch arguments. A null `selectIndexSet` means every image starts selected, and a
     * `selectMaxCount` of zero or less, or above the image count, is replaced by the image count.
     * A `maxSizePerImage` of zero or less disables the size check.
     */
    protected static class ViewParams{
        private List<String> imageUris;
        private int defaultShowIndex;
        private Set<Integer> selectIndexSet;
        private long maxSizePerImage;
        private int selectMaxCount;

        @ConstructorProperties({"imageUris", "defaultShowIndex", "selectIndexSet", "maxSizePerImage", "selectMaxCount"})
        public ViewParams(List<String> imageUris, int defaultShowIndex, Set<Integer> selectIndexSet, long maxSizePerImage, int selectMaxCount) {
            this.imageUris = imageUris;
            this.defaultShowIndex = defaultShowIndex;
            this.selectIndexSet = selectIndexSet;
            this.maxSizePerImage = maxSizePerImage;
            this.selectMaxCount = selectMaxCount;
        }
    }
    /**
     * The constructor is private, so only this activity fills instances. `selectedImages` follows
     * the iteration order of a `HashSet` of indexes, not necessarily page order.
     */
    public static class SelectResult{
        private List<String> selectedImages;
        private Set<String> addedImages;
        private Set<String> removedImages;
        private SelectResult(){
            selectedImages = new ArrayList<>();
            addedImages = new HashSet<>();
            removedImages = new HashSet<>();
        }
        public List<String> getSelectedImages() {
            return selectedImages;
        }
        public Set<String> getAddedImages() {
            return addedImages;
        }
        public Set<String> getRemovedImages() {
            return removedImages;
        }
    }

    private final List<String> imageUris = new ArrayList<>();
    private ViewPager viewPager;
    private int currentIndex;
    /**
     * Snapshot of the selection at launch; it is not changed after `parseParams`.
     * `finishWithResult` diffs against it.
     */
    private final Set<Integer> initialSelected = new HashSet<>();
    /**
     * Working selection, indexes into `imageUris`, edited by the checkbox listener.
     */
    private final Set<Integer> selectedIndexes = new HashSet<>();
    /**
     * True only while `onPageSelected` syncs the checkbox, so the checkbox listener ignores that
     * change.
     */
    private boolean pageChanging;
    private Toolbar toolbar;
    private CheckBox selectCheckBox;
    private Button finishButton;
    private long maxSizePerImage;
    private int maxSelectCount;
    private View toolbarWrap;
    private View selectWrap;

    private boolean barsVisible = false;

    public static void startForResult(Activity activity, Class<?> comClass, List<String> imageUris, int defaultShowIndex, Set<Integer> selectedImageIndex,
                                      long maxSizePerImage, int maxSelectCount, int requestCode){
        ViewParams viewParams = new ViewParams(imageUris, defaultShowIndex, selectedImageIndex, maxSizePerImage, maxSelectCount);
        startForResult(activity, comClass, viewParams, requestCode);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_selected_image);
        // When parsing fails the activity is finished.
        boolean success = parseParams();
        if(!success){
            Logger.e(TAG, "parseParam failed!");
            finish();
        }
        initViews();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finishWithResult();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns false for a missing parameter, one of the wrong type, or an empty URI list. Worked
     * example with 5 URIs, `defaultShowIndex` 7, a null select set and `selectMaxCount` 0: the
     * start index becomes 0, the initial selection becomes {0,1,2,3,4}, and the maximum becomes 5.
     */
    private boolean parseParams() {
        boolean success = false;
        Object params = getParam();
        if(params != null && (params instanceof ViewParams)){
            ViewParams viewParams = (ViewParams) params;
            if(!CollectionUtils.isEmpty(viewParams.imageUris)){
                imageUris.addAll(viewParams.imageUris);
                currentIndex = viewParams.defaultShowIndex;
                if(currentIndex < 0 || currentIndex >= imageUris.size()){
                    currentIndex = 0;
                }
                if(viewParams.selectIndexSet == null){
                    for(int i = 0; i < imageUris.size(); i++){
                        initialSelected.add(i);
                    }
                }else{
                    initialSelected.addAll(viewParams.selectIndexSet);
                }
                selectedIndexes.addAll(initialSelected);
                maxSizePerImage = viewParams.maxSizePerImage;
                maxSelectCount = viewParams.selectMaxCount;
                if(maxSelectCount <= 0 || maxSelectCount > imageUris.size()){
                    maxSelectCount = imageUris.size();
                }
                success = true;
            }
        }
        return success;
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_images);
        toolbarWrap = findViewById(R.id.v_tool_bar_wrap);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        updateTitle();
        setSupportActionBar(toolbar);
        selectWrap = findViewById(R.id.v_select_wrap);
        finishButton = (Button) findViewById(R.id.btn_finish);
        // The label is formatted with the current selected count and the maximum, and is refreshed
        // after every accepted checkbox change.
        finishButton.setText(getResources().getString(R.string.finish_progress, selectedIndexes.size(), maxSelectCount));
        finishButton.setOnClickListener(view -> finishWithResult());
        selectCheckBox = (CheckBox) findViewById(R.id.cb_select);
        // This listener tracks `currentIndex` and the title. A second one added below syncs the
        // checkbox, so a page change goes through both.
        viewPager.addOnPageChangeListener(new PageChangeListener());
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setCurrentItem(currentIndex);
        // The initial checked state is set before the listener is attached, so it does not run the
        // selection rules.
        selectCheckBox.setChecked(selectedIndexes.contains(currentIndex));
        selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(pageChanging){
                    return;
                }
                // Uses the pager's own current item rather than `currentIndex`, so the index
                // always matches the visible page.
                int selectedIndex = viewPager.getCurrentItem();
                if(isChecked){
                    // Reverting to unchecked fires the listener again with `isChecked` false. The
                    // index was not in the set, because the box had mirrored it, so that removal
                    // is a no-op and only the label is refreshed.
                    if(selectedIndexes.size() >= maxSelectCount){
                        selectCheckBox.setChecked(false);
                        ToastUtils.show(StringResUtils.getFormattedString(R.string.max_select_image_notify, maxSelectCount));
                        return;
                    }
                    String uri = imageUris.get(selectedIndex);
                    if(uri.startsWith("file://")){
                        File file = new File(uri.substring("file://".length()));
                        if(maxSizePerImage > 0 && file.length() > maxSizePerImage){
                            selectCheckBox.setChecked(false);
                            ToastUtils.show(StringResUtils.getFormattedString(R.string.select_too_max_size_image_notify, FileSizeUtils.formatFileSize(maxSizePerImage)));
                            return;
                        }
                    }
                }
                if(isChecked){
                    selectedIndexes.add(selectedIndex);
                }else{
                    selectedIndexes.remove(selectedIndex);
                }
                finishButton.setText(getResources().getString(R.string.finish_progress, selectedIndexes.size(), maxSelectCount));
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                // The flag wraps the programmatic `setChecked` so `onCheckedChanged` returns early
                // instead of adding or removing the index.
                pageChanging = true;
                selectCheckBox.setChecked(selectedIndexes.contains(position));
                pageChanging = false;
            }
        });
    }

    private void updateTitle() {
        // Shows a 1-based position, for example index 2 of 5 images gives "3/5". It is refreshed
        // from `PageChangeListener`.
        toolbar.setTitle((currentIndex + 1) + "/" + imageUris.size());
    }

    /**
     * Shared by back, toolbar home and the finish button. Worked example: initial {0,1} and final
     * {1,2} give added {2}, removed {0} and selected {1,2}, each mapped to its URI.
     */
    final void finishWithResult() {
        SelectResult selectResult = new SelectResult();
        Set<Integer> added = new HashSet<>();
        added.addAll(selectedIndexes);
        added.removeAll(initialSelected);
        Set<Integer> removing = new HashSet<>();
        removing.addAll(initialSelected);
        removing.removeAll(selectedIndexes);

        for(int index : added){
            selectResult.addedImages.add(imageUris.get(index));
        }
        for(int index : removing){
            selectResult.removedImages.add(imageUris.get(index));
        }
        for(int index : selectedIndexes){
            selectResult.selectedImages.add(imageUris.get(index));
        }

        setResultParam(selectResult);
        finish();
    }

    private class ImagePagerAdapter extends PagerAdapter{
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return imageUris.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and added to the container by hand. The view itself is the
            // page key that `isViewFromObject` compares.
            View view = LayoutInflater.from(BaseViewSelectedImageActivity.this).inflate(R.layout.item_view_page_image, null);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.pv_image);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener(){
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    toggleBars();
                }
                public void onOutsidePhotoTap() {}
            });

            String imageUri = imageUris.get(position);
            // Non-positive sizes, including the (0,0) returned for non-file URIs, become
            // `Integer.MIN_VALUE`, which the target passes to Glide as its original-size value.
            final android.graphics.Point size = getImageSize(imageUri);
            if(size.x <= 0 || size.y <= 0){
                size.x = Integer.MIN_VALUE;
                size.y = Integer.MIN_VALUE;
            }
            Glide.with(getApplicationContext())
                    .load(imageUri)
                    .dontTransform()
                    .into(new SimpleTarget<GlideDrawable>(size.x, size.y) {
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // With no error drawable, the page is left as it was.
                                if(errorDrawable != null){
                                    photoView.setImageDrawable(errorDrawable);
                                }
                            }

                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                Point screenSize = ScreenUtils.getScreenSize(BaseViewSelectedImageActivity.this);
                                // The photo's maximum zoom is raised to this factor only when it
                                // exceeds 3.
                                float ar = ViewImagesActivity.getScaleFactor(size, screenSize);
                                if(ar > 3){
                                    photoView.setMaximumScale(ar);
                                }
                                photoView.setImageDrawable(resource);
                            }
                    });
            container.addView(view);
            return view;
        }

        /**
         * Local files are measured and scaled so their longer side is at most 2048. For example,
         * 4096x3072 uses factor 0.5 and becomes 2048x1536. The compound `*=` truncates back to
         * int, so 3000x1000 becomes 2048x682.
         */
        private android.graphics.Point getImageSize(String imageUri) {
            android.graphics.Point size = null;
            if(!imageUri.startsWith("file://")){
                size = new android.graphics.Point();
            }else{
                size = ImageUtils2.getImageSize(imageUri.substring("file://".length()));
                int maxSize = Math.max(size.x, size.y);
                int expectMaxSize = 2048;
                if(maxSize > expectMaxSize){
                    float ar = expectMaxSize / (float) maxSize;
                    size.x *= ar;
                    size.y *= ar;
                }
            }
            return size;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that `instantiateItem` added.
            container.removeView((View) object);
        }
    }

    private class PageChangeListener extends ViewPager.SimpleOnPageChangeListener{
        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
            updateTitle();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Called from the photo tap listener. The flag decides which animation runs.
     */
    private void toggleBars(){
        if(barsVisible){
            hideBars();
        }else{
            showBars();
        }
    }

    private void showBars() {
        // The flag guard keeps a repeated call from replaying the show animation. `hideBars` uses
        // the same guard.
        if(barsVisible){
            return;
        }
        barsVisible = true;
        ViewAnimations.showTop(this, toolbarWrap);
        ViewAnimations.showBottom(this, selectWrap);
    }

    private void hideBars(){
        if(!barsVisible){
            return;
        }
        barsVisible = false;
        ViewAnimations.hideTop(this, toolbarWrap);
        ViewAnimations.hideBottom(this, selectWrap);
    }
}
