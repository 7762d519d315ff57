/*
 * Shows the files the user has picked, lets them remove entries after a confirm dialog, and hands
 * the remaining list back. startForResult wraps the caller's files in FileListArgs, and parseParam
 * copies them into selectedFiles. FileListAdapter renders that list through recycled Holder rows.
 * Each removal sets filesChanged and refreshes the list, and removing the last file leaves the
 * screen at once. Back, the toolbar back button and the home item all go through
 * returnSelectedFiles, which passes a SelectedFiles result only when something was removed.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.FileSizeUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.XmqToolbar;

import app.file2.FileTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// 查看用户已经选择过的文件列表，并能根据需要删除已经选择过的文件
public class ViewSelectedFileActivity extends BaseActivity {

    private final String tag = "ViewSelectedFileActivity";

    // 选中的文件
    private List<FileInfo> selectedFiles = new ArrayList<>();

    private FileListAdapter adapter;
    /**
     * Set by the first removal and never cleared. It decides whether returnSelectedFiles sends a
     * result.
     */
    private boolean filesChanged = false;

    private class FileListAdapter extends BaseAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Inflates a row only when no recycled view is offered, and stores its Holder in the
            // view's tag for reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_list_selected_file, parent, false);

                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.bind((FileInfo) getItem(position));
            return convertView;
        }

        @Override
        public int getCount() {
            return selectedFiles.size();
        }

        @Override
        public Object getItem(int position) {
            return selectedFiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they shift whenever a file is removed.
            return position;
        }
    }

    private class Holder {
        private ImageView icon;
        private TextView nameView;
        private TextView timeView;
        private TextView sizeView;
        private ImageView deleteButton;

        /**
         * Updated on each bind, so a recycled row's delete button acts on the file that row
         * currently shows.
         */
        private FileInfo currentFile;

        Holder(View container) {
            icon = container.findViewById(R.id.iv_icon);
            nameView = container.findViewById(R.id.tv_name);
            timeView = container.findViewById(R.id.item_tv_time);
            sizeView = container.findViewById(R.id.tv_size);
            deleteButton = container.findViewById(R.id.item_btn_delete);

            deleteButton.setClickable(true);
            deleteButton.setImageResource(R.drawable.ic_delete2);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Reads currentFile when the click happens, not when the listener is created.
                    showRemoveConfirm(currentFile);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // 把数据绑定到UI组件上
        private void bind(FileInfo fileInfo) {
            if (fileInfo == null)
                return;

            // The icon is chosen from the file name, and the time shown is the last-modified
            // value.
            currentFile = fileInfo;

            // 设置文件的图标
            icon.setImageResource(FileTypes.getFileIconResId(currentFile.getName()));
            nameView.setText(currentFile.getName());
            sizeView.setText(FileSizeUtils.formatFileSize(currentFile.getSize()));
            timeView.setText(DateUtils2.formatSlashDateTime(currentFile.getLastModified()));
        }
    }

    private void removeFile(FileInfo fileInfo) {
        // List.remove uses equals, which FileInfo does not override. It therefore removes this
        // exact instance, not another entry with the same name.
        selectedFiles.remove(fileInfo);
        filesChanged = true;
        adapter.notifyDataSetChanged();
        // Once no files are left, the screen returns at once with the now empty list.
        if (selectedFiles.isEmpty()) {
            returnSelectedFiles();
        }
    }

    private void onRemoveConfirmed(FileInfo fileInfo, AlertDialogPlus dialog) {
        removeFile(fileInfo);
    }

    private void showRemoveConfirm(FileInfo fileInfo) {
        AlertDialogPlus dialog = new AlertDialogPlus(this);
        dialog.setMessage(R.string.are_you_sure_to_remove_this_file);
        dialog.setNegativeButton(R.string.cancel, null);
        // Only the confirm button removes the file; the cancel button has no listener here.
        dialog.setPositiveButton(R.string.confirm, plus -> onRemoveConfirmed(fileInfo, plus));
        dialog.show();
    }

    private void initViews() {
        XmqToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOnBackClickListener(this::onBackPressed);

        adapter = new FileListAdapter();
        ListView listView = findViewById(R.id.lv_selected_file);
        listView.setAdapter(adapter);
    }

    private boolean parseParam() {
        // 理论上，[getParam2]不可能为空，如果真的空了，说明业务逻辑有问题。
        Object paramObj = getParam2();
        if (paramObj == null || !(paramObj instanceof FileListArgs)) {
            return false;
        }

        FileListArgs args = (FileListArgs) paramObj;
        // A null or empty list counts as bad arguments.
        if (CollectionUtils.isEmptyOrNull(args.files)) {
            return false;
        }
        selectedFiles.addAll(args.files);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_selected_file);

        if (!parseParam()) {
            Logger2.log(tag, "parseParam failed!");
            finish();
        }

        initViews();
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item ends the screen the same way as the back key.
        if (item.getItemId() == android.R.id.home) {
            // home键与返回键同样处理
            returnSelectedFiles();

            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }
        boolean result = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return result;
    }

    // 文件有变动时把剩余的文件作为结果返回，然后结束界面
    private void returnSelectedFiles() {
        // With no removals, only finish runs and no SelectedFiles is passed.
        if (filesChanged) {
            finishWithParam(new SelectedFiles(selectedFiles));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        returnSelectedFiles();
    }

    public static void startForResult(Activity currentActivity, final List<FileInfo> files, final int requestCode) {
        startForResult(currentActivity, ViewSelectedFileActivity.class,
                new FileListArgs(files), requestCode);
    }

    // 保存文件信息
    public static class FileInfo {
        /**
         * Stays -1 for objects built by fromPath; only create sets a real id.
         */
        private long id = -1;
        private String name;
        private String path;
        private long size;
        private long lastModified; //文件的上次修改时间

        private FileInfo() {
        }

        /**
         * An empty or null path leaves name null and size and time at zero. Otherwise they come
         * from File, which reports 0 for length and lastModified when the file does not exist.
         */
        public static FileInfo fromPath(String path) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.path = path;
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);

                fileInfo.name = file.getName();
                fileInfo.lastModified = file.lastModified();
                fileInfo.size = file.length();
            }
            return fileInfo;
        }

        /**
         * Builds an entry without a path, so getPath returns null.
         */
        public static FileInfo create(long id, String name, long lastModified, long size) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.id = id;
            fileInfo.name = name;
            fileInfo.lastModified = lastModified;
            fileInfo.size = size;
            return fileInfo;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public long getSize() {
            return size;
        }

        public long getLastModified() {
            return lastModified;
        }
    }

    private static class FileListArgs {
        private List<FileInfo> files = new ArrayList<>();

        /**
         * Copies the caller's list, so later changes to that list do not reach this screen.
         */
        private FileListArgs(List<FileInfo> files) {
            this.files.addAll(files);
        }
    }

    public static class SelectedFiles {
        private List<FileInfo> files = new ArrayList<>();

        /**
         * Copies the list, so the result does not follow later edits to selectedFiles.
         */
        public SelectedFiles(List<FileInfo> files) {
            this.files.addAll(files);
        }

        public List<FileInfo> getFiles() {
            return files;
        }
    }
}
