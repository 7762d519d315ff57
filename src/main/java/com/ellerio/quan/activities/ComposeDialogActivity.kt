/*
 * Shows one of several full-screen Compose dialogs, chosen by an integer dialog type passed
 * through an ARouter route. Each companion launcher builds the same route, puts in the type and
 * that dialog's extras, and turns off the open animation. onCreate then has ARouter inject those
 * extras into the annotated fields, tints the status bar and renders the matching dialog. Dialog
 * actions call back into renewGroup, postRenewFailedEvent or close. These end the activity after
 * updating the group, after posting an EventBus event, or by simply finishing.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerio.quan.App
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.network.retrofit.service.SkyService
import com.ellerio.quan.utils.ToastUtils2
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly
import dagger.hilt.android.AndroidEntryPoint
import account.session.UpdateGroupDelegate
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import com.alibaba.android.arouter.launcher.ARouter

@AndroidEntryPoint
@Route(path = "/activity/compose_dialog")
class ComposeDialogActivity : Hilt_ComposeDialogActivity() {

    /**
     * Entry points for other screens. Each sets DialogType to one enum value and adds only the
     * extras that dialog reads. withTransition(0, 0) opens it with no animation.
     */
    companion object {
        @JvmStatic
        fun launchGroupDescExampleDialog(ctx: Context) {
            ARouter.getInstance()
                .build("/activity/compose_dialog")
                .withInt("DialogType", ComposeDialogState.GroupDescExample.value)
                .withTransition(0, 0)
                .navigation(ctx)
        }

        @JvmStatic
        fun launchGroupOwnerDiscountDialog(
            ctx: Context, groupId: Long, isRecommend: Boolean
        ) {
            // When isRecommend is true this opens RecommendToSetDiscount (type 5), and when it is
            // false it opens NotifyDiscountChange (type 4). Both carry the same GroupId.
            val type = if (isRecommend) {
                ComposeDialogState.RecommendToSetDiscount
            } else {
                ComposeDialogState.NotifyDiscountChange
            }
            ARouter.getInstance()
                .build("/activity/compose_dialog")
                .withInt("DialogType", type.value)
                .withLong("GroupId", groupId)
                .withTransition(0, 0)
                .navigation(ctx)
        }

        @JvmStatic
        fun launchGroupRenewDialog(ctx: Context, groupId: Long, isRenew: Boolean) {
            ARouter.getInstance()
                .build("/activity/compose_dialog")
                .withLong("GroupId", groupId)
                .withInt("DialogType", ComposeDialogState.RenewGroup.value)
                .withBoolean("IsRenew", isRenew)
                .withTransition(0, 0)
                .navigation(ctx)
        }

        @JvmStatic
        fun launchIgnoreQuestionTip(ctx: Context) {
            ARouter.getInstance()
                .build("/activity/compose_dialog")
                .withInt("DialogType", ComposeDialogState.IgnoreQuestion.value)
                .withTransition(0, 0)
                .navigation(ctx)
        }

        @JvmStatic
        fun launchMoreMemberInfoDialog(ctx: Context, groupId: Long) {
            ARouter.getInstance()
                .build("/activity/compose_dialog")
                .withInt("DialogType", ComposeDialogState.MoreMemberInfo.value)
                .withLong("GroupId", groupId)
                .withTransition(0, 0)
                .navigation(ctx)
        }

        @JvmStatic
        fun launchStarryDialog(ctx: Context, shareUrl: String, answerId: Long) {
            ARouter.getInstance()
                .build("/activity/compose_dialog")
                .withInt("DialogType", ComposeDialogState.StarrySky.value)
                .withLong("ArgStarryAnswerId", answerId)
                .withString("ArgStarryShareUrl", shareUrl)
                .withTransition(0, 0)
                .navigation(ctx)
        }

        @JvmStatic
        fun launchTrailDoneDialog(
            ctx: Context,
            groupId: Long,
            trailDoneTime: Long,
            groupName: String,
            groupBackground: String
        ) {
            ARouter.getInstance()
                .build("/activity/compose_dialog")
                .withLong("GroupId", groupId)
                .withLong("ArgGroupTrailDoneTime", trailDoneTime)
                .withString("ArgGroupName", groupName)
                .withString("ArgGroupBackground", groupBackground)
                .withInt("DialogType", ComposeDialogState.TrailDone.value)
                .withTransition(0, 0)
                .navigation(ctx)
        }

        @JvmStatic
        fun launchViolationReasonDescsDialog(ctx: Context) {
            ARouter.getInstance()
                .build("/activity/compose_dialog")
                .withInt("DialogType", ComposeDialogState.ViolationReason.value)
                .withTransition(0, 0)
                .navigation(ctx)
        }

        @JvmStatic
        fun launchViolationTopicTips(
            ctx: Context, isAssociatedArticle: Boolean, content: String
        ) {
            // The choice only changes the dialog type: 7 for an associated article, 6 otherwise.
            // content is passed as CopyText either way.
            val type = if (isAssociatedArticle) {
                ComposeDialogState.ViolationArticle
            } else {
                ComposeDialogState.ViolationTopic
            }
            ARouter.getInstance()
                .build("/activity/compose_dialog")
                .withString("CopyText", content)
                .withInt("DialogType", type.value)
                .withTransition(0, 0)
                .navigation(ctx)
        }

    }

    /**
     * value is what crosses the route as the DialogType int. The values run from 1 to 11 and must
     * stay unique, because currentDialogType looks each dialog up by value.
     */
    enum class ComposeDialogState(val value: Int) {
        RenewGroup(0x01),

        IgnoreQuestion(0x02),

        MoreMemberInfo(0x03),

        NotifyDiscountChange(0x04),

        RecommendToSetDiscount(0x05),

        ViolationTopic(0x06),

        ViolationArticle(0x07),

        ViolationReason(0x08),

        GroupDescExample(0x09),

        TrailDone(0x0a),

        StarrySky(0x0b)
    }

    @Autowired(name = "GroupId")
    @JvmField
    var groupId = 0L

    @Autowired(name = "ArgGroupTrailDoneTime")
    @JvmField
    var trailDoneTime = 0L

    @Autowired(name = "ArgGroupName")
    @JvmField
    var groupName = ""

    @Autowired(name = "ArgGroupBackground")
    @JvmField
    var groupBackground = ""

    @Autowired(name = "ArgStarryShareUrl")
    @JvmField
    var starryShareUrl = ""

    @Autowired(name = "TopicId")
    @JvmField
    var topicId = 0L

    @Autowired(name = "ArgStarryAnswerId")
    @JvmField
    var starryAnswerId = 0L

    @Autowired(name = "CopyText")
    @JvmField
    var copyText = ""

    @Autowired(name = "IsRenew")
    @JvmField
    var isNewStateEnableRenew = false

    /**
     * Defaults to RenewGroup (1) when the route carries no DialogType.
     */
    @Autowired(name = "DialogType")
    @JvmField
    var dialogTypeValue = ComposeDialogState.RenewGroup.value

    /**
     * Field initializers run before the activity has a base context, so these strings come from
     * the application context. This pair holds the texts for the two variants of the renew dialog.
     */
    internal val enableRenewData = RenewDialogData(
        title = App.getAppContext().getString(R.string.enable_renew),
        image = R.mipmap.dialog_enable_renew,
        desc1 = App.getAppContext().getString(R.string.enable_renew_desc1),
        desc2 = App.getAppContext().getString(R.string.enable_renew_desc2),
        action = App.getAppContext().getString(R.string.confirm_enable)
    )

    internal val disableRenewData = RenewDialogData(
        title = App.getAppContext().getString(R.string.disable_renew),
        image = R.mipmap.dialog_disable_renew,
        desc1 = App.getAppContext().getString(R.string.disable_renew_desc1),
        desc2 = App.getAppContext().getString(R.string.disable_renew_desc2),
        action = App.getAppContext().getString(R.string.confirm_disable)
    )

    lateinit var skyService: SkyService

    /**
     * Previews render the renew dialog with no-op callbacks, so it can be viewed without a group
     * or a network call.
     */
    @Preview
    @Composable
    private fun DialogEnableRenew() {
        RenewDialog(enableRenewData, {}, {})
    }

    @Preview
    @Composable
    private fun DialogDisableRenew() {
        RenewDialog(disableRenewData, {}, {})
    }

    private fun postGroupUpdatedAndFinish(group: Group) {
        EventBus.getDefault().post(GroupUpdatedEvent(group))
        finish()
    }

    internal fun renewGroup(allowMemberRenew: Boolean) {
        // The delegate gets this activity twice plus a "Dialog" tag. Only the allow-member-renew
        // setting is changed on its request before the update for groupId is sent.
        val updateGroupDelegate = UpdateGroupDelegate.create(this, "Dialog", this)
        updateGroupDelegate.request.setAllowMemberRenew(allowMemberRenew)
        updateGroupDelegate.updateGroup(groupId, object : UpdateGroupDelegate.UpdateGroupCallback() {
            // On failure only a toast is shown and the dialog stays open.
            override fun onFailure(error: String) {
                ToastUtils2.postShort(error)
            }

            override fun onSuccess(group: Group) {
                postGroupUpdatedAndFinish(group)
            }
        })
    }

    internal fun postRenewFailedEvent() {
        // The event carries the opposite of the requested state: a dialog opened with IsRenew =
        // true reports false, and one opened with false reports true.
        EventBus.getDefault()
            .post(GroupUpdateRenewFailedEvent(groupId, !isNewStateEnableRenew))
        finish()
    }

    internal fun close() {
        finish()
        // Runs after finish so the exit has no animation, matching the zero transition the
        // launchers use to open this activity.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before setContent, because the composition reads dialogTypeValue and
        // the other fields filled here.
        ARouter.getInstance().inject(this)

        //内容延伸到状态栏下方，状态栏为半透明黑色
        statusBarOnly {
            fitWindow = false
            color = 0x4D000000
        }

        setContent {
            // The Scaffold background uses the same 0x4D000000 black as the status bar, so the
            // dimmed backdrop is even from top to bottom.
            Scaffold(backgroundColor = Color(0x4D000000)) {
                // Every branch builds a ComposeDialogLambda over this activity and calls it with
                // the Scaffold's content padding. The injected dialog type decides which branch
                // runs.
                when (currentDialogType()) {
                    ComposeDialogState.RenewGroup -> {
                        ComposeDialogLambda(this@ComposeDialogActivity)(it)
                    }

                    ComposeDialogState.IgnoreQuestion -> {
                        ComposeDialogLambda(this@ComposeDialogActivity)(it)
                    }

                    ComposeDialogState.MoreMemberInfo -> {
                        ComposeDialogLambda(this@ComposeDialogActivity)(it)
                    }

                    ComposeDialogState.NotifyDiscountChange -> {
                        ComposeDialogLambda(this@ComposeDialogActivity)(it)
                    }

                    ComposeDialogState.RecommendToSetDiscount -> {
                        ComposeDialogLambda(this@ComposeDialogActivity)(it)
                    }

                    ComposeDialogState.ViolationTopic -> {
                        ComposeDialogLambda(this@ComposeDialogActivity)(it)
                    }

                    ComposeDialogState.ViolationArticle -> {
                        ComposeDialogLambda(this@ComposeDialogActivity)(it)
                    }


                    ComposeDialogState.ViolationReason -> {
                        ComposeDialogLambda(this@ComposeDialogActivity)(it)
                    }

                    ComposeDialogState.GroupDescExample -> {
                        ComposeDialogLambda(this@ComposeDialogActivity)(it)
                    }

                    ComposeDialogState.TrailDone -> {
                        ComposeDialogLambda(this@ComposeDialogActivity)(it)
                    }

                    ComposeDialogState.StarrySky -> {
                        ComposeDialogLambda(this@ComposeDialogActivity)(it)
                    }
                }

            }
        }
    }

    /**
     * Maps the injected int back to its enum entry. A value that matches no entry, such as 0 or
     * 12, makes the !! throw a NullPointerException during composition.
     */
    internal fun currentDialogType() =
        ComposeDialogState.values().find { it.value == dialogTypeValue }!!

}
