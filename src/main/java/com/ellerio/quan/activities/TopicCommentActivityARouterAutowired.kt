/*
 * Fills TopicCommentActivity's four id fields from its launching intent. ARouter calls inject with
 * the activity as target, and each field is read from the extra named in its @Autowired
 * annotation.
 */
package com.ellerio.quan.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the intent extras into the @Autowired fields of [TopicCommentActivity]. */
public class `TopicCommentActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // A target of any other type throws ClassCastException here.
    val substitute: TopicCommentActivity = target as TopicCommentActivity
    // The field's current value is passed as the default, so a missing extra leaves it unchanged,
    // which is 0 on a fresh activity.
    substitute.topicId = substitute.intent.getLongExtra("ARG_TOPIC_ID", substitute.topicId)
    substitute.groupId = substitute.intent.getLongExtra("ARG_GROUP_ID", substitute.groupId)
    substitute.highlightCommentId = substitute.intent.getLongExtra("ARG_HIGHLIGHT_COMMENT_ID", substitute.highlightCommentId)
    substitute.commentId = substitute.intent.getLongExtra("ARG_COMMENT_ID", substitute.commentId)
  }
}
