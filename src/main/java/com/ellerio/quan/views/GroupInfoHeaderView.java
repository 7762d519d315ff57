/*
 * Header card for a group's info page showing its name, background image, category and expandable
 * description, plus a promo entry. Taps on the edit, settings, category and top edit views go to a
 * HeaderActionListener, while the promo view opens a share dialog itself, using the group id
 * stored by setPromoState. setEditableModel switches between read-only and editable modes by
 * toggling clickability and the edit indicators, and initView leaves the view in read-only mode.
 * Apart from the group id, the setters only push values into child views and keep no copy.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ImageLoader;
import com.ellerio.quan.utils.LinkUrls;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ViewUtils;

import app.dialog.PromoType;
import app.dialog.ShareUrlDialog;

@Deprecated
public class GroupInfoHeaderView extends FrameLayout {
    private TextView groupNameView;
    private ResizeableSimpleDraweeView groupBgView;
    private View editView;
    private ImageView editIconView;
    private TextView categoryView;
    private ExpandableTextView descView;
    private View promoView;
    /**
     * Read when the promo view is clicked to build the share link; it stays 0 until setPromoState
     * is called.
     */
    private long groupId;

    /**
     * 内部回调监听。
     */
    private HeaderActionListener listener;
    public interface HeaderActionListener {
        void onEditClick(GroupInfoHeaderView sender);
        void onSettingsClick(GroupInfoHeaderView sender);
        void onCategoryClick(GroupInfoHeaderView sender);
        void onPromoClick(GroupInfoHeaderView sender);
    }

    public GroupInfoHeaderView(Context context) {
        super(context);
        initView(context, null);
    }

    public GroupInfoHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public GroupInfoHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Initialize view from layout xml.
        LayoutInflater.from(context).inflate(R.layout.view_group_info_header, this);
        groupNameView = (TextView) findViewById(R.id.groupNameView);
        groupBgView = (ResizeableSimpleDraweeView) findViewById(R.id.groupBgView);
        editView = findViewById(R.id.editView);
        editIconView = (ImageView) findViewById(R.id.editImageView);
        categoryView = (TextView) findViewById(R.id.categoryView);
        descView = (ExpandableTextView) findViewById(R.id.groupDescView);

        ImageLoader.applyHierarchy(groupBgView, true);

        promoView = findViewById(R.id.promoView);
        promoView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The link is built at click time from the current groupId, so a later
                // setPromoState changes what is shared without registering a new listener.
                String openUrl = StringResUtils.getFormattedString(R.string.group_promo_share_text,
                        LinkUrls.operationOptimizationUrl(groupId));
                new ShareUrlDialog(context, PromoType.GROUP_PROMOS, openUrl).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 内部事件处理。
        findViewById(R.id.settingsView).setOnClickListener(this::onSettingsClick);
        // The top edit view reports a promo click to the listener, not an edit click.
        findViewById(R.id.topEditView).setOnClickListener(this::onPromoClick);
        editView.setOnClickListener(this::onEditClick);
        categoryView.setOnClickListener(this::onCategoryClick);

        // Must run after the listeners are set: setOnClickListener makes a view clickable, so this
        // call is what leaves the settings, top edit and category views, and the edit view through
        // ViewUtils, non-clickable at start.
        setEditableModel(false);
    }

    @SensorsDataInstrumented
    private void onEditClick(View btn) {
        if (listener != null) {
            listener.onEditClick(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(btn);
    }

    @SensorsDataInstrumented
    private void onSettingsClick(View btn) {
        if (listener != null) {
            listener.onSettingsClick(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(btn);
    }

    @SensorsDataInstrumented
    private void onCategoryClick(View btn) {
        if (listener != null) {
            listener.onCategoryClick(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(btn);
    }

    @SensorsDataInstrumented
    private void onPromoClick(View btn) {
        if (listener != null) {
            listener.onPromoClick(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(btn);
    }

    public void setPromoState(boolean enable, Long groupId) {
        // Visibility changes only when enable is true; the group id is stored in both cases.
        if (enable) {
            promoView.setVisibility(View.VISIBLE);
        }
        this.groupId = groupId;
    }

    public void setEditableModel(boolean editable) {
        findViewById(R.id.settingsView).setClickable(editable);
        findViewById(R.id.topEditView).setClickable(editable);
        // Two separate indicators are toggled: the view found by the editIconView id on each call,
        // and the cached editIconView field, which holds the editImageView child.
        ViewUtils.setVisibilityIfChanged(findViewById(R.id.editIconView),
                editable ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setClickableIfChanged(editView, editable);
        ViewUtils.setVisibilityIfChanged(editIconView, editable ? View.VISIBLE : View.INVISIBLE);
        if (editable) {
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // its intrinsic size first or the icon would not show.
            Drawable ellipsisDrawable = getResources().getDrawable(R.mipmap.ic_edit_group_category);
            ellipsisDrawable.setBounds(0, 0, ellipsisDrawable.getIntrinsicWidth(), ellipsisDrawable.getIntrinsicHeight());
            categoryView.setCompoundDrawables(null, null, ellipsisDrawable, null);
        } else {
            categoryView.setCompoundDrawables(null, null, null, null);
        }
        // Set together with the trailing icon, so the category view accepts taps only in editable
        // mode, when the icon is shown.
        categoryView.setClickable(editable);
    }

    public void setCategory(String category) {
        categoryView.setText(category);
    }

    public void setGroupBg(String backgroundUrl) {
        groupBgView.setImageURI(backgroundUrl);
    }

    public void setGroupDesc(String desc) {
        descView.setText(desc);
    }

    public void setGroupDescHintText(String descHintText) {
        descView.setHintText(descHintText);
    }

    public void setGroupName(String groupName) {
        groupNameView.setText(groupName);
    }

    public void setOnActionListener(HeaderActionListener listener) {
        this.listener = listener;
    }
}
