/*
 * Fills a NoteDetailActivity's noteId from the launching intent's "noteId" long extra. If the
 * extra is missing, the field keeps its current value, which is 0 unless it was set earlier.
 */
package com.ellerio.quan.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NoteDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as NoteDetailActivity
        substitute.noteId = substitute.intent.getLongExtra("noteId", substitute.noteId)
    }
}
