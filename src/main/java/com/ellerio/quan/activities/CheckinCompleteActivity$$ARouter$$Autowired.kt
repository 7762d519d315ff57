/*
 * Copies the checkin_id and group_id long extras from the launching intent of a
 * CheckinCompleteActivity into its fields. Each field keeps its current value when its extra is
 * absent.
 */
package com.ellerio.quan.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `CheckinCompleteActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target of any other type throws ClassCastException here.
        val substitute = target as CheckinCompleteActivity
        substitute.checkinId = substitute.intent.getLongExtra("checkin_id", substitute.checkinId)
        substitute.groupId = substitute.intent.getLongExtra("group_id", substitute.groupId)
    }
}
