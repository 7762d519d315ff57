/*
 * Lets the user set a group's name, cover image, cover color, category and description, and hands
 * the result to the host activity through OnGroupSettingListener on back or on confirm. All
 * choices live in one GroupSettingArgs object passed in by newInstance and read back in onCreate,
 * either directly or wrapped in SavedState; onCreateView needs it and fills the child views from
 * it, and the selection callbacks write back into it. A custom cover goes through a fixed
 * sequence: gallery pick, system crop into a temp file, upload, then insertion at the front of the
 * cover list, with the temp file deleted on crop, upload failure or cancel. Uploaded custom covers
 * are kept in a static list shared by all instances, so newInstance can resolve their ids later.
 */
package com.ellerio.quan.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.ThemeColors;
import app.manager.SettingManager;
import com.ellerio.quan.data.Category;
import com.ellerio.quan.data.CoverBackground;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.manager.CoverBackgroundManager;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import api.ErrorParser;
import app.join.ImageUploadTask;
import app.join.MultiChannelUploadTask;
import app.storage.StorageHub;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.ImageViewUtils;
import com.ellerio.quan.utils.ToastUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.data.utils.FileUtils;
import com.ellerio.quan.utils.file.ImageFileChecker;
import com.ellerio.quan.views.GroupSettingNameAndCoverView;
import com.ellerio.quan.views.SelectCategoriesView;
import com.ellerio.quan.views.SelectCoverColorView;
import com.ellerio.quan.views.SelectGroupCoverView;
import com.ellerio.quan.views.XmqToolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupSettingFragment extends BaseFragment implements SelectCategoriesView.OnCategorySelectedListener,
        SelectCoverColorView.ColorSelectedListener, SelectGroupCoverView.CoverSelectedListener {

    /**
     * Request codes that let onActivityResult tell the gallery pick from the crop result.
     */
    private static final int REQUEST_CODE_PICK_GALLERY = 10;
    private static final int REQUEST_CODE_CROP_IMAGE = 11;

    /**
     * Static, so custom covers uploaded by any instance stay findable by findCover;
     * cleanupCropFiles removes an entry by matching its URI against the crop output.
     */
    private static List<CoverBackground> customCovers = new ArrayList<>();
    /**
     * Covers shown in the chooser: the default covers in shuffled order, with the current or
     * newest custom cover at index 0.
     */
    private List<CoverBackground> coverItems = new ArrayList<>();

    private GroupSettingArgs args;
    /**
     * Last color applied to a custom cover; args.coverColor holds the color in effect, which is
     * forced to the default while a system cover is selected, and this field lets the custom color
     * come back afterwards.
     */
    private String coverColor;

    private GroupSettingNameAndCoverView nameAndCoverView;
    private SelectGroupCoverView groupCoverView;
    private SelectCoverColorView coverColorView;
    private EditText descriptionEdit;
    private TextView categoryNotifyView;

    private SelectCategoriesView categoriesView;
    private OnGroupSettingListener listener;

    /**
     * Crop output location and temp file, set in cropImage and carried in SavedState so the crop
     * result can still be read after the fragment is recreated.
     */
    private Uri cropOutputUri;
    private File cropTempFile;

    public GroupSettingFragment() {
        //初始化，加载默认封面
        coverItems.addAll(CoverBackgroundManager.getInstance().getAll());
        // Shuffling makes the fallback cover picked by initSelection, index 0, a random default
        // cover.
        Collections.shuffle(coverItems);
    }

    public static GroupSettingFragment newInstance(Context context, String fragmentTitle, String confirmText,
            String groupName, String coverId, String coverColor, String description, Category category) {
        GroupSettingArgs args = new GroupSettingArgs(fragmentTitle, confirmText);
        args.groupName = groupName;
        args.coverColor = coverColor;
        args.description = description;
        args.category = category;
        if (coverId != null) {
            //先查默认封面，再查自定义封面，都没有则按id构造
            CoverBackground cover = CoverBackgroundManager.getInstance().find(coverId);
            if (cover == null) {
                cover = findCover(coverId);
                if (cover == null) {
                    // Falls back to a cover whose URI is parsed from the id string itself.
                    cover = new CoverBackground(coverId, Uri.parse(coverId));
                }
            }
            args.cover = cover;
        }
        // The args object becomes the fragment's param, which restoreArguments reads back in
        // onCreate.
        return newInstanceWithParam(context, GroupSettingFragment.class, args);
    }

    public interface OnGroupSettingListener {
        /**
         * Back passes the current inputs unvalidated; submit passes the same five values only
         * after validateInputs succeeds.
         */
        void onGroupSettingFragmentBack(String groupName, String coverID, String groupDesc, Category category, String coverColor);

        void onGroupSettingSubmit(String groupName, String coverID, String groupDesc, Category category, String coverColor);
    }

    /*
    * fragment的参数
     */
    private static class GroupSettingArgs {
        private String fragmentTitle;
        private String confirmText;
        private String groupName;
        private CoverBackground cover;
        private Category category;
        private String coverColor;
        private String description;

        /**
         * fragmentTitle is required and shown as the toolbar title; confirmText may be null.
         */
        private GroupSettingArgs(String fragmentTitle, String confirmText) {
            if (fragmentTitle == null) {
                throw new NullPointerException("fragmentTitle");
            } else {
                this.fragmentTitle = fragmentTitle;
                this.confirmText = confirmText;
            }
        }
    }

    /*
    * 设计目标：保存和恢复fragment
     */
    private static class SavedState {
        /**
         * Wrapping args with the crop state lets restoreArguments tell a restore from a fresh
         * start by the param's type alone.
         */
        private GroupSettingArgs args;
        private Uri cropOutputUri;
        private File cropTempFile;
    }

    //view初始化

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_setting, container, false);
        // With no usable param, no view setup happens and a null view is returned.
        if (args == null) return null;

        // Must run before the other init steps, which all read args.cover and args.coverColor.
        initSelection();

        initToolbar(view);

        initNameAndCover(view);

        initCategories(view);

        initGroupCoverView(view);

        initCoverColorView(view);

        initDescription(view);

        initCategoryNotify(view);

        return view;
    }

    //fragment生命周期

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //读取fragment参数或恢复保存的状态
        restoreArguments();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // fragment的保存
        SavedState state = new SavedState();
        state.args = args;
        state.cropTempFile = cropTempFile;
        state.cropOutputUri = cropOutputUri;
        setParam(state);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement OnGroupSettingListener; any other host makes
            // attaching fail.
            this.listener = (OnGroupSettingListener) context;

        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnChooseListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that notifyFragmentBack and submit, which check for null, do nothing once
        // detached.
        listener = null;
    }

    //返回
    @Override
    public void onBackPressed() {
        notifyFragmentBack();
    }

    //=============
    // 回调接口
    //=============

    //选择分类
    @Override
    public void onCategorySelected(Category category) {
        // Resets the category prompt from the warning color that validateInputs sets when no
        // category was chosen.
        ImageViewUtils.setTextColor(this.categoryNotifyView, -11711155);
        this.args.category = category;
    }

    //颜色选择
    @Override
    public void onColorSelected(String color) {
        // Writing both fields keeps the picked color available for when the user leaves a system
        // cover and returns to a custom one.
        this.args.coverColor = color;
        this.nameAndCoverView.setCoverColor(color);
        this.coverColor = color;
    }

    //选择封面
    @Override
    public void onCoverSelected(CoverBackground cover) {
        this.nameAndCoverView.setCover(cover);

        String defaultColor = Group.getDefaultCoverColor();
        this.args.cover = cover;

        // System covers hide the color picker and force the default color; custom covers restore
        // the last custom color. E.g. red on a custom cover, then a system cover: args.coverColor
        // becomes the default while coverColor stays red, and picking a custom cover again
        // restores red.
        if (CoverBackgroundManager.getInstance().isSystemCoverBackground(cover)) {
            this.hideCoverColorView();
            if (!defaultColor.equals(this.args.coverColor)) {
                this.args.coverColor = defaultColor;
                this.nameAndCoverView.setCoverColor(this.args.coverColor);
            }
        } else {
            // coverColor is never null here, since initSelection sets it before any callback can
            // arrive.
            if (!this.coverColor.equals(this.args.coverColor)) {
                this.args.coverColor = this.coverColor;
                this.nameAndCoverView.setCoverColor(this.args.coverColor);
            }

            this.showCoverColorView();
        }
    }

    //从相册选择图片
    @Override
    public void onCameraClick() {
        // Opens the gallery picker for images; the chosen image comes back under
        // REQUEST_CODE_PICK_GALLERY.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        this.startActivityForResult(intent, REQUEST_CODE_PICK_GALLERY);
    }

    //处理选图和裁剪的结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than OK, such as a cancelled pick or crop, are only passed to super.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            switch (requestCode) {
                case REQUEST_CODE_PICK_GALLERY://从相册选取的图片

                    // A missing result intent returns early, skipping the super call.
                    if (data == null) return;

                    //裁剪选中的图片
                    Uri imageUri = data.getData();
                    this.cropImage(imageUri);

                    break;
                case REQUEST_CODE_CROP_IMAGE: //裁剪完成，上传
                    // The crop activity writes to cropOutputUri, so the result intent itself is
                    // not read here.
                    this.uploadCroppedImage();
                    break;
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //==========
    //自定义添加图片
    //=========

    private void onCustomCoverUploaded(long groupCoverId) {
        // Nothing is added when no crop output is recorded.
        if (cropOutputUri == null) {
            return;
        }

        CoverBackground cover = new CoverBackground("custom://" + groupCoverId, cropOutputUri);
        customCovers.add(cover);
        this.args.cover = cover;

        //添加到第一个位置
        List<CoverBackground> defaultCovers = CoverBackgroundManager.getInstance().getAll();
        int defaultCoversSize = defaultCovers.size();
        // Keeps at most one custom cover at the front: with 20 defaults, a list of 21 means index
        // 0 holds an older custom cover, which is replaced so the size stays 21.
        if (coverItems.size() > defaultCoversSize) {
            coverItems.remove(0);
        }

        coverItems.add(0, cover);
        nameAndCoverView.setCover(cover);
        groupCoverView.setCovers(coverItems);
        groupCoverView.setCoverItemActivate(cover);
        this.showCoverColorView();
        groupCoverView.hide();
    }

    private void showCoverColorView() {
        // Acts only when the picker is not visible, so an already visible picker keeps its current
        // selection; on first showing it is synced to args.coverColor.
        if (coverColorView.getVisibility() != View.VISIBLE) {
            coverColorView.setViewVisible(true);
            coverColorView.setCurrentSelectColor(this.args.coverColor);
        }
    }

    private void hideCoverColorView() {
        ViewUtils.setVisibilityIfChanged(this.coverColorView, View.GONE);
    }

    //网络上传

    private void uploadCroppedImage() {
        // The crop output is resolved to a file path; if the crop produced no valid image, the
        // upload is skipped with a toast.
        String path = FileUtils.getPath(this.getContext(), cropOutputUri);
        if (!ImageFileChecker.isValidImage(path)) {
            ToastUtils.show(R.string.crop_image_failed);
            return;
        }

        //创建网络任务
        final Context context = this.getActivity();
        ProgressDialog progDlg = new ProgressDialog(context);
        MultiChannelUploadTask.UploadListener callback = new MultiChannelUploadTask.UploadListener() {
            @Override
            public void onTaskSuccess(MultiChannelUploadTask task, long imageId) {
                // On success the dialog is dismissed before the new cover is inserted and
                // selected.
                progDlg.dismiss();
                onCustomCoverUploaded(imageId);
            }

            @Override
            public void onTaskFailure(MultiChannelUploadTask task, String code, String failureReason, Exception error) {
                progDlg.dismiss();
                ToastUtils.show(ErrorParser.concatWithSeparator(R.string.set_group_background_failed, failureReason));
                // A failed upload deletes the crop temp file and clears the crop state.
                cleanupCropFiles();
            }
        };

        ImageUploadTask uploader = ImageUploadTask.create(path, true, null, callback);

        // Touching outside does not cancel the dialog; cancelling it another way triggers
        // onUploadCancelled.
        progDlg.setCanceledOnTouchOutside(false);
        progDlg.setMessage(context.getResources().getString(R.string.processing));
        progDlg.setOnCancelListener(di -> onUploadCancelled(uploader, di));
        progDlg.show();

        uploader.start();
    }

    /**
     * Cancelling the dialog stops the upload and removes the crop files.
     */
    private void onUploadCancelled(ImageUploadTask uploader, DialogInterface progDlg) {
        uploader.cancel();
        cleanupCropFiles();
    }

    //截取图片

    private void cropImage(Uri uri) {
        if (uri == null) {
            return;
        }

        //cropTempFile创建
        cropTempFile = StorageHub.INSTANCE.getPrivateStorage().getImageSavePath2(null, null, true, true, "jpg");

        try {
            cropOutputUri = Uri.fromFile(cropTempFile);

            Intent intent = new Intent("com.android.camera.action.CROP");//调用系统action
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            // Requests a square 1:1 crop scaled to 640x640 JPEG; return-data false makes the crop
            // activity write the image to the output URI instead of returning it in the result
            // intent.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 640);
            intent.putExtra("outputY", 640);
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("return-data", false);
            intent.putExtra("output", cropOutputUri);

            //启动裁剪，结果写入cropOutputUri
            startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
        } catch (Exception e) {
            // Any failure to start cropping, such as no activity handling the crop action, is
            // logged, shown as a toast, and the crop files are removed.
            e.printStackTrace();
            ToastUtils.show(R.string.crop_image_failed);
            cleanupCropFiles();
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisibilityToUser) {
    }

    public static CoverBackground findCover(String coverId) {
        // Linear search by cover name over the static custom list; returns null when no custom
        // cover has that name.
        for (CoverBackground cover : customCovers) {
            if (cover.getName().equals(coverId)) return cover;
        }

        return null;
    }

    //参数初始化
    private void restoreArguments() {
        Object arguments = this.getParam();
        // The param's type decides between a fresh start and a restore; any other type leaves args
        // null, so onCreateView returns null.
        if (arguments instanceof GroupSettingArgs) {
            this.args = (GroupSettingArgs) arguments;
        } else if (arguments instanceof SavedState) {
            SavedState savedState = (SavedState) arguments;
            this.args = savedState.args;
            this.cropOutputUri = savedState.cropOutputUri;
            this.cropTempFile = savedState.cropTempFile;
        }
    }

    private void initSelection() {
        if (args.cover == null) {
            // Picks the first entry of the shuffled list, so at least one default cover must
            // exist.
            args.cover = this.coverItems.get(0);//random
        } else {
            // Moves the given cover, or inserts it if it is not in the list, at the front so the
            // chooser shows it first.
            this.coverItems.remove(this.args.cover);
            this.coverItems.add(0, this.args.cover);
        }

        if (args.coverColor == null) {
            this.args.coverColor = Group.getDefaultCoverColor();
        }

        // Seeds the custom color with the starting color so onCoverSelected can compare against
        // it.
        this.coverColor = this.args.coverColor;
    }

    private void initToolbar(View view) {
        XmqToolbar toolbar = (XmqToolbar) view.findViewById(R.id.v_toolbar);
        // The toolbar's back button runs the same path as the system back key.
        toolbar.setOnBackClickListener(() -> this.notifyFragmentBack());
        toolbar.setOnConfirmClickListener(() -> this.submit());

        if (this.args != null) {
            toolbar.setTitle(this.args.fragmentTitle);
            toolbar.setConfirmText(this.args.confirmText);
        }

    }

    private void initNameAndCover(View view) {
        this.nameAndCoverView = (GroupSettingNameAndCoverView) view.findViewById(R.id.v_name_and_cover);

        // The name length limit comes from the app settings.
        this.nameAndCoverView.setMaxNameLen(SettingManager.getInstance().getSettings().group.max_name_length);
        if (!TextUtils.isEmpty(this.args.groupName)) {
            this.nameAndCoverView.setName(this.args.groupName);
        }

        this.nameAndCoverView.setCover(this.args.cover);
        this.nameAndCoverView.setCoverColor(this.args.coverColor);
        this.nameAndCoverView.setOnSettingListener(() -> this.onNameAndCoverSettingClick());
        // The 200 ms delay lets the view attach before focusing; focusNameEdit then checks that
        // the activity is still alive, since the post can run after the screen is closing.
        this.nameAndCoverView.postDelayed(() -> this.focusNameEdit(), 200L);
    }

    private void onNameAndCoverSettingClick() {
        Activity activity = this.getActivity();
        KeyboardUtils.hideKeyboard(activity);
        // The keyboard is hidden before the cover chooser is shown.
        this.groupCoverView.show();
    }

    private void focusNameEdit() {
        Activity activity = this.getActivity();
        if (activity != null && !activity.isFinishing()) {
            EditText view = this.nameAndCoverView.getNameEdit();
            KeyboardUtils.showKeyboard(this.getActivity(), view);
        }
    }

    private void initGroupCoverView(View view) {
        this.groupCoverView = (SelectGroupCoverView) view.findViewById(R.id.fl_cover_layout);
        this.groupCoverView.setOnSelectedListener(this);
        this.groupCoverView.setCovers(this.coverItems);
        this.groupCoverView.setCoverItemActivate(this.args.cover);
    }

    private void initCoverColorView(View view) {
        this.coverColorView = (SelectCoverColorView) view.findViewById(R.id.sccv_cover_color);
        this.coverColorView.setSelectedListener(this);
        if (CoverBackgroundManager.getInstance().isSystemCoverBackground(this.args.cover)) {
            this.hideCoverColorView();
        } else {
            this.showCoverColorView();
        }
    }

    private void initDescription(View view) {
        this.descriptionEdit = (EditText) view.findViewById(R.id.et_description);
        if (!TextUtils.isEmpty(this.args.description)) {
            this.descriptionEdit.setText(this.args.description);
        }

    }

    private void initCategoryNotify(View view) {
        this.categoryNotifyView = (TextView) view.findViewById(R.id.tv_category_notify);
    }

    private void initCategories(View view) {
        this.categoriesView = (SelectCategoriesView) view.findViewById(R.id.v_categories);
        this.categoriesView.setSelectedListener(this);
        List<Category> categories = SettingManager.getInstance().getCategories();
        //没有分类配置时，从小组中提取category
        if (CollectionUtils.isEmptyOrNull(categories)) {
            categories = new ArrayList<>();
            List<Group> groups = SimpleGroupListManager.getInstance().getAll();
            for (Group group : groups) {
                Category groupCategory = group.getCategory();
                // Every group must have a category, since its id is read without a null check.
                if (CollectionUtils.indexOfId(categories, groupCategory.getId()) < 0) {
                    categories.add(groupCategory);
                }
            }
        }
        this.categoriesView.setCategories(categories);
        if (this.args.category != null) {
            this.categoriesView.setSelected(this.args.category);
        }

    }

    private void readInputs() {
        // Inputs are trimmed, so a whitespace-only name becomes empty and fails validation.
        this.args.groupName = this.nameAndCoverView.getEditText().trim();
        this.args.description = this.descriptionEdit.getText().toString().trim();
    }

    /**
     * Returns the string resource id of the first failed check, in the order name, category,
     * color, cover, or null when all pass.
     */
    private Integer validateInputs() {
        if (TextUtils.isEmpty(this.args.groupName)) {
            return R.string.group_name_invalid;
        }
        if (this.args.category == null) {
            ImageViewUtils.setTextColor(this.categoryNotifyView, ThemeColors.warningTextColor);
            KeyboardUtils.hideKeyboard(this.getActivity());
            return R.string.group_category_invalid;
        }

        if (this.args.coverColor == null) {
            return R.string.group_cover_color_invalid;
        }
        if (this.args.cover == null) {
            return R.string.group_background_invalid;
        }
        return null;
    }

    /**
     * Back sends the current inputs without validation and does nothing once detached.
     */
    private void notifyFragmentBack() {
        if (this.listener == null) return;

        KeyboardUtils.hideKeyboard(this.getActivity());//去除键盘

        this.readInputs();
        // args.cover is non-null here because initSelection always sets it.
        this.listener.onGroupSettingFragmentBack(this.args.groupName, this.args.cover.getName(), this.args.description,
                this.args.category, this.args.coverColor);
    }

    private void submit() {
        this.readInputs();
        //检查输入
        Integer invalidStringId = this.validateInputs();
        if (invalidStringId != null) {
            ToastUtils.show(invalidStringId);
            return;
        }

        // The listener may be null after detach, in which case the validated inputs are dropped.
        if (this.listener != null) {
            listener.onGroupSettingSubmit(args.groupName, args.cover.getName(), args.description, args.category, args.coverColor);
        }
    }

    private void cleanupCropFiles() {
        // Deletes the temp file and drops the custom cover whose URI is the crop output, then
        // clears both fields so a later crop starts fresh.
        if (cropTempFile != null) {
            cropTempFile.delete();
            cropTempFile = null;
        }

        if (cropOutputUri != null) {
            for (CoverBackground cover : customCovers) {
                if (cover.getUri().equals(cropOutputUri)) {
                    // Removing inside a for-each loop only works because the loop exits at once;
                    // continuing would throw ConcurrentModificationException.
                    customCovers.remove(cover);
                    break;
                }
            }
            cropOutputUri = null;
        }
    }

}
