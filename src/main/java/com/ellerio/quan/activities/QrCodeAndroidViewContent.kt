/*
 * Embeds the payment QR layout in Compose at full width. PaymentQrViewFactory creates the view and
 * DiscountViewUpdater fills it. Compose runs the updater after creation and can rerun it on
 * recomposition, so the updater must reapply all view state each time.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

class QrCodeAndroidViewContent(
    private val activity: DiscountCardActivity2,
    private val renewUrl: State<String?>,
    private val discountAmount: State<Long?>,
    private val originAmount: State<Long?>,
    private val discount: State<Long?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AndroidView(
            PaymentQrViewFactory,
            modifier = Modifier.fillMaxWidth(),
            DiscountViewUpdater(
                activity, renewUrl, discountAmount, originAmount, discount
            )
        )
    }
}
