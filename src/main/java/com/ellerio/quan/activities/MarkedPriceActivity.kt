/*
 * A Flutter-hosted screen reached through the ARouter path /activity/marked_price. launch packs
 * the group id, amount and enabled flag as extras, and the autowired fields receive them.
 * getExtraData then passes them on under the same keys, next to the Flutter path /marked_price.
 */
package com.ellerio.quan.activities

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerio.quan.flutter.BaseFlutterActivity

@Route(path = "/activity/marked_price")
@Deprecated("划线价功能已下线")
class MarkedPriceActivity : BaseFlutterActivity() {
    /**
     * Kept as a String because launch converts the Long id with toString; for example, 42 becomes
     * "42".
     */
    @Autowired(name = ARG_GROUP_ID)
    @JvmField
    var groupId = ""

    @Autowired(name = ARG_ENABLED)
    @JvmField
    var enable = false

    @Autowired(name = ARG_AMOUNT)
    @JvmField
    var amount: Long = 0

    override fun getInitPath(): String {
        return "/marked_price"
    }

    override fun getExtraData(): Map<String, Any> {
        return mapOf(
            "groupId" to groupId,
            "enabled" to enable,
            "amount" to amount
        )
    }

    companion object {
        const val ARG_GROUP_ID = "groupId"
        const val ARG_ENABLED = "enabled"
        const val ARG_AMOUNT = "amount"

        @JvmStatic
        fun launch(
            ctx: Context, groupId: Long, isEnabledMarkedPrice: Boolean, markedPriceAmount: Long
        ) {
            // This literal must match the @Route path above for this activity to be the navigation
            // target.
            ARouter.getInstance()
                .build("/activity/marked_price")
                .withString(ARG_GROUP_ID, groupId.toString())
                .withLong(ARG_AMOUNT, markedPriceAmount)
                .withBoolean(ARG_ENABLED, isEnabledMarkedPrice)
                .navigation(ctx)
        }
    }
}
