/*
 * A vertical toolbar that inflates its own layout, finds its child views and routes their clicks
 * through one onClick switch to optional listeners, with each click also passed to the analytics
 * helper. XML attributes are read once in a fixed order by the apply methods, and the title,
 * subtitle, confirm text and description are kept as fields so setters can change one part and
 * re-render the rest. Visibility pairs exclude each other: showing back hides cancel and vice
 * versa, and showing the confirm container hides the right icon and vice versa. Clicks on the
 * toolbar itself count as a double click when two arrive within 300 ms.
 */
package com.ellerio.quan.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.ViewUtils;

/**
 * 用于统一Toolbar样式的组件
 */
public class XmqToolbar extends LinearLayout implements View.OnClickListener {

    /**
     * Hidden with INVISIBLE rather than GONE, so it keeps its layout space.
     */
    private View divider;

    private ImageView backButton;
    private ImageView rightIconView;

    private TextView confirmTextView;
    private TextView confirmDescriptionView;
    private TextView cancelButton;

    private TextView titleView;
    private TextView subTitleView;
    private ResizeableSimpleDraweeView titleIcon;

    /**
     * Holds the confirm text and description; clicks on it, not on the text views, reach
     * onConfirmClickListener.
     */
    private View confirmContainer;

    /**
     * Last confirm text passed in, kept so setConfirmDescription can re-render without losing it.
     */
    @Nullable
    private String confirmText;

    @Nullable
    private String confirmDescription;

    /**
     * Stored title and subtitle, re-rendered together by applyTitleText whenever either changes.
     */
    @Nullable
    private String title;

    @Nullable
    private String subTitle;

    /**
     * Each listener is optional; a click with a null listener is only tracked.
     */
    private OnBackClickListener onBackClickListener = null;
    private OnCancelClickListener onCancelClickListener = null;
    private OnConfirmClickListener onConfirmClickListener = null;
    private OnRightIconClickListener onRightIconClickListener = null;
    private OnDoubleClickListener onDoubleClickListener = null;

    /**
     * True for 300 ms after a first toolbar click; a second click in that window fires
     * onDoubleClickListener.
     */
    private boolean doubleClickPending = false;

    /**
     * Both constructors inflate and read attributes the same way; a null attrs skips all attribute
     * handling and keeps the layout's defaults.
     */
    public XmqToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public XmqToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * Must run before any setter, since every setter uses the view fields found here.
     */
    private void initView(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.view_xmq_toolbar, this);
        backButton = findViewById(R.id.activity_toolbar_btn_back);
        cancelButton = findViewById(R.id.activity_toolbar_cancel);
        titleView = findViewById(R.id.activity_toolbar_tv_title);
        subTitleView = findViewById(R.id.activity_toolbar_tv_sub_title);
        titleIcon = findViewById(R.id.activity_toolbar_iv_title_icon);
        confirmContainer = findViewById(R.id.toolbar_container_save);
        confirmTextView = findViewById(R.id.toolbar_confirm_tv);
        confirmDescriptionView = findViewById(R.id.toolbar_confirm_description);
        rightIconView = findViewById(R.id.toolbar_right_icon);
        divider = findViewById(R.id.toolbar_divider);

        // click listener
        backButton.setOnClickListener(this);
        // All four targets use this as their listener, so onClick tells them apart by view id.
        cancelButton.setOnClickListener(this);
        confirmContainer.setOnClickListener(this);
        rightIconView.setOnClickListener(this);

        if (attrs != null) {
            Resources.Theme theme = context.getTheme();
            // The apply methods read attributes by raw index into the R.styleable.XmqToolbar
            // array, so each index depends on the order of that array.
            TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.XmqToolbar, 0, 0);

            // Title first; it does not touch any other view.
            applyTitle(a);

            // Maps 1 to back only, 2 to cancel only, and anything else to neither.
            applyCloseType(a);

            // Stores confirm text and description from attributes and renders them; a non-empty
            // result shows the container and hides the right icon.
            applyConfirm(a);

            // Runs after applyConfirm so a right icon attribute wins: showing the icon hides the
            // confirm container even if confirm text was given, and without the attribute the icon
            // is hidden.
            applyRightIcon(a);

            // Runs after applyCloseType so a back icon attribute shows back and hides cancel
            // whatever close type was read.
            applyBackIcon(a);

            applyDivider(a);

            // Recycled once after every apply method has read from it; none may keep the array.
            a.recycle();
        }
    }

    /**
     * The first click arms the window and schedules its reset; a second click within 300 ms fires
     * and disarms. With no listener, clicks do nothing here.
     */
    private void handleDoubleClick() {
        if (onDoubleClickListener == null) {
            return;
        }
        if (doubleClickPending) {
            onDoubleClickListener.onDoubleClick(this);
            doubleClickPending = false;
        } else {
            doubleClickPending = true;
            // Delayed post on this view's queue closes the window if no second click arrives.
            postDelayed(this::resetDoubleClick, 300L);
        }
    }

    private void resetDoubleClick() {
        doubleClickPending = false;
    }

    /**
     * Renders without storing; applyConfirm has already set the fields, and the null color keeps
     * any attribute color.
     */
    private void updateConfirmText(String confirmText, String confirmDescription) {
        applyConfirmText(confirmText, confirmDescription, null);
    }

    /**
     * 单独增加一个方法只为设置文字，不影响description或者其他样式
     *
     * @param confirmText
     */
    public void setConfirmText(String confirmText) {
        // Null color keeps the text color currently on the view.
        setConfirmTexts(confirmText, confirmDescription, null);
    }

    /**
     * Keeps the stored confirm text and only replaces the description.
     */
    public void setConfirmDescription(String description) {
        setConfirmTextsNoColor(confirmText, description);
    }

    public void setConfirmTextsNoColor(String confirmText, String description) {
        setConfirmTexts(confirmText, description, null);
    }

    /**
     * Keeps the stored description; a null color keeps the current one.
     */
    public void setConfirmTextWithColor(String confirmText, ColorStateList textColor) {
        setConfirmTexts(confirmText, confirmDescription, textColor);
    }

    /**
     * Stores both values before rendering, so later single-part setters start from these. Both
     * empty hides the whole confirm container.
     */
    public void setConfirmTexts(String confirmText, String confirmDescription, ColorStateList textColor) {
        this.confirmText = confirmText;
        this.confirmDescription = confirmDescription;
        applyConfirmText(confirmText, confirmDescription, textColor);
    }

    /**
     * Applies only to the confirm text view, not the description.
     */
    public void setConfirmButtonTextResourceColor(int resourceId) {
        confirmTextView.setTextColor(getResources().getColorStateList(resourceId));
    }

    /**
     * INVISIBLE keeps the divider's space so the layout does not shift.
     */
    public void setDividerVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(divider, visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * Registers this as the toolbar's own click listener, which makes the toolbar clickable even
     * if the listener is null.
     */
    public void setOnDoubleClickListener(XmqToolbar.OnDoubleClickListener onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
        super.setOnClickListener(this);
    }

    public void setOnRightIconClickListener(OnRightIconClickListener onRightIconClickListener) {
        this.onRightIconClickListener = onRightIconClickListener;
    }

    /**
     * Also hides the confirm container through setRightIconVisible.
     */
    public void setRightIcon(@DrawableRes int resourceId) {
        setRightIconVisible(true);
        rightIconView.setImageResource(resourceId);
    }

    /**
     * Hiding the icon does not bring the confirm container back.
     */
    public void setRightIconVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(rightIconView, visible ? View.VISIBLE : View.GONE);
        if (visible) {
            ViewUtils.setVisibilityIfChanged(confirmContainer, View.GONE);
        }
    }

    public void setRightIconViewEnable(boolean enable) {
        rightIconView.setEnabled(enable);
    }

    public void setTitle(String title) {
        setTitleOptionalReset(title, true);
    }

    /**
     * True clears the stored subtitle to an empty string, which hides the subtitle and sets the
     * title to 16 sp.
     */
    public void setTitleOptionalReset(String title, boolean resetSubTitle) {
        this.title = title;
        if (resetSubTitle) {
            this.subTitle = "";
        }
        applyTitleText(title, subTitle);
    }

    /**
     * Shown only while the stored title is non-empty; with an empty title both stay hidden.
     */
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        applyTitleText(title, subTitle);
    }

    /**
     * setCompoundDrawables uses the drawable's current bounds, so callers must set them first.
     * Padding is 4 dp with a drawable and 0 without.
     */
    public void setTitleDrawableFlag(Drawable drawable) {
        titleView.setCompoundDrawablePadding((int) DensityUtils.dpToPx(drawable == null ? 0f : 4f));
        titleView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Visibility follows whether url is empty; the url is passed to the view either way.
     */
    public void setTitleIcon(String url) {
        ViewUtils.setVisibilityIfChanged(titleIcon, TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        titleIcon.setImageURI(url);
    }

    /**
     * Showing back hides cancel; hiding back leaves cancel unchanged.
     */
    public void setBackButtonVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(backButton, visible ? View.VISIBLE : View.GONE);
        if (visible) {
            ViewUtils.setVisibilityIfChanged(cancelButton, View.GONE);
        }
    }

    /**
     * Showing cancel hides back; hiding cancel leaves back unchanged.
     */
    public void setCancelButtonVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(cancelButton, visible ? View.VISIBLE : View.GONE);
        if (visible) {
            ViewUtils.setVisibilityIfChanged(backButton, View.GONE);
        }
    }

    /**
     * Same mapping as the close type attribute: 1 back only, 2 cancel only, 0 or any other value
     * neither.
     */
    public void setCloseType(int closeType) {
        if (closeType == 0) {
            backButton.setVisibility(GONE);
            cancelButton.setVisibility(GONE);
        } else if (closeType == 1) {
            backButton.setVisibility(VISIBLE);
            cancelButton.setVisibility(GONE);
        } else if (closeType == 2) {
            backButton.setVisibility(GONE);
            cancelButton.setVisibility(VISIBLE);
        } else {
            backButton.setVisibility(GONE);
            cancelButton.setVisibility(GONE);
        }
    }

    /**
     * Reads the container's state, which setConfirmButtonEnable keeps in step with the text view.
     */
    public boolean isConfirmButtonEnable() {
        return confirmContainer.isEnabled();
    }

    public boolean isConfirmVisible() {
        return confirmContainer.getVisibility() == View.VISIBLE;
    }

    public boolean isRightIconVisible() {
        return rightIconView.getVisibility() == View.VISIBLE;
    }

    /**
     * Sets both views so a disabled container and its text look and act disabled together.
     */
    public void setConfirmButtonEnable(boolean enable) {
        confirmContainer.setEnabled(enable);
        confirmTextView.setEnabled(enable);
    }

    /**
     * Showing the container hides the right icon; hiding it leaves the icon unchanged.
     */
    public void setConfirmVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(confirmContainer, visible ? View.VISIBLE : View.GONE);
        if (visible) {
            ViewUtils.setVisibilityIfChanged(rightIconView, View.GONE);
        }
    }

    /**
     * Returns the text last set on the title view, not the stored field; an empty title hides the
     * view without clearing its text.
     */
    @Nullable
    public String getTitle() {
        return titleView.getText().toString();
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public View getDivider() {
        return divider;
    }

    public View getRightIconView() {
        return rightIconView;
    }

    private void notifyRightIconClick() {
        if (onRightIconClickListener != null) {
            onRightIconClickListener.onRightIconClick();
        }
    }

    /**
     * Without the attribute the back button keeps its state from applyCloseType.
     */
    private void applyBackIcon(TypedArray a) {
        if (!a.hasValue(0)) {
            return;
        }
        // The built-in back drawable is used only if the value is not a resource reference.
        int resourceId = a.getResourceId(0, R.drawable.icon_back);
        backButton.setImageResource(resourceId);
        setBackButtonVisible(true);
    }

    /**
     * A missing attribute counts as 0, hiding both buttons.
     */
    private void applyCloseType(TypedArray a) {
        int closeType = a.hasValue(1) ?
                a.getInteger(1, 0) : 0;
        if (closeType == 1) {
            backButton.setVisibility(VISIBLE);
            cancelButton.setVisibility(GONE);
        } else if (closeType == 2) {
            backButton.setVisibility(GONE);
            cancelButton.setVisibility(VISIBLE);
        } else {
            backButton.setVisibility(GONE);
            cancelButton.setVisibility(GONE);
        }
    }

    /**
     * Each styling attribute is applied only when present; zero background, height or width values
     * are skipped, keeping the layout's own.
     */
    private void applyConfirm(TypedArray a) {
        if (a.hasValue(3)) {
            confirmText = a.getString(3);
        }
        if (a.hasValue(2)) {
            confirmDescription = a.getString(2);
        }
        // A ColorStateList is tried first so state-dependent colors work; a plain color value is
        // the fallback.
        if (a.hasValue(7)) {
            @SuppressLint("ResourceType")
            ColorStateList colorStateList = a.getColorStateList(7);

            if (colorStateList != null) {
                confirmTextView.setTextColor(colorStateList);
            } else {
                int textColor = a.getColor(7, 0xff1a1a1a);
                confirmTextView.setTextColor(textColor);
            }
        }

        if (a.hasValue(4)) {
            int confirmBackground = a.getResourceId(4, 0);
            if (confirmBackground != 0) {
                confirmTextView.setBackgroundResource(confirmBackground);
            }
        }

        if (a.hasValue(5)) {
            int confirmHeight = a.getDimensionPixelSize(5, 0);
            if (confirmHeight != 0) {
                confirmTextView.setHeight(confirmHeight);
            }
        }

        if (a.hasValue(6)) {
            int confirmWidth = a.getDimensionPixelSize(6, 0);
            if (confirmWidth != 0) {
                confirmTextView.setWidth(confirmWidth);
            }
        }
        // Rendered after styling so visibility and text size reflect the attribute values just
        // read.
        updateConfirmText(confirmText, confirmDescription);
    }

    /**
     * Both empty hides only the container and returns, leaving the inner views as they were.
     * Otherwise the container is shown, which also hides the right icon.
     */
    private void applyConfirmText(String confirmText, String confirmDescription, ColorStateList textColor) {
        if (TextUtils.isEmpty(confirmText) && TextUtils.isEmpty(confirmDescription)) {
            ViewUtils.setVisibilityIfChanged(confirmContainer, View.GONE);
            return;
        } else {
            setConfirmVisible(true);
        }

        if (TextUtils.isEmpty(confirmText)) {
            ViewUtils.setVisibilityIfChanged(confirmTextView, View.GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(confirmTextView, View.VISIBLE);
            confirmTextView.setText(confirmText);
            // Null keeps the current text color, so colors from XML survive text-only updates.
            if (textColor != null) {
                confirmTextView.setTextColor(textColor);
            }
        }
        if (TextUtils.isEmpty(confirmDescription)) {
            ViewUtils.setVisibilityIfChanged(confirmDescriptionView, View.GONE);
            // Without a description the confirm text is 15 sp; with one it drops to the small
            // toolbar dimension in px to fit two lines.
            confirmTextView.setTextSize(15);
        } else {
            ViewUtils.setVisibilityIfChanged(confirmDescriptionView, View.VISIBLE);
            confirmTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.toolbar_text_small));
            confirmDescriptionView.setText(confirmDescription);
        }
    }

    /**
     * Without the attribute the right icon is hidden; the launcher icon is only a fallback for a
     * non-resource value.
     */
    private void applyRightIcon(TypedArray a) {
        if (!a.hasValue(8)) {
            ViewUtils.setVisibilityIfChanged(rightIconView, View.GONE);
            return;
        }
        int resourceId = a.getResourceId(8, R.mipmap.ic_launcher);
        rightIconView.setImageResource(resourceId);
        setRightIconVisible(true);
    }

    /**
     * A missing attribute hides the divider while keeping its space.
     */
    private void applyDivider(TypedArray a) {
        boolean showDivider = a.hasValue(9) ?
                a.getBoolean(9, false) : false;
        divider.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Each title attribute applies only when present; the title color goes to both title and
     * subtitle.
     */
    private void applyTitle(TypedArray a) {
        if (a.hasValue(12)) {
            title = a.getString(12);
        }
        if (a.hasValue(10)) {
            subTitle = a.getString(10);
        }
        if (a.getBoolean(13, false)) {
            titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        }
        if (a.hasValue(14)) {
            int color = a.getColor(14, 0xff1a1a1a);
            titleView.setTextColor(color);
            subTitleView.setTextColor(color);
        }
        if (a.hasValue(15)) {
            titleView.setTextSize(16);
        }
        // Subtitle size in px, with a 10.5 dp fallback if the value is not a dimension.
        if (a.hasValue(11)) {
            float textSize = a.getDimensionPixelSize(11,
                    DensityUtils.dpToPxInt(getContext(), 10.5f));
            subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // Renders after styling so the stored title and subtitle decide visibility and title size.
        applyTitleText(title, subTitle);
    }

    /**
     * An empty title hides both lines even when a subtitle is set. With a subtitle the title
     * shrinks to the small toolbar dimension in px; without one it is 16 sp.
     */
    private void applyTitleText(String title, String subTitle) {
        if (TextUtils.isEmpty(title)) {
            ViewUtils.setVisibilityIfChanged(titleView, View.GONE);
            ViewUtils.setVisibilityIfChanged(subTitleView, View.GONE);
            return;
        }
        titleView.setText(title);
        ViewUtils.setVisibilityIfChanged(titleView, View.VISIBLE);
        if (TextUtils.isEmpty(subTitle)) {
            titleView.setTextSize(16);
            ViewUtils.setVisibilityIfChanged(subTitleView, View.GONE);
        } else {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.toolbar_text_small));
            subTitleView.setText(subTitle);
            ViewUtils.setVisibilityIfChanged(subTitleView, View.VISIBLE);
        }
    }

    /**
     * Sets both at once with a single render, unlike setTitle, which clears the subtitle.
     */
    public void setTitleTexts(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
        applyTitleText(title, subTitle);
    }

    /**
     * Every click reaches the analytics helper once: the toolbar-self branch tracks before its
     * early return, and the id switch tracks after it.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The toolbar itself is registered only by setOnDoubleClickListener, so this branch means
        // a toolbar click.
        if (v == this) {
            handleDoubleClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Child clicks go by view id; views without a matching id are only tracked.
        switch (v.getId()) {
            case R.id.activity_toolbar_btn_back:
                if (onBackClickListener != null) {
                    onBackClickListener.onBackClick();
                }
                break;
            case R.id.activity_toolbar_cancel:
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancelClick();
                }
                break;
            case R.id.toolbar_container_save:
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirmClick();
                }
                break;
            case R.id.toolbar_right_icon:
                notifyRightIconClick();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnRightIconClickListener {
        void onRightIconClick();
    }

    public interface OnDoubleClickListener {
        void onDoubleClick(View v);
    }

}
