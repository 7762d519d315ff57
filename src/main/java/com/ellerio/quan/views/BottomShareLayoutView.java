/*
 * A horizontal row of share buttons, one equal-width item per ShareType, each of which can show a
 * red dot. The shown types and the dotted types come from two bit-flag layout attributes at
 * construction and can be replaced later through the public setters. Changing the types rebuilds
 * every child, while changing the dots only toggles the dot views already present. Each item
 * carries its ShareType as its view tag, and one shared click listener reads that tag to tell the
 * registered OnShareActionListener which type was tapped, first asking for storage permission when
 * the context resolves to a BaseActivity.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.BaseActivity;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import permission.PermissionRequester;
import permission.PermissionType;

public class BottomShareLayoutView extends LinearLayout {
    /**
     * Types shown, in order; rebuildItems creates one child per entry, so a type passed twice to
     * setShareTypes gives two buttons.
     */
    private final List<ShareType> shareTypes = new ArrayList<>();
    /**
     * Types whose items show a red dot. It may hold repeats after addRedDots, which is harmless
     * because only contains is checked and removeAll drops every copy.
     */
    private final List<ShareType> redDotTypes = new ArrayList<>();
    /**
     * One listener instance shared by every item view; it tells items apart by their view tag.
     */
    private final OnClickListenerImpl clickListener;

    private OnShareActionListener actionListener;

    public BottomShareLayoutView(@NonNull Context context) {
        super(context);
        clickListener = new OnClickListenerImpl();
        init(context, null);
    }

    public BottomShareLayoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        clickListener = new OnClickListenerImpl();
        init(context, attrs);
    }

    public BottomShareLayoutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        clickListener = new OnClickListenerImpl();
        init(context, attrs);
    }

    public void setOnActionListener(OnShareActionListener listener) {
        actionListener = listener;
    }

    /**
     * Adds to the current dot set and updates the existing items in place without rebuilding them;
     * a null array is ignored.
     */
    public void addRedDots(ShareType... types) {
        if (types != null) {
            redDotTypes.addAll(Arrays.asList(types));
            refreshRedDots();
        }
    }

    /**
     * Removes every occurrence of the given types from the dot set, then updates the existing dot
     * views; a null array is ignored.
     */
    public void removeRedDots(ShareType... types) {
        if (types != null) {
            redDotTypes.removeAll(Arrays.asList(types));
            refreshRedDots();
        }
    }

    /**
     * Replaces the shown types and rebuilds all items; a null array leaves an empty row. The dot
     * set is kept, so a dotted type shows its dot again if it is added back later.
     */
    public void setShareTypes(ShareType... types) {
        shareTypes.clear();
        if (types != null) {
            shareTypes.addAll(Arrays.asList(types));
        }
        rebuildItems();
    }

    /**
     * Replaces the whole dot set, unlike addRedDots; a null array clears all dots. Only the
     * visibility of the existing dot views changes.
     */
    public void setShowRedDots(ShareType... types) {
        redDotTypes.clear();
        if (types != null) {
            redDotTypes.addAll(Arrays.asList(types));
        }
        refreshRedDots();
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomShareLayoutView);
            // Index 0 of the styleable is a bit set of ShareType flags, 0 when absent. Types are
            // added in enum declaration order, whatever the bit order: a value of 0x5 yields
            // WeChat, then WeiBo.
            int supportShareType = typedArray.getInt(0, 0);
            ShareType[] allShareTypes = ShareType.values();
            for (ShareType type : allShareTypes) {
                if ((type.mFlagMask & supportShareType) != 0) {
                    shareTypes.add(type);
                }
            }

            // Index 1 uses the same flags to pick the dotted types. A dot flag for a type missing
            // from the share flags has no visible effect, since no item exists for it.
            int supportRedDotType = typedArray.getInt(1, 0);
            for (ShareType type : allShareTypes) {
                if ((type.mFlagMask & supportRedDotType) != 0) {
                    redDotTypes.add(type);
                }
            }

            typedArray.recycle();
        }
        // Runs even without attributes, so a view created in code starts as an empty row until
        // setShareTypes is called.
        rebuildItems();
    }

    private void rebuildItems() {
        removeAllViews();
        // A lone item gets the wide single-item style in createItemView; with two or more items,
        // each gets the compact stacked style.
        boolean hasOneItem = shareTypes.size() == 1;
        for (ShareType type : shareTypes) {
            boolean showRedDot = redDotTypes.contains(type);
            View itemView = createItemView(type, hasOneItem, showRedDot);
            LayoutParams layoutParams = (LayoutParams) generateDefaultLayoutParams();
            // Zero width with weight 1 splits the row width equally among the items; for example,
            // four items each take a quarter.
            layoutParams.width = 0;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.weight = 1;
            addView(itemView, layoutParams);
        }
    }

    private View createItemView(ShareType type, boolean hasOneItem, boolean showRedDot) {
        // Inflated without a parent, so the item root's own layout params are dropped;
        // rebuildItems supplies the weighted params when it adds the view.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.bottom_share_item_layout, null);
        ImageView iconView = layout.findViewById(R.id.icon_view);
        View redDotView = layout.findViewById(R.id.red_dot_view);
        TextView descView = layout.findViewById(R.id.desc_view);

        // Skipped in the layout editor preview, which leaves the item's inflated orientation and
        // text margin as they are.
        if (!isInEditMode()) {
            // 设置item的布局和大小关系
            layout.setOrientation(hasOneItem ? HORIZONTAL : VERTICAL);
            if (hasOneItem) {
                ViewUtils.setMargin(descView, (int) DensityUtils.dpToPx(8f), 0);
            } else {
                ViewUtils.setMargin(descView, (int) DensityUtils.dpToPx(2.5f), 1);
            }
        }

        iconView.setImageResource(type.mIconResId);
        ViewUtils.setVisibilityIfChanged(redDotView, showRedDot ? VISIBLE : GONE);
        // A single item puts its text beside the icon and uses the alternate label, 16sp text and
        // its own color list; otherwise the 10sp text sits under the icon.
        descView.setText(hasOneItem ? type.mOnlyOneDescStringResId : type.mDescStringResId);
        descView.setTextSize(hasOneItem ? 16 : 10);
        descView.setTextColor(getResources().getColorStateList(hasOneItem ? R.color.black2Gray : R.color.gray3ToBlack));

        // Both refreshRedDots and the click listener rely on this tag to map a view back to its
        // type.
        layout.setTag(type);
        layout.setOnClickListener(clickListener);

        return layout;
    }

    /**
     * Walks the current children instead of rebuilding them, so icons, labels and click handling
     * stay untouched; children lacking a dot view or a ShareType tag are skipped.
     */
    private void refreshRedDots() {
        for (int i = 0; i < getChildCount(); ++i) {
            View itemView = getChildAt(i);
            View redDotView = itemView.findViewById(R.id.red_dot_view);
            if (redDotView != null) {
                Object tag = itemView.getTag();
                if (tag instanceof ShareType) {
                    boolean showRedDot = redDotTypes.contains(tag);
                    ViewUtils.setVisibilityIfChanged(redDotView, showRedDot ? VISIBLE : GONE);
                }
            }
        }
    }

    public interface OnShareActionListener {
        void onShareClick(ShareType type);
    }

    /**
     * Each flag is a distinct bit, so the layout attributes can combine several types with OR. The
     * last two resource ids are the normal label and the label used when the type is the only
     * item.
     */
    public enum ShareType {
        WeChat(0x1, R.drawable.share_icon_wechat, R.string.wechat, R.string.wechat),
        Moments(0x2, R.drawable.share_icon_moments, R.string.moments, R.string.moments),
        WeiBo(0x4, R.drawable.share_icon_weibo, R.string.weibo, R.string.share),
        QQ(0x8, R.drawable.share_icon_qq, R.string.qq, R.string.qq),
        SaveToAlbum(0x10, R.drawable.share_icon_save, R.string.save, R.string.save),
        RenewalRateIncrease(0x20, R.drawable.share_icon_renewal_rate_increase, R.string.renewal_rate_increase, R.string.renewal_rate_increase),
        ;

        public final int mFlagMask;
        public final int mIconResId;
        public final int mDescStringResId;
        public final int mOnlyOneDescStringResId;

        ShareType(int flagMask, int iconResId, int descStringResId, int onlyOneDescStringResId) {
            this.mFlagMask = flagMask;
            this.mIconResId = iconResId;
            this.mDescStringResId = descStringResId;
            this.mOnlyOneDescStringResId = onlyOneDescStringResId;
        }
    }

    private class OnClickListenerImpl implements OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Without a registered listener, the click does nothing except the tracking call
            // below.
            if (actionListener != null) {
                BaseActivity activity = ActivityUtils.getBaseActivity(v.getContext());
                if (activity != null) {
                    // The share callback waits until the storage permission request answers. It
                    // fires only if every requested permission was granted, and not at all on
                    // denial.
                    PermissionRequester.INSTANCE.requestPermissions(activity, (granted, denied, allGranted) -> onStoragePermission(v, granted, denied, allGranted), PermissionType.STORAGE);
                } else {
                    // No BaseActivity lies behind the context, so the permission step is skipped
                    // and the type is reported at once.
                    actionListener.onShareClick((ShareType) v.getTag());
                }
            }
            // Reports every click to the analytics tracker, whether or not a listener handled it.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Permission callback. The granted and denied lists are ignored; only the all-granted flag
         * decides.
         */
        private void onStoragePermission(View v, List granted, List denied, boolean allGranted) {
            if (allGranted != true) {
                return;
            }
            actionListener.onShareClick((ShareType) v.getTag());
        }
    }
}
