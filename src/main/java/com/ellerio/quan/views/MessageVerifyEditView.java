/*
 * Edit block for a verification message: a text field capped at 30 characters plus an optional
 * image with add, clear and delete controls. initView inflates the layout, wires one shared click
 * handler and starts empty by clearing both the text and the image. Taps go to a single
 * OnVerifyActionListener along with this view. The host pushes results back through setContentText
 * and setImage, and whether an image URL is present decides which control shows.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

public class MessageVerifyEditView extends FrameLayout {

    private EditText contentEditText;
    private ResizeableSimpleDraweeView imageView;
    private View addView;

    private View clearView;

    private View deleteView;

    private OnVerifyActionListener actionListener;

    public MessageVerifyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.message_verify_edit_layout, this);

        contentEditText = findViewById(R.id.content_edittext);
        // LengthFilter caps typed and pasted input at 30 characters. Text set through setText
        // passes through the same filter.
        contentEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
        imageView = findViewById(R.id.image);
        clearView = findViewById(R.id.clear_button);
        addView = findViewById(R.id.add_button);
        deleteView = findViewById(R.id.delete_button);

        // One listener instance serves the three wired controls and tells them apart by reference
        // in onClick.
        ViewOnClickListenerImpl clickListener = new ViewOnClickListenerImpl();
        addView.setOnClickListener(clickListener);
        imageView.setOnClickListener(clickListener);
        clearView.setOnClickListener(clickListener);

        // Puts the view in its empty state with the add control showing. The cast selects the
        // String overload of setImageURI.
        setContentText(null);
        setImage((String) null);
    }

    public MessageVerifyEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public String getContentText() {
        return contentEditText.getText().toString();
    }

    public void setContentText(String text) {
        contentEditText.setText(text);
        // Moves the cursor to the end of the new text. On null the field is empty and the cursor
        // goes to position 0.
        contentEditText.setSelection(contentEditText.getText().length());
    }

    public void setImage(@Nullable String url) {
        // A null or empty url shows the add control and clears the image; any other value shows
        // the delete control and loads the image.
        if (TextUtils.isEmpty(url)) {
            ViewUtils.setVisibilityIfChanged(deleteView, View.GONE);
            ViewUtils.setVisibilityIfChanged(addView, View.VISIBLE);

            imageView.setImageURI((String) null);
        } else {
            ViewUtils.setVisibilityIfChanged(deleteView, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(addView, View.GONE);

            imageView.setImageURI(url);
        }
    }

    public void setOnActionListener(OnVerifyActionListener listener) {
        actionListener = listener;
    }

    public interface OnVerifyActionListener {
        void onImageClick(MessageVerifyEditView view);
        void onDeleteClick(MessageVerifyEditView view);
        void onClearClick(MessageVerifyEditView view);
    }

    private class ViewOnClickListenerImpl implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // With no listener the tap is only tracked. Otherwise the tapped view is matched by
            // identity against the cached controls, and unmatched views are just tracked.
            if (actionListener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (v == addView) {
                actionListener.onDeleteClick(MessageVerifyEditView.this);
            } else if (v == imageView) {
                actionListener.onImageClick(MessageVerifyEditView.this);
            } else if (v == clearView) {
                actionListener.onClearClick(MessageVerifyEditView.this);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
