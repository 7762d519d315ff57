/*
 * Builds the Compose pieces of a column and topic screen: a collapsible card header, a selectable
 * column list row, a tip banner, the column title block, a title editor panel and a topic row.
 * Most data comes in as parameters, and user actions go out through callbacks, so callers own
 * nearly all state. ColumnTips keeps a remembered dismissed flag and writes dismissals to the
 * default SharedPreferences. EditorCard keeps its own text field value and asks for focus after it
 * first appears. ColumnTitle places ColumnTips inside itself and hands its edit and manage
 * callbacks on to it. Several rows read the width from BoxWithConstraints to cap their title, so
 * the trailing badges and icons still fit.
 */
package com.ellerio.quan.activities

import android.preference.PreferenceManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.BackgroundColorPressIndication
import app.compose.FrontWhiteAlphaPressIndication
import app.compose.GreyBtnPressIndication
import app.compose.ui.AppColors
import app.compose.ui.createSpInlineContent
import com.ellerio.quan.R
import com.ellerio.quan.database.model.ColumnTopicInfoPO
import com.ellerio.quan.utils.TopicTitleExtractor
import kotlin.math.min
import kotlinx.coroutines.delay
import app.viewmodel.GroupColumnViewModel

/**
 * Draws a 58dp header row that toggles a card. A click passes the current isExpanded value, not
 * the flipped one, so the caller decides the new state. The arrow at the end turns 180 degrees
 * while the card is expanded.
 */
@Composable
fun ColumnCardHeader(title: String,
                     count: Int,
                     isExpanded: Boolean = true,
                     isNew: Boolean = false,
                     hasRedDot: Boolean = false,
                     onClickExpanded: (Boolean) -> Unit
){
    // The constraints scope gives maxWidth for the title cap below. Because the box stacks its
    // children, the Divider can align to the box bottom and draw over the row's lower edge.
    BoxWithConstraints {
        // The source is remembered so it survives recomposition; the clickable passes indication
        // null, so a press shows no visual feedback.
        val interactionSource = remember { MutableInteractionSource() }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(58.dp)
                .background(AppColors.white)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onClickExpanded(isExpanded) }
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right_green),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                contentScale = ContentScale.FillBounds,
            )

            Spacer(Modifier.size(8.dp))

            // The title width is capped by subtracting fixed reserves from the available width,
            // with extra reserves only when the badges show. Example: maxWidth 360dp, isNew true
            // and hasRedDot false gives 360 - 40 - 32 - 26 - 0 - 16 - 32 = 214dp. Longer titles
            // end in an ellipsis instead of pushing the count and badges out of the row.
            Text(
                text = title,
                modifier = Modifier.widthIn(
                    min = 0.dp,
                    max =
                    this@BoxWithConstraints.maxWidth - 20.dp * 2 - 32.dp -
                        (if (isNew) 26 else 0).dp - (if (hasRedDot) 20 else 0).dp - 16.dp - 32.dp
                ),
                color = AppColors.nearBlack,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Spacer(Modifier.requiredSize(4.dp))

            // The minimum width of 16dp keeps a short count such as "(5)" from making the row
            // shift as digits change.
            Text(
                text = "($count)",
                modifier = Modifier.defaultMinSize(minWidth = 16.dp),
                color = AppColors.mediumGrey,
                fontSize = 12.sp
            )

            // This weighted spacer takes the leftover width, so the dot, badge and arrow stay at
            // the row's end.
            Spacer(Modifier.weight(1f))

            // A fixed 16dp gap is kept even when the title fills its cap, so the title never
            // touches the trailing items.
            Spacer(Modifier.requiredSize(16.dp))

            // The red dot is a 7dp filled circle followed by a 6dp gap, and it shows only when
            // hasRedDot is set.
            if(hasRedDot){
                Box(
                    modifier = Modifier.size(7.dp).background(
                        color = Color(0xFFF57F59),
                        shape = CircleShape
                    )
                )
                Spacer(modifier = Modifier.requiredSize(6.dp))
            }

            // The badge is a fixed 20dp rounded square; wrapContentSize after the background
            // centres the single glyph inside it.
            if(isNew){
                Text(
                    text = "新",
                    modifier = Modifier
                        .requiredSize(20.dp)
                        .background(
                            color = Color(0xFFF57F59),
                            shape = RoundedCornerShape(4.dp),
                        )
                        .wrapContentSize(),
                    color = Color.White,
                    fontSize = 12.sp,
                )
                Spacer(modifier = Modifier.requiredSize(6.dp))
            }

            // The arrow fills the row height at a width of 16dp; ContentScale.Inside stops it from
            // being scaled up.
            Image(
                painter = painterResource(id = R.drawable.arrow),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .requiredWidth(16.dp)
                    .rotate(if(isExpanded) 180f else 0f),
                contentScale = ContentScale.Inside,
            )
        }

        // A hairline divider with 8 percent black alpha, inset 4dp on each side, marks off the
        // header from the content below.
        Divider(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 4.dp),
            color = Color.Black.copy(alpha = 0.08f),
            thickness = Dp.Hairline
        )
    }
}

/**
 * Draws a 68dp selectable column row. onClick receives id as given, so it can be null. A null id
 * and a non-null id choose different count strings below.
 */
@Composable
fun ColumnListItem(title: String,
                   id: Long?,
                   count: Int,
                   isSelected: Boolean,
                   onClick: LongCallback = {}
){
    // The press indication gets white and a translucent grey colour; indication and source stay
    // together across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .height(68.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = BackgroundColorPressIndication(
                    Color.White,
                    Color(0x26DCDCDC)
                ),
                onClick = { onClick(id) }
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        //主题
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically) {
            // The leading arrow switches between a blue and a green drawable depending on
            // isSelected, and so does the title colour.
            Image(
                painter = painterResource(id = if(isSelected) R.drawable.ic_arrow_right_blue
                else R.drawable.ic_arrow_right_green),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )

            Spacer(Modifier.size(8.dp))

            // The title has a fixed width of 270dp rather than a weighted one and is cut with an
            // ellipsis after one line.
            Text(
                text = title,
                modifier = Modifier.width(270.dp),
                color = if(isSelected) AppColors.primaryGreen else AppColors.grey,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // The weighted box pushes the selected icon to the row's end; when the item is not
            // selected, the space is just left empty.
            Box(modifier = Modifier.weight(1f))

            if(isSelected)
                Image(painter = painterResource(
                    id = R.drawable.ic_muwu_selected
                ), contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
        }

        // The count line below picks group_topic_list_title for a null id and
        // group_topic_normal_list_title otherwise, and both are formatted with count. A count of 0
        // replaces either choice with post_empty. Its 48dp start padding equals 24dp row padding
        // plus the 16dp icon plus the 8dp spacer, so it lines up under the title.
        Spacer(Modifier.height(2.dp))
        //count统计
        Text(
            text = (if(id == null) stringResource(R.string.group_topic_list_title,
                count) else stringResource(R.string.group_topic_normal_list_title,
                count)).let { if(count == 0) stringResource(R.string.post_empty) else it },
            modifier = Modifier.padding(start = 48.dp),
            color = if(isSelected) AppColors.primaryGreen else AppColors.mediumGrey,
            fontSize = 12.sp,
        )
    }
}

/**
 * Shows at most one tip banner, chosen by the first true flag on condition. Nothing is drawn for a
 * null condition, for no true flag, or after the user has dismissed the banner.
 */
@Composable
fun ColumnTips(
    condition: TipConditionBean?,
    onEditTitleClick: BaseCallback,
    onManageColumnClick: BaseCallback,
    onNewFunction: BaseCallback,
){
    // The context is read during composition so the click lambda can reach the default
    // SharedPreferences later.
    val context = LocalContext.current

    // A null condition returns before any state is remembered, so no banner and no trailing spacer
    // are drawn.
    if(condition == null) return

    // The dismissed flag starts true and is held only by remember. It resets if the banner leaves
    // composition and comes back, so the stored preferences carry the lasting choice.
    var isTipShown by remember { mutableStateOf(true) }

    // tip and btnHint are vals that every when branch assigns exactly once; the compiler checks
    // this definite assignment.
    val tip: String
    val btnHint: String
    // The click target stays null in the else branch; that branch never renders because its empty
    // tip makes the function return.
    var tipClick: BaseCallback? = null
    var isNewFunction = false
    var isDayShow = false

    // The branch order sets priority. Example: when isChangeTitle and isDayShow are both true, the
    // change-title tip shows and the day tip waits.
    when{
        condition.isSettingColumnTitle -> {
            tip = stringResource(R.string.group_column_title_setting_tips)
            btnHint = stringResource(R.string.group_topic_setting_add_title)
            tipClick = onEditTitleClick
        }

        condition.isChangeTitle -> {
            tip = stringResource(R.string.group_title_tips)
            btnHint = stringResource(R.string.group_topic_manage_list)
            tipClick = onManageColumnClick
        }

        // This flag tells the click handler to hide the banner and store the new-function
        // dismissal before calling the callback.
        condition.isNewFunction -> {
            isNewFunction = true

            tip = stringResource(R.string.group_topic_setting_tips)
            btnHint = stringResource(R.string.group_topic_title_setting_expand_new)
            tipClick = onNewFunction
        }

        // The day tip formats condition.attachDay into its string and reuses onNewFunction as its
        // button action.
        condition.isDayShow -> {
            isDayShow = true

            tip = stringResource(R.string.group_topic_attach_today, condition.attachDay)
            btnHint = stringResource(R.string.group_topic_today)
            tipClick = onNewFunction
        }

        else -> {
            // Empty strings are the signal for the check below to draw nothing.
            tip = ""
            btnHint = ""
        }
    }

    // Returning here also skips the 16dp spacer at the end, so no gap is left where no tip shows.
    if(tip.isEmpty() || !isTipShown) return

    Row(
        modifier = Modifier
            .height(40.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .background(Color(0xFFFFF5EF)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The pressed state is collected as state, so pressing recomposes the button with the
        // darker orange and releasing returns it to the lighter one.
        val interactionSource = remember { MutableInteractionSource() }
        val pressStatusBackgroundColor = if(interactionSource.collectIsPressedAsState().value)
            Color(0xFFE37855) else Color(0xFFF57F59)

        Spacer(Modifier.size(12.dp))
        Text(
            text = tip,
            modifier = Modifier.weight(1f),
            color = Color(0xFFF57F59),
            fontSize = 12.sp,
        )

        // The button text sits on a 12dp-rounded pill. Its click runs the dismiss steps for the
        // tip kind first, then calls the chosen callback if one is set.
        Text(
            text = btnHint,
            modifier = Modifier
                .background(
                    color = pressStatusBackgroundColor,
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(start = 10.dp,
                    top = 3.dp,
                    end = 10.dp,
                    bottom = 3.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        if(isNewFunction) {
                            // Hides the banner at once in this composition and saves false under
                            // "show_new_function"; apply() writes asynchronously.
                            isTipShown = false
                            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("show_new_function", false).apply()
                        }
                        if(isDayShow) {
                            isTipShown = false
                            // Saves the click time in epoch milliseconds under
                            // "today_show_add_topic" and hides the banner for this composition.
                            PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("today_show_add_topic", System.currentTimeMillis()).apply()
                        }
                        tipClick?.invoke()
                    }
                ),
            color = Color.White,
            fontSize = 11.sp,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.size(12.dp))
    }

    // This 16dp gap is drawn only together with a visible banner.
    Spacer(Modifier.size(16.dp))
}

/**
 * Lays out the column title block: a cover image, the title with an optional edit icon, the topic
 * count and manage link, the tip banner, and a row with the sort pill and detail link, followed by
 * a 10dp gradient strip. Every action goes out through the callbacks passed in.
 */
@Composable
internal fun ColumnTitle(title: String,
                subtitle: String,
                count: Int,
                isEditable: Boolean,
                sortType: GroupColumnViewModel.SortType,
                tipCondition: TipConditionBean?,
                onDetailClick: BaseCallback,
                onEditTitleClick: BaseCallback,
                onSortClick: BaseCallback,
                onManageColumnClick: BaseCallback,
                onNewFunctionClick: BaseCallback,
                modifier: Modifier = Modifier
){
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.size(12.dp))
            Row(modifier = Modifier.fillMaxWidth().height(50.dp),
                verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(
                    id = R.drawable.share_topic_image
                ), contentDescription = null,
                    modifier = Modifier.size(50.dp)
                )

                Spacer(Modifier.size(12.dp))

                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    val interactionSource = remember { MutableInteractionSource() }
                    // Titles of 13 or fewer UTF-16 chars use 17sp and longer ones use 15sp.
                    // Example: a 14-char title drops to 15sp, and one line with an ellipsis then
                    // trims the rest.
                    val isTitleLengthShort = title.length <= 13
                    Text(text =
                        buildAnnotatedString {
                            // The ids appended after the title must match keys in the
                            // inlineContent map below. The map is always passed in, but its
                            // entries are used only when isEditable added the ids.
                            append(title)
                            if (isEditable) {
                                // attach an "inlineContent" for a string annotation that can be used to
                                // show an icon in place of this string.
                                appendInlineContent("6sp")
                                appendInlineContent("edit")
                            }
                        }, inlineContent =
                            mapOf(
                                "6sp" to createSpInlineContent("6sp"),
                                "edit" to InlineTextContent(
                                    Placeholder(
                                        width = 16.sp,
                                        height = 16.sp,
                                        placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                                    )
                                ) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_edit),
                                        contentDescription = null,
                                        modifier = Modifier.size(16.dp)
                                    )
                                },
                            ),
                        modifier = Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = FrontWhiteAlphaPressIndication,
                            enabled = isEditable,
                            onClick = onEditTitleClick
                        ),
                        color = AppColors.nearBlack,
                        fontSize = if(isTitleLengthShort) 17.sp else 15.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 24.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    Spacer(Modifier.height(6.dp))

                    // The count always uses group_topic_list_title. The divider and manage link
                    // that follow appear only for editable columns.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = stringResource(R.string.group_topic_list_title,
                                count),
                            color = Color(0xFF808080),
                            fontSize = 13.sp,
                        )

                        if(isEditable) {
                            // This source is separate from the title's and shadows its name inside
                            // this block, so the manage link has its own pressed state.
                            val interactionSource = remember { MutableInteractionSource() }

                            Spacer(Modifier.width(12.dp))
                            // The separator is a 1dp by 9dp light-grey bar with 12dp gaps on both
                            // sides.
                            Box(modifier = Modifier.size(
                                width = 1.dp,
                                height = 9.dp).background(
                                color = Color(0xFFDCDCDC)
                            ))
                            Spacer(Modifier.width(12.dp))
                            Text(
                                text = stringResource(R.string.group_topic_list_manage),
                                modifier = Modifier.clickable(
                                    interactionSource = interactionSource,
                                    indication = FrontWhiteAlphaPressIndication,
                                    onClick = onManageColumnClick
                                ),
                                color = Color(0xFF567895),
                                fontSize = 13.sp,
                            )
                        }
                    }
                }
            }
            Spacer(Modifier.size(16.dp))

            // The banner reuses the title's edit and manage callbacks, so its button leads to the
            // same action as the title or the manage link.
            ColumnTips(tipCondition, onEditTitleClick, onManageColumnClick, onNewFunctionClick)

            // SpaceBetween puts the sort pill at the start and the detail link at the end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                val interactionSource = remember { MutableInteractionSource() }
                // The pill is at least 86dp wide and 28dp high, and its 14dp corner radius is half
                // the height, so the ends are fully round. Clipping comes before clickable, so the
                // grey press indication stays inside the round shape.
                Box(modifier = Modifier
                    .defaultMinSize(minWidth = 86.dp).height(28.dp)
                    .clip(
                        RoundedCornerShape(
                            size = 14.dp
                        )
                    )
                    .clickable(
                        interactionSource = interactionSource,
                        indication = GreyBtnPressIndication,
                        onClick = onSortClick
                    ),
                    contentAlignment = Alignment.CenterStart
                ){
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Spacer(Modifier.size(12.dp))

                        // The subtitle is capped at 160dp and cut with an ellipsis, so the pill
                        // grows only up to a bounded width.
                        Text(
                            text = subtitle,
                            modifier = Modifier.widthIn(max = 160.dp),
                            color = AppColors.grey,
                            fontSize = 12.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(letterSpacing = 0.sp)
                        )
                        Spacer(Modifier.size(2.dp))

                        Image(
                            painter = painterResource(id = R.drawable.arrow),
                            contentDescription = null,
                        )
                        Spacer(Modifier.size(12.dp))
                    }
                }

                val interactionSource2 = remember { MutableInteractionSource() }
                //详情说明
                Row(
                    modifier = Modifier.clickable(
                        interactionSource = interactionSource2,
                        indication = FrontWhiteAlphaPressIndication,
                        onClick = onDetailClick
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_tips),
                        contentDescription = null, modifier = Modifier.size(14.dp),
                    )
                    Spacer(Modifier.size(4.dp))
                    // The label depends on sortType. This when has no else branch, so it compiles
                    // only while these three cases cover every SortType; adding a value needs a
                    // branch here.
                    Text(
                        text =
                        when(sortType) {
                            GroupColumnViewModel.SortType.CreateTimeDesc -> stringResource(R.string.group_topic_setting_explain)
                            GroupColumnViewModel.SortType.CreateTimeAsc -> stringResource(R.string.group_topic_sort_time_desc)
                            GroupColumnViewModel.SortType.AttachTimeDesc -> stringResource(R.string.group_topic_sort_reply)
                        },
                        color = AppColors.mediumGrey,
                        fontSize = 13.sp,
                    )
                }
            }

            Spacer(Modifier.size(12.dp))
        }

        // A 10dp vertical gradient from light grey to white closes the block.
        Box(
            modifier = Modifier.height(10.dp).fillMaxWidth().background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xFFF5F6F7), Color.White
                    )
                )
            )
        )
    }
}

/**
 * Shows a panel with rounded top corners holding cancel and submit actions, a text field limited
 * to 16 UTF-16 chars, and a counter. Cancel calls onSubmit with null; submit sends the current
 * text.
 */
@Composable
fun EditorCard(initTitle: String,
               onSubmit: StringStNullableCallback /*为null表示取消*/
) {
    // The first value puts the cursor after initTitle. remember has no key, so later changes to
    // initTitle are ignored while the card stays in composition.
    val valueState = remember { mutableStateOf(TextFieldValue(initTitle, TextRange(initTitle.length))) }
    // The focus requester is attached to the text field below and used by the launched effect at
    // the end.
    val focusRequester = FocusRequester()

    // Only empty text disables submit; whitespace-only text can be submitted, and the receiver
    // (updateColumnTitle) then sends nothing.
    val isTextNotEmpty = valueState.value.text.isNotEmpty()

    // The card has a fixed height of 223dp; the weighted text field takes whatever height the
    // header, divider and counter leave.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(223.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(61.dp)
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            val interaction = remember { MutableInteractionSource() }
            // Cancel reports null through the same callback that submit uses with text.
            Text(
                text = stringResource(R.string.cancel),
                modifier = Modifier.fillMaxHeight().clickable(
                    interactionSource = interaction,
                    indication = FrontWhiteAlphaPressIndication,
                    onClick = { onSubmit.invoke(null) }
                ).wrapContentHeight(),
                color = AppColors.mediumGrey,
                fontSize = 15.sp
            )

            val interaction2 = remember { MutableInteractionSource() }
            // Submit is disabled for empty text, and its lambda checks the text again. Its green
            // drops to half alpha while disabled.
            Text(
                text = stringResource(id = R.string.group_topic_setting_submit),
                modifier = Modifier.fillMaxHeight().clickable(
                    interactionSource = interaction2,
                    indication = FrontWhiteAlphaPressIndication,
                    enabled = isTextNotEmpty,
                    onClick = { if(isTextNotEmpty) onSubmit.invoke(valueState.value.text) }
                ).wrapContentHeight(),
                color = AppColors.primaryGreen.copy(alpha = if(!isTextNotEmpty) 0.5f else 1.0f),
                fontSize = 15.sp
            )
        }

        // A 0.5dp divider with 8 percent black alpha separates the action row from the field.
        Divider(
            color = Color(0x14000000),
            thickness = 0.5.dp
        )

        // Input longer than 16 UTF-16 chars is cut to 16, or to 15 when index 15 holds a high
        // surrogate, so an emoji pair is never split. Example: 15 letters plus an emoji make
        // length 17, index 15 is the high surrogate, and the cut keeps just the 15 letters.
        // Unchanged input keeps its selection and composition; cut input moves the cursor to the
        // end.
        TextField(
            value = valueState.value,
            onValueChange = { value ->
                val newValue = value.text.substring(0, if (value.text.length > 16 && value.text[15].isHighSurrogate()) 15 else min(value.text.length, 16))
                if(newValue == value.text) valueState.value = value
                else valueState.value = TextFieldValue(newValue, TextRange(newValue.length))
            },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 4.dp, vertical = 2.dp)
                .focusRequester(focusRequester),
            textStyle = TextStyle(
                color = AppColors.grey,
                fontSize = 15.sp
            ),
            placeholder = {
                Text(
                    text = stringResource(R.string.group_topic_setting_title_hint),
                    fontSize = 15.sp
                )
            },
            shape = RoundedCornerShape(0),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                cursorColor = AppColors.primaryGreen,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            ),
            maxLines = 4
        )

        // The counter shows UTF-16 length, so an emoji counts as 2: "ab" plus one emoji shows
        // 4/16.
        Text(
            text = "(${valueState.value.text.length}/16)",
            modifier = Modifier.padding(start = 20.dp),
            color = AppColors.silverGrey,
            fontSize = 12.sp,
        )
    }

    // The constant key means this effect starts once when the card enters composition and is not
    // restarted on recomposition. The 10ms delay gives the field time to attach its requester.
    LaunchedEffect(1) {
        // request focus shortly after the first composition
        delay(10)
        focusRequester.requestFocus()
    }
}

/**
 * Draws one topic row with a dot, a title of up to two lines and an optional badge; a click passes
 * po back to onClick.
 */
@Composable
internal fun TopicItem(po: ColumnTopicInfoPO,
              isUnread: Boolean = false,
              isNew: Boolean = false,
              onClick: (ColumnTopicInfoPO) -> Unit,
){
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // The row's press indication gets white and a translucent grey colour. The row has a
        // minimum height of 52dp, with 16dp vertical padding applied inside the clickable area.
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .defaultMinSize(minHeight = 52.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = BackgroundColorPressIndication(
                        Color.White,
                        Color(0x26DCDCDC)
                    ),
                    onClick = { onClick(po) }
                )
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The 5.5dp lead and 8dp top padding put the 5dp dot next to the title's first line,
            // because the row aligns its children to the top.
            Spacer(Modifier.size(5.5.dp))

            // isUnread lightens both the dot, to a translucent light grey, and the title, to mid
            // grey.
            Box(modifier = Modifier.align(Alignment.Top).padding(top = 8.dp, end = 12.dp).size(5.dp)
                .background(if(isUnread) Color(0x7FDCDCDC) else Color(0xFF808080),
                    shape = CircleShape
                )
            )

            // The title comes from po.title if it is not null, otherwise from
            // TopicTitleExtractor.extractTitle(po.text). A blank po.title such as "" is not null,
            // so the extractor is skipped and the no-title hint shows.
            val temp = po.title ?: TopicTitleExtractor.extractTitle(po.text)
            val title = if(temp.isNullOrBlank()) {
                stringResource(R.string.muwu_topic_no_title_hint)
            } else temp

            // The title cap subtracts 69dp with a badge or 45dp without. Example: a 360dp width
            // gives 291dp with the badge and 315dp without; longer titles wrap to two lines and
            // then end in an ellipsis.
            Text(
                text = title,
                modifier = Modifier.widthIn(
                    min = 0.dp,
                    max = this@BoxWithConstraints.maxWidth - (if(isNew) 69 else 45).dp
                ),
                color = if(isUnread) Color(0xFF808080) else AppColors.nearBlack,
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // With a badge, a weighted spacer pushes it to the end after a fixed 20dp gap, and the
            // badge is centred vertically. Without one, a 20dp spacer keeps the title off the
            // edge.
            if(isNew) {
                Spacer(Modifier.weight(1f))
                Spacer(modifier = Modifier.requiredSize(20.dp))
                Text(
                    text = "新",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .requiredSize(20.dp)
                        .background(
                            color = Color(0x1FF57F59),
                            shape = RoundedCornerShape(4.dp),
                        )
                        .wrapContentSize(),
                    color = Color(0xFFF57F59),
                    fontSize = 12.sp,
                )
                Spacer(Modifier.size(4.dp))
            } else Spacer(Modifier.size(20.dp))
        }
    }
}
