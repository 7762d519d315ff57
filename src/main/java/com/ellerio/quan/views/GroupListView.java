/*
 * Shows a horizontal row for one group: a cover image, a single-line name cut with a trailing
 * ellipsis, an info line in a colour the caller picks, and an icon that can be hidden. Both
 * constructors inflate the same layout through initView, so the setters work as soon as the view
 * exists. Each call to setCoverUri builds a new image controller that replaces the cover's current
 * one.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ImageLoader;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public class GroupListView extends ForegroundLinearLayout {

    private SimpleDraweeView coverView;
    private TextView nameView;
    private TextView infoView;
    private ImageView diamondIcon;

    public GroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Inflating with this view as the parent attaches the layout's children directly, so the
     * findViewById calls below can resolve them.
     */
    private void initView(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        inflate(context, R.layout.group_list_view_layout, this);
        coverView = findViewById(R.id.group_star_cover);
        nameView = findViewById(R.id.group_name);
        infoView = findViewById(R.id.group_member_count);

        // With single-line mode set below, a name that is too long ends in an ellipsis instead of
        // wrapping.
        nameView.setEllipsize(TextUtils.TruncateAt.END);

        diamondIcon = findViewById(R.id.ic_star_icon);
        nameView.setSingleLine(true);
        // The cover gets the shared default hierarchy here, before setCoverUri ever attaches a
        // controller.
        ImageLoader.applyDefaultHierarchy(coverView);
    }


    /**
     * infoColor is a packed colour int as setTextColor expects, not a colour resource id.
     */
    public void setInfo(String info, int infoColor) {
        infoView.setTextColor(infoColor);
        infoView.setText(info);
    }

    public GroupListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the icon keeps its space and the row layout does
     * not shift.
     */
    public void setDiamondVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(diamondIcon, visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setGroupName(String groupName) {
        nameView.setText(groupName);
    }

    /**
     * The decode is resized to 100x100 to keep the decoded bitmap small. Passing the old
     * controller lets Fresco reuse it, and the listener is the no-op base listener.
     */
    public void setCoverUri(Uri coverUri) {
        ImageRequest req = ImageRequestBuilder.newBuilderWithSource(coverUri)
                .setResizeOptions(new ResizeOptions(100, 100))
                .build();

        DraweeController ctrl = Fresco.newDraweeControllerBuilder().setImageRequest(req)
                .setOldController(coverView.getController())
                .setControllerListener(new BaseControllerListener<>())
                .build();

        coverView.setController(ctrl);
    }

}
