package com.ellerio.quan.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.longimage.CheckinShare
import app.longimage.CheckinShareEntity
import app.longimage.SelectionShare
import app.longimage.SelectionShareEntity
import app.longimage.SolutionShare
import app.longimage.SolutionShareEntity
import app.longimage.TaskShare
import app.longimage.TaskShareEntity

/**
 * The card shared by [ShareSpecialTopicActivity]: a selection when one was passed in, otherwise
 * the card for whichever kind of topic was loaded. [isChecked] is the hide-images option.
 */
@Composable
fun ShareSpecialTopic(
    talkSource: SelectionShareEntity?,
    solution: SolutionShareEntity?,
    isChecked: MutableState<Boolean>,
    canHideImage: CanHideState,
    talk: CheckinShareEntity?,
    task: TaskShareEntity?,
) {
    when {
        talkSource != null -> SelectionShare(talkSource)
        solution != null -> SolutionShare(solution, isChecked.value, canHideImage)
        talk != null -> CheckinShare(talk, isChecked.value, canHideImage)
        task != null -> TaskShare(task, isChecked.value, canHideImage)
    }
}
