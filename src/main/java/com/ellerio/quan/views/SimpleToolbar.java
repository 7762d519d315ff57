/*
 * Lays out a horizontal toolbar with a back button, a title and a menu item, filled from XML
 * attributes at creation and changeable through setters. Clicks on the back button and the menu
 * item arrive at the single onClick, which routes them by id to the listener registered for each.
 * Once a double-click listener is set, clicks on the toolbar itself also arrive there. A tap on
 * the bar counts as a double click when a second one lands within 300 ms of the first;
 * clickPending and a delayed reset task track that window.
 */
package com.ellerio.quan.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

public class SimpleToolbar extends LinearLayout implements View.OnClickListener {
    private TextView titleView;
    private TextView menuTextView;
    private TextView menuSubTextView;
    private View menuItemView;

    private BackClickListener backListener = null;
    private MenuClickListener menuListener = null;
    private DoubleClickListener doubleClickListener = null;
    boolean clickPending = false;

    public SimpleToolbar(Context context) {
        super(context);
        init(context, null);
    }

    public SimpleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SimpleToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SimpleToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void setOnBackClickListener(BackClickListener listener) {
        backListener = listener;
    }

    public void setOnMenuClickListener(MenuClickListener listener) {
        menuListener = listener;
    }

    /**
     * Orientation and gravity are set here, after the super constructor, so every constructor
     * yields the same arrangement whatever the XML specifies.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        inflate(context, R.layout.subview_simple_toolbar, this);

        View backButton = findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        menuItemView = findViewById(R.id.ll_menu_item);
        menuTextView = (TextView) findViewById(R.id.tv_menu_text);
        menuSubTextView = (TextView) findViewById(R.id.tv_menu_sub_text);

        TypedArray styleAttrs = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SimpleToolbar,
                0, 0
        );
        // Both readers must run before recycle, since the TypedArray cannot be read afterwards.
        readTitle(styleAttrs);
        readMenu(styleAttrs);
        styleAttrs.recycle();

        backButton.setOnClickListener(this);
        menuItemView.setOnClickListener(this);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMenuText(CharSequence text) {
        menuTextView.setText(text);
    }

    public void setMenuSubText(CharSequence text) {
        menuSubTextView.setText(text);
    }

    /**
     * Disables both the clickable container and its text, so taps are ignored and the text can
     * show a disabled look too.
     */
    public void setMenuEnabled(boolean enabled) {
        menuItemView.setEnabled(enabled);
        menuTextView.setEnabled(enabled);
    }

    /**
     * The title is set only when the attribute is present; otherwise the text from the inflated
     * layout stays.
     */
    private void readTitle(TypedArray styleAttrs) {
        if (styleAttrs.hasValue(0)) {
            setTitle(styleAttrs.getString(0));
        }
    }

    /**
     * Indices into R.styleable.SimpleToolbar: 0 title, 1 menu text, 2 menu sub text, 3
     * visibility flag. The flag defaults to true when absent.
     */
    private void readMenu(TypedArray styleAttrs) {
        boolean menuVisible = true;
        if (styleAttrs.hasValue(3)) {
            menuVisible = styleAttrs.getBoolean(3, true);
        }
        // Visibility is applied independently of the texts, so a hidden menu still receives any
        // text attributes given.
        ViewUtils.setVisibilityIfChanged(menuItemView, (menuVisible ? VISIBLE : GONE));

        if (styleAttrs.hasValue(1)) {
            setMenuText(styleAttrs.getString(1));
        }

        if (styleAttrs.hasValue(2)) {
            setMenuSubText(styleAttrs.getString(2));
        }
    }

    /**
     * Outside callers cannot attach a click listener to the toolbar itself.
     * setOnDoubleClickListener registers this class through super instead, so onClick stays the
     * only handler.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        // Not allow this method
    }

    public void setOnDoubleClickListener(DoubleClickListener l) {
        doubleClickListener = l;
        super.setOnClickListener(this);
    }

    /**
     * The first tap sets clickPending and posts a reset for 300 ms later; a second tap while it is
     * still set fires the listener and clears it. Example: taps at 0 ms and 200 ms fire
     * onDoubleClick. Taps at 0 ms and 400 ms do not, because the reset ran around 300 ms and the
     * 400 ms tap starts a new wait. Without a listener, taps are ignored and no reset is posted.
     */
    private void handleDoubleClick() {
        if (doubleClickListener != null) {
            if (clickPending) {
                doubleClickListener.onDoubleClick(this);
                clickPending = false;
            } else {
                clickPending = true;

                ClickResetTask task = new ClickResetTask(this);
                postDelayed(task, 300);
            }

        }
    }

    @Override
    public void onClick(View view) {
        // The toolbar receives its own clicks only after setOnDoubleClickListener, so this branch
        // is reached only then.
        if (view == this) {
            handleDoubleClick();

            return; // Double click
        }

        // Back and menu clicks with no registered listener are dropped silently.
        switch (view.getId()) {
            case R.id.btn_back:
                if (null != backListener) {
                    backListener.onBackClick();
                }
                break;

            case R.id.ll_menu_item:
                if (null != menuListener) {
                    menuListener.onMenuClick();
                }
                break;

            default:
                break;
        }
    }

    public interface BackClickListener {
        void onBackClick();
    }

    public interface MenuClickListener {
        void onMenuClick();
    }

    public interface DoubleClickListener {
        void onDoubleClick(SimpleToolbar toolbar);
    }

    /** Ends the wait for a second click. */
    private static class ClickResetTask implements Runnable {
        /**
         * Holds the toolbar so this static task can clear its clickPending field when the delayed
         * run happens.
         */
        private final SimpleToolbar toolbar;

        ClickResetTask(SimpleToolbar toolbar) {
            this.toolbar = toolbar;
        }

        @Override
        public void run() {
            toolbar.clickPending = false;
        }
    }
}
