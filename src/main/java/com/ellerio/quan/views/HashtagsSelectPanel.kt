/*
 * A FrameLayout panel that shows a title row and a row of HashtagView children, one per entry in a
 * backing list of Hashtag objects, plus a second list of hidden hashtags that is stored but never
 * drawn. Both constructors read XML attributes and then push them through the public setters, so
 * XML and code set state along the same path. setHashtags rebinds the children by reusing views,
 * while addHashtag and removeHashtag edit single entries, all matching by noFlagTitle. Child
 * clicks go through the inner ActionAdapter to the OnActionListener, and the manager and clear
 * buttons forward to it directly.
 */
package com.ellerio.quan.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.R
import com.ellerio.quan.data.Hashtag
import com.ellerio.quan.databinding.SubviewHashtagSelectPanelBinding
import com.ellerio.quan.utils.ViewUtils

/**
 * 用于展示话题列表的分类面板。
 */
class HashtagsSelectPanel : FrameLayout {
    /**
     * Each attrsEnumIndex is the integer stored by the titleType XML attribute; setTitleType shows
     * vManager only for MANAGER and vClear only for CLEAR, so NONE hides both.
     */
    enum class TitleType(val attrsEnumIndex: Int) {
        NONE(0),
        MANAGER(1),
        CLEAR(2);

        companion object {
            /**
             * Linear search over the constants; an index no constant has, such as 3, returns null,
             * which the !! in applyAttributes turns into an exception.
             */
            fun fromAttrsIndex(index: Int): TitleType? {
                for (type in values()) {
                    if (type.attrsEnumIndex == index) {
                        return type
                    }
                }
                return null
            }
        }
    }

    /**
     * Only onHashtagEnableChanged must be overridden; the other callbacks default to doing
     * nothing.
     */
    abstract class OnActionListener {
        /**
         * Called from ActionAdapter.onHashtagClick with the Hashtag held in the clicked view's tag
         * and the enable flag reported by that HashtagView.
         */
        abstract fun onHashtagEnableChanged(view: HashtagsSelectPanel, hashtag: Hashtag, hashtagEnable: Boolean)

        /**
         * 该回调只会在 [TitleType.MANAGER] 时才有效，详见 [HashtagsSelectPanel.setTitleType].
         *
         * @param view 当前view
         */
        open fun onManagerClick(view: HashtagsSelectPanel) = Unit

        /**
         * 该回调只会在 [TitleType.CLEAR] 时才有效，详见 [HashtagsSelectPanel.setTitleType].
         *
         * @param view 当前view
         */
        open fun onClearClick(view: HashtagsSelectPanel) = Unit

        /**
         * 用户删除hashtag时回调
         */
        open fun onHashtagRemoved(view: HashtagsSelectPanel, hashtag: Hashtag) = Unit
    }

    /**
     * Inflating with attachToRoot true adds the layout in the property initializer, which runs
     * before the constructor bodies call applyAttributes, so the bound views already exist there.
     */
    private val binding = SubviewHashtagSelectPanelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * One shared adapter is set on every child view, so clicks from any child reach the same
     * listener field.
     */
    private val actionListener = ActionAdapter()

    /**
     * While null, every callback is skipped.
     */
    private var listener: OnActionListener? = null

    private var title: String? = null
    private var keyword: String? = null    // 视图keyword，会设置到各个HashtagView上。
    private var titleType = TitleType.NONE

    /**
     * Copied onto each child when it is created or rebound, and onto all existing children by
     * setHashtagsSelected.
     */
    private var hashtagSelected = false

    /**
     * 请不要直接修改该列表数据，而是通过
     * [setHashtags]、[addHashtag] 来设置。
     */
    private val hashtags = ArrayList<Hashtag>()

    /**
     * 存放一些不需要直接显示在界面上的hashtag。
     *
     *
     * 这些hashtag在面板上不直接展示，也不需要有选定、禁用状态等。
     */
    private val hiddenHashtags = ArrayList<Hashtag>()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        binding.vManager.setOnClickListener { handleManagerClick(it) }
        binding.vClear.setOnClickListener { handleClearClick(it) }

        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.HashtagsSelectPanel)

            title = attributes.getString(R.styleable.HashtagsSelectPanel_title)
            keyword = attributes.getString(R.styleable.HashtagsSelectPanel_keyword)
            // The default is the current titleType index, 0 for NONE, so a missing attribute keeps
            // NONE.
            titleType = TitleType.fromAttrsIndex(
                attributes.getInt(R.styleable.HashtagsSelectPanel_titleType, titleType.attrsEnumIndex)
            )!!

            hashtagSelected = attributes.getBoolean(R.styleable.HashtagsSelectPanel_hashtagSelected, hashtagSelected)

            // The TypedArray is released only after every attribute has been read.
            attributes.recycle()
        }

        // The setters run even when attrs is null, so defaults are applied too; setHashtags(null)
        // leaves no children and, with emptyGone defaulting to true, hides the panel until
        // hashtags arrive.
        setTitle(title)
        setKeyword(keyword)
        setTitleType(titleType)
        setHashtags(null)
        setHashtagsSelected(hashtagSelected)
    }

    /**
     * 添加一个Hashtag。<br></br>
     * <br></br>
     * 如果已经存在相同的Hashtag，则移除原有的，添加新的。
     */
    fun addHashtag(hashtag: Hashtag, enable: Boolean = true) {
        // A hashtag with an empty noFlagTitle is ignored and the panel's visibility is left as it
        // was.
        if (TextUtils.isEmpty(hashtag.noFlagTitle)) {
            return
        }
        // Made visible first because this may be the first hashtag after the panel was gone.
        ViewUtils.setVisibilityIfChanged(this, View.VISIBLE)

        // 先移除原有的
        removeHashtag(hashtag.noFlagTitle, false)
        // The removal above passes emptyGone false so that dropping the only old entry does not
        // hide the panel again; the new hashtag is appended, so a replaced tag moves to the end.
        hashtags.add(hashtag)

        // Unlike setHashtags, each call creates a new view rather than reusing one.
        val childView = HashtagView(context)

        childView.setTag(hashtag)
        childView.setOnActionListener(actionListener)
        childView.setTitle(hashtag.noFlagTitle)
        childView.setKeyword(keyword)
        childView.setHashtagSelected(hashtagSelected)
        // The enable flag lives only on the view; the list entry does not record it.
        childView.setHashtagEnable(enable)

        binding.vHashtags.addView(childView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun containsHashtag(title: String?, containsHiddenHashtags: Boolean = false): Boolean {
        for (hashtag in hashtags) {
            // The given title is normalised with Hashtag.getNoFlagTitle before comparing, and
            // hidden entries are checked only when containsHiddenHashtags is true.
            if (hashtag.noFlagTitle == Hashtag.getNoFlagTitle(title)) {
                return true
            }
        }

        if (containsHiddenHashtags) {
            for (hashtag in hiddenHashtags) {
                if (hashtag.noFlagTitle == Hashtag.getNoFlagTitle(title)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * 获取该面板上设置的hashtags列表。
     *
     *
     * 支持同时获取 面板上展示的hashtags以及额外设置的不展示的hashtags。
     *
     * @param containsHiddenHashtags 是否也需要返回 不展示的hashtags
     */
    fun getHashtags(containsHiddenHashtags: Boolean): ArrayList<Hashtag> {
        // In this branch the caller gets the panel's own list object, not a copy; otherwise a new
        // list holds the visible entries followed by the hidden ones.
        if (!containsHiddenHashtags || hiddenHashtags.isEmpty()) {
            return hashtags
        } else {
            val realHashtags = ArrayList<Hashtag>()
            realHashtags.addAll(hashtags)
            realHashtags.addAll(hiddenHashtags)
            return realHashtags
        }
    }

    /**
     * 根据标签名称移除该hashtag。
     *
     * @param emptyGone 在hashtag为空时，该panel是否隐藏（隐藏的行为会改变panel的visibility）。
     */
    fun removeHashtag(title: String?, emptyGone: Boolean = true) {
        // Matches are collected first and removed afterwards, so removing views does not shift
        // child indices during the scan.
        val needRemoveViews = ArrayList<View>()
        val needRemoveHashtagTitles = ArrayList<String?>()

        val childCount = binding.vHashtags.childCount
        for (i in 0 until childCount) {
            val childView = binding.vHashtags.getChildAt(i)
            // Children whose tag is not a Hashtag are never matched.
            if (childView.tag == null || childView.tag !is Hashtag) {
                continue
            }

            if (Hashtag.getNoFlagTitle(title) == (childView.tag as Hashtag).noFlagTitle) {
                needRemoveHashtagTitles.add((childView.tag as Hashtag).noFlagTitle)
                needRemoveViews.add(childView)
            }
        }

        // With no match the method returns early, leaving the list and the visibility untouched
        // even if the list is already empty.
        if (needRemoveViews.isEmpty() && needRemoveHashtagTitles.isEmpty()) {
            return
        }

        for (view in needRemoveViews) {
            binding.vHashtags.removeView(view)
        }
        // Every list entry whose noFlagTitle equals a removed view's title is dropped, duplicates
        // included.
        val hashtagIterator = hashtags.iterator()
        while (hashtagIterator.hasNext()) {
            val hashtag = hashtagIterator.next()
            if (needRemoveHashtagTitles.contains(hashtag.noFlagTitle)) {
                hashtagIterator.remove()
            }
        }

        // Visibility changes only when the list becomes empty; with emptyGone false the panel is
        // forced VISIBLE.
        if (hashtags.isEmpty()) {
            ViewUtils.setVisibilityIfChanged(this, if (emptyGone) View.GONE else View.VISIBLE)
        }
    }

    /**
     * 根据标签名称，设置标签的 enable/disable（可使用、禁用）状态.
     *
     * @param enable      true-设置为可用态， false-设置为禁用态
     */
    fun setEnableForTitle(title: String?, enable: Boolean) {
        // A temporary Hashtag only carries the title into setHashtagsEnable, which matches
        // children by its noFlagTitle.
        val hashtag = Hashtag()
        hashtag.title = (title)
        setHashtagsEnable(listOf(hashtag), enable)
    }

    /**
     * 设置该面板上的hashtags。<br></br>
     * <br></br>
     * 该方法会复用已有的view并只修改view
     * 的内容（这样能得到更好的性能与体验）。<br></br>
     * <br></br>
     * 内部会对传入参数的hashtags进行持有，因此请确保该List持有的hashtag是不会被外部修改的新的实例
     * （即不要直接将外部的list传入）。
     *
     * @param hashtags            可为null
     * @param unableHashtags 需要被设置为 disable状态的hashtag
     * @param emptyGone 在hashtag为空时，该panel是否隐藏
     */
    fun setHashtags(hashtags: List<Hashtag>?, unableHashtags: List<Hashtag>? = null, emptyGone: Boolean = true) {
        // The list takes the elements of the given list, but the Hashtag objects themselves are
        // shared with the caller.
        this.hashtags.clear()
        if (hashtags != null) {
            this.hashtags.addAll(hashtags)
        }
        val disabledHashtagsList = ArrayList<String?>()
        unableHashtags?.let { list ->
            list.forEach { hashtag ->
                disabledHashtagsList.add(hashtag.noFlagTitle)
            }
        }

        // Children are added or removed until their count equals the list size. Example: 5
        // children and 3 hashtags means removeViewAt(0) runs twice, and the old children 2 to 4
        // are rebound to hashtags 0 to 2.
        while (binding.vHashtags.childCount < this.hashtags.size) {
            val childView = HashtagView(context)
            childView.setOnActionListener(actionListener)
            binding.vHashtags.addView(childView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // 从头部移除多余的view
        while (binding.vHashtags.childCount > this.hashtags.size) {
            binding.vHashtags.removeViewAt(0)
        }

        for (i in 0 until binding.vHashtags.childCount) {
            val hashtag = this.hashtags[i]
            val view = binding.vHashtags.getChildAt(i) as HashtagView

            // 设置view的内容
            view.setTag(hashtag)
            view.setTitle(hashtag.noFlagTitle)
            view.setKeyword(keyword)
            view.setHashtagSelected(hashtagSelected)
            // Every rebound view has its enable state reset here, so states set earlier by
            // setHashtagsEnable do not survive a setHashtags call.
            view.setHashtagEnable(!disabledHashtagsList.contains(hashtag.noFlagTitle))
        }
        // Example: an empty list with emptyGone false keeps the panel visible with only its title
        // row.
        ViewUtils.setVisibilityIfChanged(this, if (this.hashtags.isEmpty() && emptyGone) View.GONE else View.VISIBLE)
    }

    /**
     * 根据对应的tags数据，重新设置子tag的可用状态.. <br></br>
     *
     * @param hashtags    需要设置 enable/disable 状态的标签
     * @param enable true-设置为可用态， false-设置为禁用态
     */
    fun setHashtagsEnable(hashtags: Collection<Hashtag>?, enable: Boolean) {
        // A null or empty collection leaves every child unchanged.
        val hashtagTitles = ArrayList<String?>()
        hashtags?.let { list ->
            list.forEach { hashtag ->
                hashtagTitles.add(hashtag.noFlagTitle)
            }
        }

        for (i in 0 until binding.vHashtags.childCount) {
            val view = binding.vHashtags.getChildAt(i)
            if (view is HashtagView) {
                if (view.tag != null && view.tag is Hashtag) {
                    val hashtag = view.tag as Hashtag
                    if (hashtagTitles.contains(hashtag.noFlagTitle)) {
                        view.setHashtagEnable(enable)
                    }
                }
            }
        }
    }

    fun setHashtagsSelected(hashtagsSelected: Boolean) {
        // Stored so that views created later by addHashtag or setHashtags get the same state.
        this.hashtagSelected = hashtagsSelected
        for (i in 0 until binding.vHashtags.childCount) {
            val view = binding.vHashtags.getChildAt(i)
            if (view is HashtagView) {
                view.setHashtagSelected(hashtagSelected)
            }
        }
    }

    /**
     * 设置不需要直接显示的hashtag，仍旧需要存储起来，以便于外部直接获取到所有titles。
     */
    fun setHiddenHashtags(hiddenHashtags: List<Hashtag>?) {
        // The hidden list is read only by containsHashtag and getHashtags; no view is ever created
        // for it.
        this.hiddenHashtags.clear()
        if (hiddenHashtags != null) {
            this.hiddenHashtags.addAll(hiddenHashtags)
        }
    }

    fun setKeyword(keyword: String?) {
        // Stored for views created later, then pushed to every existing child.
        this.keyword = keyword
        for (i in 0 until binding.vHashtags.childCount) {
            val view = binding.vHashtags.getChildAt(i)
            if (view is HashtagView) {
                view.setKeyword(this.keyword)
            }
        }
    }

    fun setTitle(title: String?) {
        this.title = title
        binding.tvTitle.text = title
    }

    fun setTitleType(titleType: TitleType) {
        this.titleType = titleType
        // The two buttons are never visible together, since each checks a different constant.
        binding.vManager.visibility = if (this.titleType === TitleType.MANAGER) View.VISIBLE else View.GONE
        binding.vClear.visibility = if (this.titleType === TitleType.CLEAR) View.VISIBLE else View.GONE
    }

    fun setOnActionListener(listener: OnActionListener?) {
        this.listener = listener
    }

    /**
     * The listener is notified before the click is tracked.
     */
    @SensorsDataInstrumented
    private fun handleManagerClick(v: View) {
        listener?.onManagerClick(this)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun handleClearClick(v: View) {
        listener?.onClearClick(this)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Both callbacks ignore views without a Hashtag tag and pass on the tagged Hashtag rather than
     * the title text.
     */
    inner class ActionAdapter : HashtagView.HashtagViewListener {
        override fun onHashtagClick(view: HashtagView, title: String?, hashtagEnable: Boolean) {
            if (view.tag == null || view.tag !is Hashtag) {
                return
            }

            // The title argument is not used; the Hashtag comes from the view's tag.
            listener?.let { it.onHashtagEnableChanged(this@HashtagsSelectPanel, view.tag as Hashtag, hashtagEnable) }
        }

        override fun onHashtagDelete(view: HashtagView) {
            if (view.tag == null || view.tag !is Hashtag) {
                return
            }

            // Only notifies; the view and the list entry stay in place, leaving any removal to the
            // listener.
            listener?.let { it.onHashtagRemoved(this@HashtagsSelectPanel, view.tag as Hashtag) }
        }
    }
}
