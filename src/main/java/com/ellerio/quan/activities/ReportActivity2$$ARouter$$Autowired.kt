/*
 * Copies the topicId and commentId long extras of the launching intent into the fields of
 * ReportActivity2, using the same keys that navigate writes. It has to run before those fields are
 * read, for example by getExtraData.
 */
package com.ellerio.quan.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ReportActivity2$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // A missing extra keeps the field's current value, which is 0 by default.
    val substitute = target as ReportActivity2
    substitute.topicId = substitute.intent.getLongExtra("topicId", substitute.topicId)
    substitute.commentId = substitute.intent.getLongExtra("commentId", substitute.commentId)
  }
}
