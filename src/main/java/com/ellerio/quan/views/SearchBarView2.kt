/*
 * Provides a search bar with a type icon and hint, a clear button, an optional back button and a
 * right button that acts as cancel or done, and reports user actions to one SearchBarListener.
 * Both constructors call setupViews, which wires the listeners and then applies the XML attributes
 * through the public setters. Typed text reaches the listener twice: at once on every edit, and
 * again through a delayed runnable that dispatchTextChange filters against the last text it passed
 * on. Submitting by the IME search action, setSearchText or the clear button goes through
 * submitSearch to onSearchSubmitted.
 */
package com.ellerio.quan.views

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.ellerio.quan.R
import com.ellerio.quan.databinding.SubviewSearchBar2Binding
import com.ellerio.quan.utils.MainHandler

class SearchBarView2 : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        setupViews(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        setupViews(context, attrs)
    }

    companion object {}

    enum class SearchType(val iconRes: Int, val textResId: Int, attrEnumIndex: Int){
        GROUPS_USERS_CONTENTS(R.drawable.ic_search, R.string.search_type_groups_users_contents, 0),
        USERS(R.drawable.ic_search_users, R.string.search_type_users, 1),
        GROUPS(R.drawable.ic_search_groups, R.string.search_type_groups, 2),
        FILES(R.drawable.ic_search_files, R.string.search_type_files, 3),
        TOPICS(R.drawable.ic_search_topics, R.string.search_type_topics, 4),
        ADD_HASHTAGS(R.drawable.ic_search, R.string.add_hashtags_and_enter, 5);

        // Index in the <attr> definition.
        val attrsEnumIndex : Int

        init {
            this.attrsEnumIndex = attrEnumIndex
        }

        companion object{
            /**
             * Linear scan over values() that returns null for an index no constant carries. For
             * example, 3 gives FILES while 9 gives null, and setupViews then keeps
             * GROUPS_USERS_CONTENTS.
             */
            fun fromAttrsIndex(index: Int): SearchType?{
                for(type in values()){
                    if(type.attrsEnumIndex == index){
                        return type
                    }
                }
                return null
            }
        }
    }

    enum class RightButtonType(val textResId: Int, attrEnumIndex: Int){
        CANCEL(R.string.cancel, 0),
        DONE(R.string.done, 1);

        // Index in the <attr> definition.
        val attrsEnumIndex : Int

        init {
            this.attrsEnumIndex = attrEnumIndex
        }

        companion object{
            /**
             * Same lookup as SearchType: 1 gives DONE, and any index other than 0 or 1 gives null,
             * so the caller keeps CANCEL.
             */
            fun fromAttrsIndex(index: Int): RightButtonType?{
                for(type in values()){
                    if(type.attrsEnumIndex == index){
                        return type
                    }
                }
                return null
            }
        }
    }

    abstract class SearchBarListener{
        abstract fun onBackClicked(view:SearchBarView2)

        /**
         * Has an empty body, so listeners need not handle the cancel button; the other callbacks
         * are abstract.
         */
        open fun onCancelClicked(view:SearchBarView2){

        }

        abstract fun onDoneClicked(view:SearchBarView2)

        /**
         * Called when user submits search text to search.
         */
        abstract fun onSearchSubmitted(view:SearchBarView2, searchType: SearchType, searchText: String)

        abstract fun onSearchTextChanged(view:SearchBarView2, searchType: SearchType, searchText: String)
    }

    private val binding = SubviewSearchBar2Binding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Every listener callback reads this field, so after setSearchType the new type is reported
     * for later edits and submits.
     */
    private var searchType: SearchType = SearchType.GROUPS_USERS_CONTENTS

    /**
     * Holds the last value passed to setSearchText, with null or empty mapped to ""; typing does
     * not update it.
     */
    private var searchText: String? = null

    private var rightButtonType: RightButtonType = RightButtonType.CANCEL

    private var actionListener : SearchBarListener? = null

    /**
     * Non-null while a delayed dispatch is queued; the runnable sets it back to null itself after
     * it dispatches.
     */
    private var pendingRunnable: Runnable? = null

    private var lastChangeTime : Long = 0

    // Text last passed on by the delayed check, used to skip repeated notifications
    private var lastSearchText : String? = null

    private fun setupViews(context: Context, attrs : AttributeSet?) {
        binding.etSearchText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed, so " ab " is reported as "ab", and whitespace-only input
                // hides the clear button.
                val text = binding.etSearchText.text?.toString()?.trim() ?: ""
                binding.ibClear.visibility = if (!TextUtils.isEmpty(text)) View.VISIBLE else View.GONE
                // This immediate notification fires on every edit, including edits made by setText
                // in setSearchText and submitSearch.
                actionListener?.onSearchTextChanged(this@SearchBarView2, searchType, text)
                lastChangeTime = System.currentTimeMillis();
                // A runnable that is already queued is posted to run right away and is then posted
                // again with the 2000 ms delay below; otherwise a new one is created. Both
                // branches leave pendingRunnable non-null, which the assertion below relies on.
                if(pendingRunnable != null){
                    MainHandler.post(pendingRunnable!!);
                }
                else{
                    pendingRunnable = Runnable{
                        dispatchTextChange()
                        pendingRunnable = null
                    }
                }
                MainHandler.postDelayed(pendingRunnable!!, 2000)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.etSearchText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action is consumed; other actions return false, so their
                // default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch(binding.etSearchText.text.toString().trim())
                    return true
                }
                return false
            }
        })

        // Clearing goes through setSearchText, so it also submits an empty search 50 ms later.
        binding.ibClear.setOnClickListener { view->
            setSearchText(null)
        }
        binding.ivBack.setOnClickListener { view ->
            actionListener?.onBackClicked(this@SearchBarView2)
        }
        // The button reports according to its current type, which setRightButtonType can switch at
        // any time.
        binding.vRightButton.setOnClickListener { v->
            if(rightButtonType == RightButtonType.CANCEL){
                actionListener?.onCancelClicked(this@SearchBarView2)
            }
            else if(rightButtonType == RightButtonType.DONE){
                actionListener?.onDoneClicked(this)
            }
        }
        binding.ibClear.visibility = View.GONE

        var showBackButton = false
        var initialSearchType = SearchType.GROUPS_USERS_CONTENTS
        var initialSearchText: String? = null
        var initialRightButtonType = RightButtonType.CANCEL
        // This default applies when limitLength is absent, which leaves the length effectively
        // unlimited.
        var initialMaxLength = Integer.MAX_VALUE

        if(attrs != null){
            // The TypedArray is read completely and recycled before any setter runs.
            val ta = context.obtainStyledAttributes(attrs, R.styleable.SearchBarView2)
            showBackButton = ta.getBoolean(R.styleable.SearchBarView2_showBackButton, showBackButton)
            val searchTypeIndex = ta.getInt(R.styleable.SearchBarView2_searchType, initialSearchType.attrsEnumIndex)
            initialSearchType = SearchType.fromAttrsIndex(searchTypeIndex) ?: initialSearchType
            initialSearchText = ta.getString(R.styleable.SearchBarView2_android_text)
            //限制输入长度
            initialMaxLength = ta.getInt(R.styleable.SearchBarView2_limitLength, initialMaxLength)
            val rightBtnTypeIndex = ta.getInt(R.styleable.SearchBarView2_rightButtonType, initialRightButtonType.attrsEnumIndex)
            initialRightButtonType = RightButtonType.fromAttrsIndex(rightBtnTypeIndex) ?: initialRightButtonType
            ta.recycle()
        }
        // setSearchType runs before setSearchText, so the type is in place when the text change
        // and the delayed submit read it. At construction actionListener is still null, so the
        // immediate callbacks reach no one. The submit runs 50 ms later and reaches whatever
        // listener is set by then.
        setShowBackButton(showBackButton)
        setSearchType(initialSearchType)
        setSearchText(initialSearchText)
        setSearchTextMaxLength(initialMaxLength)
        setRightButtonType(initialRightButtonType)
    }

    /**
     * 提交搜索词
     *
     * @param searchText
     */
    private fun submitSearch(searchText: String) {
        // Writing the text back fires the TextWatcher again, so each submit also produces an
        // immediate text-change callback and queues the delayed dispatch.
        binding.etSearchText.setText(searchText)
        binding.etSearchText.setSelection(binding.etSearchText.text.length)
        actionListener?.onSearchSubmitted(this, searchType, binding.etSearchText.text.toString().trim())
    }

    /**
     * 搜索词与上次通知的不同时通知监听器
     */
    private fun dispatchTextChange(){
        val searchText = binding.etSearchText.text?.toString()?.trim() ?: ""
        // Compares with the text last passed on here, not with the immediate callbacks. So once
        // "ab" has been dispatched, a later run that still sees "ab" sends nothing.
        if (lastSearchText != searchText) {
            actionListener?.onSearchTextChanged(this@SearchBarView2, searchType, searchText)
            lastSearchText = searchText;
        }
    }

    fun setRightButtonType(type: RightButtonType){
        rightButtonType = type
        binding.vRightButton.setText(type.textResId)
    }

    /**
     * 设置搜索文本
     *
     * @param text
     */
    fun setSearchText(text: String?) {
        // Null and empty both become "", and setText then fires the TextWatcher.
        this.searchText = if (!TextUtils.isEmpty(text)) text else ""
        binding.etSearchText.setText(this.searchText)
        binding.etSearchText.setSelection(binding.etSearchText.text.length)
        // View.postDelayed makes every call, including the one from setupViews, submit the trimmed
        // text 50 ms later, even when that text is empty.
        postDelayed({ submitSearch(binding.etSearchText.text.toString().trim()) }, 50)
    }

    /**
     * 限制搜索框输入长度
     */
    fun setSearchTextMaxLength(maxLength: Int) {
        val oldFilters = binding.etSearchText.filters
        val filters: MutableList<InputFilter?> = ArrayList()
        if (oldFilters != null) {
            for (filter in oldFilters) {
                if (filter == null) {
                    filters.add(filter)
                }
            }
        }
        // The new LengthFilter caps input at maxLength characters.
        filters.add(InputFilter.LengthFilter(maxLength))
        binding.etSearchText.filters = filters.toTypedArray()
    }

    /**
     * 设置搜索类型
     */
    fun setSearchType(searchType: SearchType){
        this.searchType = searchType
        binding.ivSearchTypeIcon.setImageResource(searchType.iconRes)
        binding.etSearchText.setHint(this.searchType.textResId)
    }

    /**
     * 设置后退按钮
     *
     * @param show
     */
    fun setShowBackButton(show: Boolean) {
        binding.ivBack.visibility = if (show) View.VISIBLE else View.GONE
        // The interval space takes the back button's place, so exactly one of the two is visible.
        binding.vIntervalSpace.visibility = if (show) View.GONE else View.VISIBLE
    }

    fun getRightButtonType() = rightButtonType;

    fun getSearchEditText(): EditText = binding.etSearchText

    /**
     * Reads and trims the live EditText content, not the searchText field.
     */
    fun getSearchText() = binding.etSearchText.text.toString().trim()

    fun getSearchType() = searchType

    /**
     * Only one listener is kept; a new call replaces it and null removes it.
     */
    fun setOnActionListener(listener : SearchBarListener?){
        actionListener = listener
    }

    fun setRightButtonEnable(enable: Boolean){
        binding.vRightButton.isEnabled = enable
    }
}
