package com.ellerio.quan.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by its name, so the name must stay as it is.
class `AddTopicToColumnActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as AddTopicToColumnActivity
        // Each extra falls back to the field's current value, so a missing key keeps the
        // activity's default.
        target.topicId = target.getIntent().getLongExtra("TopicId", target.topicId)
        target.groupId = target.getIntent().getLongExtra("GroupId", target.groupId)
    }
}
