/*
 * Shows one transaction's details, loaded by id from the id that start() packs into a
 * TransactionArgs. onCreate inflates the binding, wires the reload and back buttons, then observes
 * the view model's load state and transaction before asking it to load. Each non-null transaction
 * goes through bindTransaction. That method works out the sign, account kind, fee rows, payer,
 * payee, payment channel and settlement state from whichever of the income, refund or withdrawal
 * subtypes it is. For income and refund it also adds a tappable ending that copies a link built
 * from the stored groupId.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import com.ellerio.quan.R
import com.ellerio.quan.data.transaction.IncomeTransaction
import com.ellerio.quan.data.transaction.RefundTransaction
import com.ellerio.quan.data.transaction.Transaction
import com.ellerio.quan.data.transaction.WithdrawalTransaction
import com.ellerio.quan.data.utils.TransactionUtils
import com.ellerio.quan.databinding.ActivityTransactionInfoBinding
import com.ellerio.quan.utils.ClipboardUtils
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.LinkUrls
import com.ellerio.quan.utils.PriceFormatter
import com.ellerio.quan.utils.ToastUtils2

import app.group.UserProfilePresenter

import app.viewmodel.TransactionViewModel

import app.groupsync.LoadState

import app.checkin3.AccountType
import app.checkin3.PaymentChannel
import app.checkin3.TransactionStatus

import text.StringUtils

import org.koin.androidx.viewmodel.ext.android.viewModel

import kotlin.math.abs
import com.ellerio.quan.views.MultiStateView

class TransactionInfoActivity : BaseActivity() {
    companion object {
        /**
         * The id travels as the activity's param, and onCreate reads it back by casting to
         * TransactionArgs.
         */
        fun start(ctx: Context, id: Long) {
            startWithContext(ctx, TransactionInfoActivity::class.java, TransactionArgs(id))
        }
    }

    private lateinit var views: ActivityTransactionInfoBinding
    /**
     * Set only by bindTransaction for income and refund transactions, falling back to 0 when the
     * group is null. The copy-link span reads it at tap time, not when the span is built.
     */
    private var groupId = 0L
    val tranVM: TransactionViewModel by viewModel()

    /**
     * The resource string must have at least four characters, or the span start index goes
     * negative.
     */
    private fun setupEndingLink() {
        views.tvEnding.visibility = View.VISIBLE
        val string = SpannableString(this@TransactionInfoActivity.resources.getString(R.string.copy_url_for_earning_9))
        // The last four characters are highlighted and copy the income link when tapped
        string.setSpan(
            ForegroundColorSpan(Color.parseColor("#ff567895")),
            string.length - 4,
            string.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The span's colour comes from the ForegroundColorSpan above. updateDrawState only removes
        // the underline.
        string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ClipboardUtils.copyToClipboard(LinkUrls.incomeUrl(groupId))
                ToastUtils2.postShortRes(R.string.copied_single_letter)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, string.length - 4, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        views.tvEnding.movementMethod = LinkMovementMethod.getInstance()
        views.tvEnding.text = string
    }

    private fun observeTransaction(transId: Long) {
        // Both observers are registered before load() so the loading state and result of this
        // first request reach the screen. They are tied to the activity's lifecycle.
        tranVM.topics.observe(this) { applyLoadState(it) }
        tranVM.transaction.observe(this) { onTransactionUpdated(it) }
        tranVM.load(init = true, id = transId)
    }

    private fun applyLoadState(loadState: LoadState?) {
        when (loadState) {
            null -> {}
            // The error view is the one whose reload button is wired in setupListeners; a null state
            // leaves the current view as it is.
            LoadState.LOADING -> views.msvContainer.viewState = MultiStateView.VIEW_STATE_LOADING
            LoadState.FAILED -> views.msvContainer.viewState = MultiStateView.VIEW_STATE_ERROR
            LoadState.SUCCESS -> views.msvContainer.viewState = MultiStateView.VIEW_STATE_CONTENT
            else -> {}
        }
    }

    private fun setupListeners(transId: Long) {
        // Requires views to be inflated and the container to hold an error view, or the !!
        // throws.
        val errorView = views.msvContainer.getView(MultiStateView.VIEW_STATE_ERROR)!!
        errorView.findViewById<View>(R.id.btn_reload).setOnClickListener {
            // Reload repeats the same init load for the same id.
            retryLoad(transId)
        }
        views.toolbar.setOnBackClickListener { closeScreen() }
    }

    private fun bindTransaction(trans: Transaction) {
        // Each safe cast below yields null unless the transaction is that subtype, and the later
        // rules branch on these nulls.
        val it = trans
        val incomeTrans = it as? IncomeTransaction
        val refundTrans = it as? RefundTransaction
        val withdrawTrans = it as? WithdrawalTransaction

        // The sign comes only from the subtype, not from the amount. A refund with amount -1500
        // shows "-" plus the formatted 1500. A withdrawal gets no sign at all.
        val price = PriceFormatter.formatMoneyWithSpace(abs(it.amount), false)
        views.tvAmount.text = when (it) {
            is IncomeTransaction -> "+$price"
            is RefundTransaction -> "-$price"
            is WithdrawalTransaction -> price
            else -> price
        }

        // Only income and refund carry an account type, so a withdrawal always shows the
        // personal-account icon and label.
        val isEnterpriseAccount = incomeTrans?.accountType == AccountType.ENTERPRISE_ACCOUNT ||
                refundTrans?.accountType == AccountType.ENTERPRISE_ACCOUNT
        views.ivType.setImageResource(if (isEnterpriseAccount) R.mipmap.img_icon_gongzhonghao else R.mipmap.img_icon_quanxiu)
        views.tvType.text = if (isEnterpriseAccount) getString(R.string.offical_account_1) else getString(
            R.string.personal_account
        )

        // Withdrawals have no service fee, so every fee row below falls back to 0 and is hidden.
        val serviceFee = incomeTrans?.serviceFee ?: refundTrans?.serviceFee

        // Each fee row and its label are shown only for a non-zero amount. A null fee object
        // counts as zero.
        val zsxqFee = serviceFee?.zsxqFee ?: 0L
        views.tvZsxqFeeDesc.visibility = if (zsxqFee != 0L) View.VISIBLE else View.GONE
        views.tvZsxqFee.visibility = if (zsxqFee != 0L) View.VISIBLE else View.GONE
        views.tvZsxqFee.text = PriceFormatter.formatMoneyWithSpace(zsxqFee, true)

        val wxFee = serviceFee?.wxFee ?: 0L
        views.tvWxFeeDesc.visibility = if (wxFee != 0L) View.VISIBLE else View.GONE
        views.tvWxFee.visibility = if (wxFee != 0L) View.VISIBLE else View.GONE
        views.tvWxFee.text = PriceFormatter.formatMoneyWithSpace(wxFee, true)

        val discount = serviceFee?.couponAmount ?: 0L
        views.tvCoupon.visibility = if (discount != 0L) View.VISIBLE else View.GONE
        views.tvCouponDesc.visibility = if (discount != 0L) View.VISIBLE else View.GONE
        views.tvCoupon.text = PriceFormatter.formatMoneyWithSpace(discount, true)

        val appleFee = serviceFee?.appleTax ?: 0L
        views.tvAppleFee.visibility = if (appleFee != 0L) View.VISIBLE else View.GONE
        views.tvAppleFeeDesc.visibility = if (appleFee != 0L) View.VISIBLE else View.GONE
        views.tvAppleFee.text = PriceFormatter.formatMoneyWithSpace(appleFee, true)

        // Anything that is not income, withdrawal or refund ends up with an empty type label. For
        // income and refund, groupId is assigned before setupEndingLink so the link targets the
        // right group.
        var details: String? = if (incomeTrans != null) {
            groupId = incomeTrans.group?.id ?: 0
            val string = getString(R.string.income)
            setupEndingLink()
            string
        } else {
            ""
        }
        if (withdrawTrans != null) {
            details = getString(R.string.withdraw)
        }
        if (refundTrans != null) {
            groupId = refundTrans.group?.id ?: 0
            details = getString(R.string.refund)
            // Only income and refund make tvEnding visible. Nothing here hides it again.
            setupEndingLink()
        }
        views.tvTransType.text = details

        // Income takes the payer's name from its payer object, while refund has a plain payerName
        // field.
        val payerName = incomeTrans?.payer?.name ?: refundTrans?.payerName
        // An anonymous flag hides the payer even when a name is present.
        if (incomeTrans?.isAnonymous == true
            || refundTrans?.isAnonymous == true
            || StringUtils.isEmpty(payerName)
        ) {
            views.tvPayerDesc.visibility = View.GONE
            views.tvPayer.visibility = View.GONE
        } else {
            views.tvPayerDesc.visibility = View.VISIBLE
            views.tvPayer.visibility = View.VISIBLE
            views.tvPayer.text = payerName
        }
        // Only a non-anonymous income payer is tappable and opens that user's profile. Every other
        // case gets the other text colour and is made non-clickable.
        if (incomeTrans != null && !incomeTrans.isAnonymous) {
            views.tvPayer.setTextColor(-11110251)
            views.tvPayer.setOnClickListener {
                UserDetailsActivity.start(
                    it.context,
                    UserProfilePresenter.Params(incomeTrans.payer.id.toLong())
                )
            }
        } else {
            views.tvPayer.setTextColor(-15066598)
            views.tvPayer.isClickable = false
        }
        views.tvTime.text = DateUtils2.formatSlashDateTime(it.createTime)
        views.tvTransNo.text = it.transactionNumber
        // Income, refund and withdrawal each keep the payee name differently. The first non-null
        // one is used, and an empty result hides the row.
        val payeeName = incomeTrans?.payeeName
            ?: refundTrans?.payee?.name
            ?: withdrawTrans?.payeeName
        if (StringUtils.isEmpty(payeeName)) {
            views.tvPayee.visibility = View.GONE
            views.tvPayeeDesc.visibility = View.GONE
        } else {
            views.tvPayee.visibility = View.VISIBLE
            views.tvPayeeDesc.visibility = View.VISIBLE
            views.tvPayee.text = payeeName
        }
        if (incomeTrans == null && refundTrans == null) {
            views.tvPaymentMethod.visibility = View.GONE
            views.tvPaymentMethodDesc.visibility = View.GONE
        } else {
            views.tvPaymentMethod.visibility = View.VISIBLE
            views.tvPaymentMethodDesc.visibility = View.VISIBLE
            // IAP and WX_PAY have their own labels. Any other channel, including a null one, falls
            // back to the generic WeChat payment string.
            views.tvPaymentMethod.text = when {
                (incomeTrans?.payType ?: refundTrans?.payType) == PaymentChannel.IAP -> getString(
                    R.string.zhifuqian_iap
                )
                (incomeTrans?.payType ?: refundTrans?.payType) == PaymentChannel.WX_PAY -> getString(
                    R.string.paychannel_weixin
                )
                else -> getString(R.string.paychannel_wechat_payment)
            }
        }
        // The settlement state is shown only for personal-account income or refund.
        if ((incomeTrans == null && refundTrans == null) || isEnterpriseAccount) {
            views.tvPaymentStateDesc.visibility = View.GONE
            views.tvPaymentState.visibility = View.GONE
        } else {
            views.tvPaymentStateDesc.visibility = View.VISIBLE
            views.tvPaymentState.visibility = View.VISIBLE
            // SETTLING, REFUNDED and SETTLED each map to their own label. Any other status,
            // including null, shows the settlement-denied text.
            views.tvPaymentState.text = when ((incomeTrans?.status ?: refundTrans?.status)) {
                TransactionStatus.SETTLING -> getString(R.string.not_settled)
                TransactionStatus.REFUNDED -> getString(R.string.already_refunded)
                TransactionStatus.SETTLED -> getString(R.string.already_settled)
                else -> getString(R.string.settlement_is_denied)
            }
        }
        views.tvRemark.text = TransactionUtils.getDetails(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without valid args there is no id to load, so the screen closes before any view is
        // inflated.
        val args = param as? TransactionArgs

        if (args == null) {
            finish()
            return
        }

        val transId = args.transId
        // Must come before setupListeners and observeTransaction, since both use the lateinit
        // binding.
        views = ActivityTransactionInfoBinding.inflate(layoutInflater)
        setContentView(views.root)
        setupListeners(transId)
        observeTransaction(transId)
    }

    private fun onTransactionUpdated(transaction: Transaction?) {
        // A null value leaves whatever was bound before on screen.
        transaction ?: return

        bindTransaction(transaction)
    }

    private fun retryLoad(transId: Long) {
        tranVM.load(init = true, id = transId)
    }

    private fun closeScreen() {
        finish()
    }

    /**
     * Carries only the transaction id from start() to onCreate.
     */
    class TransactionArgs(val transId: Long)
}
