/*
 * Builds the group-owner prompt for upgrading a group to official authentication.
 * addTrailMissionState reads the signed-in user's role, the observed application status and the
 * group's trial flag, and decides whether to show anything. It then counts three completed tasks
 * into a fraction and picks either the progress card or the description card. Both cards share the
 * same dark gradient panel and gold button, and both route every tap to
 * UpgradeGroupConditionsActivity through the onClick passed down.
 */
package app.compose.group

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ellerio.quan.R
import com.ellerio.quan.activities.UpgradeGroupConditionsActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.GroupUtils
import app.manager.IdentityManager
import viewmodel.GroupViewModel
import java.text.DecimalFormat

/**
 * 群主：申请升级认证卡片
 *
 * @param title 标题
 * @param desc 描述
 * @param btnTitle 按钮文字
 * @param onClick 点击按钮或卡片
 */
@Composable
fun DescriptionTrailCard(
    title: String,
    desc: String,
    btnTitle: String,
    onClick: () -> Unit = {}
) {
    // remember keeps one interaction source across recompositions, so the press and hover state
    // read here is the state the Row's clickable reports.
    val interactionSource = remember { MutableInteractionSource() }
    // 悬停状态只在未按下时才收集
    val isPressedOrHovered = interactionSource.collectIsPressedAsState().value ||
        interactionSource.collectIsHoveredAsState().value
    // The whole row is the touch target and indication is null, so there is no ripple; the only
    // pressed or hovered feedback is the button alpha dropping from 1 to 0.8 below.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .background(
                brush = Brush.horizontalGradient(listOf(Color(0xFF484A52), Color(0xFF28292E))),
                shape = RoundedCornerShape(8.dp)
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }
            )
            .padding(16.dp)
    ) {
        // weight(1F) gives the text column all width left after the gap and button, so long titles
        // wrap or ellipsize instead of pushing the button off the row.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1F)
        ) {
            Text(text = title, color = Color(0xFFFFCA8D), fontSize = 15.sp)
            Spacer(Modifier.size(2.dp))
            Text(text = desc, color = Color.White.copy(alpha = 0.6F), fontSize = 13.sp, overflow = TextOverflow.Ellipsis, maxLines = 2)
        }
        // requiredSize keeps the 20dp gap even when the row is tight on width.
        Spacer(Modifier.requiredSize(20.dp))
        // This box has no click handler of its own; a tap on it reaches the Row's onClick.
        // defaultMinSize lets a long label widen it beyond 89dp.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .background(
                    brush = Brush.horizontalGradient(listOf(Color(0xFFFED4A4), Color(0xFFF8BF7D))),
                    shape = RoundedCornerShape(16.dp),
                    alpha = if (isPressedOrHovered) 0.8F else 1F
                )
                .defaultMinSize(minWidth = 89.dp, minHeight = 32.dp)
                .padding(horizontal = 12.dp, vertical = 6.dp)
        ) {
            Text(
                text = btnTitle,
                color = Color(0xFF81511A),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * 群主：上传进度卡片
 *
 * @param percent 百分比
 * @param onClick 点击按钮或卡片
 */
@Composable
fun UpgradePercentCard(
    percent: Float,
    onClick: () -> Unit = {}
) {
    // The "#%" pattern multiplies by 100 and rounds to a whole number, so a fraction of 2/3
    // formats as "67%" and 1/3 as "33%".
    val value = DecimalFormat("#%").format(percent)
    val interactionSource = remember { MutableInteractionSource() }
    // 悬停状态只在未按下时才收集
    val isPressedOrHovered = interactionSource.collectIsPressedAsState().value ||
        interactionSource.collectIsHoveredAsState().value
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                brush = Brush.horizontalGradient(listOf(Color(0xFF484A52), Color(0xFF28292E))),
                shape = RoundedCornerShape(8.dp)
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }
            )
            .padding(16.dp)
    ) {
        Text(text = stringResource(R.string.upgrade_to_official_authentication), color = Color(0xFFFFCA8D), fontSize = 15.sp)
        Spacer(Modifier.size(21.dp))
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start, modifier = Modifier.fillMaxWidth()) {
            // The fixed 184x32dp column with a weighted Spacer keeps the progress bar at the top
            // and the completion text at the bottom edge.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.width(184.dp).height(32.dp)) {
                // progress takes the same 0..1 fraction that was formatted above, so the bar and
                // the percentage text always agree.
                LinearProgressIndicator(
                    progress = percent,
                    backgroundColor = Color.White.copy(alpha = 0.12F),
                    color = Color(0xFFFDA956),
                    modifier = Modifier.clip(RoundedCornerShape(1.5.dp))
                )
                Spacer(Modifier.weight(1F))
                Text(text = stringResource(R.string.complete_progress_xx, value), color = Color.White.copy(alpha = 0.6F), fontSize = 12.sp)
            }
            // This weighted Spacer pushes the upload button to the far end of the row.
            Spacer(Modifier.weight(1F))
            // Unlike the button in DescriptionTrailCard, this one has a fixed 89x32dp size, so a
            // longer label does not widen it.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.size(89.dp, 32.dp)
                    .background(
                        brush = Brush.horizontalGradient(listOf(Color(0xFFFED4A4), Color(0xFFF8BF7D))),
                        shape = RoundedCornerShape(16.dp),
                        alpha = if (isPressedOrHovered) 0.8F else 1F
                    )
            ) {
                Text(text = stringResource(R.string.upload), color = Color(0xFF81511A), fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * 群主：申请升级认证卡片
 *
 * @param vm GroupViewModel
 * @param group 群组
 */
@Composable
fun addTrailMissionState(vm: GroupViewModel = viewModel(), group: Group) {
    // Only users that GroupUtils reports as manager or partner of this group see the card; the
    // check runs before the LiveData is observed.
    if (!GroupUtils.isManagerOrPartner(group, Session.userId)) {
        // 普通人：不展示
        return
    }
    // observeAsState starts as null, so nothing is drawn until the view model has posted an
    // application status.
    val approvedTip = vm.applicationStatusLiveData.observeAsState().value ?: return
    // The status is matched as a literal string. Any value other than the three listed skips the
    // review branches and falls through to the task-progress cards.
    val status = approvedTip.status // inreview审核中 | rejected被拒绝 | approved通过
    val reason = approvedTip.reason
    if (status == "approved") {
        // 审核通过：不展示
        return
    }

    // Groups without a trial never see the card, even when the status is inreview or rejected.
    if (!group.isTrialed) {
        // 没开通试用：不展示
        return
    }

    // 未申请或者未审核通过
    val percentMember: Float = if (group.membersCount >= 20) 1F else 0F // 20人了吗
    // Only a non-null phone counts as bound, and a null accounts object counts as not bound.
    val percentPhone: Float = if (Session.accounts?.phone != null) 1F else 0F // 绑手机号了吗
    val percentRealName: Float = if (IdentityManager.getInstance().isAuthenticated) 1F else 0F // 实名认证了吗
    // total is always 3, so percentTotal can only be 0, 1/3, 2/3 or 1. For example, a group with
    // 25 members and a bound phone but no real-name check gives 2/3, shown as 67%.
    var total = 0F
    var percent = 0F
    total += 3F // 3项任务
    if (percentMember > 0) percent += 1
    if (percentRealName > 0) percent += 1
    if (percentPhone > 0) percent += 1
    // 3F / 3F is exactly 1F, so the != 1F test below is reliable for the all-done case.
    val percentTotal = (percent / total)

    // The context is read during composition and captured by the lambda, so the activity starts
    // from the current host when a card is tapped.
    val context = LocalContext.current
    val onClick = {
        UpgradeGroupConditionsActivity.start(context, group.id.toLong())
    }
    // The white padded box is shared by every branch, so each card gets the same surround.
    Box(
        contentAlignment = Alignment.TopStart, modifier = Modifier
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // The review status wins over task progress: an in-review or rejected application shows
        // its own card even when all three tasks are done.
        if (status == "inreview") {
            // 审核中
            DescriptionTrailCard(
                stringResource(R.string.applying),
                stringResource(R.string.under_review_within_48_hours),
                stringResource(R.string.view_details),
                onClick = onClick
            )
        } else if (status == "rejected") {
            // 被拒绝
            val desc = if (reason.isNullOrBlank()) {
                // A null, empty or whitespace-only reason gives the generic rejection text instead
                // of an empty reason line.
                stringResource(R.string.rejected)
            } else {
                // The reason string is inserted into the rejection_reason_xx format resource.
                stringResource(R.string.rejection_reason_xx, reason)
            }
            // A rejected application reuses the description card, and the same onClick reopens the
            // conditions screen for the user to resubmit.
            DescriptionTrailCard(
                stringResource(R.string.submission_failed),
                desc,
                stringResource(R.string.resubmit),
                onClick = onClick
            )
        } else if (percentTotal != 1F) {
            // 未完成任务-显示进度
            UpgradePercentCard(percentTotal, onClick = onClick)
        } else {
            // 已完成任务，可申请
            DescriptionTrailCard(
                stringResource(R.string.all_tasks_submitted),
                stringResource(R.string.under_review_within_48_hours),
                stringResource(R.string.confirm_submit),
                onClick = onClick
            )
        }
    }
}
