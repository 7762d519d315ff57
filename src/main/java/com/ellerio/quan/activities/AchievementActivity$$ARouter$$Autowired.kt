/*
 * Fills AchievementActivity's achievementId from the "achievementIdKey" extra of its launching
 * intent. The target must be an AchievementActivity, and a missing extra leaves the field's
 * current value.
 */
package com.ellerio.quan.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AchievementActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AchievementActivity
        substitute.achievementId = substitute.intent.getLongExtra("achievementIdKey", substitute.achievementId)
    }
}
