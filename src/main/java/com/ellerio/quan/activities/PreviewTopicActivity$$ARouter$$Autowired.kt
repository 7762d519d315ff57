/*
 * Copies the launching intent's "topicId" long extra into PreviewTopicActivity.topicId, keeping
 * the field's current value as the default when the extra is missing.
 */
package com.ellerio.quan.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PreviewTopicActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // target must be a non-null PreviewTopicActivity.
    val substitute = target as PreviewTopicActivity?
    substitute!!.topicId = substitute.intent.getLongExtra("topicId", substitute!!.topicId)
  }
}
