/*
 * Draws a full-width, elevated, rounded card with two centered lines of text stacked above a
 * pill-shaped tappable label. It keeps no state of its own beyond the press interaction, and
 * tapping the label only calls the caller's colectColumnClick callback. The caller's modifier
 * comes first in the chain, so anything it sets combines with the width and padding added here.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ellerio.quan.R
import app.compose.GreenBtnPressIndication
import app.compose.ui.AppColors

@Composable
fun TopicShareActionCard(
    modifier: Modifier = Modifier,
    colectColumnClick: () -> Unit,
) {
    // Padding is added after fillMaxWidth and before Card draws its surface, so it works as an
    // outer margin: the card is inset 16dp at each side and 20dp above and below.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 20.dp,
            ),
        shape = RoundedCornerShape(12.dp),
        elevation = 24.dp,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            val colors = AppColors

            // The fixed spacers set the vertical rhythm: 26dp at the top, 6dp between the two
            // texts, and 24dp above and below the label.
            Spacer(Modifier.size(26.dp))
            Text(
                text = stringResource(R.string.like_topic_weekly),
                color = colors.grey,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )

            Spacer(Modifier.size(6.dp))
            Text(
                text = stringResource(R.string.like_topic_need_public_submit_weekly),
                color = colors.silverGrey,
                fontSize = 12.sp,
            )

            Spacer(Modifier.size(24.dp))

            // remember keeps one interaction source across recompositions, so the press state the
            // indication reads is not reset partway through a tap.
            val interactionSource = remember { MutableInteractionSource() }
            // Order matters here: the 25dp clip is half the 50dp height, giving fully round ends,
            // and clickable comes after it so the press indication stays inside the pill.
            // wrapContentSize comes last to center the text in the 180x50 box.
            Text(
                text = stringResource(R.string.check_in_page_collect_btn_text),
                modifier = Modifier
                    .size(width = 180.dp, height = 50.dp)
                    .clip(RoundedCornerShape(25.dp))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = GreenBtnPressIndication,
                        onClick = { colectColumnClick() },
                    )
                    .wrapContentSize(),
                color = Color.White,
                fontSize = 15.sp,
            )

            Spacer(Modifier.size(24.dp))
        }
    }
}
