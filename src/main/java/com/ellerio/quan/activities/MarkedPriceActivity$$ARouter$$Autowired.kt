/*
 * Copies MarkedPriceActivity's three intent extras into its autowired fields, using each field's
 * current value as the default when an extra is absent.
 */
package com.ellerio.quan.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MarkedPriceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as MarkedPriceActivity
        // Read as a String because launch stores the id with withString; if the extras are null,
        // the old value is kept.
        substitute.groupId =
            substitute.intent.extras?.getString(MarkedPriceActivity.ARG_GROUP_ID, substitute.groupId) ?: substitute.groupId
        substitute.amount = substitute.intent.getLongExtra(MarkedPriceActivity.ARG_AMOUNT, substitute.amount)
        substitute.enable = substitute.intent.getBooleanExtra(MarkedPriceActivity.ARG_ENABLED, substitute.enable)
    }
}
