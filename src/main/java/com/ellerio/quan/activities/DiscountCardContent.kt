/*
 * Composable content that renders AdvanceDiscountCard from five State holders and the activity's
 * group name. Each State is passed through a RenewalCardContent reader, so the card receives plain
 * values, not State objects.
 */
package com.ellerio.quan.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import org.joda.time.DateTime

class DiscountCardContent(
    private val activity: DiscountCardActivity2,
    private val advanceDiscount: State<Long?>,
    private val originAmount: State<Long?>,
    private val renewUrl: State<String?>,
    private val advanceAmount: State<Long?>,
    private val serviceEndTime: State<DateTime?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AdvanceDiscountCard(
            discount = RenewalCardContent.readAdvanceDiscount(advanceDiscount).toInt(),
            activityPrice = RenewalCardContent.readAdvanceAmount(advanceAmount),
            originAmount = RenewalCardContent.readOriginAmount(originAmount),
            continueDate = RenewalCardContent.readServiceEndTime(serviceEndTime),
            groupName = activity.group?.name ?: "",
            qrCodeUrl = RenewalCardContent.readRenewUrl(renewUrl)
        )
    }
}
