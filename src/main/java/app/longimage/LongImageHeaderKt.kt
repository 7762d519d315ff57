/*
 * Draws a one-line grey header with an icon and a label naming the group and the questioner,
 * shortening the names until the label fits. Each layout that overflows removes one character from
 * one remembered name, and the state change recomposes and re-lays out the Text, repeating until
 * it fits or both names are empty.
 */
package app.longimage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ellerio.quan.R

@Composable
fun showQuestionHeader(
    groupName: String,
    questionerName: String
) {
    var curGroupName by remember { mutableStateOf(groupName) }
    var curQuestionerName by remember { mutableStateOf(questionerName) }
    var isGroupNameTrimmed by remember { mutableStateOf(false) }
    var isQuestionerNameTrimmed by remember { mutableStateOf(false) }
    // Starts false, so the first cut falls on the questioner name, and each cut hands the next
    // turn to the other name.
    var toTrimGroupName by remember { mutableStateOf(false) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(painter = painterResource(id = R.drawable.ask), contentDescription = null)
        Spacer(modifier = Modifier.size(6.dp))
        Text(
            buildAnnotatedString {
                append("来自「")
                append(curGroupName)
                // A literal "..." marks a name that has lost its tail characters.
                if (isGroupNameTrimmed)
                    append("...")
                append("」")
                append(curQuestionerName)
                if (isQuestionerNameTrimmed)
                    append("...")
                append(" 的提问 :")
            },
            color = Color(0xFFB3B3B3),
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            onTextLayout = {
                // While the text overflows, drop one character alternately from the questioner and the group name
                if (it.hasVisualOverflow) {
                    // The group name is cut on its turn, or on every pass once the questioner name
                    // is empty. For example, with group "ABC" and questioner "XY", two overflowing
                    // layouts give "X", then "AB".
                    if (curGroupName.isNotEmpty() && (toTrimGroupName || curQuestionerName.isEmpty())) {
                        isGroupNameTrimmed = true
                        curGroupName = curGroupName.substring(0, curGroupName.length - 1)
                        toTrimGroupName = false
                    } else if (curQuestionerName.isNotEmpty()) {
                        isQuestionerNameTrimmed = true
                        curQuestionerName = curQuestionerName.substring(0, curQuestionerName.length - 1)
                        toTrimGroupName = true
                    }
                }
            }
        )
    }
}
