/*
 * Copies the "groupId" extra from the activity's intent into its groupId field when ARouter
 * injects it. The current value is kept when that extra is absent.
 */
package com.ellerio.quan.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ColumnTopicsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    with(target as ColumnTopicsActivity) {
      // Base autowired variable: groupId
      groupId = intent.getLongExtra("groupId", groupId)
    }
  }
}
