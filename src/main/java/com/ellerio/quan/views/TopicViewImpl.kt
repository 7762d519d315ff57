/*
 * Renders one topic inside a FrameLayout that inflates its own view binding: question, answer,
 * media, files, comments, likes and action buttons. User actions go to an optional bound
 * TopicDetailView2 presenter. Construction wires up the recycler views, movement methods and
 * listeners; showUser then fills every view from a TopicViewAttributes and can be called again to
 * rebind. Question and answer texts fold at 15 lines. After layout, the line count picks which of
 * the more, expand or fold controls to show, and the choice is applied through the small Runnable
 * tasks posted to the expand containers. Clicks and long clicks are routed by view id to presenter
 * calls; while no presenter is bound, they only reach analytics tracking.
 */
package com.ellerio.quan.views

import adapter.CommentsAdapter
import adapter.FilesAdapter
import analytics.RoleResolver
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.RankingCache
import app.checkin.AudioPlayView
import app.checkin.TopicDetailView2
import app.checkin.TopicPageView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.R
import com.ellerio.quan.ThemeColors
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.TalkTopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.TopicCheckin
import com.ellerio.quan.data.identifier.LocalTopicIdentifier
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.databinding.SubviewConsKTopicBinding
import com.ellerio.quan.draft2.AnswerDraft2
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.ClickableLinkMovementMethod
import com.ellerio.quan.utils.CollectionUtils
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.ShareTextBuilder
import com.ellerio.quan.utils.ViewUtils
import com.ellerio.quan.utils.span.HashtagUrlSpan
import decoration.DividerDecoration
import app.draft.DraftManager
import app.file.LabeledIcon
import app.file.TopicViewAttributes
import app.image.ShareCaptureHelper
import app.image.TopicHeaderBinder
import app.image.TopicVideoViews
import app.manager.FileCacheManager
import app.comment.TopicActions
import topic.text.ContentResult
import util.StringUtils

class TopicViewImpl @JvmOverloads constructor(
    context: Context,
    private val handleStickyZone: Boolean = false
) : FrameLayout(context, null, 0), TopicPageView, View.OnClickListener,
    TopicVideoViews, TopicHeaderBinder, View.OnLongClickListener {

    /**
     * Receiver of all user actions. It is null until bindPresenter and again after
     * unbindPresenter; in that state click handlers only report to analytics.
     */
    private var presenter: TopicDetailView2? = null

    /**
     * Both adapters are created in setupViews during init, so they exist before any bind call;
     * being lateinit, reading them before that would throw.
     */
    private lateinit var mCommentsAdapter: CommentsAdapter
    private lateinit var mFilesAdapter: FilesAdapter

    //View binding
    private val views: SubviewConsKTopicBinding =
        SubviewConsKTopicBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Property initializers and init blocks run in declaration order, so the views binding is
     * already inflated here. Setup must finish before showUser so that adapters and listeners
     * exist.
     */
    init {
        setupViews()
        setupClickListeners()
    }

    /**
     * View 初始化setup方法
     */
    // ==================== View Setup Methods ====================

    private fun setupViews() {
        // Matches the parent's width and wraps content height, so the card grows with the bound
        // text, images and comments.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // 设置FrameCover
        setupFrameCover()

        views.apply {
            // 设置文本视图
            setupTextViews()

            // 设置交互
            setupMovementMethods()


            // 设置RecyclerView
            setupCommentsRecyclerView()
            setupFilesRecyclerView()


        }

    }

    private fun setupClickListeners() {
        // Views registered with this class share onClick, which dispatches by id. The few lambdas
        // below call the presenter directly, so each reports its click to analytics itself.
        views.apply {
            // 打卡详情
            checkinDetail.setOnClickListener {
                presenter?.hideProgress()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            avatarView.setOnClickListener(this@TopicViewImpl)
            tvSetDigest.setOnClickListener(this@TopicViewImpl)
            videoThumbnailContainer.root.setOnClickListener(this@TopicViewImpl)
            moreCommentsView.setOnClickListener(this@TopicViewImpl)

            // 文本相关点击
            moreTextView.setOnClickListener(this@TopicViewImpl)
            expandTextView.setOnClickListener(this@TopicViewImpl)
            foldTextView.setOnClickListener(this@TopicViewImpl)
            moreQuestionTextView.setOnClickListener(this@TopicViewImpl)
            expandQuestionTextView.setOnClickListener(this@TopicViewImpl)
            foldQuestionTextView.setOnClickListener(this@TopicViewImpl)

            userNameView.setOnClickListener(this@TopicViewImpl)
            mRetryTextView.setOnClickListener(this@TopicViewImpl)
            mEditTextView.setOnClickListener(this@TopicViewImpl)
            deleteView.setOnClickListener(this@TopicViewImpl)
            operationBtn.setOnClickListener(this@TopicViewImpl)
            commentBtn.setOnClickListener(this@TopicViewImpl)
            likeBtn.setOnClickListener(this@TopicViewImpl)
            shareBtn.setOnClickListener(this@TopicViewImpl)

            // 交互区域
            likeMembersView.setOnClickListener(this@TopicViewImpl)
            rewardsView.setOnClickListener(this@TopicViewImpl)
            // Both text views also take plain clicks. A tap on the text reaches onClick's text
            // branch, which highlights it and calls finish unless its more-button tag is true.
            textView.setOnClickListener(this@TopicViewImpl)
            answerTextView.setOnClickListener(this@TopicViewImpl)

            // 特殊标签
            specTagLayout.setOnClickListener(this@TopicViewImpl)

            // 作业相关
            publishHomework.setOnClickListener {
                presenter?.startSolutionEditor()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            viewSolutionsBtn.setOnClickListener {
                presenter?.showShareDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            homeworkDetailBtn.setOnClickListener {
                presenter?.showLikeButton()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            // 关闭动作
            closeContainer.setOnClickListener(this@TopicViewImpl)

            // Long click listeners
            textView.setOnLongClickListener(this@TopicViewImpl)
            // Long presses on question and answer text go to onLongClick, which always consumes
            // them.
            answerTextView.setOnLongClickListener(this@TopicViewImpl)
        }
    }

    // ===========  =======
    // Setup Methods
    // ===========  =======

    /**
     * 设置FrameCover点击
     */
    private fun setupFrameCover() {
        // A tap on the cover calls finish only when a presenter is bound; the click is tracked
        // either way.
        views.frameCover.setOnClickListener {
            presenter?.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * 设置Comments recycler
     */
    private fun setupCommentsRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        views.commentsRecyclerView.layoutManager = layoutManager
        val itemDecoration = DividerDecoration.Builder(context)
            .setColor(0)
            .setSize(4)
            .build()
        views.commentsRecyclerView.addItemDecoration(itemDecoration)

        mCommentsAdapter = CommentsAdapter()
        views.commentsRecyclerView.adapter = mCommentsAdapter
        // Nested scrolling is turned off so the list does not scroll on its own inside an
        // enclosing scrolling container.
        views.commentsRecyclerView.isNestedScrollingEnabled = false

    }

    /**
     * 设置点赞成员&奖励点击监听
     */
    private fun setupMovementMethods() {
        // LinkMovementMethod makes the clickable spans in the like-members and rewards text react
        // to taps. Plain taps on these views still go to onClick.
        views.likeMembersView.movementMethod = LinkMovementMethod.getInstance()
        views.rewardsView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 设置文件列表
     */
    private fun setupFilesRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        views.filesRecyclerView.layoutManager = linearLayoutManager
        val divider = DividerDecoration.Builder(context)
            .setSize(DensityUtils.dpToPxInt(context, 3f))
            .setColor(ThemeColors.themeColorC)
            .build()
        views.filesRecyclerView.addItemDecoration(divider)
        mFilesAdapter = FilesAdapter(true)
        views.filesRecyclerView.adapter = mFilesAdapter
        views.filesRecyclerView.isNestedScrollingEnabled = false
    }

    /**
     * 设置文本Views
     */
    private fun setupTextViews() {
        views.textView.movementMethod = ClickableLinkMovementMethod()
        views.answerTextView.movementMethod = ClickableLinkMovementMethod()
    }

    // ============= 绑定方法 ==============

    /**
     * 绑定答案文本
     */
    private fun bindAnswerText(
        pair: ContentResult?,
        textExpandType: Int,
        topic: Topic
    ) {
        // With no answer content, the text and every answer expand control are hidden. A reused
        // view therefore keeps no controls from an earlier topic.
        if (pair == null) {
            // 隐藏答案文本和展开折叠布局
            ViewUtils.setVisibilityIfChanged(views.answerTextView, View.GONE)
            hideAnswerLayout(this)
            return
        }

        // 加载答案文本
        views.answerTextView.text = pair.spannable
        views.answerTextView.tag = pair.text

        // 长文章不支持伸缩效果
        if (((topic as? TalkTopic)?.talk?.article) != null) {

            // Topics with an article skip the fold logic. The more control is shown at once, not
            // posted, the text is capped at 15 lines, and the method returns before the margin and
            // line counting.
            showAnswerMore(this)
            views.answerTextView.setMaxLines(15)
            ViewUtils.setVisibilityIfChanged(views.answerTextView, View.VISIBLE)
            return
        }

        // 根据问题文本是否可见设置答案的上边距
        var marginTop = 0
        // bindQuestionText runs earlier in showUser, so the question's visibility is already
        // current here. The answer gets an 11dp top margin only when the question text is showing,
        // and 0 otherwise.
        val hasQuestionsText = views.textView.visibility == View.VISIBLE

        val params: ConstraintLayout.LayoutParams =
            views.answerTextView.layoutParams as ConstraintLayout.LayoutParams
        if (hasQuestionsText) {
            marginTop = DensityUtils.dpToPxInt(context, 11f)

        }
        params.topMargin = marginTop
        views.answerTextView.layoutParams = params

        // 实现答案伸缩效果
        val textView = views.answerTextView
        // If the view already has a valid layout, lineCount is current and the control is chosen
        // now. Otherwise a one-shot layout listener waits for the next layout pass.
        if (ViewCompat.isLaidOut(textView) && !textView.isLayoutRequested) {
            val lineCount = views.answerTextView.lineCount
            // Controls follow the line count. Up to 15 lines shows none and above 30 shows only
            // more. From 16 to 30, textExpandType 1 (shown expanded) gives fold, 0 gives expand,
            // and any other value gives none; for example, 22 lines with type 0 shows expand. Each
            // choice is posted to the container, so it runs on the UI thread after the current
            // work.
            if (lineCount <= 15) {
                views.llExpand.post(HideAnswerSectionTask(this))

            } else if (lineCount > 30) {
                views.llExpand.post(ShowAnswerMoreTask(this))
            } else {
                if (textExpandType == 1) {
                    views.llExpand.post(ShowAnswerFoldTask(this))
                } else if (textExpandType == 0) {
                    views.llExpand.post(ShowAnswerExpandTask(this))
                } else {
                    views.llExpand.post(NeutralAnswerSectionTask(this))

                }
            }

        } else {
            views.answerTextView.addOnLayoutChangeListener(object :
                OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so it reacts only to the first layout
                    // after this bind.
                    v.removeOnLayoutChangeListener(this)
                    val lineCount: Int = views.answerTextView.lineCount
                    // Once laid out, the real count is known, so expanded text of 16 to 30 lines
                    // opens to its full length; for example, 24 lines gives maxLines 24.
                    if (lineCount > 15 && lineCount <= 30 && textExpandType == 1) {
                        views.answerTextView.maxLines = lineCount
                    }
                    if (lineCount <= 15) {
                        views.llExpand.post(HideAnswerSectionTask(this@TopicViewImpl))
                    } else if (lineCount > 30) {
                        views.llExpand.post(ShowAnswerMoreTask(this@TopicViewImpl))
                    } else {
                        if (textExpandType == 1) {
                            views.llExpand.post(ShowAnswerFoldTask(this@TopicViewImpl))
                        } else if (textExpandType == 0) {
                            views.llExpand.post(ShowAnswerExpandTask(this@TopicViewImpl))
                        } else {
                            views.llExpand.post(NeutralAnswerSectionTask(this@TopicViewImpl))
                        }
                    }

                }
            })
        }

        // This is applied immediately: 15, unless the current count is 16 to 30 and the text is
        // expanded. TextView reports 0 lines before it has a layout, which gives 15 here; the
        // listener above then raises it for expanded text.
        val answerTextLineCount = views.answerTextView.lineCount
        val answerLines =
            if (answerTextLineCount > 15 && answerTextLineCount <= 30 && textExpandType == 1)
                answerTextLineCount else 15
        views.answerTextView.setMaxLines(answerLines)

        ViewUtils.setVisibilityIfChanged(views.answerTextView, View.VISIBLE)
    }

    /**
     * 更新Comments
     */
    private fun updateComments(commentAttributes: List<TopicViewAttributes.CommentAttributes>?) {
        // Both branches hand the possibly null or empty list to the adapter and refresh it fully.
        // Only the final visibility differs: an empty list hides the recycler.
        if (CollectionUtils.isEmptyOrNull(commentAttributes)) {
            mCommentsAdapter.setItems(commentAttributes)
            mCommentsAdapter.notifyDataSetChanged()
            ViewUtils.setVisibilityIfChanged(views.commentsRecyclerView, View.GONE)
        } else {
            mCommentsAdapter.setItems(commentAttributes)
            mCommentsAdapter.notifyDataSetChanged()
            ViewUtils.setVisibilityIfChanged(views.commentsRecyclerView, View.VISIBLE)
        }
    }

    /**
     * 更新Files
     */
    private fun updateFiles(fileAttributes: List<LabeledIcon>?) {
        // Null is treated as empty, so the file list hides for null or empty input and shows
        // otherwise. The adapter still receives the original value, null included.
        views.filesRecyclerView.visibility =
            if ((fileAttributes ?: emptyList()).isEmpty()) {
                GONE
            } else {
                VISIBLE
            }
        mFilesAdapter.setItems(fileAttributes)
        mFilesAdapter.notifyDataSetChanged()
    }

    /**
     * 绑定问题文本
     * @param questionTextPair 问题文本对
     * @param textExpandType 展开状态
     */
    private fun bindQuestionText(
        questionTextPair: ContentResult?,
        textExpandType: Int
    ) {
        if (questionTextPair == null) {
            // 隐藏展开折叠布局
            hideQuestionLayout(this)

            views.textView.visibility = View.GONE
            return
        }
        // 加载问题文本
        views.textView.text = questionTextPair.spannable
        views.textView.tag = questionTextPair.text

        // 实现问题伸缩效果
        val textView = views.textView
        // The question uses the same 15 and 30 line thresholds and textExpandType rules as the
        // answer. It has no article special case and sets no margin.
        if (ViewCompat.isLaidOut(textView) && !textView.isLayoutRequested) {
            val lineCount: Int = views.textView.lineCount
            if (lineCount <= 15) {
                views.llQuestionExpand.post(HideQuestionSectionTask(this))

            } else if (lineCount > 30) {

                views.llQuestionExpand.post(ShowQuestionMoreTask(this))
            } else {
                if (textExpandType == 1) {
                    views.llQuestionExpand.post(ShowQuestionFoldTask(this))
                } else if (textExpandType == 0) {
                    views.llQuestionExpand.post(ShowQuestionExpandTask(this))
                } else {
                    views.llQuestionExpand.post(NeutralQuestionSectionTask(this))
                }
            }

        } else {
            views.textView.addOnLayoutChangeListener(object :
                OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // This listener only chooses the controls. It does not raise maxLines for
                    // expanded text as the answer listener does, so maxLines stays at the value
                    // set below.
                    v.removeOnLayoutChangeListener(this)
                    val lineCount: Int = views.textView.lineCount
                    if (lineCount <= 15) {
                        views.llQuestionExpand.post(HideQuestionSectionTask(this@TopicViewImpl))
                    } else if (lineCount > 30) {
                        views.llQuestionExpand.post(
                            ShowQuestionMoreTask(
                                this@TopicViewImpl
                            )
                        )
                    } else {
                        if (textExpandType == 1) {
                            views.llQuestionExpand.post(
                                ShowQuestionFoldTask(
                                    this@TopicViewImpl
                                )
                            )
                        } else if (textExpandType == 0) {
                            views.llQuestionExpand.post(
                                ShowQuestionExpandTask(
                                    this@TopicViewImpl
                                )
                            )
                        } else {
                            views.llQuestionExpand.post(
                                NeutralQuestionSectionTask(
                                    this@TopicViewImpl
                                )
                            )
                        }
                    }
                }
            })
        }

        // Same rule as the answer: 40 lines gives 15, 20 lines with type 1 gives 20, and 20 lines
        // with type 0 gives 15.
        val textLineCount = views.textView.lineCount
        val textLines: Int =
            if (textLineCount > 15 && textLineCount <= 30 && textExpandType == 1) textLineCount else 15
        views.textView.setMaxLines(textLines)

        views.textView.visibility = View.VISIBLE

    }


    /**
     * 更新提问者信息
     */
    private fun updateQuestioner(topic: Topic) {
        // Questioner details appear only for an unanswered QA topic whose questionee is the
        // signed-in user. Every other case falls through to hiding the block, which clears details
        // left by a previous bind.
        if (topic is QATopic && !topic.isAnswered) {
            val selfId: Long = Session.userId
            val questionteeId = topic.question.questionee.id
            if (questionteeId != null && selfId == questionteeId) {
                views.llQuestionerInfo.visibility = View.VISIBLE
                // The label string is followed directly by the owner's question count, for example
                // the label then 3.
                views.tvQuestionerAskTimes.text =
                    context.getString(R.string.questioner_ask_times) +
                            topic.question.getOwnerDetailQuestionsCount()
                views.tvQuestionerJoinTime.text = topic.readableQuestionOwnerJoinTime
                return
            }
        }
        views.llQuestionerInfo.visibility = View.GONE
    }

    /**
     * 更新话题标签
     */
    private fun updateSpecTag(
        spannableStringBuilder: SpannableStringBuilder?,
        attr: TopicViewAttributes
    ) {
        // Takes the first HashtagUrlSpan in the text; null text or a text with no such span yields
        // null.
        val hashtagUrlSpan = spannableStringBuilder
            ?.getSpans(0, spannableStringBuilder.length, HashtagUrlSpan::class.java)
            ?.firstOrNull()

        val hasColumns = !attr.topic.columns.isNullOrEmpty()

        // The tag view is hidden when the attributes ask for it, when no hashtag span exists, or
        // when the topic has columns. The view tag is cleared too, so a later click finds no
        // GroupTag and does nothing.
        if (attr.hideSpecTagViews || hashtagUrlSpan == null || hasColumns) {
            views.specTagLayout.visibility = View.GONE
            views.specTagLayout.tag = null
            return
        }

        views.specTagLayout.visibility = View.VISIBLE
        // onClick reads this GroupTag for spec_tag_layout and passes its group id, tag id and name
        // to the presenter.
        views.specTagLayout.tag = GroupTag(
            hashtagUrlSpan.groupId,
            hashtagUrlSpan.tagId,
            hashtagUrlSpan.tagName
        )
        views.tvSpecTag.text = StringUtils.strip(hashtagUrlSpan.tagName, "#")
    }


    /**
     * 显示答案展开按钮
     * @param visible 是否显示
     */
    private fun setExpandButtonVisible(visible: Boolean) {
        // Showing a button also shows its container, but hiding one leaves the container as it is;
        // only hideAnswerLayout collapses it. During the expand and fold animations, the row
        // therefore stays visible while one button is hidden and the other appears.
        if (visible) {
            views.llExpand.visibility = View.VISIBLE
        }
        views.expandTextView.visibility = if (visible) View.VISIBLE else View.GONE

    }

    /**
     * 显示问题展开按钮
     * @param visible 是否显示
     */
    private fun setExpandQuestionButtonVisible(visible: Boolean) {
        // Same rule as the answer setters: true also reveals llQuestionExpand, and false never
        // collapses it.
        if (visible) {
            views.llQuestionExpand.visibility = View.VISIBLE
        }
        views.expandQuestionTextView.visibility = if (visible) View.VISIBLE else View.GONE

    }

    /**
     * 显示答案折叠按钮
     * @param visible 是否显示
     */
    private fun setFoldButtonVisible(visible: Boolean) {
        // The answer container is shown only on true, as in setExpandButtonVisible.
        if (visible) {
            views.llExpand.visibility = View.VISIBLE
        }
        views.foldTextView.visibility = if (visible) View.VISIBLE else View.GONE

    }

    /**
     * 显示问题折叠按钮
     * @param visible 是否显示
     */
    private fun setFoldQuestionButtonVisible(visible: Boolean) {
        // The question container is shown only on true; hiding the fold button leaves it as is.
        if (visible) {
            views.llQuestionExpand.visibility = View.VISIBLE
        }
        views.foldQuestionTextView.visibility = if (visible) View.VISIBLE else View.GONE

    }

    /**
     * 显示答案更多按钮
     * @param visible 是否显示
     */
    private fun setMoreButtonVisible(visible: Boolean) {
        // Shows llExpand only on true; the more button is otherwise toggled alone.
        if (visible) {
            views.llExpand.visibility = View.VISIBLE
        }
        views.moreTextView.visibility = if (visible) View.VISIBLE else View.GONE

    }

    /**
     * 显示问题更多按钮
     * @param visible 是否显示
     */
    private fun setQuestionMoreButtonVisible(visible: Boolean) {
        // Shows llQuestionExpand only on true; the question more button is otherwise toggled
        // alone.
        if (visible) {
            views.llQuestionExpand.visibility = View.VISIBLE
        }
        views.moreQuestionTextView.visibility = if (visible) View.VISIBLE else View.GONE

    }


    /**
     * Does nothing unless the topic is liked and the share button is visible. It then plays the
     * share button's own animation and may show a pop text.
     */
    fun playSharePopAnimation(isLiked: Boolean) {
        if (!isLiked) {
            return
        }
        if (views.shareBtn.visibility != View.VISIBLE)
            return

        views.shareBtn.playAnimation()

        val now: Long = DateUtils2.now()
        // The pop appears only while today's stored count is at most 2. Counts 0, 1 and 2 pass, so
        // with one increment per pop the third pop is the last of the day.
        if (AppPrefs.getInstance().getTodaySharePopCount(now) <= 2) {
            AppPrefs.getInstance().incrementTodaySharePopCount(now)
            views.tvSharePop.text = ShareTextBuilder.randomSharePopText()
            val appearAnimator = ObjectAnimator.ofFloat(
                views.tvSharePop,
                "alpha",
                0.0f,
                1.0f
            )
            // Going from alpha 1 to 1 holds the pop fully visible between the fade in and the fade
            // out.
            val keepAnimatior = ObjectAnimator.ofFloat(
                views.tvSharePop,
                "alpha",
                1.0f,
                1.0f
            )
            val disappearAnimator = ObjectAnimator.ofFloat(
                views.tvSharePop,
                "alpha",
                1.0f,
                0.0f
            )
            // Three separate listeners share the work: start makes the pop visible, and both end
            // and cancel hide it again.
            val animatorSet = AnimatorSet()
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    views.tvSharePop.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    views.tvSharePop.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                    views.tvSharePop.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            animatorSet.playSequentially(appearAnimator, keepAnimatior, disappearAnimator)
            // AnimatorSet.setDuration applies to each child. Fade in, hold and fade out each take
            // 1000 ms, about 3 s in total.
            animatorSet.duration = 1000
            animatorSet.start()
        }
    }


    /**
     * Get audio play view
     * @return AudioPlayView the play view
     */
    override fun getAudioPlayView(): AudioPlayView = views.mAudioView

    /**
     * Rebinds everything from attr, setting each view's visibility in both directions so a reused
     * view carries nothing over. Several steps read visibilities set earlier in this method, so
     * the order of the steps matters.
     */
    override fun showUser(attr: TopicViewAttributes) {
        // 提问者信息
        updateQuestioner(attr.topic)

        val checkin: TopicCheckin? = (attr.topic as? TalkTopic)?.checkin
        // The check-in detail shows only for a TalkTopic that has a check-in and when
        // isShowCheckin is set; its title text is null otherwise.
        views.checkinDetail.visibility =
            if (checkin != null && attr.isShowCheckin) VISIBLE else GONE
        views.checkinDetail.setText(checkin?.title)

        // 加载作业
        bindActionViews(attr, views.homeworkContainer, views.homeworkDetail, views.viewSolutions)

        // 加载专栏
        bindColumns(attr, views.columnDetail, views.columnDetailBtn)

        // 加载头像和名称
        bindUser(attr, views.avatarView, views.userNameView)


        // 加载问题文本
        bindQuestionText(attr.questionText, attr.questionTextExpandType)

        // 问题和答案图片
        if (attr.topic is QATopic) {
            // QA topics split their images between the question and answer lists. Other topics
            // clear the question list and show their content images under the answer.
            views.imagesRecyclerView.setImages((attr.topic as? QATopic)?.question?.images)
            views.mAnswerImagesRecyclerView.setImages(
                (attr.topic as? QATopic)?.answer?.images
            )
        } else {
            views.imagesRecyclerView.setImages(null)
            views.mAnswerImagesRecyclerView.setImages(attr.topic.contentImages)
        }

        // 加载答案文本
        bindAnswerText(attr.answerText ?: attr.text, attr.textExpandType, attr.topic)

        // 加载特殊标签
        updateSpecTag(attr.answerText?.spannable ?: attr.text?.spannable, attr)

        // 加载文件
        updateFiles(attr.filesAttributes)

        // 绑定视图相关
        views.closeContainer.visibility = if (attr.isSticky && handleStickyZone) VISIBLE else GONE
        // This reads closeContainer's visibility, set just above, so that line must stay first.
        // The digest action needs the topic not digested, TopicActions.hasPower with 128, and no
        // visible close container.
        views.tvSetDigest.visibility =
            if (!attr.isDigested && TopicActions.hasPower(
                    attr.topic,
                    128
                ) && views.closeContainer.visibility != VISIBLE
            ) VISIBLE else GONE
        // The digested mark is hidden for sticky topics even when they are digested.
        views.ivDigestedMark.visibility =
            if (attr.isDigested && !attr.isSticky) VISIBLE else GONE
        views.mQuestionDivider.visibility =
            if (attr.isShowQuestionDivider) VISIBLE else GONE
        views.timeView.text = attr.createTime
        // Progress is reset only when no like animation is running, so a rebind during a tap's
        // animation does not cut it short.
        if (!views.likeBtn.isAnimating()) {
            views.likeBtn.setProgress(if (attr.isLiked) 1f else 0f)
        }
        // The share button gets the dimming touch listener, which lowers its alpha while pressed.
        views.shareBtn.setOnTouchListener(touchListener)


        // 绑定语音
        views.mAudioView.visibility =
            if (attr.voiceAttributes != null) VISIBLE else GONE
        // Any playback is paused on every bind, and the voice URL is handed to the cache under its
        // voiceId when voice attributes exist.
        views.mAudioView.pausePlayback()
        attr.voiceAttributes?.let {
            FileCacheManager.getInstance().cacheUrl(it.url, it.voiceId)
        }

        // 绑定作者标记
        bindCrown(attr, views.crownView)
        bindGroupMarks(attr, views.groupOwnerMark, views.guestMark)
        views.stickyMark.visibility = if (attr.isSticky && handleStickyZone) VISIBLE else GONE
        // bindGroupMarks, called just above, sets these two marks. The active-member mark shows
        // only when neither is visible and RankingCache lists the topic owner for this group.
        if (views.groupOwnerMark.visibility != VISIBLE && views.guestMark.visibility != VISIBLE) {
            views.groupActiveMember.visibility =
                if (RankingCache.hasUserInRanking(attr.groupId, attr.topic.ownerUserId)) VISIBLE else GONE
        } else {
            views.groupActiveMember.visibility = GONE
        }


        // 操作按钮
        views.operationBtn.visibility = if (attr.isShowOperationBtn
            && views.closeContainer.visibility != VISIBLE
        ) VISIBLE else GONE

        // 本地部分
        views.mLocalPart.visibility = if (attr.isShowLocalPart) VISIBLE else GONE
        // 删除、重试和编辑按钮
        views.deleteView.visibility = if (attr.isShowTvDelete) VISIBLE else GONE
        // Retry and edit share one flag; edit may then be hidden again below for drafts that
        // contain voice.
        views.mRetryTextView.visibility = if (attr.isShowRetryText) VISIBLE else GONE
        views.mEditTextView.visibility = if (attr.isShowRetryText) VISIBLE else GONE

        // 含语音的草稿不提供编辑按钮
        val draft = DraftManager.getInstance()
            .getDraft((attr.topic.identifier as? LocalTopicIdentifier)?.draftId)
        // The draft id is null for non-local identifiers. Edit is hidden only when the draft found
        // is an AnswerDraft2 with a voice path.
        if ((draft as? AnswerDraft2)?.voicePath != null) {
            views.mEditTextView.visibility = GONE
        }

        // 发送中
        views.mSendingLinearLayout.visibility =
            if (attr.isShowSendingLayout) VISIBLE else GONE

        // 额外按钮
        views.extrasButtonsLayout.visibility = if (attr.isShowExtrasBtns) VISIBLE else GONE

        // 评论
        views.moreCommentsView.visibility = if (attr.isShowViewMoreCommentsTip) VISIBLE else GONE

        // The comment count shows only when it is positive and the comments section is enabled.
        val hasComments = attr.isShowCommentsLayout
        views.tvCommentCount.text = attr.commentCount.toString()
        views.tvCommentCount.visibility =
            if (attr.commentCount <= 0 || !hasComments) GONE else VISIBLE

        // Visibility comes from the flag first; updateComments runs only when the list is shown
        // and may hide it again if the list is empty.
        views.commentsRecyclerView.visibility = if (hasComments) View.VISIBLE else View.GONE
        if (views.commentsRecyclerView.visibility == View.VISIBLE) {
            updateComments(attr.commentsAttributes)
        }

        //点赞
        val hasLikeMembers: Boolean = !attr.likeMembers.isNullOrEmpty()
        views.tvLikesCount.text = attr.likesCount.toString()
        views.tvLikesCount.visibility =
            if (attr.likesCount > 0) View.VISIBLE else View.GONE
        // Both the likes and the rewards line show only for non-empty text; their text is assigned
        // even when hidden.
        views.likeMembersView.visibility = if (hasLikeMembers) View.VISIBLE else View.GONE
        views.likeMembersView.text = attr.likeMembers
        // 奖励
        val visible: Boolean = !attr.rewards.isNullOrEmpty()
        views.rewardsView.visibility = if (visible) VISIBLE else GONE
        views.rewardsView.text = attr.rewards

        // 签到
        views.checkinCountView.visibility = GONE

        // 阅读数
        views.readingCountView.visibility =
            if (attr.readingCount != null) View.VISIBLE else View.GONE

        views.readingCountView.text = attr.readingCount

        // 绑定视频
        bindVideoCover(
            attr.topic,
            views.videoThumbnailContainer.root,
            views.videoThumbnailContainer.landVideoImage,
            views.videoThumbnailContainer.proVideoImage,
            views.videoThumbnailContainer.tvVideoDuration,
            views.videoThumbnailContainer.tvProVideoDuration,
            views.videoThumbnailContainer.ivProPlay,
            views.videoThumbnailContainer.ivLandPlay
        )
        views.referencedTopicView.bindTopic(attr.topic)

    }

    /**
     * Dispatches by view id only while a presenter is bound. A null presenter or an unlisted id
     * falls through to the analytics call at the end.
     */
    override fun onClick(v: View) {
        presenter?.let { presenter ->
            when (v.id) {
                R.id.answerTextView, R.id.textView -> {
                    // Only a Boolean true in this tag blocks the tap. Null or any other value
                    // counts as not open, so the view is highlighted and finish is called.
                    val moreButtonOpenTag: Any? = v.getTag(R.string.tag_more_button_is_open)
                    val expanded = moreButtonOpenTag as? Boolean
                    if (!(expanded ?: false)) {
                        ViewUtils.highlightView(v)
                        presenter.finish()
                    }
                }

                R.id.avatarView -> {
                    presenter.showFollowButton()
                }

                R.id.close_container -> {
                    presenter.showTitle()
                }

                R.id.commentBtn -> {
                    presenter.refresh()
                }

                R.id.deleteView -> {
                    presenter.deleteDraft()
                }

                R.id.expandQuestionTextView -> {
                    // 展开问题文本
                    setExpandQuestionButtonVisible(false)
                    // Animates maxLines from min(15, lineCount) to max(15, lineCount) at 5 ms per
                    // line. For example, 24 lines runs from 15 to 24 in 45 ms; 15 lines or fewer
                    // gives a zero-length run.
                    val initLines = 15.coerceAtMost(views.textView.lineCount)
                    val finalLines = 15.coerceAtLeast(views.textView.lineCount)
                    val animator = ValueAnimator.ofInt(initLines, finalLines)
                    animator.duration = ((finalLines - initLines) * 5).toLong()
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            setFoldQuestionButtonVisible(true)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                    animator.addUpdateListener { animation -> animateQuestionLinesOnClick(this, animation) }
                    animator.start()
                    // Question expand reports 1 through showRewardCount and question fold reports
                    // 0, each sent when the animation starts rather than when it ends.
                    presenter.showRewardCount(1)
                }

                R.id.expandTextView -> {
                    // 展开答案文本
                    setExpandButtonVisible(false)
                    // Same range and timing as the question case. The expand button hides at once,
                    // the fold button appears only at the end, and changeType(1) is sent
                    // immediately.
                    val initLines = 15.coerceAtMost(views.answerTextView.lineCount)
                    val finalLines = 15.coerceAtLeast(views.answerTextView.lineCount)
                    val animator = ValueAnimator.ofInt(initLines, finalLines)
                    animator.duration = ((finalLines - initLines) * 5).toLong()
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            setFoldButtonVisible(true)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                    animator.addUpdateListener { animation -> animateAnswerLines(this, animation) }
                    animator.start()
                    presenter.changeType(1)
                }

                R.id.foldQuestionTextView -> {
                    // 折叠问题文本
                    setExpandQuestionButtonVisible(true)
                    val initLines = 15.coerceAtMost(views.textView.lineCount)
                    val finalLines = 15.coerceAtLeast(views.textView.lineCount)
                    // The range is reversed, from max back to min, for example 24 down to 15. The
                    // expand button returns at once, and the fold button hides when the animation
                    // ends.
                    val animator = ValueAnimator.ofInt(finalLines, initLines)
                    animator.duration = ((finalLines - initLines) * 5).toLong()
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            setFoldQuestionButtonVisible(false)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                    animator.addUpdateListener { animation -> animateQuestionLines(this, animation) }
                    animator.start()
                    presenter.showRewardCount(0)
                }

                R.id.foldTextView -> {
                    // 折叠答案文本
                    setExpandButtonVisible(true)
                    val initLines = 15.coerceAtMost(views.answerTextView.lineCount)
                    val finalLines = 15.coerceAtLeast(views.answerTextView.lineCount)
                    // Answer fold mirrors question fold and sends changeType(0) at once.
                    val animator = ValueAnimator.ofInt(finalLines, initLines)
                    animator.duration = ((finalLines - initLines) * 5).toLong()
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            setFoldButtonVisible(false)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                    animator.addUpdateListener { animation -> animateAnswerLinesOnClick(this, animation) }
                    animator.start()
                    presenter.changeType(0)
                }

                R.id.likeBtn -> {
                    // Taps are ignored while the like animation runs. The return skips the
                    // tracking call at the end, so the click is tracked here first.
                    if (views.likeBtn.isAnimating()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    // The animation plays from the start only when turning a like on; toggleLike
                    // is called in both directions.
                    if (!presenter.getTopic().isLiked) {
                        views.likeBtn.setProgress(0f)
                        views.likeBtn.setSpeed(1f)
                        views.likeBtn.playAnimation()
                    }
                    presenter.toggleLike()
                }

                R.id.likeMembersView -> {
                    ViewUtils.highlightView(views.likeMembersView)
                    presenter.showProgress()
                }

                R.id.m_edit_text_view -> {
                    presenter.editDraft()
                }

                R.id.m_retry_text_view -> {
                    presenter.retry()
                }

                R.id.moreCommentsView -> {
                    presenter.scrollToTop()
                }

                R.id.moreQuestionTextView -> {
                    presenter.finish()
                }

                R.id.moreTextView -> {
                    presenter.finish()
                }

                R.id.operationBtn -> {
                    // compressedImage captures the view anew on each access, so every click builds
                    // fresh bytes.
                    presenter.showImage(compressedImage)
                }

                R.id.rewardsView -> {
                    ViewUtils.highlightView(views.rewardsView)
                    presenter.finish()
                }

                R.id.shareBtn -> {
                    presenter.showAudioDetail(false, RoleResolver.getPageViewFromContext(context), compressedImage)
                }

                R.id.spec_tag_layout -> {
                    val tag = v.tag
                    (tag as? GroupTag)?.let {
                        presenter.showTopicInfo(it.groupId, it.tagId, it.tagString)
                    }
                }

                R.id.tv_set_digest -> {
                    presenter.setDigest()
                }

                R.id.userNameView -> {
                    presenter.showFollowButton()
                }

                R.id.videoThumbnailContainer -> {
                    presenter.showCommentList()
                }
            }
        }

        // 点击埋点
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Always returns true, consuming the long press even when no presenter is bound or the id
     * matches neither text view.
     */
    override fun onLongClick(v: View): Boolean {
        presenter?.let {
            when (v.id) {
                R.id.answerTextView -> it.showTextCopyMenu(v)
                R.id.textView -> it.showMoreMenu(v)
            }
        }
        return true
    }

    override fun getPresenter(): TopicDetailView2? = presenter

    override fun bindPresenter(presenter: TopicDetailView2) {
        this.presenter = presenter
    }

    override fun unbindPresenter() {
        this.presenter = null
    }

    /**
     * Recomputed on every read by capturing this view; no bytes are kept between calls.
     */
    private val compressedImage: ByteArray?
        get() = ShareCaptureHelper.captureBytes(this, 350, null, 280, true)

    /**
     * Dims the touched view to half alpha while down or moving, and restores full alpha on up,
     * cancel or any other action. Returning false lets normal click handling proceed.
     */
    private fun dimOnTouch(v: View, event: MotionEvent): Boolean {
        val alphaValue = when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> 0.5f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> 1.0f
            else -> 1.0f
        }
        v.alpha = alphaValue
        return false
    }
    /**
     * This property is initialized after the init block runs, so code that runs during
     * construction must not use it; showUser attaches it later.
     */
    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = OnTouchListener { v, event ->
        dimOnTouch(v, event)
    }

    /**
     * These static helpers take the view explicitly so that the posted Runnable tasks can call
     * them. Declared inside the class, they can reach its private views and setters.
     */
    companion object {
        /**
         * 隐藏答案展开区域及其按钮
         */
        internal fun hideAnswerLayout(impl: TopicViewImpl) {
            // Resets the container and all three answer buttons. Each showAnswer helper starts
            // here, so exactly one button is visible after it runs.
            impl.views.llExpand.visibility = View.GONE
            impl.setMoreButtonVisible(false)
            impl.setExpandButtonVisible(false)
            impl.setFoldButtonVisible(false)
        }

        internal fun showAnswerExpand(impl: TopicViewImpl) {
            hideAnswerLayout(impl)
            impl.setExpandButtonVisible(true)
        }

        internal fun showAnswerFold(impl: TopicViewImpl) {
            hideAnswerLayout(impl)
            impl.setFoldButtonVisible(true)
        }

        internal fun showAnswerMore(impl: TopicViewImpl) {
            hideAnswerLayout(impl)
            impl.setMoreButtonVisible(true)
        }

        /**
         * 隐藏问题展开区域及其按钮
         */
        internal fun hideQuestionLayout(impl: TopicViewImpl) {
            impl.views.llQuestionExpand.visibility = View.GONE
            impl.setQuestionMoreButtonVisible(false)
            impl.setExpandQuestionButtonVisible(false)
            impl.setFoldQuestionButtonVisible(false)
        }

        internal fun showQuestionExpand(impl: TopicViewImpl) {
            hideQuestionLayout(impl)
            impl.setExpandQuestionButtonVisible(true)
        }

        internal fun showQuestionFold(impl: TopicViewImpl) {
            hideQuestionLayout(impl)
            impl.setFoldQuestionButtonVisible(true)
        }

        internal fun showQuestionMore(impl: TopicViewImpl) {
            hideQuestionLayout(impl)
            impl.setQuestionMoreButtonVisible(true)
        }

        /**
         * Update listeners set maxLines to each animated integer, so the visible text grows or
         * shrinks line by line.
         */
        private fun animateQuestionLines(impl: TopicViewImpl, animation: ValueAnimator) {
            impl.views.textView.setMaxLines(animation.animatedValue as Int)
        }

        private fun animateAnswerLines(impl: TopicViewImpl, animation: ValueAnimator) {
            impl.views.answerTextView.setMaxLines(animation.animatedValue as Int)
        }

        private fun animateAnswerLinesOnClick(impl: TopicViewImpl, animation: ValueAnimator) {
            impl.views.answerTextView.setMaxLines(animation.animatedValue as Int)
        }

        private fun animateQuestionLinesOnClick(impl: TopicViewImpl, animation: ValueAnimator) {
            impl.views.textView.setMaxLines(animation.animatedValue as Int)
        }
    }
}
