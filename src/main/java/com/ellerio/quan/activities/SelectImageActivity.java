/*
 * Lets the user pick images from device albums in a grid, then returns the chosen paths and an
 * original-image flag to the calling activity. The activity is a passive view.
 * SelectImagePresenter owns the directories, the current directory, the selection and the limits.
 * The activity forwards clicks, permission results and activity results to the presenter, and
 * redraws when the presenter calls back through the SelectImageView methods. Setup reads its
 * values from saved state when present, otherwise from the launch intent, and onSaveInstanceState
 * writes them back under the same keys. Callers launch the screen with startForResult and read the
 * returned intent with exportResult.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.contracts.SelectImageView;
import com.ellerio.quan.presenters.SelectImagePresenter;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.LogUtils;
import com.ellerio.quan.utils.ToastUtils;
import com.ellerio.quan.utils.ViewAnimations;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.InitialLoadingView;
import com.ellerio.quan.views.SquareDraweeView;
import com.ellerio.quan.views.XmqToolbar;

import anim.AnimationEndListener;

import java.util.ArrayList;
import java.util.List;

public class SelectImageActivity extends BaseActivity implements SelectImageView {
    private final String TAG = SelectImageActivity.class.getSimpleName();

    private final int defaultCount = 0;
    private SelectImagePresenter presenter;
    private ImageAdapter imageAdapter = new ImageAdapter();
    private Button previewButton;
    private Button okButton;
    private CheckBox originalImageCheckBox;
    private DirectoryAdapter directoryAdapter = new DirectoryAdapter();
    /**
     * True while the directory panel is shown. It is set before the animations run, so repeated
     * show or hide calls return early.
     */
    private boolean directoryShowing = false;
    /**
     * Set by showLoading and cleared by finishLoading. While it is true, ViewOnClickListener
     * ignores title, overlay and button clicks.
     */
    private boolean loading = false;

    /**
     * 打开选择图片的页面
     *
     * @param activity      需要响应回调的Activity
     * @param selectImages  已选中的图片
     * @param originalImage 是否已经选择原图
     * @param maxCount      能够选择的最大图片数量
     * @param maxSize       能够选择的最大图片大小
     * @param requestCode   请求代码
     */
    public static void startForResult(Activity activity, List<String> selectImages, boolean originalImage,
                                      long maxCount, long maxSize, int requestCode)
    {
        Intent intent = new Intent(activity, SelectImageActivity.class);
        // The selection extra is written only for a non-empty list. The copy into an ArrayList is
        // needed because putStringArrayListExtra accepts only ArrayList.
        if (!CollectionUtils.isEmpty(selectImages)) {
            ArrayList<String> array = new ArrayList<>();
            array.addAll(selectImages);
            intent.putStringArrayListExtra("SELECT_IMAGES", array);
        }

        intent.putExtra("ORIGINAL_IMAGE", originalImage);
        // maxCount and maxSize are written as long extras, matching the getLong calls in
        // setupPresenter.
        intent.putExtra("MAX_COUNT", maxCount);
        intent.putExtra("MAX_SIZE", maxSize);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The int maxCount widens to long. Nothing is preselected and the original-image flag starts
     * false.
     */
    public static void startForResult(Activity activity, int maxCount, long maxSize, int requestCode) {
        startForResult(activity, null, false, maxCount, maxSize, requestCode);
    }


    /**
     * Reads the intent built by submit. images stays an empty list unless a non-empty
     * SELECT_IMAGES list is present, and originalImage falls back to false when the extra is
     * absent.
     */
    public static SelectResult exportResult(Intent intent) {
        SelectResult result = new SelectResult();
        ArrayList<String> array = intent.getStringArrayListExtra("SELECT_IMAGES");
        if (!CollectionUtils.isEmpty(array)) {
            result.images.addAll(array);
        }

        result.originalImage = intent.getBooleanExtra("ORIGINAL_IMAGE", false);

        return result;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_image);

        // The presenter is created before initViews because the adapters attached there call into
        // presenter from getCount and getItem.
        presenter = SelectImagePresenter.newInstance();

        initViews();

        if (!setupPresenter(savedInstanceState)) {
            LogUtils.e(TAG, "setupPresenter failzed!");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The callback object taken from the result data is passed to the presenter with the
        // result. Only results the presenter reports as unhandled reach the base implementation.
        Object callback = takeParam(data);
        if (presenter.handleActivityResult(requestCode, resultCode, data, callback)) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open directory panel instead of leaving the screen.
        if (directoryShowing) {
            hideImageDirectory();
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (presenter != null) {
            // Values are saved under the same keys as the launch extras, so setupPresenter reads a
            // restored bundle and the intent extras with one code path. The original-image flag
            // comes from the checkbox.
            outState.putStringArrayList("SELECT_IMAGES", presenter.getSelectedImages());
            outState.putLong("MAX_COUNT", presenter.getMaxCount());
            outState.putLong("MAX_SIZE", presenter.getMaxSize());
            outState.putBoolean("ORIGINAL_IMAGE", originalImageCheckBox.isChecked());

            // A non-null callback from the presenter is passed to setParam2 together with the
            // saved state.
            Object object = presenter.getCallback();
            if (object != null) {
                setParam2(object);
            }
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The presenter is cleared after destroy, so the null checks in onSaveInstanceState and
        // toggleImageDirectory treat it as gone.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to the presenter first. Only unhandled ones reach the base class.
        if (presenter.handlePermissionsResult(requestCode, permissions, grantResults)) {
            return;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        // During loading the grid is INVISIBLE rather than GONE, so it keeps its layout space
        // while the loading view is shown.
        ViewUtils.setVisibilityIfChanged(findViewById(R.id.gv_image), View.INVISIBLE);
        ViewUtils.setVisibilityIfChanged((InitialLoadingView) findViewById(R.id.subview_initial_loading), View.VISIBLE);

        loading = true;
    }

    @Override
    public void finishLoading() {
        loading = false;

        ViewUtils.setVisibilityIfChanged(findViewById(R.id.gv_image), View.VISIBLE);
        ViewUtils.setVisibilityIfChanged((InitialLoadingView) findViewById(R.id.subview_initial_loading), View.GONE);

        // Both adapters are notified because loading can change both the directory list and the
        // current directory's images.
        directoryAdapter.notifyDataSetChanged();
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshImages() {
        imageAdapter.notifyDataSetChanged();
    }

    public void showImageDirectory() {
        if (directoryShowing) {
            return;
        }

        // The container is made visible before the fade and slide start, so the animations can be
        // seen.
        directoryShowing = true;
        ((FrameLayout) findViewById(R.id.fl_image_classify)).setVisibility(View.VISIBLE);
        ViewAnimations.fadeIn(findViewById(R.id.v_mask));
        ViewAnimations.showTop(this, findViewById(R.id.lv_image_dir), 250);
    }

    @Override
    public void hideImageDirectory() {
        if (!directoryShowing) {
            return;
        }

        // The flag drops at once, but the container becomes INVISIBLE only in the animation-end
        // callback. This lets the mask fade and the list slide up while the container is still
        // visible.
        directoryShowing = false;
        ViewAnimations.fadeOut(findViewById(R.id.v_mask));
        ViewAnimations.hideTop(this, findViewById(R.id.lv_image_dir), 250, new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);

                findViewById(R.id.fl_image_classify).setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void setTitleText(String s) {
        ((TextView) findViewById(R.id.tv_title)).setText(s);
    }

    @Override
    public void setOriginalImageCheckBoxText(String s) {
        originalImageCheckBox.setText(s);
    }

    @Override
    public void setOkButtonText(String s) {
        okButton.setText(s);
    }

    @Override
    public void setPreviewButtonEnable(boolean enable) {
        previewButton.setEnabled(enable);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void submit(ArrayList<String> selectImages) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("SELECT_IMAGES", selectImages);
        // The returned flag is the checkbox state at the moment of submitting.
        intent.putExtra("ORIGINAL_IMAGE", originalImageCheckBox.isChecked());

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setOriginalCheck(boolean origin) {
        originalImageCheckBox.setChecked(origin);
    }


    private boolean setupPresenter(Bundle bundle) {
        boolean originalImage;
        long maxCount;
        long maxSize;
        ArrayList<String> selectImages;

        // A non-null saved bundle takes precedence over the intent extras; both use the same keys.
        Bundle tmpBundle = bundle;
        if (tmpBundle == null) {
            tmpBundle = getIntent().getExtras();
        }

        if (tmpBundle != null) {
            originalImage = tmpBundle.getBoolean("ORIGINAL_IMAGE", false);
            // Missing values fall back to a count of 9 and a size of 10485760 (10 × 1024 × 1024).
            // With no bundle and no extras, the same defaults apply and no images are preselected.
            maxCount = tmpBundle.getLong("MAX_COUNT", 9L);
            maxSize = tmpBundle.getLong("MAX_SIZE", 10485760L);
            selectImages = tmpBundle.getStringArrayList("SELECT_IMAGES");

        } else {
            originalImage = false;
            maxCount = 9L;
            maxSize = 10485760L;
            selectImages = null;
        }

        // The object from getParam is handed to the presenter as its callback, which
        // onSaveInstanceState later reads back through getCallback.
        Object callback = getParam();
        presenter.setup(this, selectImages, originalImage, maxCount, maxSize, callback);
        return true;
    }

    private void initViews() {
        //标题栏
        ((XmqToolbar) findViewById(R.id.tb_bar)).setOnBackClickListener(this::onBackPressed);

        GridView gridView = (GridView) findViewById(R.id.gv_image);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new ImageItemClickListener());

        // One listener serves the title, the directory container and both buttons, and switches on
        // the view id.
        ViewOnClickListener listener = new ViewOnClickListener();
        findViewById(R.id.tv_title).setOnClickListener(listener);
        findViewById(R.id.fl_image_classify).setOnClickListener(listener);

        previewButton = (Button) findViewById(R.id.btn_preview);
        okButton = (Button) findViewById(R.id.btn_finish);

        previewButton.setOnClickListener(listener);
        okButton.setOnClickListener(listener);

        originalImageCheckBox = (CheckBox) findViewById(R.id.cb_original_image);

        ListView listView = (ListView) findViewById(R.id.lv_image_dir);
        listView.setAdapter(directoryAdapter);
        listView.setOnItemClickListener(new DirectoryItemClickListener());
    }

    private void toggleImageDirectory() {
        // When the directory list is empty, a toast is shown and the panel is neither opened nor
        // closed. If presenter is null, this check is skipped.
        if (presenter != null && presenter.getDirectories().size() == 0) {
            ToastUtils.show(R.string.no_more_classification);
            return;
        }

        if (directoryShowing) {
            hideImageDirectory();
            return;
        }

        showImageDirectory();
    }

    private class ViewOnClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // While loading, each click is dropped apart from the tracking call, which runs on
            // every return path.
            if (loading) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            int id = v.getId();
            switch (id) {
                // Tapping the directory container closes the panel.
                case R.id.fl_image_classify:
                    hideImageDirectory();
                    break;

                case R.id.btn_finish:
                    presenter.complete();
                    break;

                case R.id.btn_preview:
                    presenter.preview();
                    break;

                // The title doubles as the toggle for the directory panel.
                case R.id.tv_title:
                    toggleImageDirectory();
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }


    /**
     * 目录的ViewHolder
     */
    private class DirectoryHolder {
        private TextView directoryNameView;
        private TextView imageCountView;
        private SquareDraweeView coverImageView;

        DirectoryHolder(View convertView) {
            directoryNameView = (TextView) convertView.findViewById(R.id.tv_directory_name);
            imageCountView = (TextView) convertView.findViewById(R.id.tv_image_count);
            coverImageView = (SquareDraweeView) convertView.findViewById(R.id.sdv_image);
        }
    }

    /**
     * Reads presenter.getDirectories() on each call rather than holding a copy. Rows change only
     * when the adapter is notified, as finishLoading does.
     */
    private class DirectoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return presenter.getDirectories().size();
        }

        @Override
        public Object getItem(int position) {
            return presenter.getDirectories().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DirectoryHolder holder;
            // New rows are inflated and tagged with a holder; recycled rows reuse the tagged
            // holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectImageActivity.this).
                        inflate(R.layout.item_image_directory, parent, false);
                holder = new DirectoryHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (DirectoryHolder) convertView.getTag();
            }

            SelectImagePresenter.ImageDirectory directory = (SelectImagePresenter.ImageDirectory) getItem(position);
            // A null directory or a null cover image returns the row without binding new content.
            if (directory == null) {
                return convertView;
            }

            SelectImagePresenter.ImageItem coverImage = directory.getCoverImage();
            if (coverImage == null) {
                return convertView;
            }

            String cover = coverImage.getDisplayPath();

            holder.coverImageView.setImageURI(Uri.parse("file://" + cover));
            // Concatenating with "" turns the count into text. TextView.setText(int) would treat
            // the number as a string resource id.
            holder.imageCountView.setText("" + directory.getImageCount());
            holder.directoryNameView.setText(directory.getName());

            return convertView;
        }
    }

    private class DirectoryItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row position is passed to the presenter as the directory index.
            presenter.selectDirectory(position);
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    }

    /**
     * 图片的ViewHolder
     */
    private class ImageHolder {
        private ImageView cameraView;
        private ImageView checkView;
        private SquareDraweeView imageView;
        private ImageView gifFlagView;
        private View maskView;
        /**
         * Grid position of the cell this holder currently shows. It is -1 until getView assigns it
         * and is reassigned whenever the row is recycled.
         */
        private int position = -1;//这个在列表中的位置

        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //0是照相机图标, 不响应选择事件
                if (position < 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // The grid position is one ahead of the image index because of the camera cell.
                // For example, cell 3 toggles image 2.
                presenter.toggleSelect(position - 1);

                //更新面板的状态
                SelectImagePresenter.ImageItem item = (SelectImagePresenter.ImageItem) imageAdapter.getItem(position);
                if (item == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Only this cell is redrawn after the toggle, not the whole grid.
                bindItem(item);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        ImageHolder(View convertView) {
            checkView = (ImageView) convertView.findViewById(R.id.iv_check);
            imageView = (SquareDraweeView) convertView.findViewById(R.id.sdv_image);
            maskView = convertView.findViewById(R.id.v_mask);
            cameraView = (ImageView) convertView.findViewById(R.id.iv_camera);
            gifFlagView = (ImageView) convertView.findViewById(R.id.iv_gif_flag);

            // Only the check mark toggles selection. A tap elsewhere on the cell goes to
            // ImageItemClickListener.
            checkView.setOnClickListener(clickListener);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        private void bindItem(SelectImagePresenter.ImageItem item) {
            // A null item means the camera cell, so only the camera icon shows.
            if (item == null) {
                ViewUtils.setVisibilityIfChanged(maskView, View.INVISIBLE);
                ViewUtils.setVisibilityIfChanged(imageView, View.INVISIBLE);
                ViewUtils.setVisibilityIfChanged(checkView, View.INVISIBLE);
                ViewUtils.setVisibilityIfChanged(gifFlagView, View.INVISIBLE);
                ViewUtils.setVisibilityIfChanged(cameraView, View.VISIBLE);
                return;
            }

            ViewUtils.setVisibilityIfChanged(cameraView, View.INVISIBLE);
            ViewUtils.setVisibilityIfChanged(imageView, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(checkView, View.VISIBLE);

            // Selection is looked up by getPath, while the thumbnail is loaded from
            // getDisplayPath.
            boolean checked = presenter.isSelected(item.getPath());
            String path = item.getDisplayPath();

            imageView.setImageURI(Uri.parse("file://" + path));
            checkView.setImageResource(checked ? R.mipmap.ic_common_checked : R.mipmap.ic_common_un_check);
            // Checked cells show the mask view; unchecked cells remove it with GONE.
            ViewUtils.setVisibilityIfChanged(maskView, checked ? View.VISIBLE : View.GONE);

            // GIF detection uses the lower-cased path suffix, so "photo.GIF" also shows the flag.
            String lowerPath = item.getPath().toLowerCase();
            boolean gif = lowerPath.endsWith("gif");
            ViewUtils.setVisibilityIfChanged(gifFlagView, gif ? View.VISIBLE : View.GONE);
        }
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // There is one extra cell for the camera at position 0. For example, a directory with
            // 3 images yields 4 cells, and positions 1 to 3 map to images 0 to 2.
            return presenter.getCurrentDirectory().getImageCount() + 1;
        }

        @Override
        public Object getItem(int position) {
            //第一个位置是按钮
            if (position == 0) {
                // bindItem treats this null as the camera cell.
                return null;
            }

            return presenter.getCurrentDirectory().getImage(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectImageActivity.this)
                        .inflate(R.layout.item_image_in_album, parent, false);
                holder = new ImageHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ImageHolder) convertView.getTag();
            }
            // The position must be set before binding, because the holder's check-mark listener
            // reads it to choose which image to toggle.
            holder.setPosition(position);

            SelectImagePresenter.ImageItem item = (SelectImagePresenter.ImageItem) getItem(position);

            holder.bindItem(item);

            return convertView;
        }
    }

    private class ImageItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //第一个位置是照相的图标
            if (position == 0) {
                presenter.openCamera();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }

            presenter.clickImage(position - 1);
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    }


    /**
     * With a private constructor, only exportResult builds instances. images starts as an empty
     * list.
     */
    public static class SelectResult {
        private List<String> images = new ArrayList<>();
        private boolean originalImage;

        private SelectResult() {
        }

        public List<String> getImages() {
            return images;
        }

        public boolean isOriginalImage() {
            return originalImage;
        }
    }
}
