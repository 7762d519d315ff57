/*
 * Shows a file-picking menu: six file-type buttons, three source buttons, recent files, all files
 * and the system chooser. A tap builds the matching ScannerBase in createScanner and hands it to
 * the host through SelectFileListener, which onAttach requires the host to implement. The system
 * chooser and the toolbar's back and confirm actions also go to the host. The host pushes the
 * current selection back with updateSelectedItem, which refreshes each type button's count and the
 * toolbar title.
 */
package com.ellerio.quan.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.filescan.AllFilesPicker;
import app.filescan.DocScanner;
import app.filescan.FileScanner;
import app.filescan.OtherScanner;
import app.filescan.PdfScanner;
import app.filescan.PptScanner;
import app.filescan.QqFileScanner;
import app.filescan.QqMailScanner;
import app.filescan.RecentScanner;
import app.filescan.ScannerBase;
import app.filescan.ScannerBase.ScanItem;
import app.filescan.TxtScanner;
import app.filescan.WeChatScanner;
import app.filescan.XlsScanner;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.manager.FileTypesManager;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.views.FileSelectButton;
import com.ellerio.quan.views.XmqToolbar;

import java.util.ArrayList;
import java.util.List;

public class SelectFileFragment extends BaseFragment {

    private XmqToolbar mToolbar;
    private SelectFileListener mListener;

    /**
     * In updateSelect, each type button counts how many selected items match its suffix set.
     */
    private FileSelectButton mDocSelectButton;
    private FileSelectButton mPptSelectButton;
    private FileSelectButton mXlsSelectButton;
    private FileSelectButton mPdfSelectButton;
    private FileSelectButton mTxtSelectButton;
    private FileSelectButton mZipSelectButton;

    /**
     * Current selection supplied by the host; never null, and setSelectedItem replaces its
     * contents in place.
     */
    private List<ScanItem> mSelectItems = new ArrayList<>();
    public SelectFileFragment() {
    }
    public static SelectFileFragment newInstance() {
        return new SelectFileFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_select_file, container, false);
        initViews(v);
        return v;
    }

    private void initViews(View v) {
        setupToolbar(v);

        OnClickViewListener listener = new OnClickViewListener();

        //six big button of type
        mDocSelectButton = v.findViewById(R.id.doc_select_btn);
        mPptSelectButton = v.findViewById(R.id.ppt_select_btn);
        mXlsSelectButton = v.findViewById(R.id.xls_select_btn);
        mPdfSelectButton = v.findViewById(R.id.pdf_select_btn);
        mTxtSelectButton = v.findViewById(R.id.txt_select_btn);
        mZipSelectButton = v.findViewById(R.id.zip_select_btn);
        mDocSelectButton.setOnClickListener(listener);
        mPptSelectButton.setOnClickListener(listener);
        mXlsSelectButton.setOnClickListener(listener);
        mPdfSelectButton.setOnClickListener(listener);
        mTxtSelectButton.setOnClickListener(listener);
        mZipSelectButton.setOnClickListener(listener);

        //source
        v.findViewById(R.id.select_qq_file_btn).setOnClickListener(listener);
        v.findViewById(R.id.select_wx_file_btn).setOnClickListener(listener);
        v.findViewById(R.id.select_qq_mail_btn).setOnClickListener(listener);

        //all files
        v.findViewById(R.id.recent_select_btn).setOnClickListener(listener);
        v.findViewById(R.id.choose_from_system_btn).setOnClickListener(listener);
        v.findViewById(R.id.all_file_btn).setOnClickListener(listener);

        // First pass, so the buttons and title reflect any selection set before the view was
        // created.
        updateSelect();
    }
        private class OnClickViewListener implements View.OnClickListener {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The system chooser needs no scanner, so it is handled and tracked here and
                // returns before createScanner.
                if(v.getId() == R.id.choose_from_system_btn) {
                    if (mListener != null) {
                        mListener.onSystemFileChooserClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Every other wired button maps to a scanner by its view id.
                ScannerBase scanner = createScanner(getActivity(), v.getId());
                if (mListener != null) {
                    mListener.onLoad(scanner);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }

    private void setupToolbar(View v) {
        mToolbar = v.findViewById(R.id.toolbar);
        mToolbar.setOnBackClickListener(() -> {
            // Back hands this fragment to the host and confirm calls onAbout; both go through
            // mListener, which onAttach sets.
            mListener.onBackup(this);
        });
        mToolbar.setOnConfirmClickListener(() -> {
            mListener.onAbout();
        });
    }

    /**
     * Maps a button id to a new scanner bound to ctx, and returns null for any id not listed.
     * zip_select_btn yields OtherScanner, the same type that updateSelect pairs with the
     * OTHERS_SUFFIX set.
     */
    private ScannerBase createScanner(Context ctx, int id) {
        FileScanner scanner = null;
        switch (id) {
            case R.id.doc_select_btn: {
                scanner = new DocScanner(ctx);
                break;
            }
            case R.id.ppt_select_btn: {
                scanner = new PptScanner(ctx);
                break;
            }
            case R.id.xls_select_btn: {
                scanner = new XlsScanner(ctx);
                break;
            }
            case R.id.pdf_select_btn: {
                scanner = new PdfScanner(ctx);
                break;
            }
            case R.id.txt_select_btn: {
                scanner = new TxtScanner(ctx);
                break;
            }
            case R.id.zip_select_btn: {
                scanner = new OtherScanner(ctx);
                break;
            }
            case R.id.select_qq_file_btn: {
                scanner = new QqFileScanner(ctx);
                break;
            }
            case R.id.select_wx_file_btn: {
                scanner = new WeChatScanner(ctx);
                break;
            }
            case R.id.select_qq_mail_btn: {
                scanner = new QqMailScanner(ctx);
                break;
            }
            case R.id.recent_select_btn: {
                scanner = new RecentScanner(ctx);
                break;
            }
            // all_file_btn gets an AllFilesPicker, which is held and returned like the other
            // FileScanner types.
            case R.id.all_file_btn: {
                scanner = new AllFilesPicker(ctx);
                break;
            }
        }

        return scanner;
    }

    /**
     * Recomputes the per-type counts and the title from mSelectItems; it writes to the views made
     * in initViews, so call it only after onCreateView.
     */
    private void updateSelect() {
        String sizeHint;
        FileTypesManager types = FileTypesManager.INSTANCE;
        mDocSelectButton.countSuffixMatches(mSelectItems, types.getDOC_SUFFIX());
        mPptSelectButton.countSuffixMatches(mSelectItems, types.getPPT_SUFFIX());
        mXlsSelectButton.countSuffixMatches(mSelectItems, types.getXLS_SUFFIX());
        mPdfSelectButton.countSuffixMatches(mSelectItems, types.getPDF_SUFFIX());
        mTxtSelectButton.countSuffixMatches(mSelectItems, types.getTXT_SUFFIX());
        mZipSelectButton.countSuffixMatches(mSelectItems, types.getOTHERS_SUFFIX());

        sizeHint = getString(R.string.file_select_file);
        // The count is appended only for a non-empty selection: three items give the title text
        // followed by "(3)".
        if (!CollectionUtils.isEmptyOrNull(mSelectItems)) {
            sizeHint += "(" + mSelectItems.size() + ")";
        }
        mToolbar.setTitle(sizeHint);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host context must implement SelectFileListener; otherwise attaching fails with a
            // ClassCastException that names the context.
            mListener = (SelectFileListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnSelectListener");
        }
    }

    /**
     * The elements of items are copied into the fragment's own list, so later changes to items do
     * not affect it; null or empty clears the selection. The screen is not refreshed here;
     * updateSelectedItem does that.
     */
    public void setSelectedItem(List<ScanItem> items) {
        mSelectItems.clear();
        if (!CollectionUtils.isEmptyOrNull(items)) {
            mSelectItems.addAll(items);
        }
    }

    /**
     * Call only once the view exists, because updateSelect writes to the buttons and toolbar.
     */
    public void updateSelectedItem(List<ScanItem> items) {
        setSelectedItem(items);
        updateSelect();
    }

    /**
     * Host callbacks: onLoad receives a scanner for the tapped category, onBackup receives this
     * fragment when back is pressed, and onAbout serves the toolbar's confirm action.
     */
    public interface SelectFileListener {
        void onAbout();
        void onLoad(ScannerBase scanner);
        void onBackup(BaseFragment fragment);
        /**
         * 触发事件 打开系统自带文件选择器选择文件
         */
        void onSystemFileChooserClick();
    }
}
