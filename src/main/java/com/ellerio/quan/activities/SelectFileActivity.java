/*
 * Lets the user pick up to a caller-given number of files and returns them to the caller as a
 * SelectedFiles result. Selection can happen in the app: a base select fragment, with choose and
 * about fragments that slide over it in a shared overlay container. It can also happen through the
 * system picker, whose URIs replace the selection. selectedItems is the one selection list that
 * the fragments receive and onChoose edits, and currentFragment tracks which fragment back
 * navigation acts on. Callers go through startForResult, which passes the limit as a MaxCountParam
 * and, for a BaseActivity caller, first asks for storage permission.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.fragments.AboutFileSelectFragment;
import com.ellerio.quan.fragments.BaseFragment;
import com.ellerio.quan.fragments.ChooseFileFragment;
import com.ellerio.quan.fragments.SelectFileFragment;
import com.ellerio.quan.utils.FileSizeUtils;
import com.ellerio.quan.utils.IntentUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewAnimations;

import app.file2.FileUtils2;
import app.filescan.ScannerBase;
import app.manager.SettingManager;
import app.storage.ContentUriFileCache;
import app.storage.StorageHub;

import anim.AnimationEndListener;

import permission.PermissionRequester;
import permission.PermissionType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectFileActivity extends BaseActivity
        implements SelectFileFragment.SelectFileListener, ChooseFileFragment.OnChooseListener, AboutFileSelectFragment.OnBackupListener
{
    private SelectFileFragment selectFragment;
    private ChooseFileFragment chooseFragment;
    private AboutFileSelectFragment aboutFragment;

    /**
     * The fragment that back handling acts on. replaceFragment sets it, and it goes back to the
     * select fragment when an overlay closes.
     */
    private Fragment currentFragment;

    /**
     * Upper bound on selected files, taken from MaxCountParam in parseParam.
     */
    private int maxSelectCount;

    /**
     * Selection list handed to the select and choose fragments and copied into the result on
     * finish.
     */
    private final List<ScannerBase.ScanItem> selectedItems = new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 matches the request code that onSystemFileChooserClick passes to the system picker.
        if(requestCode == 1000 && resultCode == RESULT_OK && data != null){
            final List<Uri> uriList = new ArrayList<>();
            ClipData clipData = data.getClipData();
            // A multi-select pick returns its URIs in ClipData. A single pick may come only
            // through getData, which is added when it is not already in the clip list.
            if(clipData != null && clipData.getItemCount() > 0){
                for(int i=0; i < clipData.getItemCount(); i++){
                    ClipData.Item item = clipData.getItemAt(i);
                    if(item != null){
                        Uri uri = item.getUri();
                        if(uri != null) {
                            uriList.add(uri);
                        }
                    }
                }
            }
            Uri uri = data.getData();
            if(uri != null && !uriList.contains(uri)){
                uriList.add(uri);
            }
            // The picker's files replace any in-app selection, and only the first maxSelectCount
            // URIs are kept. For example, with a limit of 3 and 5 URIs picked, three are kept and
            // one toast is shown.
            selectedItems.clear();
            for(Uri u : uriList){
                if(selectedItems.size() >= maxSelectCount){
                    ToastUtils2.postShort(getString(R.string.topic_select_files_limit, maxSelectCount));
                    break;
                }
                // Only the URI is known here, so the other fields are left null or zero.
                ScannerBase.ScanItem scanItem = new ScannerBase.ScanItem(null, u, null, 0, 0);
                selectedItems.add(scanItem);
            }
            // Passing true resolves file paths now, before the activity finishes.
            finishWithResult(true);
        }
    }

    @Override
    public void onAbout() {
        showAboutFragment();
        // The about and choose fragments share the overlay container, so showing one replaces the
        // other. The container slides in from the top over 300 ms.
        showWithAnimation(findViewById(R.id.fragment_container_about));
    }

    @Override
    public void onOk() {
        finishWithResult(false);
    }

    @Override
    public void onBackup(BaseFragment who) {
        handleBackNavigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_file);

        if (!parseParam()) {
            Logger2.error("SelectFileActivity", "parseParam failed!");
            finish();
        }

        showSelectFragment();
    }

    @Override
    public void onLoad(ScannerBase scannerBase) {
        showChooseFragment(scannerBase);
        showWithAnimation(findViewById(R.id.fragment_container_about));
    }

    @Override
    public void onBackPressed() {
        if (handleBackNavigation()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Returns true when it handled the back action. On the select fragment it finishes with
     * RESULT_OK and the current selection. On an overlay it slides the overlay away and returns to
     * the select fragment. With no fragment recorded it returns false, so the default back
     * handling runs.
     */
    private boolean handleBackNavigation() {
        if (currentFragment == null) {
            return false;
        }
        if (currentFragment == selectFragment){
            finishWithResult(false);
            return true;
        }
        if (currentFragment == chooseFragment || currentFragment == aboutFragment) {
            animateRemoveFragment(currentFragment);
            // Closing the choose fragment refreshes the select fragment with selectedItems.
            // Closing the about fragment does not.
            if(currentFragment == chooseFragment){
                selectFragment.updateSelectedItem(selectedItems);
            }
            // Reset at once, before the hide animation ends, so a second back press during the
            // animation takes the select-fragment branch and finishes.
            currentFragment = selectFragment;
            return true;
        }
        return false;
    }

    /**
     * The fragment is removed only after the slide-out animation ends, so its content stays
     * visible while the container moves.
     */
    private void animateRemoveFragment(final Fragment fragment) {
        View container = findViewById(R.id.fragment_container_about);
        ViewAnimations.hideTop(this, container, new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                removeFragment(fragment);
            }
        });
    }

    private void removeFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(fragment);
        ft.commit();
    }

    @Override
    public void onAccessDenied() {
        finish();
    }

    private void showAboutFragment() {
        aboutFragment = AboutFileSelectFragment.newInstance();
        replaceFragment(aboutFragment, R.id.fragment_container_about);
    }

    private void showChooseFragment(ScannerBase scannerBase) {
        chooseFragment = ChooseFileFragment.newInstance();
        chooseFragment.setScanner(scannerBase);
        // The choose fragment receives the current selection and the limit before it is attached.
        chooseFragment.setSelected(selectedItems);
        chooseFragment.setMaxSelectCount(maxSelectCount);
        replaceFragment(chooseFragment, R.id.fragment_container_about);
    }

    private void replaceFragment(Fragment fragment, @IdRes int containerId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // No fragment transition is used. ViewAnimations slides the container view instead.
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.replace(containerId, fragment);
        ft.commit();

        // Every fragment shown here is recorded, so back handling acts on the latest one.
        currentFragment = fragment;
    }

    private void showSelectFragment() {
        selectFragment = SelectFileFragment.newInstance();
        selectFragment.setSelectedItem(selectedItems);
        replaceFragment(selectFragment, R.id.fragment_container_select);
    }

    @Override
    public void onChoose(ScannerBase.ScanItem scanItem, boolean selected) {
        // Adds to or removes from the selection list. The limit is not checked here.
        if (selected) {
            selectedItems.add(scanItem);
        } else {
            selectedItems.remove(scanItem);
        }
    }

    @Override
    public void onSystemFileChooserClick() {
        // Opens the system picker with multi-select on. The result arrives in onActivityResult
        // under code 1000.
        IntentUtils.pickFiles(this, 1000, true);
    }

    /**
     * The result gets its own list holding the selected items. With useUriSource false, paths are
     * resolved only when the caller first calls getFilePaths.
     */
    private void finishWithResult(boolean useUriSource) {
        SelectedFiles filePaths = new SelectedFiles(maxSelectCount);
        filePaths.items = new ArrayList<>();
        filePaths.items.addAll(selectedItems);

        if(useUriSource){
            filePaths.getFilePaths();
        }

        setResultWithParam(Activity.RESULT_OK, filePaths);
        finish();
    }

    private void showWithAnimation(final View container) {
        ViewAnimations.showTop(this, container, 300);
    }

    private boolean parseParam() {
        // Any other or missing parameter makes onCreate log an error and call finish.
        Object param = getParam2();
        if (!(param instanceof MaxCountParam)) {
            return false;
        }
        MaxCountParam maxCountParam = (MaxCountParam) param;

        maxSelectCount = maxCountParam.maxCount;
        return true;
    }

    public static void startForResult(Activity activity, final int maxSelectCount, final int requestCode) {
        // A BaseActivity caller first requests storage permission, and the screen opens only if
        // isAllOk is true. Any other caller starts it directly with no permission request.
        if (activity instanceof BaseActivity) {
            PermissionRequester.requestPermissions((BaseActivity)activity, (uris, paths, isAllOk) -> {
                startAfterPermission(activity,  maxSelectCount, requestCode, uris, paths, isAllOk);
            }, PermissionType.STORAGE);
        } else {
            MaxCountParam p = new MaxCountParam(maxSelectCount);
            BaseActivity.startForResult(activity, SelectFileActivity.class, p, requestCode);
        }
    }

    private static void startAfterPermission(Activity activity, int maxSelectCount, int requestCode, List uris, List paths, boolean isAllOk) {
        if (isAllOk) {
            MaxCountParam p = new MaxCountParam(maxSelectCount);
            BaseActivity.startForResult(activity, SelectFileActivity.class, p, requestCode);
        }
    }

    /**
     * 最大可选择数目
     */
    private static class MaxCountParam {
        private int maxCount;

        public MaxCountParam(int maxCount) {
            this.maxCount = maxCount;
        }
    }

    /**
     * Result passed back to the caller: the selected items, the limit, and the resolved paths once
     * getFilePaths has run.
     */
    public static class SelectedFiles {
        private List<ScannerBase.ScanItem> items;
        private int maxCount;
        private List<String> filePaths;
        private SelectedFiles(int maxCount){
            this.maxCount = maxCount;
        }

        @NonNull
        private List<ScannerBase.ScanItem> copyItems() {
            List<ScannerBase.ScanItem> list = new ArrayList<>();
            if(items != null){
                list.addAll(items);
            }
            return list;
        }

        /**
         * Resolves each item to a cache file path on the first call and returns the same list on
         * later calls. Items over the size limit from settings are skipped, with a separate limit
         * for audio files, and cache files of length 0 are dropped. The count check uses paths
         * already added, so skipped files do not use up the limit. With maxCount 2 and items [too
         * large, a, b, c], a and b are kept and c triggers the limit toast.
         */
        public List<String> getFilePaths(){
            if(filePaths != null){
                return filePaths;
            }
            filePaths = new ArrayList<>();
            // Both limits are read from the settings at the time of this call.
            final long maxNormalFileSize = SettingManager.getInstance().getSettings().topic.max_file_size;
            final long maxAudioFileSize = SettingManager.getInstance().getSettings().topic.max_audio_size;
            String fileSizeLimitMsg = null;
            for(ScannerBase.ScanItem u : copyItems()){
                if(filePaths.size() >= maxCount){
                    ToastUtils2.postLong(App.getAppContext().getString(R.string.topic_select_files_limit, maxCount));
                    break;
                }

                StorageHub hub = StorageHub.instance;
                // Queries the file name and size for the item's URI. The cache file is requested
                // only below, after the size check.
                ContentUriFileCache.UriFile fileInfo = hub.getFileCache().queryFileInfo(App.getAppContext(), u.getUri());

                //如果文件大小超过允许范围，直接忽略
                if (FileUtils2.isAudioFile(fileInfo.getFilename())) {
                    if (fileInfo.getSize() > maxAudioFileSize) {
                        String maxSizeStr = FileSizeUtils.formatFileSize(maxAudioFileSize);
                        // Only the last size message is kept and shown once after the loop, so
                        // several oversized files give one toast.
                        fileSizeLimitMsg = App.getAppContext().getString(R.string.topic_select_audio_file_size_limit_tips, maxSizeStr);
                        continue;
                    }
                } else if (fileInfo.getSize() > maxNormalFileSize) {
                    String maxSizeStr = FileSizeUtils.formatFileSize(maxNormalFileSize);
                    fileSizeLimitMsg = App.getAppContext().getString(R.string.topic_select_file_size_limit_tips, maxSizeStr);
                    continue;
                }

                // The file cache returns a file for this URI and name. A length of 0 leaves the
                // item out.
                File file = hub.getFileCache().getCacheFile(App.getAppContext(), fileInfo.getUri(), fileInfo.getFilename());
                long len = file.length();
                if(len > 0){
                    filePaths.add(file.getAbsolutePath());
                }
            }

            if (!TextUtils.isEmpty(fileSizeLimitMsg)) {
                ToastUtils2.postLong(fileSizeLimitMsg);
            }
            return filePaths;
        }
    }
}
