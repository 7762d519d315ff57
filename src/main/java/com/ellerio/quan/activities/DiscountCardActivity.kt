/*
 * Shows a group's renewal discount card with the discounted price, original price, discount label
 * and a QR code for the renewal link. onCreate reads Params, may first send a discount change,
 * then posts the discount and the renewal URL into LiveData. Observers in bindLiveData redraw the
 * card whenever those values change. The wheel picker posts a new discount after a successful
 * update, and the bottom share bar renders the card view to an image for a chosen channel.
 */
package com.ellerio.quan.activities

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.MutableLiveData
import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.databinding.ActivityDiscountCardBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetGroupRenewalsRequest
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.LinkUrls
import com.ellerio.quan.utils.PriceFormatter
import com.ellerio.quan.utils.ShareChannel
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.BottomShareLayoutView
import com.ellerio.quan.views.WheelSelector
import app.dialog.LoadingDialog
import account.session.UpdateGroupDelegate
import app.image.ImageSaver
import app.image.ResultCallback
import qrcode.QrCodeBuilder

class DiscountCardActivity : BaseActivity(), ImageSaver {
    private lateinit var views: ActivityDiscountCardBinding

    /**
     * Set from Params in onCreate before any request or lookup runs; stays 0 only if the activity
     * finishes early.
     */
    var groupId: Long = 0L

    /**
     * Each access calls FullGroupManager again, so callbacks that run after an update read
     * whatever the manager holds at that moment.
     */
    val group: Group?
        get() = FullGroupManager.getFullGroup(groupId)

    /**
     * Holds the renewal discount percentage; 100 means advance renewal rather than a discount, and
     * values 50 to 99 are shown as tenths (85 becomes "8.5").
     */
    val liveDiscount = MutableLiveData<Long>()

    val liveAdvanceDiscount = MutableLiveData<Long>()

    /**
     * postValue can be called off the main thread, and observers run on the main thread; if
     * several posts land before dispatch, only the last is delivered.
     */
    val liveRenewUrl = MutableLiveData<String>()

    /**
     * Closes the renewal hint overlay first, so Back only leaves the screen when the overlay is
     * not showing.
     */
    override fun onBackPressed() {
        if (views.vRenewalWillHintDialog.isShowing()) {
            views.vRenewalWillHintDialog.hideWithAnimation()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        views = ActivityDiscountCardBinding.inflate(layoutInflater)
        setContentView(views.root)

        // Without valid Params there is no groupId, so the activity closes; the return stops the
        // later steps from running with groupId still 0.
        val params = param as? Params ?: run {
            finish()
            return
        }

        groupId = params.groupId

        if (params.showDialog == true) {
            LoadingDialog(this).show()
        }

        strikeOriginalPrice()
        showGroupName()

        // A missing or zero changeDiscount means keep the current percentage, so the values cached
        // on the group are posted as they are.
        val changeDiscount = params.changeDiscount ?: 0
        requestDiscount(changeDiscount)
        bindLiveData()

        setupListeners()
    }

    private fun requestDiscount(changeDiscount: Int) {
        if (changeDiscount != 0) {
            val delegate = UpdateGroupDelegate.create(this, "DisCard", this)
            delegate.request.setRenewalDiscountPercentage(changeDiscount.toLong())
            delegate.updateGroup(groupId, object : UpdateGroupDelegate.UpdateGroupCallback() {
                override fun onSuccess(data: Group?) {
                    // Posts the percentage read back from the group after the update rather than
                    // the requested value.
                    liveDiscount.postValue(group?.policies?.renewalDiscountPercentage)
                    liveAdvanceDiscount.postValue(group?.policies?.advanceRenewalDiscountPercentage)
                }
            })
        } else {
            liveDiscount.postValue(group?.policies?.renewalDiscountPercentage)
            liveAdvanceDiscount.postValue(group?.policies?.advanceRenewalDiscountPercentage)
        }

        // The renewal link is requested every time, whether or not a discount change was sent.
        val request =
            GetGroupRenewalsRequest.GetGroupRenewalsRequestBuilder(groupId, object :
                GetGroupRenewalsRequest.GetGroupRenewalsRequestBuilderBase() {
                override fun onResult(
                    result: ApiResult,
                    respData: GetGroupRenewalsRequest.GetGroupRenewalsResponse?
                ) {
                    // Posted even on failure; a null or blank URL is ignored by the observer, so
                    // the QR image is left as it is.
                    liveRenewUrl.postValue(respData?.renewalUrl)
                    if (result.isFailed) {
                        ToastUtils2.postShort(ErrorParser.getResultMessage(result))
                    }
                }
            }).build()
        RequestTagHandler.sendRequest(this, request)
    }

    private fun bindLiveData() {
        liveRenewUrl.observe(this) {
            it ?: return@observe
            if (it.isBlank()) return@observe
            val bitmap = QrCodeBuilder
                .create(it)
                .generate()
            views.ivQrCode.setImageBitmap(bitmap)
        }
        liveDiscount.observe(this) { discount ->
            discount ?: return@observe
            showDiscountHint(discount)
            // Advance renewal (100) switches the card background and hides the discount text and
            // original price.
            val isAdvance = discount == 100L
            val price = group?.policies?.payment?.amount
            val renewalDiscountPercentage = group?.policies?.renewalDiscountPercentage ?: 0L
            // Uses the group's stored percentage times the payment amount, divided by 100 with
            // integer division; for example, 85 and an amount of 10000 give 8500, and a missing
            // amount gives 0.
            val priceWithDiscount =
                renewalDiscountPercentage
                    .times(price ?: 0)
                    .div(100)
            val priceWithDiscountStr = PriceFormatter.formatMoneyPlain(priceWithDiscount)

            when {
                // Long formatted prices (seven characters or more) drop from 52sp to 44sp.
                priceWithDiscountStr.length >= 7 ->
                    views.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 44f)
                else -> views.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 52f)
            }

            views.tvPrice.text = priceWithDiscountStr

            views.tvOriginalPrice.text =
                getString(R.string.shu_xiang_million) +
                        PriceFormatter.formatMoneyNoSymbol(price ?: 0, true)

            if (isAdvance) {
                views.vCardBg.setBackgroundResource(R.drawable.bg_discount_card_advance)
                views.tvDiscountDesc.visibility = View.GONE
                views.tvOriginalPrice.visibility = View.GONE
                views.ltvDiscount.label = getString(R.string.advance_renewal_title)
            } else {
                views.vCardBg.setBackgroundResource(R.drawable.bg_discount_card)
                views.tvDiscountDesc.visibility = View.VISIBLE
                views.tvOriginalPrice.visibility = View.VISIBLE
                // Splits the percentage into tens and units: 85 gives "8.5" and 70 gives "7.0".
                val discountStr = "${discount / 10}.${discount % 10}"
                views.ltvDiscount.label = discountStr + " " + getString(R.string.shu_xiang_discount)
                views.tvDiscountDesc.text = getString(R.string.discount_desc, discountStr)
            }
        }
    }

    private fun setupListeners() {
        views.ltvDiscount.setOnClickListener {
            showDiscountPicker()
        }

        views.toolbar.setOnBackClickListener {
            finish()
        }

        views.vViewDetails.setOnClickListener {
            views.vRenewalWillHintDialog.showWithAnimation()
            setStatusBarColorResource(R.color.bg_shade)
        }

        views.vRenewalWillHintDialog.setHideHintListener {
            setStatusBarColorResource(R.color.bg_grey_transparent2)
        }

        // The red dot stays on the rate-increase item until this user has opened that page once.
        if (!AppPrefs.getInstance().hasNotificationMembers(Session.userId)) {
            views.vShareLayout.addRedDots(BottomShareLayoutView.ShareType.RenewalRateIncrease)
        }

        views.vShareLayout.setOnActionListener { shareType ->
            when (shareType) {
                BottomShareLayoutView.ShareType.WeChat -> {
                    // The WeChat channels pass flag false while saving to the album leaves flag at
                    // its default; saveImage itself only forwards to the ImageSaver default.
                    saveImage(views.vCard, ShareChannel.withWxSession(), flag = false, name = null)
                }
                BottomShareLayoutView.ShareType.Moments -> {
                    saveImage(views.vCard, ShareChannel.withWxTimeline(), flag = false, name = null)
                }
                BottomShareLayoutView.ShareType.SaveToAlbum -> {
                    saveImage(views.vCard, ShareChannel.withSave(), name = null)
                }
                BottomShareLayoutView.ShareType.RenewalRateIncrease -> {
                    // Opens the notification page, then records it per user and clears the dot, so
                    // it is not shown again.
                    TBSX5BrowserActivity.start(this, LinkUrls.membersNotificationsUrl(groupId))
                    AppPrefs.getInstance()
                        .setHasNotificationMembers(Session.userId, true)
                    views.vShareLayout.removeRedDots(BottomShareLayoutView.ShareType.RenewalRateIncrease)
                }
                else -> {
                    // Any other share type just shows its name in a toast.
                    ToastUtils2.postShort("$shareType")
                }
            }
        }
    }

    private fun showGroupName() {
        // If the group is not loaded, the string template prints "null" inside the brackets.
        views.tvGroupName.text = "「${group?.name}」"
    }

    /**
     * Adds the strike-through flag to the existing paint flags, keeping the flags already set.
     */
    private fun strikeOriginalPrice() {
        views.tvOriginalPrice.paintFlags =
            views.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    private fun showDiscountHint(discount: Long) {
        // INVISIBLE rather than GONE keeps the hint's space, so the layout does not shift when the
        // discount crosses 70.
        if (discount >= 70) {
            views.llDiscountCardHint.visibility = View.VISIBLE
        } else {
            views.llDiscountCardHint.visibility = View.INVISIBLE
        }
    }

    private fun showDiscountPicker() {
        val wheelSelector = WheelSelector(this)
        // items and values are parallel: index 0 is advance renewal (100), and indexes 1 to 50
        // hold 99 down to 50.
        val items = ArrayList<String>()
        val values = ArrayList<Any>()
        items.add(getString(R.string.advance_renewal_title))
        values.add(100L)
        // Discount percentages from 99 down to 50
        for (i in 99 downTo 50) {
            items.add("${i / 10}." + (i % 10) + getString(R.string.shu_xiang_discount))
            values.add(i.toLong())
        }
        // The !! throws if the group is not loaded when the picker is opened.
        val renewalDiscountPercentage = group!!.policies.renewalDiscountPercentage
        wheelSelector.setItemsAndValues(items, values)
        // A current value of 100 focuses the 50 entry, the last index; a percentage missing from
        // the list makes indexOf return -1.
        wheelSelector.setFocusIndex(values.indexOf(
            when (renewalDiscountPercentage) {
                100L -> 50L
                else -> renewalDiscountPercentage
            }
        ))
        wheelSelector.setTitle(getString(R.string.share_discount_title))
        // Not cancelable, so the dialog closes only through the wheel's cancel or confirm buttons.
        val dialog = AlertDialog.Builder(this)
            .setView(wheelSelector)
            .setCancelable(false)
            .create()
        wheelSelector.setOnClickCancelListener { dialog.dismiss() }
        wheelSelector.setOnClickConfirmListener { _, _, value ->
            dialog.dismiss()
            // Choosing the current percentage sends no request; a null group also ends the
            // handler.
            val discount = value as? Long ?: return@setOnClickConfirmListener
            if (discount == (group ?: return@setOnClickConfirmListener).policies.renewalDiscountPercentage) return@setOnClickConfirmListener

            val delegate = UpdateGroupDelegate.create(this, "DisCard", this)
            delegate.request.setRenewalDiscountPercentage(discount)
            delegate.updateGroup(groupId, object : UpdateGroupDelegate.UpdateGroupCallback() {
                override fun onSuccess(data: Group?) {
                    // A success callback with no group data shows no toast and does not refresh
                    // the card.
                    if (data == null) return
                    ToastUtils2.postShortRes(R.string.modify_complete)
                    liveDiscount.postValue(group?.policies?.renewalDiscountPercentage)
                }
            })
        }
        dialog.show()
    }

    /**
     * Supplied to the activity through BaseActivity's param; null showDialog or changeDiscount is
     * treated as false and 0.
     */
    private data class Params(
        val groupId: Long,
        val showDialog: Boolean?,
        val changeDiscount: Int?,
    )

    override fun saveImage(
        view: View?,
        shareParams: ShareChannel.ShareParams?,
        config: Bitmap.Config,
        color: Int?,
        callback: ResultCallback<Nothing?, String?>?,
        flag: Boolean?,
        name: String?
    ) {
        super.saveImage(
            view,
            shareParams,
            config,
            color,
            callback,
            flag,
            name
        )
    }

    companion object {
        /**
         * Each overload passes the group id on to DiscountCardActivity2.launch and turns null
         * optional arguments into false or 0; ctx is not used.
         */
        @JvmStatic
        fun start(ctx: Context, groupId: Long) {
            DiscountCardActivity2.launch(groupId)
        }

        @JvmStatic
        fun start(ctx: Context, groupId: Long, showDialog: Boolean?) {
            DiscountCardActivity2.launch(groupId, showDialog = showDialog ?: false)
        }

        @JvmStatic
        fun start(ctx: Context, groupId: Long, changeDiscount: Int?) {
            DiscountCardActivity2.launch(groupId, changeDiscount = changeDiscount ?: 0)
        }
    }
}
