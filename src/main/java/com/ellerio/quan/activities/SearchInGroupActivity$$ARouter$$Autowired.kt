/*
 * Fills SearchInGroupActivity.groupId from the "groupId" long extra of the target's intent. When
 * the extra is absent, the field keeps its current value.
 */
package com.ellerio.quan.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SearchInGroupActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Passing any target other than a SearchInGroupActivity throws ClassCastException here.
        val substitute = target as SearchInGroupActivity
        substitute.groupId = substitute.intent.getLongExtra("groupId", substitute.groupId)
    }
}
