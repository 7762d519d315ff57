/*
 * Draws a share panel: an optional white header strip with up to two toggles, above a 64dp row of
 * share-channel buttons. The "select" toggle only shows the caller's isSelected value and reports
 * taps through onAction, so the caller owns that state. The scan toggle keeps its own state,
 * backed by the default shared preferences. ShareAction adds one ShareActionItem button per
 * supported channel, and each click passes the channel to onclick together with the scan flag as
 * it is at click time.
 */
package app.compose.ui

import com.ellerio.quan.R
import android.preference.PreferenceManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.edit
import app.compose.FrontWhiteAlphaPressIndication

@Composable
fun ShareAction(
    modifier: Modifier = Modifier,
    supportedShare: Array<ShareChannel>,
    showScanToggle: Boolean = false,
    showAction: Boolean = false,
    isSelected: Boolean = false,
    onAction: () -> Unit = {},
    onclick: (ShareChannel, Boolean) -> Unit,
) {
    // Looked up again on each recomposition from the current context; both the initial read and
    // the toggle's write go through this same preferences object.
    val sp = PreferenceManager.getDefaultSharedPreferences(LocalContext.current)
    // Whether the scan option is on; persisted under "scan_photo"
    val isScanPhoto = remember { mutableStateOf(sp.getBoolean("scan_photo", true)) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With both flags false the header is skipped and the column holds only the channel row.
        // The header's top corners are rounded 6dp and the channel row below has square corners,
        // so the two read as one card.
        if (showScanToggle || showAction) {
            Row(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .background(
                        Color.White,
                        shape = RoundedCornerShape(6.dp, 6.dp, 0.dp, 0.dp),
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (showAction) {
                    val actionSelectSource = remember { MutableInteractionSource() }
                    // weight(1f) on each toggle gives each half the strip when both are shown, and
                    // the whole strip when only one is. indication = null means a tap gives no
                    // visual press feedback.
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .clickable(
                                interactionSource = actionSelectSource,
                                indication = null,
                                onClick = onAction,
                            ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The icon follows isSelected as passed in, so a tap changes nothing on
                        // screen until the caller updates that parameter.
                        Image(
                            painterResource(id = if (isSelected) R.drawable.ic_photo_selected else R.drawable.ic_photo_unselect),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = stringResource(id = R.string.select),
                            color = AppColors.mediumGrey,
                            fontSize = 12.sp,
                        )
                    }
                }
                if (showScanToggle) {
                    val toggleSource = remember { MutableInteractionSource() }
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .clickable(
                                interactionSource = toggleSource,
                                indication = null,
                                onClick = {
                                    isScanPhoto.value = !isScanPhoto.value
                                    sp.edit {
                                        // The state is flipped first and the new value is then
                                        // written. With the default commit = false, the edit
                                        // extension applies the write asynchronously, so the icon
                                        // updates before the value reaches disk.
                                        putBoolean("scan_photo", isScanPhoto.value)
                                    }
                                },
                            ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painterResource(id = if (isScanPhoto.value) R.drawable.ic_photo_selected else R.drawable.ic_photo_unselect),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = stringResource(id = R.string.ContainScanText),
                            color = AppColors.mediumGrey,
                            fontSize = 12.sp,
                        )
                    }
                }
            }
        }
        // Every button shown takes weight 1f. For example, three supported channels each get a
        // third of the width. An empty supportedShare leaves a blank 64dp white row.
        Row(
            modifier = Modifier
                .height(64.dp)
                .fillMaxWidth()
                .background(Color.White),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Buttons always appear in this fixed order, whatever the order of supportedShare.
            // Because membership is tested with "in", a channel listed twice still gets one
            // button. Any ShareChannel value not checked below gets no button.
            if (ShareChannel.Wechat in supportedShare) {
                // The lambda reads isScanPhoto.value when clicked, so a toggle made after
                // composition is reflected in the flag passed to onclick.
                ShareActionItem(
                    iconRes = R.drawable.ic_social_wechat,
                    title = stringResource(id = R.string.WeChat),
                    modifier = Modifier.weight(1f),
                    onClick = { onclick(ShareChannel.Wechat, isScanPhoto.value) },
                )
            }
            if (ShareChannel.WechatMoment in supportedShare) {
                ShareActionItem(
                    iconRes = R.drawable.ic_social_wechat_moment,
                    title = stringResource(id = R.string.FriendsCircle),
                    modifier = Modifier.weight(1f),
                    onClick = { onclick(ShareChannel.WechatMoment, isScanPhoto.value) },
                )
            }
            if (ShareChannel.SinaWeibo in supportedShare) {
                ShareActionItem(
                    iconRes = R.drawable.ic_social_weibo,
                    title = stringResource(id = R.string.SinaWeibo),
                    modifier = Modifier.weight(1f),
                    onClick = { onclick(ShareChannel.SinaWeibo, isScanPhoto.value) },
                )
            }
            if (ShareChannel.QQ in supportedShare) {
                ShareActionItem(
                    iconRes = R.drawable.ic_social_qq,
                    title = stringResource(id = R.string.QQ),
                    modifier = Modifier.weight(1f),
                    onClick = { onclick(ShareChannel.QQ, isScanPhoto.value) },
                )
            }
            // Save receives the scan flag too, leaving the caller to decide what it means for
            // saving.
            if (ShareChannel.Save in supportedShare) {
                ShareActionItem(
                    iconRes = R.drawable.ic_social_copy,
                    title = stringResource(id = R.string.SaveAsImage),
                    modifier = Modifier.weight(1f),
                    onClick = { onclick(ShareChannel.Save, isScanPhoto.value) },
                )
            }
        }
    }
}

/**
 * Builds one channel button: a 30dp icon above a 10sp title, the whole column clickable.
 */
@Composable
private fun ShareActionItem(
    iconRes: Int,
    title: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // One remembered interaction source per item keeps that item's press state across
    // recompositions. Unlike the header toggles, these buttons show FrontWhiteAlphaPressIndication
    // while pressed.
    val source = remember { MutableInteractionSource() }
    Column(
        modifier = modifier.clickable(
            interactionSource = source,
            indication = FrontWhiteAlphaPressIndication,
            onClick = onClick,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // No content description is set, so the icon itself carries no accessibility label.
        Image(
            painterResource(id = iconRes),
            null,
            modifier = Modifier.Companion.size(30.dp),
        )
        Spacer(modifier = Modifier.size(4.dp))
        Text(
            text = title,
            color = AppColors.mediumGrey,
            fontSize = 10.sp,
        )
    }
}
