/*
 * An image slot that switches between an empty add state and a filled state showing the image with
 * a remove control. setImageUrl decides which parts are visible. A single click handler tells the
 * OnActionListener which part was tapped and records each click through the SensorsData tracking
 * helper.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ImageLoader;
import com.ellerio.quan.utils.ViewUtils;

public class IdentityImageView extends FrameLayout {

    public interface OnActionListener {
        void onAddClick(IdentityImageView view);
        void onRemoveClick(IdentityImageView view);
        void onImageClick(IdentityImageView view);
    }

    private ResizeableSimpleDraweeView imageView;
    private View removeButton;
    private View addButton;
    /**
     * Optional; without it, clicks are only tracked.
     */
    private OnActionListener actionListener;

    /**
     * Inflates the layout into this frame so the three views exist before listeners are attached;
     * attrs is not read.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.activity_identity_image_view, this);
        imageView = (ResizeableSimpleDraweeView) findViewById(R.id.identity_image);
        removeButton = findViewById(R.id.delete);
        addButton = findViewById(R.id.add);

        ImageLoader.applyHierarchy(imageView, true);

        OnClickListenerImpl listener = new OnClickListenerImpl();
        imageView.setOnClickListener(listener);
        removeButton.setOnClickListener(listener);
        addButton.setOnClickListener(listener);
    }

    public IdentityImageView(Context context) {
        super(context);
        initView(context, null);
    }

    public IdentityImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public IdentityImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setImageUrl(@Nullable String url) {
        imageView.setImageURI(url);
        // A null or empty URL hides the image and the remove control and shows add; any other URL
        // does the reverse.
        boolean hasUrl = !TextUtils.isEmpty(url);
        ViewUtils.setVisibilityIfChanged(imageView, hasUrl ? VISIBLE : GONE);
        ViewUtils.setVisibilityIfChanged(removeButton, hasUrl ? VISIBLE : GONE);
        ViewUtils.setVisibilityIfChanged(addButton, hasUrl ? GONE : VISIBLE);
    }

    public void setOnActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Identifies the tapped view by comparing it with the three fields; tracking runs on every
     * path, including when no listener is set.
     */
    private class OnClickListenerImpl implements OnClickListener {
        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            if (null == actionListener) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            if (view == imageView) {
                actionListener.onImageClick(IdentityImageView.this);
            } else if (view == removeButton) {
                actionListener.onRemoveClick(IdentityImageView.this);
            } else if (view == addButton) {
                actionListener.onAddClick(IdentityImageView.this);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
