/*
 * Shows a bottom sheet of share buttons and topic actions for whichever ActionData arrives in the
 * start Param, and most actions close it afterwards. onCreate inflates the binding, sets up
 * close-on-tap, creates the view model and then dispatches the payload. A topic gets a share row
 * plus an action grid filtered by permissions, a group gets WeChat, Moments and link buttons, and
 * plain content gets WeChat and Moments buttons. Each cell is inflated by createActionView and
 * gets its listener from bindClickAction or bindPowerClick: the topic's share power decides
 * whether a cell appears, and its topic power decides whether a tap runs the action or the deny
 * handler.
 */
package com.ellerio.quan.activities

import display.DensityUtils
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.cache.PairFlagStore
import app.checkin3.ShareTarget
import app.comment.TopicActions
import app.manager.SettingManager
import app.share.WeChatShare
import analytics.ContentView
import api.ErrorParser
import api.events.TopicSettingChangedEvent
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.TalkTopic
import com.ellerio.quan.data.TaskTopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.databinding.ActivityActionsBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.UpdateTopicTitleRequest
import com.ellerio.quan.network.retrofit.Req
import com.ellerio.quan.network.retrofit.Resp
import com.ellerio.quan.network.retrofit.service.TopicSettings
import com.ellerio.quan.network.retrofit.service.TopicSettingsService
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.TopicActionHelper
import com.ellerio.quan.viewmodel.BlockedUsersViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import invite.GroupQrRequest
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class ActionsActivity : Hilt_ActionsActivity() {

    companion object {
        /**
         * Starts this page with the given Param through BaseActivity and turns off the window
         * transition, so the only motion seen is the fade and slide from setupWindowAndViews.
         */
        fun start(startParam: Param, activity: BaseActivity) {
            BaseActivity.startWithContext(activity, ActionsActivity::class.java, startParam)
            activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * Assigned in setupWindowAndViews; every show method reads it, so those methods must run after
     * that call in onCreate.
     */
    private lateinit var binding: ActivityActionsBinding

    /**
     * Unset while the activity is being constructed, which is why topicServiceLazy reads it only
     * on first use.
     */
    @Inject
    lateinit var retrofit: Retrofit

    /**
     * Creates the Retrofit service on the first getTopicSettingsService call and reuses it after
     * that.
     */
    private val topicServiceLazy: Lazy<TopicSettingsService> = lazy {
        retrofit.create(TopicSettingsService::class.java)
    }

    /**
     * Built at construction from this activity; used below for the admire screen and the
     * remove-from-timeline confirmation.
     */
    internal val actionHelper: TopicActionHelper = TopicActionHelper.fromActivity(this)
    /**
     * Set in initViewModel from a ViewModelProvider scoped to this activity.
     */
    lateinit var viewModel: BlockedUsersViewModel

    /**
     * Finishes the page with no exit transition; back, cancel, outside taps and most actions leave
     * through here.
     */
    internal fun close() {
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Returns true when TopicActions.hasFlag finds powerFlag in powers and null otherwise, never
     * false, so callers must compare with == true or != true.
     */
    private fun checkPowerFlag(powers: Int, powerFlag: Int): Boolean? {
        return if (TopicActions.hasFlag(powers, powerFlag)) true else null
    }

    /**
     * The parameter named powerFlag carries the topic's power value and is passed to
     * checkPowerFlag as powers, while expectedFlag is the flag being looked for. The view is
     * returned so it can go straight into addView. Example: STICKY appears when sharePower holds
     * 0x100, but if topicPower lacks 0x100 a tap runs denyAction, which by default is a
     * no-permission toast, instead of clickAction.
     */
    private fun bindPowerClick(
        targetView: View,
        expectedFlag: Int,
        powerFlag: Int,
        denyAction: () -> Unit = {
            ToastUtils2.postShort(targetView.context.getString(R.string.no_permission))
        },
        clickAction: () -> Unit
    ): View {
        // The check runs on each tap, using the power value captured when the cell was built.
        targetView.setOnClickListener {
            if (checkPowerFlag(powerFlag, expectedFlag) == true) {
                clickAction()
            } else {
                denyAction()
            }
        }
        return targetView
    }

    /**
     * Like bindPowerClick but with no permission check; used for group and plain-content buttons.
     */
    private fun bindClickAction(targetView: View, clickAction: () -> Unit): View {
        targetView.setOnClickListener {
            clickAction()
        }
        return targetView
    }


    /**
     * Inflates one icon-and-label cell without attaching it, so the caller must addView it; the
     * container is passed only so the layout params fit it.
     */
    private fun createActionView(container: ViewGroup, actionType: ActionType): View {
        val actionView = LayoutInflater.from(this).inflate(R.layout.view_topic_action, container, false)
        actionView.findViewById<ImageView>(R.id.iv_icon).setImageResource(actionType.drawable)
        actionView.findViewById<TextView>(R.id.tv_text).setText(getString(actionType.text))
        return actionView
    }

    private fun getTopicSettingsService(): TopicSettingsService {
        return topicServiceLazy.value
    }

    /**
     * Returns quietly when param isn't a Param, a case in which onCreate has already closed the
     * page; otherwise it runs one branch per ActionData subclass.
     */
    private fun bindActionData() {
        val p = param as? Param ?: return
        when (val action = p.data) {
            is ActionData.TopicActionData -> showTopicData(action, p.customStyle, p.sensorData)
            is ActionData.GroupActionData -> showGroupShare(action.group, action.isInviteRankingShare)
            is ActionData.ShareContent -> showShareContent(action)
        }
    }

    override fun shouldObserveAudio(): Boolean {
        return false
    }

    /**
     * Back behaves like cancel and closes without the default transition.
     */
    override fun onBackPressed() {
        close()
    }

    /**
     * Wraps the callback-based GroupQrRequest in a Single that ShareUrlCallback completes with the
     * share URL; subscribeOn(io) starts the request on an io thread. Nothing is sent until
     * subscribe is called, and each tap subscribes again, starting a new request.
     */
    internal fun createShareUrlObservable(shareFrom: ShareTarget, group: Group): Single<String> {
        val activity = this
        return Single.create<String> { emitter: SingleEmitter<String> ->
                GroupQrRequest.create(group.id.toLong())
                    .request(activity, shareFrom, ShareUrlCallback(emitter))
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Fills the actions_title format with the bonus amount. Both spans run from index 4 to the
     * end, leaving the first four characters plain, so the formatted text must be at least four
     * characters long for setSpan to accept the range.
     */
    private fun buildBonusText(activity: ActionsActivity, bonusYuan: String): CharSequence {
        val text = StringResUtils.getFormattedString(R.string.actions_title, bonusYuan)
        val spannable = SpannableString(text)
        spannable.setSpan(object : ClickableSpan() {
            // Reads the rules URL from SettingManager at tap time, opens it in the in-app browser,
            // then closes the sheet.
            override fun onClick(widget: View) {
                TBSX5BrowserActivity.start(
                    activity,
                    SettingManager.getInstance().getSettings().guidance_support.distribution_rules_url
                )
                activity.close()
            }

            // Overriding without calling super skips the default link color, so only the underline
            // is set here and the color comes from the separate span below.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }, 4, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // Colors the same range with a fixed ARGB int.
        spannable.setSpan(ForegroundColorSpan(-229582), 4, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spannable
    }

    /**
     * Group branch: a null group leaves the share row hidden; otherwise three buttons are added,
     * none of them gated by permissions.
     */
    private fun showGroupShare(group: Group?, isInviteRanking: Boolean) {
        if (group == null) {
            return
        }
        binding.viewsRefShare.visibility = View.VISIBLE
        val context = this
        val shareViewContainer = binding.flexShare

        // WeChat needs the app installed, and otherwise a toast is shown instead of a request;
        // when it is installed, the invite URL is fetched first and passed to ShareWechatCallback.
        shareViewContainer.addView(bindClickAction(createActionView(shareViewContainer, ActionType.WX)) {
            if (WeChatShare.getInstance().isInstalled()) {
                createShareUrlObservable(ShareTarget.ShareToWechat, group).subscribe(ShareWechatCallback(isInviteRanking, group, context))
            } else {
                ToastUtils2.postShortRes(R.string.wx_not_installed)
            }
        })
        shareViewContainer.addView(
            bindClickAction(
                createActionView(shareViewContainer, ActionType.MOMENTS),
                ShareTopicAction(group, shareViewContainer, this, isInviteRanking)
            )
        )
        // Copy link reuses the same URL request with the CopyUrl target and gives the result to
        // InviteCopyCallback.
        shareViewContainer.addView(bindClickAction(createActionView(shareViewContainer, ActionType.URL)) {
            createShareUrlObservable(ShareTarget.CopyUrl, group).subscribe(InviteCopyCallback(isInviteRanking, context, group))
        })
    }

    /**
     * Fills the action grid in a fixed order, one block per flag: a cell is added only when
     * sharePower holds the flag, and a tap is then checked against topicPower for the same flag.
     * Toggle cells pick their label from the topic's state when the grid is built, so the label
     * stays the same if the state changes while the sheet is open.
     */
    private fun showTopicActions(topic: Topic, sharePower: Int, topicPower: Int, isEditThenJumpGroup: Boolean) {
        binding.flexActions.visibility = View.VISIBLE
        val actionsPanel = binding.flexActions

        // ADD COLUMN
        if (checkPowerFlag(sharePower, 0x10000) == true) {
            actionsPanel.addView(
                bindPowerClick(
                    createActionView(actionsPanel, ActionType.COLUMN),
                    0x10000,
                    topicPower) {
                AddTopicToColumnActivity.launch(this, topic.id.toLong(), topic.groupId.toLong())
                close()
            })
        }

        // REFERENCE
        if (checkPowerFlag(sharePower, 0x4000) == true) {
            // Without the topic power, a tap opens InvisibleReasonDialogAction instead of the
            // generic no-permission toast.
            actionsPanel.addView(
                bindPowerClick(
                    createActionView(actionsPanel, ActionType.REFERENCE),
                    0x4000,
                    topicPower,
                    InvisibleReasonDialogAction(topic, actionsPanel),
                    ReferenceTopicAction(actionsPanel, this, topic)
                ))
        }

        // STICKY
        if (checkPowerFlag(sharePower, 0x100) == true) {
            // The label follows the current sticky state; StickyTopicAction gets the topic itself.
            val isSticky = topic.isSticky
            val type = if (isSticky) ActionType.UNSTICKY else ActionType.STICKY
            actionsPanel.addView(
                bindPowerClick(
                    createActionView(actionsPanel, type), 0x100, topicPower,
                    clickAction = StickyTopicAction(topic, this)))
        }

        // DIGEST
        if (checkPowerFlag(sharePower, 0x80) == true) {
            val digest = topic.isDigested
            val type = if (digest) ActionType.UNDIGEST else ActionType.DIGEST
            actionsPanel.addView(
                bindPowerClick(createActionView(actionsPanel, type), 0x80, topicPower,
                    clickAction = DigestToggle(topic, this))
            )
        }

        // EDIT
        if (checkPowerFlag(sharePower, 0x400) == true) {
            actionsPanel.addView(
                bindPowerClick(
                    createActionView(actionsPanel, ActionType.EDIT), 0x400, topicPower,
                    clickAction = EditTopicAction(topic, actionsPanel, this, isEditThenJumpGroup)))
        }

        // ADD TAG
        if (checkPowerFlag(sharePower, 0x8000) == true) {
            actionsPanel.addView(
                bindPowerClick(
                    createActionView(actionsPanel, ActionType.ADD_TAG),
                    0x8000,
                    topicPower) {
                    // The callback can run after this sheet is destroyed; isAtLeast(CREATED) is
                    // false only in DESTROYED, so close runs only while the activity is alive.
                    HashTagsSelectorActivity.startForTopic(this, topic, 0) {
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                            close()
                        }
                    }
                }
            )
        }


        // TITLE
        if (checkPowerFlag(sharePower, 0x20000) == true) {
            actionsPanel.addView(
                bindPowerClick(
                    createActionView(actionsPanel, ActionType.EDIT_TITLE),
                    0x20000,
                    topicPower,
                    clickAction = EditTitleAction(topic, actionsPanel, this)
                ))
        }

        // SUBSCRIPTION
        if (checkPowerFlag(sharePower, 0x4) == true) {
            // Subscribed topics get UNSUB, and all others get SUB.
            val type = if (topic.isSubscribed) ActionType.UNSUB else ActionType.SUB
            actionsPanel.addView(
                bindPowerClick(createActionView(actionsPanel, type), 0x4, topicPower,
                    clickAction = SubscribeAction(topic, this))
            )
        }

        // REWARD
        if (checkPowerFlag(sharePower, 0x8) == true) {
            // Here the deny path is RewardAction rather than a toast; with the 0x8 topic power, a
            // tap opens the admire screen and closes the sheet.
            actionsPanel.addView(
                bindPowerClick(createActionView(actionsPanel, ActionType.REWARD), 0x8, topicPower, RewardAction(topic, actionsPanel)
                ) {
                    actionHelper.openAdmire(topic)
                    close()
                })
        }

        // OPEN/CLOSE TASK
        if (checkPowerFlag(sharePower, 0x2000) == true) {
            // A topic that isn't a TaskTopic, or whose task is off, gets OPEN_TASK; only an
            // enabled TaskTopic gets CLOSE_TASK, and that same boolean goes to DeleteTopicAction.
            val taskTopic = topic as? TaskTopic
            val enableOpenTask = taskTopic?.isEnableTask() == true
            val type = if (enableOpenTask) ActionType.CLOSE_TASK else ActionType.OPEN_TASK
            actionsPanel.addView(
                bindPowerClick(
                    createActionView(actionsPanel, type), 0x2000, topicPower,
                    clickAction = DeleteTopicAction(enableOpenTask, this, topic, actionsPanel)))
        }

        // REMOVE FROM TIMELINE
        if (checkPowerFlag(sharePower, 0x20) == true) {
            actionsPanel.addView(
                bindPowerClick(
                    createActionView(actionsPanel, ActionType.IGNORE),
                    0x20,
                    topicPower) {
                // The topic is removed only after the user confirms, and the sheet closes after
                // the removeTopic call.
                actionHelper.showConfirm(R.string.topic_remove_tip) {
                    TopicActions.removeTopic(topic)
                    close()
                }
            })
        }

        // ISOLATE
        if (checkPowerFlag(sharePower, 0x2) == true) {
            // The isolation state is read from PairFlagStore using the group id and the topic
            // owner's id, then passed to CloseTopicAction along with the topic.
            val isolated = PairFlagStore.isFlagged(topic.groupId.toLong(), topic.owner.id.toLong())
            val type = if (isolated) ActionType.UNISOLATE else ActionType.ISOLATE
            actionsPanel.addView(
                bindPowerClick(createActionView(actionsPanel, type), 0x2, topicPower,
                    clickAction = CloseTopicAction(isolated, this, topic))
            )
        }

        // REPORT
        if (checkPowerFlag(sharePower, 0x40) == true) {
            actionsPanel.addView(
                bindPowerClick(createActionView(actionsPanel, ActionType.REPORT), 0x40, topicPower,
                    clickAction = ReportTopicAction(actionsPanel, topic, this))
            )
        }

        // BLOCK
        if (checkPowerFlag(sharePower, 0x1000) == true) {
            actionsPanel.addView(
                bindPowerClick(createActionView(actionsPanel, ActionType.BLOCK), 0x1000, topicPower,
                    clickAction = BlockUserAction(actionsPanel, this, topic))
            )
        }

        // DELETE
        if (checkPowerFlag(sharePower, 0x1) == true) {
            // The 0x1 block uses the DELETE type, whose icon and label are the forward-to-chat
            // ones, and runs ShareTopicToChatAction.
            actionsPanel.addView(
                bindPowerClick(createActionView(actionsPanel, ActionType.DELETE), 0x1, topicPower,
                    clickAction = ShareTopicToChatAction(topic, actionsPanel, this))
            )
        }
    }

    /**
     * Sends the new task setting of the topic; on success posts the change and closes the page.
     */
    fun changeTopicTaskSetting(topic: Topic, isTaskEnabled: Boolean, container: LinearLayout) {
        // isTaskEnabled is the current state; the request sends its inverse, and the event posted
        // on success carries that same inverse. Example: true sends false, posts false and shows
        // the turned-off toast.
        val service = getTopicSettingsService()
        service.changeTopicSettings(topic.id.toLong(), Req(TopicSettings(!isTaskEnabled)))
            .enqueue(object : Callback<Resp<Void>> {
                override fun onResponse(call: Call<Resp<Void>>, response: Response<Resp<Void>>) {
                    // A null body, as Retrofit gives for a non-2xx response, makes resp?.succeeded
                    // null and takes the error-toast path.
                    val resp = response.body()
                    if (resp?.succeeded != true) {
                        ToastUtils2.postShort(ErrorParser.getResponseMessage(response).toString())
                        return
                    }
                    // Both branches post the same event and close the sheet; only the toast text
                    // differs.
                    if (isTaskEnabled) {
                        EventBus.getDefault().post(TopicSettingChangedEvent(topic.id.toLong(), !isTaskEnabled))
                        ToastUtils2.postShort(container.context.getString(R.string.task_turned_off))
                        close()
                    } else {
                        EventBus.getDefault().post(TopicSettingChangedEvent(topic.id.toLong(), !isTaskEnabled))
                        ToastUtils2.postShort(container.context.getString(R.string.task_turned_on))
                        close()
                    }
                }

                // A transport error shows the throwable's message and leaves the sheet open.
                override fun onFailure(call: Call<Resp<Void>>, t: Throwable) {
                    ToastUtils2.postShort(t.message.toString())
                }
            })
    }

    /**
     * 修改标题
     * @param newTitle
     * @param postId
     */
    fun shareToWxTimeline(newTitle: String?, postId: Long) {
        // Builds the title update for postId with newTitle and sends it through the shared
        // RequestTagHandler, tagged with this activity; ReportResultCallback gets the response.
        val topicTitleBuilder = UpdateTopicTitleRequest.TopicTitleBuilder(postId, ReportResultCallback())
        topicTitleBuilder.title = newTitle
        val reqTagHandler = RequestTagHandler.instance
        reqTagHandler.sendRequest(this, topicTitleBuilder.build())
    }

    /**
     * Topic branch of the share row. Without share flag 0x10 nothing is added and the row stays
     * hidden, and the same happens when FullGroupManager has no full group for the topic. Every
     * button needs topic power 0x10, and a ShareRestrictionNotifier built from the group is the
     * shared deny handler.
     */
    private fun showTopicShare(
        topic: Topic,
        sharePower: Int,
        topicPower: Int,
        thumbBytes: ByteArray?,
        isEditThenJumpGroup: Boolean,
        sensorData: SensorData?
    ) {

        if (checkPowerFlag(sharePower, 0x10) != true) {
            return
        }

        val group = FullGroupManager.getFullGroup(topic.groupId) ?: return
        val callback = ShareRestrictionNotifier(group, this)

        binding.viewsRefShare.visibility = View.VISIBLE

        val shareViewContainer = binding.flexShare
        shareViewContainer.addView(
            bindPowerClick(
                createActionView(shareViewContainer, ActionType.WX),
                0x10,
                topicPower,
                callback,
                ShareWeChatSessionAction(sensorData, topic, this)
            )
        )
        shareViewContainer.addView(bindPowerClick(
            createActionView(shareViewContainer, ActionType.MOMENTS), 0x10, topicPower, callback, ShareMomentsTopicAction(sensorData, topic, this)))


        // ShareMiniProgramAction is built from the thumbnail bytes, so the mini program cell is
        // left out when they are null.
        if (thumbBytes != null) {
            shareViewContainer.addView(bindPowerClick(createActionView(shareViewContainer, ActionType.MINI_PROGRAM), 0x10, topicPower, callback,
                ShareMiniProgramAction(sensorData, topic, thumbBytes)))
        }

        // A TalkTopic that references another topic gets no Weibo or image cell; every other topic
        // gets both. The final order is WeChat, Moments, mini program, Weibo, image, link.
        val referenced = topic is TalkTopic && topic.referencedTopicInfo != null
        if (!referenced) {
            shareViewContainer.addView(bindPowerClick(createActionView(shareViewContainer, ActionType.WB), 0x10, topicPower, callback,
                ShareWeiboAction(sensorData, topic, shareViewContainer, this)))
        }

        if (!referenced) {
            shareViewContainer.addView(bindPowerClick(createActionView(shareViewContainer, ActionType.IMAGE), 0x10, topicPower, callback, ShareImageAction(sensorData, topic, shareViewContainer, this)))
        }

        shareViewContainer.addView(
            bindPowerClick(
                createActionView(shareViewContainer, ActionType.URL),
                0x10,
                topicPower,
                callback,
                ShareUrlAction(sensorData, topic, shareViewContainer, this)
            )
        )
    }

    /**
     * Both the cancel text and the outer container close the sheet.
     */
    private fun setupClickListeners() {
        binding.tvCancel.setOnClickListener { close() }
        binding.container.setOnClickListener { close() }
    }

    /**
     * Plain-content branch: only WeChat and Moments, with no permission checks; the actions read
     * the ShareContent fields, any of which may be null.
     */
    private fun showShareContent(action: ActionData.ShareContent) {
        binding.viewsRefShare.visibility = View.VISIBLE

        val shareViewContainer = binding.flexShare
        shareViewContainer.addView(
            bindClickAction(createActionView(shareViewContainer, ActionType.WX), ShareWxAction(action, shareViewContainer))
        )
        shareViewContainer.addView(
            bindClickAction(
                createActionView(shareViewContainer, ActionType.MOMENTS),
                ShareMomentsContentAction(action, shareViewContainer)
            )
        )
    }

    /**
     * Replaces the tvShareTo text only when the topic's full group is cached and eligible for a
     * share bonus; otherwise the layout's text stays. LinkMovementMethod is what lets the
     * ClickableSpan receive taps.
     */
    private fun showShareBonus(topic: Topic?) {
        if (topic == null) {
            return
        }
        val group = FullGroupManager.getFullGroup(topic.groupId) ?: return

        if (GroupUtils.canGetShareBonus(group)) {
            val bonus = GroupUtils.getShareBonusYuan(group)
            binding.tvShareTo.movementMethod = LinkMovementMethod.getInstance()
            binding.tvShareTo.text = buildBonusText(this, bonus)
        }
    }

    /**
     * super.onCreate runs first; in a Hilt activity that is where field injection happens.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any other param type closes the page at once, before binding is inflated, so none of the
        // later setup runs.
        if (param !is Param) {
            close()
            return
        }

        // The order matters: setupWindowAndViews assigns binding, which the listeners and
        // bindActionData then use.
        setupWindowAndViews()
        setupClickListeners()
        initViewModel()
        bindActionData()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(BlockedUsersViewModel::class.java)
    }

    /**
     * The bonus text and share row are always tried; the divider and action grid are added only
     * when onlyShowShare is false.
     */
    private fun showTopicData(topicData: ActionData.TopicActionData, customStyle: CustomStyle, sensorData: SensorData?) {
        val topic = topicData.topic
        val sharePower = TopicActions.getSharePower(topic)
        val topicPower = TopicActions.getTopicPower(topic)
        val isEditThenJumpGroup = topicData.isEditThenJumpGroup
        showShareBonus(topic)
        showTopicShare(topic, sharePower, topicPower, topicData.thumbnail, isEditThenJumpGroup, sensorData)
        if (!customStyle.onlyShowShare) {
            binding.divider.visibility = View.VISIBLE
            showTopicActions(topic, sharePower, topicPower, isEditThenJumpGroup)
        }
        // In share-only mode without share flag 0x10 the sheet would be empty, so a toast gives
        // the group's reason and the page closes; locked and high-risk groups both get
        // group_is_local. If the group isn't cached, this path returns with no toast and no close.
        if (customStyle.onlyShowShare && checkPowerFlag(sharePower, 0x10) != true) {
            val group = FullGroupManager.getFullGroup(topic.groupId) ?: return
            if (group.isLocked) {
                ToastUtils2.postShort(StringResUtils.getString(R.string.group_is_local))
            } else if (group.isHighRisk) {
                ToastUtils2.postShort(StringResUtils.getString(R.string.group_is_local))
            } else if (!group.allowShareTopic()) {
                ToastUtils2.postShort(StringResUtils.getString(R.string.group_share_off))
            } else {
                ToastUtils2.postShort(getString(R.string.action_private_share_tips))
            }
            close()
        }
    }

    /**
     * Draws the content behind a transparent status bar: FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
     * needed for statusBarColor to take effect, and the layout flags extend the view under the bar
     * while keeping the insets stable.
     */
    private fun setupWindowAndViews() {
        window.run {
            //clear FLAG_TRANSLUCENT_STATUS flag:
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility = decorView.systemUiVisibility or
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        binding = ActivityActionsBinding.inflate(layoutInflater)
        // The animators below start on their own without start(). alphaBy and translationYBy are
        // relative, so over 100 ms the container's alpha rises by 1 from its layout value and the
        // bottom panel moves up by 50 dp converted to pixels.
        setContentView(binding.root)

        // container
        binding.container.animate()
            .alphaBy(1f)
            .setDuration(100)
        // bottom
        binding.bottom.animate()
            .translationYBy(DensityUtils.dpToPx(this, -50).toFloat())
            .setDuration(100)
    }

    data class Param @JvmOverloads constructor(
        val data: ActionData,
        var customStyle: CustomStyle = CustomStyle(),
        var sensorData: SensorData? = null
    )

    /**
     * Closed set of payloads; bindActionData picks the UI by subclass.
     */
    sealed class ActionData {
        /**
         * A non-null thumbnail enables the mini program cell, and isEditThenJumpGroup is passed on
         * to EditTopicAction.
         */
        class TopicActionData(
            val topic: Topic,
            val thumbnail: ByteArray?,
            val isEditThenJumpGroup: Boolean
        ) : ActionData()

        class GroupActionData(val group: Group, val isInviteRankingShare: Boolean) : ActionData()

        /**
         * Every field is optional; ShareWxAction and ShareMomentsContentAction decide what a
         * missing field means.
         */
        class ShareContent(
            val imgUri: Uri? = null,
            val wxTitle: String? = null,
            val wxDescription: String? = null,
            val momentsTitle: String? = null,
            val url: String? = null
        ) : ActionData()
    }

    /**
     * onlyShowShare hides the divider and action grid, and it closes the sheet with a toast when
     * the topic can't be shared.
     */
    data class CustomStyle(
        val onlyShowShare: Boolean = false
    )

    /**
     * Passed unchanged to the topic share actions; it is null when the caller gives none.
     */
    data class SensorData(
        var isPopupMenuShare: Boolean = false,
        var viewSource: ContentView? = null
    )

    /**
     * Icon and label for each cell, read by createActionView. DELETE carries the forward-to-chat
     * icon and label, and showTopicActions uses it for the 0x1 chat action.
     */
    enum class ActionType(val drawable: Int, @param:StringRes val text: Int) {
        WX(R.drawable.ic_share_to_wx, R.string.forward_to_wx),
        MOMENTS(R.drawable.ic_share_to_moments, R.string.share_to_timeline),
        MINI_PROGRAM(R.drawable.ic_share_to_mini_program, R.string.share_to_mini_program),
        WB(R.drawable.ic_share_to_wb, R.string.forward_to_sina),
        IMAGE(R.drawable.ic_share_to_image, R.string.action_save_image),
        URL(R.drawable.ic_share_to_url, R.string.copy_link),
        DELETE(R.drawable.ic_share_to_chat, R.string.pb_forward_to_chat),
        IGNORE(R.drawable.ic_remove_from_tl, R.string.remove_from_timeline),
        REFERENCE(R.drawable.ic_ref_to_columns, R.string.quote_to_columns),
        EDIT(R.drawable.ic_edit, R.string.edit_topic),
        CONTRIBUTE(R.drawable.ic_contribute_topic, R.string.contribute_to_tl),
        COLUMN(R.drawable.ic_share_to_columns, R.string.share_to_columns),
        REWARD(R.drawable.ic_pb_topic_reward, R.string.pb_menu_topic_reward),
        REPORT(R.drawable.ic_pb_topic_report, R.string.pb_report),
        BLOCK(R.drawable.ic_pb_block_user, R.string.pb_block),
        ADD_TAG(R.drawable.ic_add_tags, R.string.tb_topic_add_tags),
        EDIT_TITLE(R.drawable.ic_pb_topic_edit_title, R.string.edit_title),
        STICKY(R.drawable.ic_sticky, R.string.mp_toggle_sticky),
        UNSTICKY(R.drawable.ic_unsticky, R.string.pb_cancel_sticky),
        CLOSE_TASK(R.drawable.ic_pb_topic_close, R.string.pb_topic_close),
        OPEN_TASK(R.drawable.ic_pb_topic_open, R.string.pb_topic_open),
        ISOLATE(R.drawable.ic_close_topic, R.string.isolate_user_topic),
        UNISOLATE(R.drawable.ic_not_close_topic, R.string.pb_cancel_isolate_user_topic),
        DIGEST(R.drawable.ic_top, R.string.mp_toggle_digest),
        UNDIGEST(R.drawable.ic_not_top, R.string.pb_cancel_digest),
        SUB(R.drawable.ic_pb_topic_sub, R.string.pb_follow),
        UNSUB(R.drawable.ic_pb_topic_unsub, R.string.pb_cancel_sub)
    }
}
