/*
 * Click handler that opens the activity's discount picker, passing false and the current advance
 * discount value.
 */
package com.ellerio.quan.activities

import androidx.compose.runtime.State

class AdvanceDiscountClickAction(
    private val activity: DiscountCardActivity2,
    private val state: State<Long?>
) : () -> Unit {
    override fun invoke() {
        activity.showDiscountPicker(false, RenewalCardContent.readAdvanceDiscount(state))
    }
}
