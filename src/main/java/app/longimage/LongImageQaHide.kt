/*
 * Builds a dark banner for the long image in which a question is shown but its answer is held
 * back. A header with the group name and questioner comes first. Next, the question text and at
 * most one question image sit beside a thin vertical rule. A prompt to scan follows, with the QR
 * code zone at the bottom. Everything is read from one LongImageQaEntity, and nothing here keeps
 * state between recompositions.
 */
package app.longimage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.compose.ui.SimpleImage

/**
 * 描述: 长图答案隐藏布局
 */
@Composable
fun QaHideBanner(modifier: Modifier = Modifier, entity: LongImageQaEntity) {
    val questionerName = entity.questionerName
    val answerName = entity.answerName
    val answerAvatar = entity.answerAvatar
    val questionContent = entity.questionText
    val answerContent = entity.answerText
    val title = entity.groupName
    val time = entity.createTime
    val likeCount = entity.like
    val commentCount = entity.comment
    val questionImageList = entity.questionImages
    val answerImageList = entity.answerImages
    val qrCodeUrl = entity.qrCodeUrl
    val durationSecond = entity.durationSecond
    // The 473dp minimum height keeps the banner tall even for a short question. Any height left
    // over from that minimum goes to the weighted spacer further down.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .defaultMinSize(minWidth = Dp.Unspecified, minHeight = 473.dp)
            .background(Color(0xFF28292E))
            .padding(
                start = 20.dp,
                top = 60.dp,
                end = 20.dp,
                bottom = 30.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        showQuestionHeader(title, questionerName)
        Spacer(modifier = Modifier.size(30.dp))
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // red holds the question text, blue the first question image and flag1 the vertical
            // rule on the left.
            val (red, blue, flag1) = createRefs()
            // 左侧竖线
            Box(
                modifier = Modifier
                    .background(Color(0xFFDCDCDC).copy(0.5f))
                    .constrainAs(flag1) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        width = Dimension.value(2.dp)
                        // fillToConstraints between the parent's top and bottom makes the 2dp rule
                        // as tall as the text plus the image.
                        height = Dimension.fillToConstraints
                    }
            )
            RichContentText(
                modifier = Modifier.constrainAs(red) {
                    top.linkTo(parent.top)
                    // The text starts 16dp after the rule and fills the rest of the width, so long
                    // questions wrap instead of overflowing.
                    start.linkTo(flag1.end, 16.dp)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                fontSize = 17.sp,
                richText = questionContent?:"",
                lineHeight = 28.sp,
                color = Color(0xFFC5BCA9)
            )
            // Only the first question image is drawn, and none at all when the list is empty.
            val questionImage = entity.questionImages.firstOrNull()
            if (questionImage != null){
                Spacer(modifier = Modifier.size(24.dp))
                SimpleImage(
                    Modifier.constrainAs(blue) {
                        // 24dp below the text, with a 0dp margin that applies if red is gone.
                        top.linkTo(red.bottom, 24.dp, 0.dp)
                        start.linkTo(flag1.end, 16.dp)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
                    questionImage,
                    false,
                    ContentScale.FillWidth
                )
            }

        }
        Spacer(modifier = Modifier.size(30.dp))

        ScanView("扫码查看答案")
        Spacer(modifier = Modifier.size(30.dp))
        // weight(1f) soaks up the spare height from the minimum size, pushing the QR zone to the
        // bottom.
        Spacer(modifier = Modifier.weight(1f))
        QrCodeZone(qrCodeUrl)
    }
}
