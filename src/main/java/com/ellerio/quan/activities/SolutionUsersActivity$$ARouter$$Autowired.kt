/*
 * Fills a SolutionUsersActivity's taskTopicId and groupId from its intent's "TASK_ID" and
 * "GROUP_ID" long extras; when an extra is missing, the field keeps the value it already held,
 * because that value is passed as the default.
 */
package com.ellerio.quan.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SolutionUsersActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SolutionUsersActivity
        substitute.taskTopicId = substitute.intent.getLongExtra("TASK_ID", substitute.taskTopicId)
        substitute.groupId = substitute.intent.getLongExtra("GROUP_ID", substitute.groupId)
    }
}
