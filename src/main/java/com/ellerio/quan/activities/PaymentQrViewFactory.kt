/*
 * Inflates the payment QR layout for AndroidView. Because the parent is null, the root's XML
 * layout parameters are not applied.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.ellerio.quan.R

object PaymentQrViewFactory : (Context) -> View {
    override fun invoke(ctx: Context): View {
        return LayoutInflater.from(ctx).inflate(R.layout.layout_payment_qr, null)
    }
}
