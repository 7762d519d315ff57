/*
 * Copies the routed extras into ShareSpecialTopicActivity's topicId and selectionText, and keeps
 * each field's current value when its key is absent.
 */
package com.ellerio.quan.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Found by ARouter through its class name to fill the @Autowired fields
class `ShareSpecialTopicActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ShareSpecialTopicActivity
    substitute.topicId = substitute.intent.getLongExtra("topicIdKey", substitute.topicId)
    // A missing extras bundle, or a missing or null string, falls back to the field's current
    // value.
    substitute.selectionText = substitute.intent.extras?.getString("selectionKey", substitute.selectionText) ?: substitute.selectionText
  }
}
