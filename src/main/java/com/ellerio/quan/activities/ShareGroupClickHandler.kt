/*
 * Opens the share screen for the current group's id. Then, in the activity's lifecycle scope, it
 * sets that group's showedShareAnimTodayKey preference to true.
 */
package com.ellerio.quan.activities

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import com.ellerio.quan.utils.GroupPreferenceKeys
import com.ellerio.quan.utils.ToastUtils
import kotlinx.coroutines.launch

/**
 * 小组分享的点击处理
 */
internal class ShareGroupClickHandler(private val activity: GroupActivity) : () -> Unit {

    override fun invoke() {
        val groupId = activity.mGroup.id.toLong()

        ShareGroupActivity2.startById(activity, groupId)

        activity.lifecycleScope.launch {
            ToastUtils.preferencesStore(activity).edit {
                it[GroupPreferenceKeys.showedShareAnimTodayKey(activity.mGroup.id.toLong())] = true
            }
        }
    }
}
