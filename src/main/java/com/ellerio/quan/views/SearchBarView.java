/*
 * Search bar built from an inflated layout with an optional back button, a search icon, a type
 * selector, a text field, a clear button and a right-hand button, all reporting to a single
 * OnActionListener. Search text reaches the listener trimmed, through notifySearch or
 * notifyTypeChanged, and both end in notifyChanged, which drops a report identical to the previous
 * one within a second. Text is submitted on the keyboard search action, on clear, and shortly
 * after setSearchContent. While typing, it is reported only as an empty string when the field
 * empties; other keystrokes just toggle the clear button. Picking a type in the popup reports the
 * new type with the current text.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

import text.SimpleTextWatcher;

import java.util.Objects;

public class SearchBarView extends LinearLayout {

    private boolean showBackButton;
    private boolean showSearchIcon;
    private boolean searchTypeEnabled;
    /**
     * Overwritten in init by setSearchType, so this ALL default lasts only until construction
     * finishes.
     */
    private SearchType searchType = SearchType.ALL;
    private RightButtonType rightBtnType = RightButtonType.CANCEL;
    private String searchHint;

    private OnActionListener actionListener;
    /**
     * This field and the two below form the duplicate-suppression state, read and written only by
     * notifyChanged.
     */
    private SearchType lastSearchType; // 最后一次回调的类型
    private String lastSearchText; // 上最后一次回调的搜索文字
    private long lastCallbackTime; // 上次回调的时间

    private View backButton;
    private View leftPlaceholder;
    private ImageView searchIcon;
    private EditText searchEditText;
    private View clearButton;
    private View typeAnchor; // 搜索类型的popup定位
    private TextView rightButton;
    private TextView searchTypeText;

    public SearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs); // 初始化上述属性
    }

    public SearchBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private class EditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returning true consumes the search action so the keyboard skips its default
            // handling; other actions fall through with false.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                setSearchText(searchEditText.getText().toString().trim());
                return true;
            }
            return false;
        }
    }

    /**
     * Single click handler shared by the four clickable children, dispatching on view id.
     */
    private class OnClickListenerImpl implements OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.search_bar_backButton:
                    notifyBackClick();
                    break;
                case R.id.search_bar_clearButton:
                    clearSearch();
                    break;
                case R.id.search_bar_rightButton:
                    notifyRightClick();
                    break;
                case R.id.search_bar_searchType:
                    showTypePopup();
                    break;
                default:
                    break;
            }
            // Tracking runs after every click, including ids the switch does not match.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private class SearchTextWatcher extends SimpleTextWatcher {
        /**
         * Non-empty text is not reported from here; it is sent only on an explicit submit.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString().trim();
            updateClearButton(text.length() == 0);
        }
    }

    private void updateClearButton(boolean textEmpty) {
        // INVISIBLE rather than GONE keeps the button's space, so the text field width does not
        // shift as text appears or disappears.
        ViewUtils.setVisibilityIfChanged(clearButton, textEmpty ? INVISIBLE : VISIBLE);

        // 当清空TextView中的文字时，应该回调上层，以便更新UI
        if (textEmpty) {
            notifySearch("");
        }
    }

    /**
     * Writing the trimmed text back also fires SearchTextWatcher. When the text is empty, that
     * reports "" and the call below reports it again, which notifyChanged drops as a duplicate.
     */
    private void setSearchText(String text) {
        searchEditText.setText(text);
        // Puts the cursor after the last character.
        searchEditText.setSelection(searchEditText.getText().length());
        notifySearch(text);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.widget_search_bar, this);

        // 查找View
        backButton = findViewById(R.id.search_bar_backButton);
        leftPlaceholder = findViewById(R.id.search_bar_leftPlaceholder);
        searchIcon = (ImageView) findViewById(R.id.search_bar_searchIcon);
        searchEditText = (EditText) findViewById(R.id.search_bar_searchET);
        clearButton = findViewById(R.id.search_bar_clearButton);
        rightButton = (TextView) findViewById(R.id.search_bar_rightButton);
        searchTypeText = (TextView) findViewById(R.id.search_bar_searchType);
        typeAnchor = findViewById(R.id.search_type_anchor);

        // 初始化属性值
        String rawContent = null;
        // Without XML attributes the type starts as NONE, which hides the type label, and the
        // right button starts as CANCEL.
        int searchTypevalue = SearchType.NONE.mValue;
        int rightBtnTyleValue = RightButtonType.CANCEL.mValue;

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SearchBarView);
            showBackButton = ta.getBoolean(R.styleable.SearchBarView_searchBarSVShowBackBtn, false);
            showSearchIcon = ta.getBoolean(R.styleable.SearchBarView_searchBarSVShowSearchIcon, false);
            searchTypevalue = ta.getInt(R.styleable.SearchBarView_searchBarSVSearchType, searchTypevalue);
            searchHint = ta.getString(R.styleable.SearchBarView_searchBarSVSearchHint);
            rawContent = ta.getString(R.styleable.SearchBarView_searchBarSVContent);
            rightBtnTyleValue = ta.getInt(R.styleable.SearchBarView_searchBarSVRightButton, rightBtnTyleValue);
            ta.recycle();
        }

        // 设置属性
        setShowBackButton(showBackButton);
        setShowSearchIcon(showSearchIcon);

        // 配置事件
        OnClickListenerImpl onClickListener = new OnClickListenerImpl();
        backButton.setOnClickListener(onClickListener);
        clearButton.setOnClickListener(onClickListener);
        rightButton.setOnClickListener(onClickListener);
        searchTypeText.setOnClickListener(onClickListener);

        // An XML type value matching no constant gives null, which setSearchType treats as enabled
        // with an empty label.
        setSearchType(SearchType.getByValue(searchTypevalue));
        setSearchHint(searchHint);
        // The watchers are attached before setSearchContent, so the initial content goes through
        // them. No action listener exists yet, so any report made now returns early in
        // notifyChanged.
        searchEditText.addTextChangedListener(new SearchTextWatcher());
        searchEditText.setOnEditorActionListener(new EditorActionListener());
        setSearchContent(rawContent);
        setRightBtnType(RightButtonType.getByValue(rightBtnTyleValue));
        // Syncs the clear button with whatever content was written above.
        updateClearButton(searchEditText.getText().toString().trim().length() == 0);
    }

    /**
     * Compares values rather than constants, so choosing the current type again does nothing.
     * Unlike setSearchType, it leaves searchTypeEnabled unchanged.
     */
    private void setSearchTypeByValue(int searchTypeValue) {
        if (searchTypeValue == searchType.mValue) {
            return;
        }
        searchType = SearchType.getByValue(searchTypeValue);
        searchTypeText.setText(searchType == null ? "" : searchType.mShowText);
        notifyTypeChanged(searchType);
    }

    /**
     * Run through the delayed post in setSearchContent, so it reads whatever the field holds at
     * that moment.
     */
    private void submitSearchText() {
        String keyword = searchEditText.getText().toString().trim();
        setSearchText(keyword);
    }

    /**
     * When the type label is disabled, listeners receive NONE whatever searchType holds.
     */
    private void notifySearch(String searchText) {
        notifyChanged(searchTypeEnabled ? searchType : SearchType.NONE, searchText);
    }

    /**
     * Suppresses repeats. If ALL with "cat" was reported at 0 ms, the same pair at 500 ms is
     * dropped and at 1500 ms it is sent again; a different text or type is sent at any time.
     * lastCallbackTime is taken after the callback returns, so time spent inside the callback
     * counts toward the window.
     */
    private void notifyChanged(SearchType type, String searchText) {
        if (actionListener == null) {
            return;
        }
        // 判断是否应该回调，如果类型、搜索文字和上一次相同，并且回调的时间在一定范围内，则不需要回调
        if (lastSearchType != type || !Objects.equals(lastSearchText, searchText)
                || System.currentTimeMillis() - lastCallbackTime > 1000) {
            lastSearchType = type;
            lastSearchText = searchText;
            actionListener.onSearchChanged(this, type, searchText);
            lastCallbackTime = System.currentTimeMillis();
        }
    }

    /**
     * Passes the given type straight through, without the NONE substitution that notifySearch
     * applies.
     */
    private void notifyTypeChanged(SearchType type) {
        notifyChanged(type, searchEditText.getText().toString().trim());
    }

    /**
     * Both steps write an empty field. The repeated empty report is absorbed by notifyChanged.
     */
    private void clearSearch() {
        searchEditText.setText("");
        setSearchText("");
    }

    private void notifyBackClick() {
        if (actionListener != null) {
            actionListener.onBackClick(this);
        }
    }

    private void notifyRightClick() {
        if (actionListener != null) {
            actionListener.onRightClick(this);
        }
    }

    /**
     * 显示搜索类型选择的Popup
     */
    private void showTypePopup() {
        // Whatever the popup passes back is treated as a SearchType value and matched in
        // setSearchTypeByValue.
        VerticalActionsPopup.ItemSelectListener listener = index -> setSearchTypeByValue(index);
        VerticalActionsPopup.ActionsBuilder builder = new VerticalActionsPopup.ActionsBuilder(getContext());
        for (int i = 0; i < SearchType.values().length; i++) {
            if(TextUtils.isEmpty(SearchType.values()[i].mShowText)){
                continue;
            }
            // Types with empty display text are skipped above. The current type gets a highlight
            // colour and the others pass null.
            builder.addStringItem(SearchType.values()[i].mValue,
                    SearchType.values()[i].mShowText,
                    SearchType.values()[i] == searchType ? 0xFF16B998 : null, listener);
        }
        VerticalActionsPopup popup = builder.build();
        popup.showBelow(typeAnchor);
    }

    /**
     * 设置右边的点击按钮的类型，目前有两种，就是取消和完成
     */
    public void setRightBtnType(RightButtonType type) {
        this.rightBtnType = type;
        rightButton.setText(type.mShowText);
        // Only COMPLETE uses the first colour list; any other type uses the second.
        if (this.rightBtnType == RightButtonType.COMPLETE) {
            rightButton.setTextColor( getResources().getColorStateList(R.color.green_leaf));
        } else {
            rightButton.setTextColor(getResources().getColorStateList(R.color.font_black_gray));
        }
    }

    /**
     * 设置搜索的关键词，稍后回调搜索内容
     */
    public void setSearchContent(String keyword) {
        searchEditText.setText(keyword); // 如果设置的是null，则会设置为""字符串
        searchEditText.setSelection(searchEditText.getText().length());
        // After 50 ms the field is read again, so any text present by then is what gets trimmed,
        // written back and reported.
        postDelayed(() -> submitSearchText(), 50);
    }

    /**
     * 设置搜索的提示文字
     */
    public void setSearchHint(String hint) {
        this.searchHint = hint;
        searchEditText.setHint(hint);
    }

    /**
     * 设置当前搜索的类型，类型为NONE时隐藏搜索类型text
     */
    public void setSearchType(SearchType type) {
        this.searchType = type;
        // NONE disables type reporting and hides the label with GONE, so it takes no space. A null
        // type counts as enabled.
        searchTypeEnabled = this.searchType != SearchType.NONE;
        ViewUtils.setVisibilityIfChanged(searchTypeText, searchTypeEnabled ? View.VISIBLE : View.GONE);
        searchTypeText.setText(this.searchType == null ? "" : this.searchType.mShowText);
    }

    /**
     * 设置是否显示返回按钮。如果不可以，则显示一个占位View。用于保持显示的整体效果。
     */
    public void setShowBackButton(boolean show) {
        this.showBackButton = show;
        // Exactly one of the back button and the placeholder is visible.
        ViewUtils.setVisibilityIfChanged(backButton, show ? VISIBLE : GONE);
        ViewUtils.setVisibilityIfChanged(leftPlaceholder, this.showBackButton ? GONE : VISIBLE);
    }

    /**
     * 设置是否显示搜索的Icon提示，用于提示用户是进行搜索。
     */
    public void setShowSearchIcon(boolean showSearchIcon) {
        this.showSearchIcon = showSearchIcon;
        ViewUtils.setVisibilityIfChanged(searchIcon, showSearchIcon ? VISIBLE : GONE);
    }

    /**
     * Only one listener is held; a later call replaces it, and null stops every callback.
     */
    public void setOnActionListener(OnActionListener listener) {
        actionListener = listener;
    }

    public void setRightBtnEnable(boolean enable) {
        ViewUtils.setEnabledIfChanged(rightButton, enable);
    }

    public EditText getContentEditText() {
        return searchEditText;
    }

    public RightButtonType getRightBtnType() {
        return rightBtnType;
    }

    /**
     * Returns the raw field content, untrimmed, unlike the text delivered to listeners.
     */
    public String getSearchText() {
        return searchEditText.getText().toString();
    }

    public SearchType getSearchType() {
        return searchType;
    }

    /**
     * 标示当前搜索的类型
     */
    public static enum SearchType {
        // NONE表示没有类型的搜索
        NONE(-1, R.string.search),
        ALL(0, R.string.search_all),
        USERS(1, R.string.search_user),
        FILES(2, R.string.search_file),
        TOPICS(3, R.string.search_topic);

        public final int mValue; // 值
        public final String mShowText; // 显示文字

        /**
         * Display text is resolved once, when the enum is first initialized, through the
         * application context, which therefore must be available by then.
         */
        SearchType(int value, int resId) {
            mValue = value;
            mShowText = App.getAppContext().getString(resId);
        }

        /**
         * Linear scan over all constants; an unknown value returns null.
         */
        public static SearchType getByValue(int value) {
            for (SearchType type : SearchType.values()) {
                if (type.mValue == value) {
                    return type;
                }
            }
            return null;
        }

        /**
         * Returns the display text, so string conversion shows the label rather than the constant
         * name.
         */
        @Override
        public String toString() {
            return mShowText;
        }
    }

    /**
     * 右边的按钮的类型
     */
    public static enum RightButtonType {
        CANCEL(0, R.string.cancel),
        COMPLETE(1, R.string.complete);

        public final int mValue; // 值
        public final String mShowText; // 显示文字

        RightButtonType(int value, int resId) {
            mValue = value;
            mShowText = App.getAppContext().getString(resId);
        }

        /**
         * Same scan as SearchType.getByValue; an unknown value returns null.
         */
        public static RightButtonType getByValue(int value) {
            for (RightButtonType type : RightButtonType.values()) {
                if (type.mValue == value) {
                    return type;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return mShowText;
        }
    }

    /**
     * 负责回调用户的操作，包括返回按钮、右边按钮和搜索类型改变和点击
     */
    public interface OnActionListener {
        void onBackClick(SearchBarView searchBarView);
        void onRightClick(SearchBarView searchBarView);
        /**
         * searchContent arrives trimmed, and an identical type and text repeated within a second
         * is not delivered again.
         */
        void onSearchChanged(SearchBarView searchBarView, SearchType type, String searchContent);
    }
}
