/*
 * Fills the inflated payment QR layout. It turns the renewal URL into a QR bitmap, writes the
 * discount amount and builds a struck-through original-price label. It then gives the card either
 * a no-discount look or a discounted look with a description.
 */
package com.ellerio.quan.activities

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.State
import com.ellerio.quan.R
import com.ellerio.quan.utils.PriceFormatter
import qrcode.QrCodeBuilder
import java.text.DecimalFormat

class DiscountViewUpdater(
    private val activity: DiscountCardActivity2,
    private val renewUrl: State<String?>,
    private val discountAmount: State<Long?>,
    private val originAmount: State<Long?>,
    private val discount: State<Long?>
) : (View) -> Unit {
    override fun invoke(view: View) {
        view.findViewById<ImageView>(R.id.v_renewal_qr).setImageBitmap(
            QrCodeBuilder.create(RenewalCardContent.readRenewUrl(renewUrl)).generate()
        )
        view.findViewById<TextView>(R.id.v_discount_amount).text = PriceFormatter.formatMoneyPlain(
            RenewalCardContent.readDiscountAmount(discountAmount)
        )
        val originalPriceView = view.findViewById<TextView>(R.id.tv_original_price)
        // Original price label, struck through
        val builder = SpannableStringBuilder()
        val span = StrikethroughSpan()
        // The builder is new, so start is 0 and the strikethrough covers the whole label.
        val start = builder.length
        builder.append(
            activity.getString(R.string.discountCardOriginPrice) +
                PriceFormatter.formatMoneyWithSpace(RenewalCardContent.readOriginAmount(originAmount), true)
        )
        builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // SpannedString makes an immutable copy of the builder's text and spans.
        originalPriceView.text = SpannedString(builder)
        val discount = RenewalCardContent.readDiscount(discount)
        // A discount of 100 means no discount: the alternate background is used, and the
        // description and original price are hidden.
        if (discount == 100L) {
            view.findViewById<View>(R.id.v_discount_card).setBackgroundResource(R.drawable.bg_renewal_card_none)
            view.findViewById<View>(R.id.tv_discount_desc).visibility = View.GONE
            view.findViewById<View>(R.id.tv_original_price).visibility = View.GONE
        } else {
            // Both branches set the background and the visibility, so a later run of the updater
            // fully undoes the other branch.
            view.findViewById<View>(R.id.v_discount_card).setBackgroundResource(R.drawable.bg_renewal_card)
            view.findViewById<View>(R.id.tv_discount_desc).visibility = View.VISIBLE
            view.findViewById<View>(R.id.tv_original_price).visibility = View.VISIBLE
            // 计算续期折扣
            val digit =
                DecimalFormat("#.#").format(RenewalCardContent.readDiscount(this.discount) / 10.0f)
            view.findViewById<TextView>(R.id.tv_discount_desc).text =
                activity.getString(R.string.discountCardDiscount, digit)
        }
    }
}
