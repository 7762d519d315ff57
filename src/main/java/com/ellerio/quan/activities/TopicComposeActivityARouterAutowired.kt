/*
 * Copies the "topicId" long extra from the launching intent into TopicComposeActivity's topicId
 * field when ARouter injects the activity.
 */
package com.ellerio.quan.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the intent extras into the @Autowired fields of [TopicComposeActivity]. */
public class `TopicComposeActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: TopicComposeActivity = target as TopicComposeActivity
    // With no such extra, the field keeps its existing value.
    substitute.topicId = substitute.intent.getLongExtra("topicId", substitute.topicId)
  }
}
