/*
 * Two stateless Compose widgets: a pill-shaped like toggle and an action panel with edit, delete
 * and cancel. Neither keeps state of its own. The caller passes the liked flag in and gets every
 * tap back through a callback, so changing the like state or closing the panel is up to the
 * caller.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ellerio.quan.R
import app.compose.FrontColorAlphaPressIndication
import app.compose.ui.AppColors

/**
 * Only the image follows liked; the label text stays the same in both states. The default empty
 * onClick leaves the pill drawn but doing nothing when no handler is given.
 */
@Composable
fun LikeBtn(liked: Boolean, onClick: () -> Unit = {}) {
    // Clip comes before background and clickable, so the grey fill and the touch area both keep
    // the 15 dp corners. 15 dp is half the 30 dp height, which gives the pill fully round ends.
    Box(
        modifier = Modifier
            .size(80.dp, 30.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(AppColors.backgroundGrey)
            .clickable { onClick() }
    ) {
        // The row is centred in the box as a whole, but its children line up by their top edges,
        // not their centres.
        Row(
            modifier = Modifier.align(Alignment.Center),
            verticalAlignment = Alignment.Top
        ) {
            // Both painters are loaded so the composition stays the same when the state flips
            val unlikePainter = painterResource(id = R.drawable.icon_note_detail_unlike)
            val likedPainter = painterResource(id = R.drawable.icon_note_detail_liked)
            // Swapping only the painter argument keeps a single Image node, so a toggle just
            // redraws it.
            Image(
                painter = if (liked) likedPainter else unlikePainter,
                contentDescription = null
            )
            // This sets the 5 dp gap between the icon and the label.
            Spacer(modifier = Modifier.size(5.dp))
            Text(
                text = stringResource(R.string.do_like),
                fontSize = 14.sp,
                color = AppColors.mediumGrey
            )
        }
    }
}

/**
 * This is a 110 dp grey strip with two 56 dp tiles, edit then delete, above a full-width 50 dp
 * cancel bar. Each tap only calls its callback and nothing closes itself, so the caller must hide
 * the panel, for example in onCancelClick.
 */
@Composable
fun NoteActionDialog(
    onDeleteClick: () -> Unit,
    onEditClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .height(110.dp)
                .fillMaxWidth()
                .background(AppColors.backgroundGrey),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Spacer(modifier = Modifier.size(16.dp))
            // With indication set to null, pressing the tile shows no visual feedback. Each tile
            // remembers its own interaction source, so the two tiles never share press state.
            Column(
                modifier = Modifier
                    .width(56.dp)
                    .wrapContentSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onEditClick() }
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // wrapContentSize after size(56.dp) draws the icon at its own size, centred in the
                // white rounded square, instead of stretching it.
                Image(
                    modifier = Modifier
                        .size(56.dp)
                        .background(
                            Color.White,
                            RoundedCornerShape(8.dp)
                        )
                        .wrapContentSize(),
                    painter = painterResource(id = R.drawable.icon_note_action_edit),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.size(4.dp))
                Text(
                    text = stringResource(id = R.string.edit),
                    fontSize = 12.sp,
                    color = AppColors.grey
                )
            }
            // The lead space is 16 dp plus the 56 dp edit tile plus this 12 dp gap, so the delete
            // tile starts 84 dp from the left edge.
            Spacer(modifier = Modifier.size(12.dp))
            Column(
                modifier = Modifier
                    .width(56.dp)
                    .wrapContentSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onDeleteClick() }
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This uses the same white 56 dp square as the edit tile, so both tiles look
                // alike.
                Image(
                    modifier = Modifier
                        .size(56.dp)
                        .background(
                            Color.White,
                            RoundedCornerShape(8.dp)
                        )
                        .wrapContentSize(),
                    painter = painterResource(id = R.drawable.icon_note_action_delete),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.size(4.dp))
                Text(
                    text = stringResource(id = R.string.delete),
                    fontSize = 12.sp,
                    color = AppColors.grey
                )
            }
        }
        // Unlike the tiles, the cancel bar shows feedback when pressed. Background and clickable
        // come before wrapContentSize, so the whole 50 dp bar takes taps while the text sits
        // centred inside it.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(Color(0xFFFAFBFC))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = FrontColorAlphaPressIndication(
                        pressedBgColor = Color(0xFFFAFBFC)
                    ),
                    onClick = { onCancelClick() }
                )
                .wrapContentSize(),
            text = stringResource(id = R.string.cancel),
            fontSize = 16.sp,
            color = AppColors.grey
        )
    }
}
