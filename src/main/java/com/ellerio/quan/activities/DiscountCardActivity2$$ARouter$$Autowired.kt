/*
 * Fills a DiscountCardActivity2's routed fields from its launching intent: each of groupId,
 * showDialog and changeDiscount is read from the extra of that name, keeping the field's current
 * value when the extra is absent.
 */
package com.ellerio.quan.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DiscountCardActivity2$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Casting throws for any other target type.
        val activity = target as DiscountCardActivity2

        activity.groupId = activity.intent.getLongExtra("groupId", activity.groupId);
        activity.showDialog = activity.intent.getBooleanExtra("showDialog", activity.showDialog);
        activity.changeDiscount = activity.intent.getIntExtra("changeDiscount", activity.changeDiscount);
    }
}
