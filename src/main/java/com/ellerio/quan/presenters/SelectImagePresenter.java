/*
 * Runs an image picker. setup stores the limits and the preselection, then asks for storage
 * permission and loads the images on a background thread. loadImages replaces the folder list on
 * the main thread, with an "all images" entry first. Selection is kept as an ordered list of
 * paths, limited to maxCount entries and maxSize bytes per image. The OK button, the preview
 * button and the total size label are updated after each change. openCamera must run before
 * handleActivityResult, because it sets cameraFile.
 */
package com.ellerio.quan.presenters;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.format.Formatter;

import com.ellerio.quan.R;
import com.ellerio.quan.activities.LargeGalleryActivity;
import com.ellerio.quan.contracts.SelectImageView;
import com.ellerio.quan.utils.CameraUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.storage.StorageHub;
import permission.PermissionRequester;
import permission.PermissionType;

/**
 * Drives the image picker: reads the device's images grouped by folder, keeps the selection within
 * the maximum count and size, takes photos, and hands the selection back to the view.
 */
public class SelectImagePresenter {
    private static final String TAG = "SelectImagePresenter";
    /**
     * Request code that marks camera results in handleActivityResult.
     */
    private static final int REQUEST_CAMERA = 201;

    private SelectImageView view;
    private final ArrayList<String> selectedImages = new ArrayList<>();
    private long maxCount;
    private long maxSize;
    /**
     * Kept only so getCallback can return it.
     */
    private Object callback;
    private final List<ImageDirectory> directories = new ArrayList<>();
    /**
     * Empty placeholder until loading finishes, so the grid can ask for images before then and get
     * none.
     */
    private ImageDirectory currentDirectory = new ImageDirectory("");
    private File cameraFile;

    public static SelectImagePresenter newInstance() {
        return new SelectImagePresenter();
    }

    /**
     * The panel is drawn before the permission prompt, so preselected images are counted at once.
     * When storage permission is denied, the screen closes, but only if it is still attached.
     */
    public void setup(SelectImageView view, List<String> selectImages, boolean originalImage,
                      long maxCount, long maxSize, Object callback) {
        this.view = view;
        this.maxCount = maxCount;
        this.maxSize = maxSize;
        this.callback = callback;
        if (selectImages != null) {
            selectedImages.addAll(selectImages);
        }
        view.setOriginalCheck(originalImage);
        view.setTitleText(view.getActivity().getString(R.string.all_image));
        updatePanel();
        PermissionRequester.request(view.getActivity(), (granted, denied, allGranted) -> {
            if (allGranted) {
                loadImages();
            } else if (this.view != null) {
                this.view.close();
            }
        }, PermissionType.STORAGE);
    }

    /**
     * The activity is captured on the main thread, because view may become null while the query is
     * running.
     */
    private void loadImages() {
        view.showLoading();
        final Activity activity = view.getActivity();
        new Thread(() -> {
            final List<ImageDirectory> result = queryDirectories(activity);
            MainHandler.post(() -> {
                // A result that arrives after destroy is dropped.
                if (view == null) {
                    return;
                }
                directories.clear();
                directories.addAll(result);
                // Index 0 always exists, because queryDirectories adds the all-images directory
                // even when the query fails.
                currentDirectory = directories.get(0);
                view.finishLoading();
            });
        }, TAG).start();
    }

    /**
     * The first directory holds every image; the others follow by folder, newest images first.
     */
    private static List<ImageDirectory> queryDirectories(Activity activity) {
        ImageDirectory all = new ImageDirectory(activity.getString(R.string.all_image));
        Map<String, ImageDirectory> byFolder = new LinkedHashMap<>();
        // The order of the projection fixes the column indices read below: 0 is the path, 1 is the
        // folder name and 2 is the size in bytes.
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
          MediaStore.Images.Media.SIZE};
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
          projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file no longer exists, are skipped.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                ImageItem item = new ImageItem(path, cursor.getLong(2));
                // The same item goes into both the all-images list and its folder. For example,
                // rows a (Camera), b (Screenshots), c (Camera) give All [a, b, c], Camera [a, c],
                // Screenshots [b].
                all.images.add(item);
                // Images with no folder name are grouped under "".
                String folder = cursor.getString(1) == null ? "" : cursor.getString(1);
                ImageDirectory directory = byFolder.get(folder);
                if (directory == null) {
                    directory = new ImageDirectory(folder);
                    byFolder.put(folder, directory);
                }
                directory.images.add(item);
            }
        } catch (Exception e) {
            // The error is logged, and any images read before it are kept.
            Logger2.warn(TAG, e.toString());
        }
        List<ImageDirectory> result = new ArrayList<>();
        result.add(all);
        result.addAll(byFolder.values());
        return result;
    }

    /**
     * The total size comes from the files on disk, and File.length gives 0 for a missing file. For
     * example, files of 1,200,000 and 800,000 bytes show as about 2.0 MB.
     */
    private void updatePanel() {
        Activity activity = view.getActivity();
        view.setOkButtonText(activity.getString(R.string.if_selector_done_with_count,
          String.valueOf(selectedImages.size()), String.valueOf(maxCount)));
        view.setPreviewButtonEnable(!selectedImages.isEmpty());
        long total = 0;
        for (String path : selectedImages) {
            total += new File(path).length();
        }
        view.setOriginalImageCheckBoxText(activity.getString(R.string.app_load_original_image,
          Formatter.formatShortFileSize(activity, total)));
    }

    /**
     * Returns true for every camera result, including cancelled ones, so the caller stops looking;
     * any other request code returns false.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data, Object callback) {
        if (requestCode != REQUEST_CAMERA) {
            return false;
        }
        // A photo taken joins the selection, which is handed back at once; a full selection keeps the picker open.
        if (resultCode == Activity.RESULT_OK && cameraFile != null && cameraFile.exists()) {
            // Checked again here, because the camera can be opened while the selection is full.
            if (selectedImages.size() >= maxCount) {
                ToastUtils.show(view.getActivity().getString(R.string.max_select_image_notify, String.valueOf(maxCount)));
                return true;
            }
            selectedImages.add(cameraFile.getAbsolutePath());
            view.submit(getSelectedImages());
        }
        return true;
    }

    public boolean handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission requests go through PermissionRequester, which BaseActivity answers.
        return false;
    }

    /**
     * Returns a copy, so callers cannot change the selection.
     */
    public ArrayList<String> getSelectedImages() {
        return new ArrayList<>(selectedImages);
    }

    public long getMaxCount() {
        return maxCount;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public Object getCallback() {
        return callback;
    }

    public void destroy() {
        view = null;
    }

    /**
     * Returns the live list, which loadImages replaces in place.
     */
    public List<ImageDirectory> getDirectories() {
        return directories;
    }

    public ImageDirectory getCurrentDirectory() {
        return currentDirectory;
    }

    /**
     * An index out of range is ignored. Otherwise the title changes, the folder list closes and
     * the grid reloads.
     */
    public void selectDirectory(int position) {
        if (position < 0 || position >= directories.size()) {
            return;
        }
        currentDirectory = directories.get(position);
        view.setTitleText(currentDirectory.getName());
        view.hideImageDirectory();
        view.refreshImages();
    }

    public boolean isSelected(String path) {
        return selectedImages.contains(path);
    }

    /**
     * The index is within the current directory. Deselecting is checked first, so a full selection
     * can still shrink. The count limit is checked before the size limit, and an image of exactly
     * maxSize bytes is allowed. For example, with maxCount 9 and nine images selected, a new image
     * brings up the count toast.
     */
    public void toggleSelect(int index) {
        ImageItem item = currentDirectory.getImage(index);
        if (item == null) {
            return;
        }
        if (selectedImages.remove(item.getPath())) {
            updatePanel();
            return;
        }
        if (selectedImages.size() >= maxCount) {
            ToastUtils.show(view.getActivity().getString(R.string.max_select_image_notify, String.valueOf(maxCount)));
            return;
        }
        if (item.size > maxSize) {
            ToastUtils.show(view.getActivity().getString(R.string.select_too_max_size_image_notify,
              Formatter.formatShortFileSize(view.getActivity(), maxSize)));
            return;
        }
        selectedImages.add(item.getPath());
        updatePanel();
    }

    public void complete() {
        view.submit(getSelectedImages());
    }

    public void preview() {
        if (!selectedImages.isEmpty()) {
            showGallery(selectedImages, 0);
        }
    }

    /**
     * Opens the gallery over every image of the current directory, starting at the one clicked.
     */
    public void clickImage(int index) {
        List<String> paths = new ArrayList<>();
        for (ImageItem item : currentDirectory.images) {
            paths.add(item.getPath());
        }
        showGallery(paths, index);
    }

    private void showGallery(List<String> paths, int startIndex) {
        List<LargeGalleryActivity.ImageItem> items = new ArrayList<>();
        for (String path : paths) {
            String url = "file://" + path;
            items.add(new LargeGalleryActivity.ImageItem(url, url, url, new File(path).length()));
        }
        LargeGalleryActivity.start(view.getActivity(), items, startIndex, null);
    }

    /**
     * The target file is chosen before the permission prompt; if permission is denied, nothing is
     * captured and handleActivityResult finds no file.
     */
    public void openCamera() {
        final Activity activity = view.getActivity();
        cameraFile = StorageHub.instance.getPrivateStorage().getImageSavePath2(null, null, true, true, "jpg");
        PermissionRequester.request(activity, (granted, denied, allGranted) -> {
            if (allGranted) {
                CameraUtils.captureWithPermission(activity, cameraFile, REQUEST_CAMERA);
            }
        }, PermissionType.CAMERA);
    }

    public static class ImageDirectory {
        private final String name;
        private final List<ImageItem> images = new ArrayList<>();

        ImageDirectory(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public int getImageCount() {
            return images.size();
        }

        /**
         * Returns null when the index is out of range, so getCoverImage is null for an empty
         * directory.
         */
        public ImageItem getImage(int index) {
            return index >= 0 && index < images.size() ? images.get(index) : null;
        }

        public ImageItem getCoverImage() {
            return getImage(0);
        }
    }

    /**
     * size is the byte count read from the media store, and toggleSelect compares it with maxSize.
     */
    public static class ImageItem {
        private final String path;
        private final long size;

        ImageItem(String path, long size) {
            this.path = path;
            this.size = size;
        }

        public String getPath() {
            return path;
        }

        public String getDisplayPath() {
            return path;
        }
    }
}
