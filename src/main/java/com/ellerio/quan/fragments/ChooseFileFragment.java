/*
 * Lets the user pick files from a list built by a ScannerBase, toggling each item's check mark up
 * to a maximum count and reporting every change to a host that implements OnChooseListener. The
 * scanner comes from setScanner or, after recreation, from the saved parameter, and scanning
 * starts once read storage permission is granted. A first scan capped at 100 items shows results
 * quickly, and a second, larger scan replaces them if the scanner reports that the cap was hit.
 * mItems holds what the list shows, while mSelectItems holds the current choice and drives the
 * check icons and the confirm button count.
 */
package com.ellerio.quan.fragments;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.FileSizeUtils;
import com.ellerio.quan.utils.PermissionCompat;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.XmqToolbar;

import java.util.ArrayList;
import java.util.List;

import app.file2.FileTypes;
import app.filescan.ScannerBase;

public class ChooseFileFragment extends BaseFragment {
    /**
     * Request code that onRequestPermissionsResult matches to know the storage request was
     * answered.
     */
    private final int REQ_CODE_REQUEST_READ_EXTERNAL_STORAGE = 30;

    private View mRoot;
    private View mInitialLoadingView;
    private XmqToolbar mToolbar;
    private ListView mListView;

    private OnChooseListener mListener;
    private ScannerBase mScanner;
    /**
     * Stays 0 until setMaxSelectCount is called, and with 0 every attempt to add an item is
     * refused.
     */
    private int mMaxSelectCount;

    /**
     * Items from the latest scan; each onScanned call replaces all of them.
     */
    private List<ScannerBase.ScanItem> mItems = new ArrayList<>();
    /**
     * Current selection, matched against list rows by Uri rather than by object.
     */
    private List<ScannerBase.ScanItem> mSelectItems = new ArrayList<>();

    private FileAdapter mAdapter = new FileAdapter();

    /**
     * mScanner must be set before this runs; the count is applied before scan so that the callback
     * can judge isLimitReached against it.
     */
    private void load(long maxCount) {
        mScanner.setMaxCount(maxCount);
        mScanner.scan(new ScanCallbackImpl());
    }

    private void setupListView(View root) {
        mListView = root.findViewById(R.id.file_select_list_view);
        // Hidden until the first scan result arrives, while the initial loading view is shown.
        mListView.setVisibility(View.GONE);

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new ItemClickListener());
    }

    private void setupToolbar(View root) {
        mToolbar = root.findViewById(R.id.toolbar);
        mToolbar.setOnBackClickListener(() -> mListener.onBackup(ChooseFileFragment.this));
        mToolbar.setOnConfirmClickListener(() -> mListener.onOk());

        updateTitle();
        updateSelectCount();
    }

    private void updateSelectCount() {
        // For example, 3 selected items give the confirm label followed by " 3", and with none
        // selected the plain label is used.
        int count = mSelectItems.size();

        String label = getString(R.string.common_ok);
        if (count != 0) {
            label = label + " " + count;
        }
        mToolbar.setConfirmText(label);
    }

    private void updateTitle() {
        // Either order works: setScanner called before the view exists skips this, and
        // setupToolbar calls it again once mToolbar is found.
        if (mToolbar != null && mScanner != null) {
            mToolbar.setTitle(mScanner.getTypeName());
        }
    }

    // 按Uri查找已选中的条目
    private ScannerBase.ScanItem findSelectedItem(Uri uri) {
        // Comparing Uris lets items passed in through setSelected or produced by a later scan
        // count as selected when the Uri is the same.
        for (ScannerBase.ScanItem selected : mSelectItems) {
            if (selected != null && uri != null && uri.equals(selected.getUri())) {
                return selected;
            }
        }
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (OnChooseListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnChooseListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_choose_file, container, false);
        setupToolbar(mRoot);
        setupListView(mRoot);
        setupInitViews(mRoot);

        Object paramObj = getParam();
        // After recreation the scanner comes back as the parameter stored by onSaveInstanceState
        // through the base class registry.
        if (paramObj != null && paramObj instanceof ScannerBase) {
            setScanner((ScannerBase) paramObj);
        }

        // Without the permission, loading waits until onRequestPermissionsResult reports a grant.
        if (PermissionCompat.hasPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            load(100);
        } else {
            PermissionCompat.requestFragmentPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, REQ_CODE_REQUEST_READ_EXTERNAL_STORAGE);
        }

        return mRoot;
    }

    @Override
    public void onDetach() {
        // Cancels any scan in progress and drops the scanner so its state does not outlive the
        // host.
        if (mScanner != null) {
            mScanner.cancel();
            mScanner = null;
        }
        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQ_CODE_REQUEST_READ_EXTERNAL_STORAGE: {
                // Only the read storage entry of the results decides whether to go on.
                boolean grant = PermissionCompat.isGrantedInResults(permissions, grantResults, Manifest.permission.READ_EXTERNAL_STORAGE);

                if (!grant) {
                    ToastUtils2.postShortRes(R.string.error_ext_permission_not_allowed);

                    if (mListener != null) {
                        mListener.onAccessDenied();
                    }
                    return;
                }

                // Same first pass as when the permission was already held.
                load(100);
            }
            break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // setParam must come before super.onSaveInstanceState, because the base class registers
        // mParam only when it is non-null at that point.
        if (mScanner != null) {
            //保存Scanner，以便重建后恢复
            setParam(mScanner);
        }
        super.onSaveInstanceState(outState);
    }

    public void setMaxSelectCount(int n) {
        mMaxSelectCount = n;
    }

    public void setScanner(ScannerBase scanner) {
        mScanner = scanner;
        updateTitle();
    }

    /**
     * The list is copied, so later changes to the caller's list do not affect the selection.
     */
    public void setSelected(List<ScannerBase.ScanItem> items) {
        mSelectItems.clear();
        if (items != null) {
            mSelectItems.addAll(items);
        }
    }

    private void setupInitViews(View mRoot) {
        mInitialLoadingView = mRoot.findViewById(R.id.initial_load_container);
    }

    public static ChooseFileFragment newInstance() {
        return new ChooseFileFragment();
    }

    private class ScanCallbackImpl implements ScannerBase.ScanCallback {
        @Override
        public void onScanned(List<ScannerBase.ScanItem> results) {
            ViewUtils.setVisibilityIfChanged(mListView, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(mInitialLoadingView, View.GONE);

            View emptyView = mRoot.findViewById(R.id.empty_view);
            // The empty view is attached only after the first result, so an empty scan shows it
            // instead of a blank list.
            mListView.setEmptyView(emptyView);

            mItems.clear();
            mItems.addAll(results);
            mAdapter.notifyDataSetChanged();

            // With a first pass of 100, a scan that hits the cap is rerun with a limit of 1000000;
            // a pass that returns 1000000 items or does not reach its limit ends the loop.
            if (results.size() < 1000000 && mScanner.isLimitReached()) {
                load(1000000);
            }
        }
    }

    private class FileAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, since items carry no stable numeric id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolder holder;

            // A recycled row already has its ViewHolder in the tag, so views are looked up only
            // when a new row is inflated.
            if (v != null) {
                holder = (ViewHolder) v.getTag();
            } else {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_choose, parent, false);
                holder = new ViewHolder(v);
                v.setTag(holder);
            }

            ScannerBase.ScanItem item = (ScannerBase.ScanItem) getItem(position);
            holder.bindItem(item);
            return v;
        }
    }

    private class ViewHolder {
        private ImageView iconView;
        private TextView nameText;
        private TextView dateText;
        private TextView sizeText;
        private ImageView checkView;

        ViewHolder(View v) {
            iconView = v.findViewById(R.id.icon);
            nameText = v.findViewById(R.id.name);
            dateText = v.findViewById(R.id.date);
            sizeText = v.findViewById(R.id.size);
            checkView = v.findViewById(R.id.check);
        }

        private void bindItem(ScannerBase.ScanItem item) {
            if (item == null) {
                return;
            }
            String name = item.getName();

            iconView.setImageResource(FileTypes.getFileIconResId(name));
            nameText.setText(name);
            dateText.setText(DateUtils2.formatSlashDateTime(item.getDate()));
            sizeText.setText(FileSizeUtils.formatFileSize(item.getSize()));
            // The check icon is derived from the selection each time, so recycled rows show the
            // right state.
            checkView.setImageResource(findSelectedItem(item.getUri()) != null ? R.mipmap.selected : R.mipmap.selected_unchecked);
        }
    }

    private class ItemClickListener implements AdapterView.OnItemClickListener {

        @SensorsDataInstrumented
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Adapter adapter = parent.getAdapter();

            ScannerBase.ScanItem item = (ScannerBase.ScanItem) adapter.getItem(position);

            Uri uri = item.getUri();
            ScannerBase.ScanItem selectedItem = findSelectedItem(uri);
            boolean isAdded;
            // Clicking a selected item removes it, and removing never hits the maximum check.
            if (selectedItem != null) {
                mSelectItems.remove(selectedItem);
                isAdded = false;

            } else {
                // With mMaxSelectCount 5 and 5 items already selected, a sixth add is refused with
                // a toast; the click is still tracked before returning.
                if (mSelectItems.size() >= mMaxSelectCount) {
                    ToastUtils2.postShort(getString(R.string.file_choose_max_limit, mMaxSelectCount));
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }

                mSelectItems.add(item);
                isAdded = true;
            }

            // Only the clicked row's icon is updated directly instead of rebuilding the whole
            // list.
            ImageView check = view.findViewById(R.id.check);
            check.setImageResource(isAdded ? R.mipmap.selected : R.mipmap.selected_unchecked);
            // The host hears about every successful add or remove, then the confirm label is
            // refreshed with the new count.
            mListener.onChoose(item, isAdded);
            updateSelectCount();

            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }

    }

    public interface OnChooseListener {
        void onChoose(ScannerBase.ScanItem item, boolean isAdded);

        void onOk();

        void onBackup(BaseFragment fragment);

        void onAccessDenied();
    }
}
