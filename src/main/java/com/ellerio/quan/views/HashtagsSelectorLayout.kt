/*
 * A scrolling hashtag picker that shows the selected hashtags, the group-owner and recent hashtags
 * and, while a keyword is typed, the matching hashtags plus a button that creates a new hashtag
 * from the keyword. The selection lives only in vPanelSelectedHashtags and is read back through
 * getSelectedHashtags to decide which entries are disabled. setKeyword filters the two stored
 * lists through filterHashtags, and panel clicks reach the layout through listener objects that
 * hold this view. Disabled state is computed only when each setter runs, so the privilege flag and
 * source lists must be set before the panels are filled.
 */
package com.ellerio.quan.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView

import com.ellerio.quan.R
import com.ellerio.quan.data.Hashtag
import com.ellerio.quan.databinding.SubviewHashtagsSelectorLayoutBinding
import com.ellerio.quan.utils.ToastUtil
import com.ellerio.quan.utils.ViewUtils

/**
 * 话题选择布局
 */
class HashtagsSelectorLayout : ScrollView {
    /**
     * Inflated with attachToParent true, so the layout root becomes the single direct child this
     * ScrollView allows.
     */
    internal val binding: SubviewHashtagsSelectorLayoutBinding
    /**
     * Never null: setKeyword maps a null text to "".
     */
    private var keyword = "" // 当前输入框的文字
    /**
     * Cleared and refilled on each setGroupOwnerHashtags call, so passing null empties it.
     */
    private val groupOwnerHashtags = ArrayList<Hashtag>() // 团队话题数据(用于根据关键字进行过滤)
    private val recentHashtags = ArrayList<Hashtag>() // 最近话题数据 (用于根据关键字进行过滤)
    /**
     * Invoked both when the add button is clicked with an empty keyword and after a new hashtag is
     * added.
     */
    internal var onActionListener: ((HashtagsSelectorLayout, String) -> Unit)? = null // 点击了添加话题按钮后的回调(带当前关键字)
    internal var onAddTagListener: ((Hashtag) -> Unit)? = null // 添加话题后的回调
    internal var onDeleteTagListener: ((Hashtag) -> Unit)? = null // 删除话题后的回调
    /**
     * Defaults to false, so privileged hashtags start disabled until a caller sets it to true
     * before filling the panels.
     */
    internal var privilegedMember = false // true-团队特权会员

    /**
     * Both constructors repeat the same setup, so a change to one must be made in the other. Each
     * starts with every panel empty, the inputting panel hidden and the add button text cleared.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = SubviewHashtagsSelectorLayoutBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        binding.tvAddHashtag.setOnClickListener(::onAddTagClick)
        binding.vFullMatchHahstag.setOnActionListener(HashtagViewClickListener(this))
        binding.vPanelSelectedHashtags.setOnActionListener(HashtagPanelRemoveListener(this))
        // 三个可选话题面板共用同一个回调
        val addListener = HashtagPanelAddListener(this)
        binding.vPanelRelatedHashtags.setOnActionListener(addListener)
        binding.vPanelGroupOwnerHashtags.setOnActionListener(addListener)
        binding.vPanelRecentsHashtags.setOnActionListener(addListener)
        ViewUtils.setVisibilityIfChanged(binding.vInputting, View.GONE)
        binding.tvAddHashtag.text = null
        binding.vPanelRelatedHashtags.setHashtags(null)
        binding.vPanelSelectedHashtags.setHashtags(null)
        binding.vPanelGroupOwnerHashtags.setHashtags(null)
        binding.vPanelRecentsHashtags.setHashtags(null)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = SubviewHashtagsSelectorLayoutBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        binding.tvAddHashtag.setOnClickListener(::onAddTagClick)
        binding.vFullMatchHahstag.setOnActionListener(HashtagViewClickListener(this))
        binding.vPanelSelectedHashtags.setOnActionListener(HashtagPanelRemoveListener(this))
        // 三个可选话题面板共用同一个回调
        val addListener = HashtagPanelAddListener(this)
        binding.vPanelRelatedHashtags.setOnActionListener(addListener)
        binding.vPanelGroupOwnerHashtags.setOnActionListener(addListener)
        binding.vPanelRecentsHashtags.setOnActionListener(addListener)
        ViewUtils.setVisibilityIfChanged(binding.vInputting, View.GONE)
        binding.tvAddHashtag.text = null
        binding.vPanelRelatedHashtags.setHashtags(null)
        binding.vPanelSelectedHashtags.setHashtags(null)
        binding.vPanelGroupOwnerHashtags.setHashtags(null)
        binding.vPanelRecentsHashtags.setHashtags(null)
    }

    /**
     * The add button has three outcomes: an empty keyword only notifies onActionListener, an
     * invalid keyword shows a toast, and any other keyword becomes a new selected hashtag unless
     * it is already selected.
     */
    private fun onAddTagClick(view: View?) {
        if (TextUtils.isEmpty(keyword)) {
            // 关键字为空, 只回调 onActionListener
            onActionListener?.invoke(this, keyword)
            return
        } else if (keyword.contains("#") || keyword.contains(" ")) {
            // 关键字中不能包含"#"或者" "
            ToastUtil.postShortRes(R.string.hashtag_create_error_invalid_characters)
            return
        } else {
            // 点击添加话题按钮添加当前关键字作为新话题
            if (binding.vPanelSelectedHashtags.containsHashtag(Hashtag.getNoFlagTitle(keyword), true)) {
                // 话题已被选择
                ToastUtil.postShortRes(R.string.hashtag_selected_no_need_repeat_operation)
                return
            }
            // 直接添加为新话题
            val hashtag = Hashtag()
            // The title keeps the keyword as typed, but the duplicate check above compares the
            // no-flag form of the keyword.
            hashtag.title = keyword
            binding.vPanelSelectedHashtags.addHashtag(hashtag)
            // 从"团队话题面板"排除该话题的选择按钮
            binding.vPanelGroupOwnerHashtags.setEnableForTitle(keyword, false)
            // 从"最近使用话题面板"排除该话题的选择按钮
            binding.vPanelRecentsHashtags.setEnableForTitle(keyword, false)
            // 调用添加话题监听器
            onActionListener?.invoke(this, keyword)
            // onActionListener runs before onAddTagListener, and both run before the keyword is
            // reset.
            onAddTagListener?.invoke(hashtag)
            // 重置关键字
            setKeyword("", privilegedMember)
        }
    }

    /** 根据关键字过滤话题 */
    private fun filterHashtags(keyword: String): List<Hashtag> {
        // With an empty keyword the related panel receives an empty list.
        if (TextUtils.isEmpty(keyword)) {
            return emptyList()
        }
        // 先取团队话题, 再取最近使用话题(去重)
        val data = ArrayList<Hashtag>()
        // Matching ignores case and skips hashtags whose noFlagTitle is null; for example, the
        // keyword "ab" matches "Abc". Group-owner matches come first, and recent matches are
        // appended only if Hashtag.contains does not find them in the list already.
        for (hashtag in groupOwnerHashtags) {
            if (hashtag.noFlagTitle?.contains(keyword, true) == true) {
                data.add(hashtag)
            }
        }
        for (hashtag in recentHashtags) {
            if (hashtag.noFlagTitle?.contains(keyword, true) == true && !Hashtag.contains(data, hashtag)) {
                data.add(hashtag)
            }
        }
        return data
    }

    /**
     * privilegedMember defaults to the stored flag but is not saved when it is passed explicitly.
     */
    fun setGroupOwnerHashtags(hashtags: List<Hashtag>?, privilegedMember: Boolean = this.privilegedMember) {
        groupOwnerHashtags.clear()
        if (hashtags != null) {
            groupOwnerHashtags.addAll(hashtags)
        }
        // 已经选择的话题(包括不可见的)以及非特权会员的特权话题不能点击
        val disabledHashtags = ArrayList<Hashtag>()
        // true includes the hidden selected hashtags, so a hashtag that is selected but not shown
        // still cannot be picked here.
        disabledHashtags.addAll(getSelectedHashtags(true))
        if (!privilegedMember) {
            for (hashtag in groupOwnerHashtags) {
                if (hashtag.properties?.privileged == true) {
                    disabledHashtags.add(hashtag)
                }
            }
        }
        // The panel receives the whole list; disabled entries are shown but cannot be clicked.
        binding.vPanelGroupOwnerHashtags.setHashtags(groupOwnerHashtags, disabledHashtags)
    }

    /**
     * Rebuilds the typing state: the add button, the related panel, the full-match view and
     * whether the inputting or content panel is visible.
     */
    fun setKeyword(text: String?, privilegedMember: Boolean = this.privilegedMember) {
        this.keyword = text ?: ""
        val isKeywordEmpty = this.keyword.length == 0
        // 显示添加新文字点击按钮样式
        binding.tvAddHashtag.text = resources.getString(R.string.hashtag_create_future_btn, this.keyword)
        ViewUtils.setVisibilityIfChanged(binding.tvAddHashtag, if (isKeywordEmpty) View.GONE else View.VISIBLE)
        // 显示所有含有关键字的话题
        binding.vPanelRelatedHashtags.setKeyword(this.keyword)
        val hashtags = filterHashtags(this.keyword)
        // 已经选择的话题以及非特权会员的特权话题不能点击
        val disabledHashtags = ArrayList<Hashtag>()
        // false: only the visible selected hashtags are disabled here, unlike the group-owner and
        // recent setters, which pass true.
        disabledHashtags.addAll(getSelectedHashtags(false))
        if (!privilegedMember) {
            for (hashtag in hashtags) {
                if (hashtag.properties?.privileged == true) {
                    disabledHashtags.add(hashtag)
                }
            }
        }
        binding.vPanelRelatedHashtags.setHashtags(hashtags, disabledHashtags)
        // 如果关键词匹配到了相同标题的话题(团队话题|最近使用话题), 则单独显示为全匹配的话题
        if (binding.vPanelRelatedHashtags.containsHashtag(this.keyword)) {
            binding.vPanelRelatedHashtags.removeHashtag(this.keyword)
            for (hashtag in hashtags) {
                if (hashtag.noFlagTitle == Hashtag.getNoFlagTitle(this.keyword)) {
                    binding.vFullMatchHahstag.tag = hashtag
                    break
                }
            }
            binding.vFullMatchHahstag.setTitle(this.keyword)
            // Disabled when the keyword is already selected or names a privileged hashtag that a
            // non-privileged member cannot pick.
            binding.vFullMatchHahstag.setHashtagEnable(!Hashtag.contains(disabledHashtags, this.keyword))
            // Hidden because an exact match exists, so the user picks that hashtag instead of
            // creating a duplicate.
            ViewUtils.setVisibilityIfChanged(binding.tvAddHashtag, View.GONE)
            ViewUtils.setVisibilityIfChanged(binding.vFullMatchHahstag, View.VISIBLE)
        } else {
            ViewUtils.setVisibilityIfChanged(binding.vFullMatchHahstag, View.GONE)
        }
        // 显示(未输入)/(正在输入)面板
        ViewUtils.setVisibilityIfChanged(binding.vInputting, if (isKeywordEmpty) View.GONE else View.VISIBLE)
        ViewUtils.setVisibilityIfChanged(binding.vContent, if (isKeywordEmpty) View.VISIBLE else View.GONE)
    }

    fun setRecentHashtags(hashtags: List<Hashtag>?, privilegedMember: Boolean = this.privilegedMember) {
        recentHashtags.clear()
        if (hashtags != null) {
            recentHashtags.addAll(hashtags)
        }
        // 已经选择的话题(包括不可见的)以及非特权会员的特权话题不能点击
        val disabledHashtags = ArrayList<Hashtag>()
        disabledHashtags.addAll(getSelectedHashtags(true))
        if (!privilegedMember) {
            for (hashtag in recentHashtags) {
                if (hashtag.properties?.privileged == true) {
                    disabledHashtags.add(hashtag)
                }
            }
        }
        binding.vPanelRecentsHashtags.setHashtags(recentHashtags, disabledHashtags)
    }

    /**
     * Both lists are only disabled in the other panels; entries disabled earlier are never enabled
     * again here.
     */
    fun setSelectedHashtags(hashtags: List<Hashtag>? = null, hiddenSelectedHashtags: List<Hashtag>? = null) {
        binding.vPanelSelectedHashtags.setHashtags(hashtags)
        binding.vPanelSelectedHashtags.setHiddenHashtags(hiddenSelectedHashtags)
        // 团队话题和最近使用话题中已选择的(可见和不可见)话题不能再点击
        binding.vPanelGroupOwnerHashtags.setHashtagsEnable(hashtags, false)
        binding.vPanelRecentsHashtags.setHashtagsEnable(hashtags, false)
        binding.vPanelGroupOwnerHashtags.setHashtagsEnable(hiddenSelectedHashtags, false)
        binding.vPanelRecentsHashtags.setHashtagsEnable(hiddenSelectedHashtags, false)
    }

    /**
     * 获取当前已经选择的话题
     * @param containsHiddenHashtags true 返回的话题列表包括不可见的选中话题
     */
    fun getSelectedHashtags(containsHiddenHashtags: Boolean = false) = binding.vPanelSelectedHashtags.getHashtags(containsHiddenHashtags)

    /**
     * Same effect as assigning the internal onActionListener property; a later call replaces the
     * earlier listener.
     */
    fun setOnActionListener(listener: (HashtagsSelectorLayout, String) -> Unit) {
        this.onActionListener = listener
    }

    fun setOnAddTagListener(listener: (Hashtag) -> Unit) {
        this.onAddTagListener = listener
    }

    fun setOnDeleteTagListener(listener: (Hashtag) -> Unit) {
        this.onDeleteTagListener = listener
    }

    /** true-团队特权会员 */
    fun setPrivilegedMember(privilegedMember: Boolean) {
        // Only stores the flag; panels already filled keep their enabled state until their setters
        // run again.
        this.privilegedMember = privilegedMember
    }

}
