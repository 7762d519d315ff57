/*
 * Runs a search screen: a text field whose input is either submitted from the keyboard or left
 * idle for 1300 ms is recorded in search history and sent to the result fragment of the selected
 * tab. Until the first search, a ranking list of groups loaded from the server is shown under a
 * header of history tags, and a search hides that list. Five tabs pair by index with five
 * SearchResultFragment pages, and switching tabs reloads the current keyword into the newly
 * selected page. A main-looper handler carries the debounced text back to search, and its pending
 * messages are dropped on destroy.
 */
package com.ellerio.quan.activities

import adapter.SearchRankingAdapter
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiResult
import api.ErrorParser
import app.cache.SearchHistoryCache
import com.ellerio.quan.data.SearchResultBean
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.databinding.ActivitySearchBinding
import com.ellerio.quan.fragments.SearchResultFragment
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetGroupsWeeksRankingListRequest
import com.ellerio.quan.utils.ActivityViewUtils
import com.ellerio.quan.utils.KeyboardUtils
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ViewBindingDelegate
import java.lang.ref.WeakReference
import app.checkin3.GroupType
import app.viewmodel.CountViewModel

class SearchActivity : BaseActivity(), View.OnClickListener {

    private val binding: ActivitySearchBinding by ViewBindingDelegate { activity: ComponentActivity ->
        ActivitySearchBinding.bind(ActivityViewUtils.getContentView(activity))
    }
    private var adapter: SearchRankingAdapter? = null
    private var historyLayout: FlexboxLayout? = null
    private var historyEmptyView: View? = null
    private var noResultText: TextView? = null
    private var noResultView: View? = null
    /**
     * Last keyword searched. search skips a repeat of it, so typing text and then submitting the
     * same text runs only one query.
     */
    private var keyword: String = ""


    /**
     * Filled in onCreate in the same order as titleArray, so an index into one must name the same
     * page in the other.
     */
    private var fragments: ArrayList<SearchResultFragment> = arrayListOf()

    var titleArray: ArrayList<String> = arrayListOf()

    /**
     * Zero until the first tab selection. That selection is only tracked, and every later
     * selection also loads data.
     */
    var isFirst = 0


    private val searchViewModel: CountViewModel by viewModels()

    /**
     * 加载历史记录数据
     */
    private fun initHistory() {
        val list = SearchHistoryCache.getHistory()
        // The header holding the history tags, the clear button and the empty-result views is
        // added to the ranking adapter, so the adapter must already exist.
        with(layoutInflater.inflate(R.layout.layout_search_group_history_header, null, false)) {
            adapter?.addHeaderView(this)
            historyLayout = findViewById(R.id.allHistory)
            historyEmptyView = findViewById(R.id.historyEmptyIconLayout)
            findViewById<View>(R.id.clearHistoryImg).setOnClickListener {
                SearchHistoryCache.clearHistory()
                historyEmptyView?.isVisible = false
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            noResultText = findViewById(R.id.no_result_tx)
            noResultView = findViewById(R.id.search_result_empty)
        }
        // With no stored history the empty-history view is hidden, and showHistory still runs but
        // adds no tags.
        if (list.isNullOrEmpty()) {
            historyEmptyView?.isVisible = false
        }
        showHistory(list)
    }

    // 执行搜索
    private fun search(keyword: String, isAutomatic: Boolean) {
        // Only a search the user submits closes the keyboard. The debounced automatic search
        // leaves it open while the user types.
        if (!isAutomatic) {
            KeyboardUtils.hideSoftInput(this, binding.searchEdit)
        }
        // Empty text or a repeat of the last keyword returns before history or fragments are
        // touched. Example: typing "cat" and then pressing search runs one query, because the
        // second call sees keyword == "cat".
        if (TextUtils.isEmpty(keyword) || keyword == this.keyword) return // 与上次查询关键词相同时，不查询
        this.keyword = keyword
        SearchHistoryCache.addQuery(keyword)
        showHistory(SearchHistoryCache.getHistory())
        // Results replace the ranking list, and nothing in this class shows that list again.
        binding.searchRankingRecyclerView.isGone = true
        // Only the selected tab's fragment loads now. The other fragments load when their tab is
        // selected.
        val position = binding.tabLayout.selectedTabPosition
        fragments[position].getData(position, keyword)
    }

    private fun loadGroups() {
        val req = GetGroupsWeeksRankingListRequest.Builder(object :
            GetGroupsWeeksRankingListRequest.BaseBuilder() {
            override fun onResult(result: ApiResult, respData: GetGroupsWeeksRankingListRequest.Response?) {
                // The callback can arrive after the activity has started finishing, and in that
                // case the views are left alone.
                if (isFinishing) return
                if (result.isFailed) {
                    noResultText?.isInvisible = true
                    noResultView?.isInvisible = true
                    ToastUtils2.postLong(ErrorParser.getResultMessage(result))
                } else {
                    // On success the groups fill the ranking list, and an empty list also hides
                    // the no-result views.
                    adapter?.setList(respData!!.groups)
                    if (respData?.groups.isNullOrEmpty()) {
                        noResultText?.isInvisible = true
                        noResultView?.isInvisible = true
                    }
                }
            }
        }).apply { setType(GroupType.PAY) }.build()
        RequestTagHandler.instance.sendRequest(this, req)
    }

    //历史记录界面
    private fun showHistory(historyList: List<String>) {
        // Before initHistory has run there is no layout to fill.
        historyLayout ?: return
        // Tag views are only added here, never removed, so the layout grows to the list size. Each
        // added tag sends its clicks to onClick.
        while (historyLayout!!.childCount < historyList.size) {
            with(LayoutInflater.from(this)
                .inflate(R.layout.layout_tag_item, null, false)) {
                findViewById<TextView>(R.id.tagItemText).setOnClickListener(
                    this@SearchActivity)
                historyLayout?.addView(this)
            }
        }
        // The first historyList.size children get each entry as both label and tag, and onClick
        // reads the entry back from the tag. Children past that size keep the text they already
        // held.
        for (i in historyList.indices) {
            val text = historyList[i]
            val view = historyLayout?.getChildAt(i)
            val textView = view?.findViewById<TextView>(R.id.tagItemText)
            textView?.text = text
            textView?.tag = text
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tagItemText) {
            val text = if (v.tag is String) (v.tag as String) else null
            if (text != null) {
                // Setting the text also schedules a debounced search through the TextWatcher. The
                // editor action searches at once, so the later debounced search is skipped as a
                // repeat keyword.
                binding.searchEdit.setText(text)
                binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            }
        }
        if (v == binding.searchCancel) {
            finish()
        } else if (v == binding.ibClear) {
            binding.searchEdit.setText("")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        setStatusBarColorResource(R.color.white)
        // Returning false lets the editor's default handling of the action continue.
        binding.searchEdit.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v?.text.toString().trim(), false)
            }
            false
        }
        // Message id shared with the TextWatcher. Each edit raises it, so only the newest pending
        // message is left.
        var count = 0
        binding.searchEdit.addTextChangedListener( object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s?.length == 0) {
                    binding.ibClear.visibility = View.GONE
                } else {
                    binding.ibClear.visibility = View.VISIBLE
                }
                // Debounce step: the pending message for the previous edit is dropped, and a new
                // one with id count+1 is posted 1300 ms later. Example: typing "a" posts what 1,
                // and typing "b" 200 ms later removes 1 and posts 2, so only "ab" is searched,
                // 1300 ms after the last key.
                messageHandler.removeMessages(count)
                val message = Message.obtain()
                message.obj = s.toString()
                message.what = ++count
                messageHandler.sendMessageDelayed(message, 1300)
            }

        })


        binding.searchCancel.setOnClickListener(this)
        binding.ibClear.setOnClickListener(this)

        // Created before loadGroups and initHistory, because both of them fill this adapter.
        adapter = SearchRankingAdapter()
        binding.searchRankingRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.searchRankingRecyclerView.adapter = adapter
        // Tapping a ranked group opens its preview by id.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val group = adapter.getItem(position) as Group
            GroupPreviewActivity.start(view.context, group.id)
        }

        loadGroups()

        initHistory()

        // 延时弹出软键盘
        MainHandler.postDelayed({ KeyboardUtils.showSoftInput(this, binding.searchEdit) }, 350)

        binding.searchResultRecyclerView.setManualScrollable(false)
        binding.tabLayout.setupWithViewPager(binding.searchResultRecyclerView)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The label is rebuilt as bold text when selected and as plain text when
                // unselected. The trimmed string is what gets compared with titleArray below.
                val text: String = tab?.text.toString().trim()
                val s = SpannableString(text)
                val span = StyleSpan(Typeface.BOLD)
                s.setSpan(span, 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                tab?.text = s
                if (isFirst == 0) {
                    ++isFirst
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                } else {
                    // The page to load is found by matching the tab label against titleArray, so
                    // the titles must be distinct and must equal the tab text.
                    for (position: Int in titleArray.indices) {
                        if (tab?.text.toString() == titleArray[position]) {
                            fragments[position].getData(position, keyword)
                        }
                    }
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val text: String = tab?.text.toString().trim()
                val s = SpannableString(text)
                val span = StyleSpan(Typeface.NORMAL)
                s.setSpan(span, 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                tab?.text = s
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // This order sets the tab order and must match the order of fragments below.
        titleArray = arrayListOf(resources.getString(R.string.all),
            resources.getString(R.string.group),
            resources.getString(R.string.user),
            resources.getString(R.string.topic),
            resources.getString(R.string.file))

        // One fragment per result type, with indices 0 to 4 matching titleArray.
        fragments = arrayListOf(SearchResultFragment.newInstance(SearchResultBean.ALL),
            SearchResultFragment.newInstance(SearchResultBean.GROUP),
            SearchResultFragment.newInstance(SearchResultBean.USER), SearchResultFragment.newInstance(SearchResultBean.TOPIC),
            SearchResultFragment.newInstance(SearchResultBean.FILE))

        // A limit of five keeps every other page attached alongside the current one, so each
        // fragment keeps its loaded results across tab switches.
        binding.searchResultRecyclerView.offscreenPageLimit = 5
        binding.searchResultRecyclerView.adapter =
            object : FragmentStatePagerAdapter(supportFragmentManager,
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                // The page count comes from titleArray, so fragments must hold at least as many
                // entries.
                override fun getCount(): Int {
                    return titleArray.size
                }

                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return titleArray[position]
                }
            }

        // Each value of count selects that page index in the pager.
        searchViewModel.count.observe(this) {
            binding.searchResultRecyclerView.currentItem = it
        }

    }


    /**
     * Runs on the main looper and reaches the activity through a weak reference. onDestroy removes
     * its pending messages.
     */
    private val messageHandler: Handler = object : Handler(Looper.getMainLooper()) {

        private val activityRef: WeakReference<SearchActivity> = WeakReference(this@SearchActivity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // msg.obj holds the raw text, not trimmed, so automatic searches use it exactly as
            // typed.
            activityRef.get()?.search((msg.obj as String), true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any debounced search still pending, so it cannot run after destroy.
        messageHandler.removeCallbacksAndMessages(null)
    }
}
