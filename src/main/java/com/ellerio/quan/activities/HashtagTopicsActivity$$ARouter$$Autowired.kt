/*
 * Fills groupId, hashtagId and hashtagTitle of a HashtagTopicsActivity from the Intent that
 * started it; each current field value is the default, so a missing extra leaves that field
 * unchanged.
 */
package com.ellerio.quan.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HashtagTopicsActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as HashtagTopicsActivity
        substitute.groupId = substitute.intent.getLongExtra("groupId", substitute.groupId)
        substitute.hashtagId = substitute.intent.getLongExtra("hashtagId", substitute.hashtagId)
        // The safe call and the elvis keep the current title when the Intent has no extras bundle
        // at all.
        substitute.hashtagTitle = substitute.intent.extras?.getString("hashtagTitle", substitute.hashtagTitle) ?: substitute.hashtagTitle
    }
}
