/*
 * Shows one feed item built from a DynamicSummary: the actor's avatar and name, an optional
 * question with text and images, content text that can fold, files, images, a video thumbnail, a
 * voice duration, a referenced topic, time, group name, a background, and like and comment counts.
 * The companion's bind picks the fold mode and the background from the action kind and the group's
 * access, then fills every part through the view's setters. Content text flows from setContentText
 * into applyTextFold, which waits for tvText's layout if needed, sets maxLines from the line
 * count, and posts one of five Runnable tasks to clUnfold. Those tasks run the companion helpers
 * that show or hide the unfold, fold and view-full-text buttons. The fields expanded, needUnfold,
 * onlyViewFullText and boundDynamicId keep fold state across rebinds and button taps, and every
 * tap goes to a single OnActionListener.
 */
package com.ellerio.quan.views.dynamic

import android.content.Context
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.ellerio.quan.R
import com.ellerio.quan.SpannableMaker
import com.ellerio.quan.ThemeColors
import com.ellerio.quan.data.TalkTopic
import com.ellerio.quan.data.dynamic.DynamicAction
import com.ellerio.quan.data.dynamic.DynamicSummary
import com.ellerio.quan.data.manager.CoverBackgroundManager
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.databinding.ItemDynamicTopicItemViewBinding
import com.ellerio.quan.utils.CollectionUtils
import com.ellerio.quan.utils.CustomLinkMovementMethod
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.DynamicContentUtils
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.ViewUtils

/**
 * All three constructors defer to FrameLayout; after any of them, the property initializers and
 * init run in declaration order, so binding and linkMovement already exist when init calls the
 * setters.
 */
class DynamicTopicItemView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * With attachToRoot set to true, the inflated layout becomes a child of this FrameLayout, and
     * every setter reaches its widgets through this binding.
     */
    private val binding: ItemDynamicTopicItemViewBinding =
        ItemDynamicTopicItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These hold the last flags passed to applyTextFold; the fold and unfold buttons reuse them to
     * recompute maxLines without needing the content again.
     */
    private var needUnfold = true
    private var onlyViewFullText = false

    companion object {
        /**
         * The number of lines shown while text is folded; it seeds collapsedLines.
         */
        private val DEFAULT_COLLAPSED_LINES = 8

        /**
         * Does nothing if the view or the summary is null. A null callback leaves the view not
         * activated.
         */
        fun bind(itemView: DynamicTopicItemView?, dynamic: DynamicSummary?, prominentedNeedLimitLines: Boolean, dataProvideCallback: DataProvideCallback?) {
            if (itemView == null || dynamic == null) {
                return;
            }
            val action = dynamic.getAction()
            val targetGroup = SimpleGroupListManager.getInstance().get(dynamic.getGroupId())
            // Because && binds tighter than ||, the group counts as blocked if
            // SimpleGroupListManager has no entry for it, or if it is a payment group whose
            // membership needs renewing.
            val isTargetGroupBlocked = targetGroup == null || targetGroup.isPaymentGroup() && targetGroup.userSpecific.isMembershipNeedRenew
            val isStarrySkyCreateAnswer = action === DynamicAction.STARRY_SKY_CREATE_ANSWER
            val isCreateNote = action === DynamicAction.CREATE_NOTE

            // Example: a create-note item in an open group gives false || (true && false), so the
            // button is hidden. A starry-sky answer always shows it, and any other action in a
            // blocked group hides it.
            itemView.setOperationButtonShown(isStarrySkyCreateAnswer || !isTargetGroupBlocked && !isCreateNote)

            itemView.setAvatarUri(dynamic.getActorAvatarUrl())
            itemView.setUserName(dynamic.getActorName())

            itemView.setQuestionRawText(dynamic.getQuestionText())
            itemView.setQuestionImages(dynamic.getQuestionImages())
            // The question counts as present if it has either images or text; setQuestionShown
            // only toggles the divider, while the text and image widgets above set their own
            // visibility.
            val shouldShowQuestion = !CollectionUtils.isEmptyOrNull(dynamic.getQuestionImages()) || !TextUtils.isEmpty(dynamic.getQuestionText())
            itemView.setQuestionShown(shouldShowQuestion)

            val createTopicDynamic = dynamic.getCreateTopicDynamic()
            // The inline article URL is non-null only when the topic is a TalkTopic whose talk has
            // an article; every other case gives null.
            val topic = if (createTopicDynamic == null) null else createTopicDynamic.getTopic()
            val cast = if (topic !is TalkTopic) null else topic
            val inlineArticle = if (cast == null) null else cast.getTalk()?.article
            val inlineArticleUrl = if (inlineArticle == null) null else inlineArticle.inline_article_url
            // A view reused for another dynamic starts folded; binding the same dynamic again (a
            // list refresh, as right after its unfold tap) keeps its fold state.
            if (itemView.boundDynamicId != dynamic.getId()) {
                // This reset runs before setContentText because applyTextFold reads expanded to
                // choose the line count.
                itemView.boundDynamicId = dynamic.getId()
                itemView.expanded = false
            }
            // 将文本分开处理
            if (isStarrySkyCreateAnswer) {
                // Starry-sky answers, notes and ordinary items may unfold in place. A blocked
                // group passes needUnfold false, which gives an ellipsis with no buttons. An item
                // with an inline article passes onlyViewFullText, which gives a view-full-text
                // button instead of in-place unfolding.
                itemView.setContentText(dynamic.getContentText(), true, false)
            } else if (isCreateNote) {
                itemView.setContentText(dynamic.getContentText(), true, false)
            } else if (isTargetGroupBlocked) {
                if (shouldShowQuestion) {
                    // An empty string makes setContentText hide clText and return before
                    // applyTextFold, so for a blocked group only the question remains visible.
                    itemView.setContentText("", false, false)
                } else {
                    itemView.setContentText(dynamic.getContentText(), false, false)
                }
            } else if (inlineArticleUrl != null) {
                itemView.setContentText(dynamic.getContentText(), true, true)
            } else {
                itemView.setContentText(dynamic.getContentText(), true, false)
            }

            itemView.setFiles(dynamic.getFiles())
            itemView.setImages(dynamic.getImages())
            itemView.setVideo(dynamic.videoUrl)
            val voiceLength = dynamic.getVoiceLength()
            itemView.setVoiceLength(voiceLength)
            val referencedTopicText = dynamic.getReferencedTopicText()
            // Referenced-topic text is still shown when this is false; the flag only controls
            // whether tvReferencedTopic is clickable.
            val shouldViewReferencedTopic = dynamic.getReferenced() && dynamic.getReferencedTopicId() > 0
            itemView.setReferencedTopicText(referencedTopicText, shouldViewReferencedTopic)
            itemView.setTime(dynamic.getCreateTime())
            itemView.setGroupName(dynamic.getGroupName())
            // Starry-sky answers get a fixed drawable, notes get a placeholder, and every other
            // item resolves the group background through setBackgroundImage with its default of
            // not clickable.
            if (isStarrySkyCreateAnswer) {
                itemView.setFallbackBackground()
            } else if (isCreateNote) {
                itemView.setPlaceholderBackground()
            } else {
                itemView.setBackgroundImage(dynamic.getGroupBackground())
            }
            // A null liked state is treated as not liked.
            itemView.setLikeState(dynamic.isLiked() ?: false, dynamic.getLikesCount())
            itemView.setCommentCount(dynamic.getCommentsCount())
            // The callback decides whether the view is drawn activated; with no callback it is
            // always false.
            itemView.setActivated(dataProvideCallback != null && dataProvideCallback.check(itemView, dynamic))
        }

        /**
         * Hides the container and all three buttons. Every show helper calls this first, so at
         * most one button is visible afterwards. A null view throws at the !! operator.
         */
        private fun hideFoldControlsNow(itemView: DynamicTopicItemView?) {
            itemView!!.binding.clUnfold.visibility = View.GONE
            itemView.binding.tvViewFullTextBtn.visibility = View.GONE
            itemView.binding.tvUnfoldTextBtn.visibility = View.GONE
            itemView.binding.tvFoldTextBtn.visibility = View.GONE
        }

        /**
         * Here unfold means the text is currently expanded, so the fold button is shown; otherwise
         * the unfold button is shown. This helper also writes expanded, which keeps the field
         * matching the visible button.
         */
        private fun showFoldControlsNow(need: Boolean, itemView: DynamicTopicItemView?, unfold: Boolean) {
            DynamicTopicItemView.hideFoldControlsNow(itemView)
            if (!need) {
                return
            }

            itemView!!.expanded = unfold
            itemView.binding.clUnfold.visibility = View.VISIBLE

            if (unfold) {
                itemView.binding.tvFoldTextBtn.visibility = View.VISIBLE
            } else {
                itemView.binding.tvUnfoldTextBtn.visibility = View.VISIBLE
            }
        }

        /**
         * Shows only the view-full-text button inside clUnfold, or nothing at all when need is
         * false.
         */
        private fun showViewFullTextControlNow(need: Boolean, itemView: DynamicTopicItemView?) {
            DynamicTopicItemView.hideFoldControlsNow(itemView)
            if (!need) {
                return
            }
            itemView!!.binding.clUnfold.visibility = View.VISIBLE
            itemView.binding.tvViewFullTextBtn.visibility = View.VISIBLE
        }

        /**
         * Lets the owner decide, for each bind, whether the view should be activated.
         */
        interface DataProvideCallback {
            fun check(target: DynamicTopicItemView?, dynamic: DynamicSummary?): Boolean
        }
    }


    /**
     * True while the full text is shown in place. It is set by the fold and unfold buttons,
     * cleared by bind when a different dynamic arrives, written by showFoldControlsNow, and read
     * by applyTextFold, including inside its deferred layout listener.
     */
    private var expanded = false
    /**
     * Starts as null, so the first bind always resets expanded.
     */
    private var boundDynamicId: Long? = null
    private var collapsedLines = DEFAULT_COLLAPSED_LINES
    /**
     * Text longer than this many lines never unfolds in place; it stays at collapsedLines and
     * offers view-full-text instead.
     */
    private var unfoldedLineLimit = 20
    private var actionListener: OnActionListener? = null

    private val linkMovement = CustomLinkMovementMethod.create()

    init {
        setAvatarUri(null)
        setContentText(null, false, false)
        setTime(0)
        setGroupName(null)
        setLikeState(false, 0)
        setCommentCount(0)

        // 给链接富文本配置点击长按光标
        binding.tvText.isClickable = true
        val highlightColor = ResourcesCompat.getColor(resources, R.color.trans, null)
        binding.tvText.highlightColor = highlightColor
        // Any link tap, whatever its span or URL, is reported as onUserNameClick; returning true
        // marks the tap as handled.
        linkMovement.setOnLinkClickListener(object : CustomLinkMovementMethod.OnLinkClickListener {
            override fun onLinkClick(textView: TextView, spanObj: ClickableSpan?, link: String?): Boolean {
                Logger2.log("DynamicTopicItemView", "OnLinkClickListener: " + spanObj + ", " + link)
                actionListener?.onUserNameClick(this@DynamicTopicItemView)
                return true
            }
        })
        // Any long press on a link is reported as onUserNameLongClick.
        linkMovement.setOnLinkLongPressListener(object : CustomLinkMovementMethod.OnLinkLongPressListener {
            override fun onLinkLongPress(textView: TextView, spanObj: ClickableSpan?, link: String?): Boolean {
                Logger2.log("DynamicTopicItemView", "OnLinkLongClickListener: " + spanObj + ", " + link)
                actionListener?.onUserNameLongClick(this@DynamicTopicItemView)
                return true
            }
        })
        linkMovement.setOnEmptyAreaClickListener(object : CustomLinkMovementMethod.OnEmptyAreaClickListener {
            override fun onEmptyAreaClick(textView: TextView) {
                Logger2.log("DynamicTopicItemView", "OnTextClickListener: $textView")
                // 背景光闪一下~
                val itemRoot = binding.vItemRoot
                // The restore step below sets the bg_common_item drawable rather than the
                // background that was there before, so any other background on vItemRoot is
                // replaced after the flash.
                itemRoot.setBackgroundColor(0xFFFBFAFA.toInt())
                // 100毫秒后恢复背景
                postDelayed({ resetRootBackground() }, 100)
                // 调用listener的点击方法
                actionListener?.onContentClick(this@DynamicTopicItemView)
            }

            // 恢复item默认背景
            private fun resetRootBackground() {
                val itemRoot = binding.vItemRoot
                val normalItemBackgroundDrawable = ResourcesCompat.getDrawable(resources, R.drawable.bg_common_item, null)
                itemRoot.background = normalItemBackgroundDrawable
            }
        })

        // The movement method routes touches on tvText to the three listeners configured above.
        binding.tvText.setMovementMethod(linkMovement)

        // A tap on the item root and a tap on empty text both report onContentClick.
        binding.vItemRoot.setOnClickListener { v ->
            Logger2.log("DynamicTopicItemView", "OnClickListener: $v")
            // 调用listener的点击方法
            actionListener?.onContentClick(this@DynamicTopicItemView)
        }
        // The long-click handlers return true, which consumes the long press so the click listener
        // does not also fire.
        binding.sdvAvatar.setOnLongClickListener { v ->
            Logger2.log("DynamicTopicItemView", "OnLongClickListener: $v")
            actionListener?.onAvatarLongClick(this@DynamicTopicItemView)
            true
        }
        binding.sdvAvatar.setOnClickListener { v ->
            Logger2.log("DynamicTopicItemView", "OnClickListener: $v")
            actionListener?.onAvatarClick(this@DynamicTopicItemView)
        }
        binding.tvUserName.setOnLongClickListener { v ->
            Logger2.log("DynamicTopicItemView", "OnLongClickListener: $v")
            actionListener?.onUserNameLongClick(this@DynamicTopicItemView)
            true
        }
        binding.tvUserName.setOnClickListener { v ->
            Logger2.log("DynamicTopicItemView", "OnClickListener: $v")
            actionListener?.onUserNameClick(this@DynamicTopicItemView)
        }
        binding.llGroupName.setOnClickListener { v ->
            Logger2.log("DynamicTopicItemView", "OnClickListener: $v")
            actionListener?.onGroupClick(this@DynamicTopicItemView)
        }
        binding.tvLikeCount.setOnClickListener { v ->
            Logger2.log("DynamicTopicItemView", "OnClickListener: $v")
            actionListener?.onLikeClick(this@DynamicTopicItemView)
        }
        binding.tvCommentCount.setOnClickListener { v ->
            Logger2.log("DynamicTopicItemView", "OnClickListener: $v")
            actionListener?.onCommentClick(this@DynamicTopicItemView)
        }
        binding.tvUnfoldTextBtn.setOnClickListener { v ->
            Logger2.log("DynamicTopicItemView", "OnClickListener: $v")
            // expanded is set before applyTextFold so that maxLines becomes the full line count;
            // the listener is notified only after the layout change has been requested.
            expanded = true
            applyTextFold(needUnfold, onlyViewFullText)
            actionListener?.onFoldToggled(this@DynamicTopicItemView)
        }
        binding.tvFoldTextBtn.setOnClickListener { v ->
            Logger2.log("DynamicTopicItemView", "OnClickListener: $v")
            // Clearing expanded makes applyTextFold go back to collapsedLines and show the unfold
            // button.
            expanded = false
            applyTextFold(needUnfold, onlyViewFullText)
            actionListener?.onFoldToggled(this@DynamicTopicItemView)
        }
        binding.tvViewFullTextBtn.setOnClickListener { v ->
            Logger2.log("DynamicTopicItemView", "OnClickListener: $v")
            actionListener?.onViewFullTextClick(this@DynamicTopicItemView)
        }
        binding.ibOperationBtn.setOnClickListener { v ->
            Logger2.log("DynamicTopicItemView", "OnClickListener: $v")
            actionListener?.onOperationClick(this@DynamicTopicItemView)
        }
        binding.tvReferencedTopic.setOnClickListener { v ->
            Logger2.log("DynamicTopicItemView", "OnClickListener: $v")
            actionListener?.onReferencedTopicClick(this@DynamicTopicItemView)
        }
    }

    fun setAvatarUri(uri: String?) {
        binding.sdvAvatar.setImageURI(uri)
    }

    /**
     * The URL is resolved to an image URI through CoverBackgroundManager; bind relies on the
     * default of not clickable.
     */
    fun setBackgroundImage(url: String, clickable: Boolean = false) {
        binding.sdvBackground.isClickable = clickable
        binding.sdvBackground.setImageURI(CoverBackgroundManager.getInstance().get(url).uri)
    }

    fun setCommentCount(commentCount: Long?) {
        // A null or zero count shows nothing, and 37 shows "37".
        binding.tvCommentCount.text = if (commentCount == null || commentCount == 0L) "" else "" + commentCount
    }

    /**
     * needUnfold allows in-place unfolding and disables the ellipsis. onlyViewFullText shows the
     * view-full-text button no matter how long the text is. Null or empty text only hides clText
     * and leaves the stored fold flags and buttons untouched.
     */
    fun setContentText(rawText: String?, needUnfold: Boolean, onlyViewFullText: Boolean) {
        if (TextUtils.isEmpty(rawText)) {
            ViewUtils.setVisibilityIfChanged(binding.clText, View.GONE)
            return
        }

        // Example: " a\r\nb " becomes "a\nb" after trimming and removing carriage returns.
        var formattedText = rawText!!.trim()
        // 去除回车符
        formattedText = formattedText.replace("\r", "")
        // build&decorate spannable text
        val spannableTextBuilder: CharSequence = DynamicContentUtils.buildSpannableText(formattedText, binding.tvText) ?: ""

        val spannable = SpannableMaker.newInstance()
            .setIconSizeDp(binding.tvText.textSize)
            .withLinks(spannableTextBuilder.toString())
        // The font colours, mentions and emoji of the decorated text are kept on top of the links.
        if (spannableTextBuilder is Spanned) {
            TextUtils.copySpansFrom(spannableTextBuilder, 0, spannableTextBuilder.length, Any::class.java, spannable, 0)
        }

        binding.tvText.text = spannable
        // Without in-place unfolding, text that goes past maxLines ends with an ellipsis; with
        // unfolding allowed, it is cut without one.
        binding.tvText.ellipsize = if (needUnfold) null else TextUtils.TruncateAt.END
        ViewUtils.setVisibilityIfChanged(binding.clText, View.VISIBLE)

        // This runs last because the line count depends on the new text.
        applyTextFold(needUnfold, onlyViewFullText)
    }

    fun setFallbackBackground() {
        binding.sdvBackground.isClickable = false
        binding.sdvBackground.setActualImageResource(R.drawable.drawable_background_main_discover)
    }


    fun setQuestionRawText(rawText: String?) {
        if (TextUtils.isEmpty(rawText)) {
            ViewUtils.setVisibilityIfChanged(binding.tvQuestionText, View.GONE)
            return
        }

        // This uses the same clean-up as the content text, but with no links, no fold and no
        // ellipsis handling.
        val formattedText = rawText!!.trim().replace("\r", "")
        val spannableText = DynamicContentUtils.buildSpannableText(formattedText, binding.tvQuestionText)
        binding.tvQuestionText.text = spannableText
        ViewUtils.setVisibilityIfChanged(binding.tvQuestionText, View.VISIBLE)
    }

    fun setPlaceholderBackground() {
        binding.sdvBackground.isClickable = false
        binding.sdvBackground.setActualImageResource(R.drawable.ic_dynamic_placeholder)
    }

    fun setGroupName(groupName: String?) {
        binding.tvGroupName.text = groupName
    }

    fun setImages(images: List<String?>?) {
        binding.digImages.setImages(images)
        // An empty or null list still goes to the grid first, then hides it.
        ViewUtils.setVisibilityIfChanged(binding.digImages, if (images == null || images.isEmpty()) View.GONE else View.VISIBLE)
    }

    fun setQuestionImages(images: List<String?>?) {
        binding.digQuestionImages.setImages(images)
        ViewUtils.setVisibilityIfChanged(binding.digQuestionImages, if (images == null || images.isEmpty()) View.GONE else View.VISIBLE)
    }

    fun setFiles(fileUrls: List<String?>?) {
        binding.dfgFiles.setFiles(fileUrls)
        ViewUtils.setVisibilityIfChanged(binding.dfgFiles, if (fileUrls == null || fileUrls.isEmpty()) View.GONE else View.VISIBLE)
    }

    fun setVoiceLength(length: Long) {
        if (length <= 0) {
            ViewUtils.setVisibilityIfChanged(binding.llAudio, View.GONE)
        } else {
            // The length is treated as seconds and converted to milliseconds; for example, 75
            // becomes 75000 before it is formatted as a clock.
            binding.tvVoiceLength.text = DateUtils2.formatDurationClock((length.toFloat() * 1000).toLong())
            ViewUtils.setVisibilityIfChanged(binding.llAudio, View.VISIBLE)
        }
    }

    fun setLikeState(liked: Boolean, likesCount: Long?) {
        // Counts follow the same rule as comments. The liked state changes the text colour and
        // swaps the drawable on the left of the count.
        binding.tvLikeCount.text = if (likesCount == null || likesCount == 0L) "" else "" + likesCount
        binding.tvLikeCount.setTextColor(if (liked) ThemeColors.highlightColor else ThemeColors.normalTextColor)
        val likeIcon = ContextCompat.getDrawable(context, if (liked) R.drawable.ic_item_liked else R.drawable.ic_item_like)
        binding.tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(likeIcon, null, null, null)
    }

    fun setVideo(url: String?) {
        // The URI is passed on even when it is null or empty; only the visibility depends on it.
        ViewUtils.setVisibilityIfChanged(binding.sdvVideoThumbnail, if (TextUtils.isEmpty(url)) View.GONE else View.VISIBLE)
        binding.sdvVideoThumbnail.setImageURI(url)
    }

    fun setOnActionListener(listener: OnActionListener?) {
        this.actionListener = listener
    }

    fun setOperationButtonShown(shown: Boolean) {
        ViewUtils.setVisibilityIfChanged(binding.ibOperationBtn, if (shown) View.VISIBLE else View.GONE)
    }

    fun setQuestionShown(shown: Boolean) {
        ViewUtils.setVisibilityIfChanged(binding.vQuestionDivider, if (shown) View.VISIBLE else View.GONE)
    }

    fun setTime(time: Long) {
        binding.tvTime.text = DateUtils2.formatMinuteDate(time)
    }

    fun setUserName(userName: String?) {
        binding.tvUserName.text = userName
    }

    /**
     * Stores the flags, sets tvText's maxLines from its real line count, and posts the matching
     * button task. If tvText has not been laid out, the decision waits for its next layout.
     */
    private fun applyTextFold(needUnfold: Boolean, onlyViewFullText: Boolean) {
        // 记录
        this.needUnfold = needUnfold
        this.onlyViewFullText = onlyViewFullText
        // 只有在tvText精确测量之后才能拿到它实际的行数，并判断出是否需要展开折叠
        if (!ViewCompat.isLaidOut(binding.tvText) || binding.tvText.isLayoutRequested) {
            binding.tvText.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself, so each call acts once. It uses this call's
                    // arguments but reads expanded at the moment it fires.
                    v.removeOnLayoutChangeListener(this)
                    val lines = binding.tvText.lineCount
                    // 初次显示或者是刚滑动回当前item显示时，根据之前的展开折叠状态来确定是展开还是折叠
                    binding.tvText.maxLines = when {
                        lines <= collapsedLines -> collapsedLines
                        needUnfold && !onlyViewFullText -> {
                            when {
                                lines > unfoldedLineLimit -> collapsedLines
                                expanded -> lines
                                else -> collapsedLines
                            }
                        }
                        else -> collapsedLines
                    }
                    // onlyViewFullText always posts the view-full-text task. Otherwise, more than
                    // 20 lines gives view-full-text, 9 to 20 lines gives the fold or unfold button
                    // depending on expanded, and anything else hides the controls.
                    if (onlyViewFullText) {
                        // The button changes are posted to clUnfold so they run after the current
                        // layout callback rather than inside it.
                        binding.clUnfold.post(ShowViewFullTextTask(needUnfold, this@DynamicTopicItemView))
                    } else if (lines > collapsedLines && needUnfold) {
                        if (lines > unfoldedLineLimit) {
                            binding.clUnfold.post(ShowViewFullTextOverflowTask(needUnfold, this@DynamicTopicItemView))
                        } else if (expanded) {
                            binding.clUnfold.post(ShowFoldTask(needUnfold, this@DynamicTopicItemView))
                        } else {
                            binding.clUnfold.post(ShowUnfoldTask(needUnfold, this@DynamicTopicItemView))
                        }
                    } else {
                        binding.clUnfold.post(HideFoldControlsTask(this@DynamicTopicItemView))
                    }
                }
            })
        } else {
            // The layout is current, so the same decision is made at once; the tasks are still
            // posted.
            val lines = binding.tvText.lineCount
            // 初次显示或者是刚滑动回当前item显示时，根据之前的展开折叠状态来确定是展开还是折叠
            binding.tvText.maxLines = when {
                lines <= collapsedLines -> collapsedLines
                needUnfold && !onlyViewFullText -> {
                    when {
                        lines > unfoldedLineLimit -> collapsedLines
                        expanded -> lines
                        else -> collapsedLines
                    }
                }
                else -> collapsedLines
            }
            if (onlyViewFullText) {
                binding.clUnfold.post(ShowViewFullTextTask(needUnfold, this))
            } else if (lines > collapsedLines && needUnfold) {
                if (lines > unfoldedLineLimit) {
                    binding.clUnfold.post(ShowViewFullTextOverflowTask(needUnfold, this))
                } else if (expanded) {
                    binding.clUnfold.post(ShowFoldTask(needUnfold, this))
                } else {
                    binding.clUnfold.post(ShowUnfoldTask(needUnfold, this))
                }
            } else {
                binding.clUnfold.post(HideFoldControlsTask(this))
            }
        }
        // This runs on both paths and reaches the same maxLines as the checks above. On the
        // deferred path it uses the line count from before layout, and the listener overrides it
        // once layout is done.
        val lines = binding.tvText.lineCount
        // 初次显示或者是刚滑动回当前item显示时，根据之前的展开折叠状态来确定是展开还是折叠
        binding.tvText.maxLines = when {
            lines <= collapsedLines -> collapsedLines
            !needUnfold -> collapsedLines
            onlyViewFullText -> collapsedLines
            lines > unfoldedLineLimit -> collapsedLines
            expanded -> lines
            else ->collapsedLines
        }
        // tvText is made visible on every call, even when no buttons will show.
        ViewUtils.setVisibilityIfChanged(binding.tvText, View.VISIBLE)
    }

    fun setReferencedTopicText(text: String?, viewReferencedTopic: Boolean) {
        if (TextUtils.isEmpty(text)) {
            ViewUtils.setVisibilityIfChanged(binding.tvReferencedTopic, View.GONE)
            return
        }

        // Text is still shown when it is not clickable; the flag only decides whether a tap
        // reaches onReferencedTopicClick.
        binding.tvReferencedTopic.isClickable = viewReferencedTopic
        // build&decorate spannable text
        val spannableTextBuilder: CharSequence? = DynamicContentUtils.buildSpannableText(text, binding.tvReferencedTopic)
        binding.tvReferencedTopic.setText(spannableTextBuilder)
        ViewUtils.setVisibilityIfChanged(binding.tvReferencedTopic, View.VISIBLE)
    }

    /**
     * Each callback receives this view. Avatar and user name both have click and long-click
     * callbacks. Link taps and long presses are also reported as user-name events, root and
     * empty-text taps as content clicks, and both fold buttons as onFoldToggled after the text has
     * changed.
     */
    interface OnActionListener {
        fun onGroupClick(subject: DynamicTopicItemView)
        fun onContentClick(subject: DynamicTopicItemView)
        fun onAvatarClick(subject: DynamicTopicItemView)
        fun onReferencedTopicClick(subject: DynamicTopicItemView)
        fun onUserNameClick(subject: DynamicTopicItemView)
        fun onLikeClick(subject: DynamicTopicItemView)
        fun onCommentClick(subject: DynamicTopicItemView)
        fun onFoldToggled(subject: DynamicTopicItemView)
        fun onViewFullTextClick(subject: DynamicTopicItemView)
        fun onOperationClick(subject: DynamicTopicItemView)
        fun onAvatarLongClick(subject: DynamicTopicItemView)
        fun onUserNameLongClick(subject: DynamicTopicItemView)
    }

    /**
     * Each task holds the view until clUnfold runs it, then calls a companion helper with the
     * flags captured when it was posted.
     */
    private class ShowViewFullTextTask(private val enabled: Boolean, private val item: DynamicTopicItemView) : Runnable {
        override fun run() {
            showViewFullTextControlNow(enabled, item)
        }
    }

    private class HideFoldControlsTask(private val item: DynamicTopicItemView) : Runnable {
        override fun run() {
            hideFoldControlsNow(item)
        }
    }

    /**
     * This calls the same helper as ShowViewFullTextTask; it differs only in being posted when the
     * text is longer than unfoldedLineLimit.
     */
    private class ShowViewFullTextOverflowTask(private val enabled: Boolean, private val item: DynamicTopicItemView) : Runnable {
        override fun run() {
            showViewFullTextControlNow(enabled, item)
        }
    }

    /**
     * Shows the fold button for text that is expanded in place, and marks expanded as true.
     */
    private class ShowFoldTask(private val enabled: Boolean, private val item: DynamicTopicItemView) : Runnable {
        override fun run() {
            showFoldControlsNow(enabled, item, true)
        }
    }

    /**
     * Shows the unfold button for folded text, and marks expanded as false.
     */
    private class ShowUnfoldTask(private val enabled: Boolean, private val item: DynamicTopicItemView) : Runnable {
        override fun run() {
            showFoldControlsNow(enabled, item, false)
        }
    }
}
