/*
 * Fills ComposeDialogActivity's fields from the intent that launched it. inject casts the target
 * and reads each field from its own extra key. Each read passes the field's current value as the
 * default, so an absent extra leaves that field unchanged. Until inject runs, the fields hold
 * their declared values.
 */
package com.ellerio.quan.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ComposeDialogActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ComposeDialogActivity
        substitute.groupId = substitute.intent.getLongExtra("GroupId", substitute.groupId)
        substitute.trailDoneTime = substitute.intent.getLongExtra("ArgGroupTrailDoneTime", substitute.trailDoneTime)
        // intent.extras is null when the intent carries no extras, so the elvis fallback keeps the
        // current groupName in that case as well. The other string fields below follow the same
        // pattern.
        substitute.groupName = substitute.intent.extras?.getString("ArgGroupName", substitute.groupName) ?: substitute.groupName
        substitute.groupBackground = substitute.intent.extras?.getString("ArgGroupBackground", substitute.groupBackground) ?: substitute.groupBackground
        substitute.starryShareUrl = substitute.intent.extras?.getString("ArgStarryShareUrl", substitute.starryShareUrl) ?: substitute.starryShareUrl
        substitute.topicId = substitute.intent.getLongExtra("TopicId", substitute.topicId)
        substitute.starryAnswerId = substitute.intent.getLongExtra("ArgStarryAnswerId", substitute.starryAnswerId)
        substitute.copyText = substitute.intent.extras?.getString("CopyText", substitute.copyText) ?: substitute.copyText
        substitute.isNewStateEnableRenew = substitute.intent.getBooleanExtra("IsRenew", substitute.isNewStateEnableRenew)
        // dialogTypeValue is read as a raw int from the "DialogType" extra.
        substitute.dialogTypeValue = substitute.intent.getIntExtra("DialogType", substitute.dialogTypeValue)
    }
}
