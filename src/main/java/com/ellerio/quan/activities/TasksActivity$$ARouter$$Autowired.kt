/*
 * When ARouter injects TasksActivity, fills its groupId from the intent's "group" long extra. A
 * missing extra keeps the field's current value, which is 0 by default.
 */
package com.ellerio.quan.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the target class name followed by "$$ARouter$$Autowired".
class `TasksActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val t = target as TasksActivity

        t.groupId = t.intent.getLongExtra("group", t.groupId)
    }
}
