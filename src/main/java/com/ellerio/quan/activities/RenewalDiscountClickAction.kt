/*
 * Click handler that opens the activity's discount picker, passing true and the current renewal
 * discount value.
 */
package com.ellerio.quan.activities

import androidx.compose.runtime.State

class RenewalDiscountClickAction(
    private val activity: DiscountCardActivity2,
    private val state: State<Long?>
) : () -> Unit {
    override fun invoke() {
        activity.showDiscountPicker(true, RenewalCardContent.readDiscount(state))
    }
}
