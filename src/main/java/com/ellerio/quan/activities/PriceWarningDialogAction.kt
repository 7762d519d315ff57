/*
 * Shows a dialog that warns about the advance renewal price setting, with one button registered
 * with a null listener.
 */
package com.ellerio.quan.activities

import com.ellerio.quan.views.AlertDialogPlus

class PriceWarningDialogAction(
    private val activity: DiscountCardActivity2
) : () -> Unit {
    override fun invoke() {
        val dialog = AlertDialogPlus(activity)
        dialog.setMessage("您设置的提前续期价高于过期续期价，可能导致续期率下降")
        dialog.setPositiveButton("知道了", null)
        dialog.show()
    }
}
