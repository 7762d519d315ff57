/*
 * Lays out the first group-creation screen: a back button, a cover picker, a group name field and
 * a next button. Each control forwards to one OnActionListener, while the view itself keeps the
 * chosen cover and applies the name limits from SettingManager. The name field caps input at twice
 * the configured maximum and reports every change. The next button checks the name's display
 * length against the maximum and only then calls onNextClick. The host supplies the cover through
 * setCurrentCover and toggles the next button with setNextStepButtonEnable.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.CoverBackground;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.TextLengthUtils;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;

import text.SimpleTextWatcher;

import app.manager.SettingManager;

/**
 * 创建团子的第一步：设定团名称和封面
 */
public class CreateGroupSubView01 extends FrameLayout {
    private PowerSimpleDraweeView mCoverView;
    /**
     * Set only through setCurrentCover; null means no cover and an empty image.
     */
    private CoverBackground mCurrentCover;
    private EditText mGroupNameEdit;
    private View mNextButton;


    public interface OnActionListener {
        void onBackClick(CreateGroupSubView01 view);

        void onNextClick(CreateGroupSubView01 view);
        void onNameChanged(CreateGroupSubView01 view, String name);
        void onCoverClick(CreateGroupSubView01 view);
    }

    private OnActionListener mActionListener;


    public CreateGroupSubView01(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CreateGroupSubView01(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.sub_create_group_01, this);

        View backBtn = findViewById(R.id.iv_back);
        backBtn.setOnClickListener(this::onBackClick);

        mNextButton = findViewById(R.id.btn_ok);
        mNextButton.setOnClickListener(this::onNextClick);

        mCoverView = findViewById(R.id.sdv_cover_image);
        View coverBtn = findViewById(R.id.ll_edit_cover_container);
        coverBtn.setOnClickListener(this::onCoverClick);

        mGroupNameEdit = findViewById(R.id.et_group_name);
        // Fires after every edit, including ones made by setText, and passes the full current
        // text.
        mGroupNameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (null != mActionListener) {
                    mActionListener.onNameChanged(CreateGroupSubView01.this, s.toString());
                }
            }
        });
        // The typing cap is twice the configured maximum: with max_name_length 10, the field
        // accepts 20 characters, and onNextClick then checks the display length against 10.
        final int maxNameLength = SettingManager.getInstance().getSettings().group.max_name_length * 2;
        ViewUtils.addInputFilters(mGroupNameEdit, new InputFilter.LengthFilter(maxNameLength));
    }


    // Listener
    @SensorsDataInstrumented
    private void onBackClick(View view) {
        // Back only notifies the listener; the view itself does not navigate anywhere.
        if (null != mActionListener) {
            mActionListener.onBackClick(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    // Listener
    @SensorsDataInstrumented
    private void onNextClick(View view) {
        // check group name length
        final long maxNameLength = SettingManager.getInstance().getSettings().group.max_name_length;
        // When the name is too long, this shows the limit in a toast, records the click and stops
        // without calling the listener.
        if (TextLengthUtils.displayLengthCeil(mGroupNameEdit.getText().toString()) > maxNameLength) {
            ToastUtils2.postLong(getResources().getString(R.string.create_group_name_toast_too_long, maxNameLength));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        if (null != mActionListener) {
            mActionListener.onNextClick(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    // Listener
    @SensorsDataInstrumented
    private void onCoverClick(View view) {
        KeyboardUtils.hideSoftInput(getContext(), mGroupNameEdit);
        mActionListener.onCoverClick(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }






    public CoverBackground getCurrentCover() {
        return mCurrentCover;
    }

    public String getGroupName() {
        return mGroupNameEdit.getText().toString();
    }

    public EditText getGroupNameEditView() {
        return mGroupNameEdit;
    }




    public void setCurrentCover(CoverBackground cover) {
        // Duplicate
        if (null != mCurrentCover && mCurrentCover == cover) {
            return;
        }

        mCurrentCover = cover;

        // Reset group image
        if (null != mCurrentCover) {
            mCoverView.setImageURI(mCurrentCover.getUri());
        }
        else {
            // The cast chooses the Uri-typed overload of setImageURI, clearing the image.
            mCoverView.setImageURI((Uri) null);
        }
    }


    public void setNextStepButtonEnable(boolean enable) {
        ViewUtils.setEnabledIfChanged(mNextButton, enable);
    }


    public void setOnActionListener(OnActionListener listener) {
        mActionListener = listener;
    }
}
