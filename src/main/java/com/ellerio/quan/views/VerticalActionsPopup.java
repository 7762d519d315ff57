/*
 * Shows a dropdown popup whose action items are stacked in the popup's content LinearLayout,
 * assembled through ActionsBuilder. The builder inflates the content layout and creates the popup.
 * Each add call immediately turns an ActionItem into an inflated row view with its title, text
 * size and color, so item size and text size must be set before the items they should affect. Each
 * row holds its ActionItem as its view tag: a click reads it back, calls that item's listener with
 * its id, and by default dismisses the popup. Item ids must be unique; the builder logs and skips
 * a duplicate.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.widget.PopupWindowCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ExceptionFormatter;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ViewGroupUtils;

import java.security.spec.InvalidParameterSpecException;
import java.util.ArrayList;
import java.util.List;

/**
 * 垂直方向菜单弹窗
 */
public class VerticalActionsPopup extends PopupWindow {

    /**
     * Called with the id given when the item was added, so one listener can serve several items.
     */
    public interface ItemSelectListener {
        void onItemSelected(int actionId);
    }

    /**
     * Context of the content view, used to inflate item rows.
     */
    private Context context;
    /**
     * The content view cast to LinearLayout; rows are appended to it in the order they are added.
     */
    private LinearLayout container;
    /**
     * Kept alongside the rows only to reject duplicate ids.
     */
    private List<ActionItem> items;

    // 指定每一项 action 的宽和高
    private Integer itemWidth;
    /**
     * Null keeps the row layout's own size; it is read only when a row is created.
     */
    private Integer itemHeight;
    /**
     * When true, any item click closes the popup after the listener has run.
     */
    private boolean dismissOnClick = true;

    public VerticalActionsPopup(View contentView, int width, int height) {
        super(contentView, width, height);
        items = new ArrayList<>();
        // Items must exist before init, because rows can be added as soon as the constructor
        // returns.
        init(contentView.getContext(), null, 0);
    }

    // 通过 id 判断 item 是否已存在
    private boolean hasItemWithId(long id) {
        // A linear scan, which is fine for short menus. The int ids are widened to long for the
        // comparison.
        for (ActionItem item : items) {
            if (ActionItem.getId(item) == id) {
                return true;
            }
        }
        return false;
    }

    private View createItemView(ActionItem item) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup itemView = (ViewGroup) inflater
                .inflate(R.layout.item_popup_vertical_action, container, false);
        // onItemClick reads this tag back to find the item and its listener.
        itemView.setTag(item);

        TextView itemText = itemView.findViewById(R.id.item_popup_vertical_action_text);
        // 指定 item 的大小
        ViewGroup.LayoutParams layoutParams = itemText.getLayoutParams();
        // Without existing params there would be nothing to resize; defaults come from the row
        // view.
        if (layoutParams == null) {
            layoutParams = ViewGroupUtils.createDefaultLayoutParams(itemView);
        }
        // Params are reapplied only when a size was set, so rows without one keep their layout as
        // inflated.
        boolean needUpdateLayoutParams = false;
        if (itemWidth != null) {
            layoutParams.width = itemWidth;
            needUpdateLayoutParams = true;
        }
        if (itemHeight != null) {
            layoutParams.height = itemHeight;
            needUpdateLayoutParams = true;
        }
        if (needUpdateLayoutParams) {
            itemText.setLayoutParams(layoutParams);
        }

        itemText.setText(ActionItem.getTitle(item));
        // TextView.setTextSize(float) treats the value as sp.
        itemText.setTextSize(ActionItem.getTextSize(item));
        itemText.setTextColor(ActionItem.getTextColor(item));
        itemView.setOnClickListener(v -> onItemClick(v));
        return itemView;
    }

    /**
     * attrs and defStyleAttr are not used here; only the context and the content view matter.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        // The content view must be a LinearLayout or this cast throws, so ActionsBuilder's
        // inflated layout has to have one at its root.
        container = (LinearLayout) getContentView();

        // Together with outside-touchable, a background lets taps outside the window close it;
        // older platform versions need a non-null background for that.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @SensorsDataInstrumented
    private void onItemClick(View clickedItemView) {
        // The listener runs before dismiss, so it sees the popup still showing.
        ActionItem item = (ActionItem) clickedItemView.getTag();
        ActionItem.getListener(item).onItemSelected(ActionItem.getId(item));
        if (dismissOnClick) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(clickedItemView);
    }

    public void addItem(int id,
                        @NonNull CharSequence title,
                        boolean enabled,
                        @NonNull ItemSelectListener listener,
                        float textSize,
                        int textColor)
            throws InvalidParameterSpecException {
        // Duplicates throw before anything is stored, so the existing item and its row stay
        // unchanged.
        if (hasItemWithId(id)) {
            throw new InvalidParameterSpecException("item of id " + id + " already exists");
        }
        ActionItem item = new ActionItem(id, title, listener, textSize, textColor);
        items.add(item);
        View itemView = createItemView(item);
        // A disabled row does not fire its click listener, so the item's listener never runs for
        // it.
        itemView.setEnabled(enabled);
        container.addView(itemView);
    }

    public void showBelow(View anchorView) {
        // A measure spec of 0 means UNSPECIFIED, so the rows are measured at their wrap-content
        // size before the window is positioned.
        container.measure(0, 0);
        // A gravity of 0 equals Gravity.NO_GRAVITY, so this call behaves like showBelowWithOffset
        // with zero offsets.
        PopupWindowCompat.showAsDropDown(this, anchorView, 0, 0, 0);
    }

    public void showBelowWithOffset(View anchorView, int offsetX, int offsetY) {
        container.measure(0, 0);
        PopupWindowCompat.showAsDropDown(this, anchorView, offsetX, offsetY, Gravity.NO_GRAVITY);
    }


    // ==============================================================
    // PRIVATE CLASS
    // ==============================================================
    private static class ActionItem {
        /**
         * Unique within one popup; this id is passed back to the listener.
         */
        private int id;
        private CharSequence title;
        private ItemSelectListener listener;
        /**
         * Text size in sp, captured from the builder when the item was added.
         */
        private float textSize;
        private int textColor;

        public ActionItem(int id,
                          CharSequence title,
                          ItemSelectListener listener,
                          float textSize,
                          int textColor) {
            this.id = id;
            this.title = title;
            this.listener = listener;
            this.textSize = textSize;
            this.textColor = textColor;
        }

        static int getId(ActionItem i) {
            return i.id;
        }

        static ItemSelectListener getListener(ActionItem i) {
            return i.listener;
        }

        static CharSequence getTitle(ActionItem i) {
            return i.title;
        }

        static int getTextColor(ActionItem i) {
            return i.textColor;
        }

        static float getTextSize(ActionItem i) {
            return i.textSize;
        }

    }


    // ==============================================================
    // PACKAGE
    // ==============================================================
    static void setItemHeight(VerticalActionsPopup instance, Integer itemHeight) {
        // Read only by createItemView, so it affects rows added afterwards, not existing ones.
        instance.itemHeight = itemHeight;
    }

    static void setItemWidth(VerticalActionsPopup instance, Integer itemWidth) {
        instance.itemWidth = itemWidth;
    }


    // ==============================================================
    // BUILDER
    // ==============================================================
    /**
     * 选择菜单窗口建造器
     */
    public static class ActionsBuilder {

        private Context context;
        private VerticalActionsPopup popup;
        /**
         * Default text size in sp. It is captured per item in addItem, so setTextSize must come
         * before the items it should change.
         */
        private float textSize = 13.5f;
        /**
         * Default opaque text color, used when an item gives no color of its own.
         */
        private int textColor = 0xff4d4d4d;

        public ActionsBuilder(Context context) {
            this.context = context;
            // Inflated with no parent, so the popup's WRAP_CONTENT size determines the window
            // size.
            View contentView = LayoutInflater.from(context).inflate(R.layout.popup_vertical_actions, null);
            popup = new VerticalActionsPopup(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        /**
         * 指定菜单文本大小
         *
         * @param sp 文本大小，以 sp 为单位
         * @return 选择菜单窗口建造器
         */
        public ActionsBuilder setTextSize(float sp) {
            this.textSize = sp;
            return this;
        }

        /**
         * 指定菜单项的大小
         *
         * @param itemWidth  item 的宽度
         * @param itemHeight item 的高度
         * @return 选择菜单窗口建造器
         */
        public ActionsBuilder setItemSize(int itemWidth, int itemHeight) {
            // Applies only to items added after this call, because rows are built at add time.
            VerticalActionsPopup.setItemWidth(popup, itemWidth);
            VerticalActionsPopup.setItemHeight(popup, itemHeight);
            return this;
        }

        /**
         * 添加菜单项
         *
         * @param actionId 菜单项的唯一 id
         * @param titleRes 菜单项的标题资源
         * @param listener 菜单项的点击监听器
         * @return 选择菜单窗口建造器
         */
        public ActionsBuilder addItemFromResource(int actionId,
                                                  @StringRes int titleRes,
                                                  @NonNull VerticalActionsPopup.ItemSelectListener listener) {
            // Resolves the title once, at add time, with the builder's context.
            String title = context.getResources().getString(titleRes);
            return addItem(actionId, title, listener);
        }

        /**
         * 添加菜单项
         *
         * @param actionId 菜单项的唯一 id
         * @param title    菜单项的标题
         * @param listener 菜单项的点击监听器
         * @return 选择菜单窗口建造器
         */
        public ActionsBuilder addItem(int actionId,
                                      @NonNull CharSequence title,
                                      @NonNull ItemSelectListener listener) {
            // A null color selects the builder's default text color; the item is added enabled.
            return addItemWithTextColor(actionId, title, null, true, listener);
        }

        public ActionsBuilder addStringItem(int actionId,
                                            String title,
                                            @Nullable Integer color,
                                            @NonNull ItemSelectListener listener) {
            return addItemWithTextColor(actionId, title, color, true, listener);
        }

        /**
         * 添加菜单项
         *
         * @param actionId  菜单项的唯一 id
         * @param title     菜单项的标题
         * @param itemColor 菜单项的文字颜色，为 null 时代表使用默认的颜色
         * @param enabled   是否启用
         * @param listener  菜单项的点击监听器
         * @return 选择菜单窗口建造器
         */
        public ActionsBuilder addItemWithTextColor(int actionId,
                                                   @NonNull CharSequence title,
                                                   @Nullable Integer itemColor,
                                                   boolean enabled,
                                                   @NonNull ItemSelectListener listener) {
            // The first item with a given id wins. A duplicate is logged and dropped, and the
            // chain continues without failing.
            try {
                popup.addItem(actionId, title, enabled, listener, textSize,
                        itemColor != null ? itemColor.intValue() : textColor);
            } catch (InvalidParameterSpecException e) {
                Logger2.error("VerticalPopupActionsWindow", ExceptionFormatter.stackTraceToString(e));
            }
            return this;
        }

        /**
         * 建造选择菜单窗口
         *
         * @return 选择菜单窗口
         */
        public VerticalActionsPopup build() {
            // Returns the same popup instance on every call; items added after build also appear
            // in it.
            return popup;
        }

    }

}
