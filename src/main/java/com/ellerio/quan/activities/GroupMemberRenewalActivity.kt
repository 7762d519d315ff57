/*
 * Runs the renewal screen for a group membership. start() checks the group locally and again
 * through FullGroupDelegate, then opens the screen with an ActivityParams payload. onCreate reads
 * that payload and binds the views. loadFullGroup is followed by loadRenewalInfo, which fetches
 * prices and the new validity period, and then by an optional coupon lookup. The price fields and
 * appliedCoupon are shared state read by getCurrentPrice, refreshPriceViews and startPayment. A
 * coroutine pushes the time into a LiveData every second, and its observer redraws the price area
 * so the early-renewal countdown ticks; payment results return in onPayResult.
 */
package com.ellerio.quan.activities

import display.DensityUtils
import analytics.EventTracker
import analytics.ResultStatus
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import api.ApiResult
import api.ErrorParser
import app.checkin3.PurchaseType
import spans.CountdownSpan
import com.ellerio.quan.R
import com.ellerio.quan.data.CouponInfo
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.FullGroupDelegate
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetCouponInfoRequest
import com.ellerio.quan.network.apireq.request.GetGroupRenewalsRequest
import com.ellerio.quan.utils.ActivityUtils
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.ImageLoader
import com.ellerio.quan.utils.PriceFormatter
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ViewUtils
import com.ellerio.quan.views.AlertDialogPlus
import com.ellerio.quan.views.PaymentNoticeView
import com.ellerio.quan.views.ResizeableSimpleDraweeView
import com.ellerio.quan.views.XmqToolbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import pay.PayStatus
import account.session.GetGroupDelegate
import java.text.DecimalFormat
import java.util.Calendar
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Instant
import org.joda.time.Minutes
import org.joda.time.Seconds

/**
 * 星球成员续费
 */
class GroupMemberRenewalActivity : WXOrderPayActivity() {
    companion object {
        const val RENEW_BUTTON = "renew_button"
        const val DYNAMI_VIEW = "DynamicView"
        const val RENEW_BANNER = "renew_banner"
        const val EXPIRED_CONTENT = "expired_content"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context?, group: Group?, couponCode: String?, source: String = "") {
            // The group must be non-null and already present in SimpleGroupListManager. The toast
            // differs depending on whether a coupon code was passed.
            if (group == null || SimpleGroupListManager.getInstance().get(group.id) == null) {
                // 如果本地没有这个星球，或者数据不对为空则不允许进入续费流程
                ToastUtils2.postLongRes(if (TextUtils.isEmpty(couponCode)) R.string.renius_no_such_star else R.string.renewalNoSuchCouponCode)
                return
            }
            FullGroupDelegate.getFullGroup(group.id, object : FullGroupDelegate.Callback() {
                override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                    // The group fetch is asynchronous, so the launching screen may have closed
                    // before it returns (a link's splash closes at once); the page then opens
                    // from the valid context the fetch hands back.
                    val from = if (ActivityUtils.isAlive(context)) context!! else validContext
                    // A non-empty coupon code skips the isMembershipCanRenew check here, so coupon
                    // links still open the page; requestCouponInfo checks it again and shows the
                    // expiry dialog instead.
                    if (!group.userSpecific.isMembershipCanRenew && TextUtils.isEmpty(couponCode)) {
                        ToastUtils2.postLongRes(R.string.renewal_not_allowed)
                        return
                    }
                    val activityParams = ActivityParams(group, couponCode, source)
                    BaseActivity.startWithContext(from, GroupMemberRenewalActivity::class.java, activityParams)
                }

                // On fetch failure only the error is toasted and the page is not opened.
                override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
                    ToastUtils2.postLong(error)
                }
            }, true)
        }

        /**
         * Explains that membership has expired and when early renewal begins. That start is the
         * validity end minus 90 calendar days via Calendar, so an end 100 days away gives a start
         * 10 days away. The group must be non-null because of the !! below.
         */
        private fun showExpiryDialog(context: Context, group: Group?) {
            val earlyRenewalStartCal = Calendar.getInstance()
            earlyRenewalStartCal.timeInMillis = group!!.userSpecific.validityEndTime
            earlyRenewalStartCal.add(Calendar.DATE, -90)
            val earlyRenewalStartTime = earlyRenewalStartCal.timeInMillis
            val view = LayoutInflater.from(context).inflate(R.layout.community_expire_dialog, null)
            val tvExpireTime = view.findViewById<TextView>(R.id.tvExpireTime)
            val tvEarlyRenewRemind = view.findViewById<TextView>(R.id.tvEarlyRenewRemind)
            tvExpireTime.text = StringResUtils.getFormattedString(R.string.renewals_expire_days, DateUtils2.formatChineseDateTime(group.userSpecific.validityEndTime))
            tvEarlyRenewRemind.text = StringResUtils.getFormattedString(R.string.earlyRenewalStart, DateUtils2.formatChineseDateTime(earlyRenewalStartTime))
            val dialog = AlertDialogPlus(context)
            dialog.setTitle(R.string.communityExpired)
            dialog.setCustomView(view)
            // Confirming the dialog opens the group screen; the dialog does not finish this
            // activity.
            dialog.setPositiveButton(R.string.iknown) {
                // 点击确定跳转到星球
                GroupActivity.startGroup(context, group.id.toLong(), false)
            }
            dialog.show()
        }
    }

    /**
     * Payload handed to BaseActivity.startWithContext in start() and read back in readParams
     * through getParam2; mGroup is the group passed to start, not the cached full group.
     */
    private class ActivityParams(val mGroup: Group?, val mCouponCode: String?, val mSource: String)

    private var mParams: ActivityParams? = null
    private var loadingView: View? = null
    private var contentView: View? = null
    private var groupNameView: TextView? = null
    private var backgroundView: ResizeableSimpleDraweeView? = null
    private var priceView: TextView? = null
    private var strikePriceView: TextView? = null
    private var discountView: TextView? = null
    private var paymentNoticeView: PaymentNoticeView? = null
    private var validityView: TextView? = null
    private var guidanceContainer: LinearLayout? = null
    private var ownerAvatarView: ResizeableSimpleDraweeView? = null
    private var ownerNameView: TextView? = null
    private var guidanceView: TextView? = null
    private var couponHintView: TextView? = null

    /**
     * Stays 0 until the renewal response arrives, so any price logic that runs earlier compares
     * against 0.
     */
    private var originalPrice: Long = 0
    /**
     * Null until the renewal response arrives; it is the discounted price for renewing after
     * expiry.
     */
    private var renewalPrice: Long? = null
    /**
     * Null until loaded; it is the early-renewal price used only while canRenewEarly() holds.
     */
    private var memberPrice: Long? = null
    /**
     * A value of 100 means no discount; 85 is shown as 8.5 折. A percent of 100 disables the
     * discounted price even if that price is lower.
     */
    private var renewalDiscountPercent: Int = 100
    private var memberDiscountPercent: Int = 100
    /**
     * Ticked every second from onCreate; observeClock redraws the prices on each change.
     */
    private val currentTime = MutableLiveData(DateTime.now())
    /**
     * Set only by a successful coupon lookup; startPayment and the price views use it only when
     * its type is RENEWAL and it is UNUSED.
     */
    private var appliedCoupon: CouponInfo? = null

    /**
     * Returns null when the full group is not in FullGroupManager; otherwise it converts the
     * validity end millis to a DateTime.
     */
    private fun getValidityEndDateTime(): DateTime? =
        getGroup()?.userSpecific?.let { Instant.ofEpochMilli(it.validityEndTime).toDateTime() }

    /**
     * Uses the same choice as priceToShow in refreshPriceViews, so what is charged matches what is
     * shown. For example, original 10000, member price 8000 at 80 and early renewal give 8000. In
     * the early window the renewal price is never used, even if it is lower.
     */
    private fun getCurrentPrice(): Long {
        // 优先使用提前续费价格（如果存在），否则续期价格
        val m = memberPrice
        val r = renewalPrice
        if (canRenewEarly()) return if (m != null && m > 0 && m < originalPrice && memberDiscountPercent < 100) m else originalPrice
        if (r != null && r > 0 && r < originalPrice && renewalDiscountPercent < 100) return r
        return originalPrice
    }

    /**
     * The renewability check runs before any network call; a non-renewable membership gets the
     * expiry dialog instead.
     */
    private fun requestCouponInfo(couponCode: String?) {
        val group = getGroup()!!
        if (!group.userSpecific.isMembershipCanRenew) {
            showExpiryDialog(this, mParams!!.mGroup)
            return
        }
        val builder: RequestBuilder<*> = GetCouponInfoRequest.GetCouponInfoRequestBuilder(
            couponCode,
            object : GetCouponInfoRequest.GetCouponInfoBuilderBase() {
                override fun onResult(result: ApiResult, respData: GetCouponInfoRequest.GetCouponInfoResponse?) {
                    // A lifecycle state below CREATED means the activity was destroyed while the
                    // request was in flight, so the response is dropped.
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
                    if (!result.isFailed) {
                        appliedCoupon = respData!!.getCoupon()
                        // Request code 1000 is matched in onActivityResult, which redraws the
                        // prices when the coupon screen returns so the coupon hint appears.
                        CouponInfoActivity.start(
                            this@GroupMemberRenewalActivity,
                            mParams!!.mGroup,
                            appliedCoupon,
                            1000
                        )
                        // With a coupon code the visit event is sent only here, after a successful
                        // lookup; a failed lookup sends none.
                        reportRenewalCoupon()
                    } else {
                        ToastUtils2.postLong(ErrorParser.getResultMessage(result))
                    }
                }
            }
        )
        RequestTagHandler.instance.sendRequest(this, builder.execute())
    }

    /**
     * Must run after setContentView and before anything that touches the view fields, because
     * every later method uses them with !! or ?.
     */
    private fun initViews() {
        ViewUtils.setStatusBarColor(this, -0x51529)
        findViewById<XmqToolbar>(R.id.toolbar).setOnBackClickListener { onBackPressed() }
        loadingView = findViewById(R.id.uiLoadingBarContainer)
        contentView = findViewById(R.id.scrollViewContent)
        groupNameView = findViewById(R.id.tvGroupName)
        backgroundView = findViewById(R.id.uiBackground)
        priceView = findViewById(R.id.tvPrice)
        strikePriceView = findViewById(R.id.tvStrikePrice)
        discountView = findViewById(R.id.tvDiscount)
        paymentNoticeView = findViewById(R.id.uiPaymentNotice)
        validityView = findViewById(R.id.tvValidity)
        guidanceContainer = findViewById(R.id.guidanceContainer)
        ownerAvatarView = findViewById(R.id.ivOwnerAvatar)
        ownerNameView = findViewById(R.id.tvOwnerName)
        guidanceView = findViewById(R.id.tvGuidance)
        couponHintView = findViewById(R.id.tvCouponHint)

        ImageLoader.applyHierarchy(backgroundView, true)
        // The strike-through flag is ORed in so the paint flags already set are kept.
        strikePriceView?.paint?.apply { flags = flags or Paint.STRIKE_THRU_TEXT_FLAG }
        // Prices, validity, discount badge and guidance start empty or hidden until
        // loadRenewalInfo fills them.
        priceView?.text = ""
        strikePriceView?.text = ""
        ViewUtils.setVisibilityIfChanged(discountView, View.GONE)
        validityView?.text = ""
        ViewUtils.setVisibilityIfChanged(guidanceContainer, View.GONE)

        findViewById<View>(R.id.ivCurrent).setOnClickListener { startPayment() }
    }

    /**
     * Charges the displayed price minus a coupon. The coupon applies only when it is a RENEWAL
     * coupon that is still UNUSED.
     */
    private fun startPayment() {
        // 如果有优惠券信息，开启对应的优惠券支付
        val couponInfo = appliedCoupon
        // The click is tracked before the price is computed, so it is recorded even if the lines
        // below throw.
        reportPaymentStart()
        var price = getCurrentPrice()
        val isRenewalCoupon = couponInfo != null && couponInfo.type == PurchaseType.RENEWAL && couponInfo.status == CouponInfo.Status.UNUSED
        if (isRenewalCoupon && couponInfo != null) {
            val amount = couponInfo.amount
            price -= amount
            // A coupon larger than the price clamps to zero, e.g. price 8000 with coupon 10000
            // charges 0.
            if (price < 0) price = 0
        }
        val groupId = mParams!!.mGroup!!.id
        // 只在续费优惠券模式下传递优惠券码
        val couponCode = if (isRenewalCoupon) mParams!!.mCouponCode else null
        startRenewalFeePay(price, groupId.toLong(), couponCode)
    }

    /**
     * True only when renewal is allowed, renewal is not yet required, and the validity end is
     * still in the future. A missing group gives false.
     */
    private fun canRenewEarly(): Boolean {
        val group = getGroup()
        val validity = group?.userSpecific ?: return false
        if (!validity.isMembershipCanRenew) return false
        if (validity.isMembershipNeedRenew) return false
        return getValidityEndDateTime()?.isAfterNow == true
    }

    /**
     * Looser than the check in getCurrentPrice: it ignores both the percent and a zero price.
     */
    private fun hasMemberDiscount(): Boolean {
        val m = memberPrice
        return m != null && m < originalPrice
    }

    private fun hasRenewalDiscount(): Boolean {
        val r = renewalPrice
        return r != null && r < originalPrice
    }

    /**
     * Needs mParams set with a group, so it may be called only after readParams succeeded. It
     * returns null when the group is not cached.
     */
    private fun getGroup(): Group? = FullGroupManager.getFullGroup(mParams!!.mGroup!!.id)

    private fun observeClock() {
        // Bound to this activity's lifecycle. LiveData delivers the current value once started, so
        // the price area is first drawn with default fields (original 0).
        currentTime.observe(this) { refreshPriceViews() }
    }

    private fun loadFullGroup() {
        // The !! relies on the group being cached already, which the fetch in start() normally
        // ensures.
        val group = getGroup()!!
        FullGroupDelegate.getFullGroup(group.id, object : FullGroupDelegate.Callback() {
            override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
                // Renewal info loads only after the full group has been refreshed, since the price
                // choice reads its userSpecific validity data.
                loadRenewalInfo()
            }

            override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
                ToastUtils2.postShort("获取星球信息失败:$error")
                // Without group data the page cannot price the renewal, so it closes.
                finish()
            }
        }, true)
    }

    private fun loadRenewalInfo() {
        groupNameView!!.text = mParams!!.mGroup!!.name
        backgroundView!!.setImageURI(GroupUtils.getBackgroundUri(mParams!!.mGroup))
        ViewUtils.setVisibilityIfChanged(loadingView, View.VISIBLE)
        // INVISIBLE rather than GONE keeps the content's layout space while the loading bar shows.
        ViewUtils.setVisibilityIfChanged(contentView, View.INVISIBLE)

        val builder: RequestBuilder<*> = GetGroupRenewalsRequest.GetGroupRenewalsRequestBuilder(
            mParams!!.mGroup!!.id.toLong(),
            object : GetGroupRenewalsRequest.GetGroupRenewalsRequestBuilderBase() {
                override fun onResult(result: ApiResult, respData: GetGroupRenewalsRequest.GetGroupRenewalsResponse?) {
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
                    if (!result.isFailed) {
                        ViewUtils.setVisibilityIfChanged(loadingView, View.GONE)
                        ViewUtils.setVisibilityIfChanged(contentView, View.VISIBLE)

                        showGuidance(respData!!.getGuidance())
                        originalPrice = respData!!.getOriginalAmount()
                        renewalPrice = respData!!.getAmount()
                        memberPrice = respData!!.getAdvanceAmount()
                        renewalDiscountPercent = respData!!.getDiscountedPercentage().toInt()
                        memberDiscountPercent = respData!!.getAdvanceDiscountedPercentage().toInt()

                        // Drawn before the coupon lookup, so the coupon hint appears only after
                        // returning from the coupon screen.
                        refreshPriceViews()

                        var newBeginTime = respData!!.getBeginTime()
                        val group = mParams!!.mGroup!!
                        val payment = group.getPolicies().getPayment()
                        // Outside deadline mode a begin time in the past is moved up to now, so
                        // the new period never starts before today. In deadline mode the returned
                        // begin time is kept as is.
                        if (payment != null && !GroupUtils.isDeadlineMode(payment)) {
                            if (newBeginTime < DateUtils2.now()) newBeginTime = DateUtils2.now()
                        }

                        // 新的有效期为开始时间起一年
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = newBeginTime
                        // Calendar.YEAR adds one calendar year, so the end falls on the same month
                        // and day a year after the begin time.
                        calendar.add(Calendar.YEAR, 1)
                        val newValidityEndTime = calendar.timeInMillis

                        val validity = StringResUtils.getFormattedString(
                            R.string.renewals_time_desc,
                            DateUtils2.formatSlashDate(newBeginTime),
                            DateUtils2.formatSlashDate(newValidityEndTime)
                        )
                        val agreement = null
                        paymentNoticeView!!.bindNotice(mParams!!.mGroup!!.name, agreement, true, null)
                        validityView!!.text = validity

                        // Visit tracking happens here only without a coupon code; otherwise
                        // requestCouponInfo reports it after a successful lookup.
                        if (!TextUtils.isEmpty(mParams!!.mCouponCode)) {
                            requestCouponInfo(mParams!!.mCouponCode)
                        } else {
                            reportRenewalCoupon()
                        }
                    } else {
                        // Any failed renewal request is shown with the notInGroup message and
                        // closes the page.
                        ToastUtils2.postLong(ErrorParser.formatWithResult(R.string.notInGroup, result))
                        finish()
                    }
                }
            }
        )
        RequestTagHandler.instance.sendRequest(this, builder.execute())
    }

    /**
     * Returns false when the payload is missing, of another type, or has no group; onCreate then
     * finishes before any layout is set.
     */
    private fun readParams(): Boolean {
        val extra = getParam2()
        if (extra is ActivityParams) {
            mParams = extra
            return mParams!!.mGroup != null
        }
        return false
    }

    private fun showGuidance(guidance: String?) {
        if (TextUtils.isEmpty(guidance)) {
            ViewUtils.setVisibilityIfChanged(guidanceContainer, View.GONE)
        } else {
            ViewUtils.setVisibilityIfChanged(guidanceContainer, View.VISIBLE)
            guidanceView!!.text = guidance
            val group = mParams!!.mGroup!!
            val owner = group.getOwner()
            // Without an owner the guidance text still shows, but the avatar and name views keep
            // their previous content.
            if (owner != null) {
                ownerAvatarView!!.setImageURI(owner.getAvatarUrl())
                // A full-width colon joins the owner name to the guidance text.
                ownerNameView!!.text = owner.getName() + "："
            }
        }
    }

    /**
     * Result, click and visit events all send the same group fields taken from mParams. The coupon
     * amount is null when no coupon was looked up.
     */
    private fun reportPaymentResult(resultStatus: ResultStatus, errCode: Long?) {
        val group = mParams!!.mGroup!!
        EventTracker.trackRenewalPay(
            group.id.toLong(),
            group.getCategory().getTitle(),
            group.getPolicies().getPayment().getMode(),
            group.getPolicies().getPayment().getAmount(),
            group.getPolicies().getRenewalDiscountPercentage(),
            appliedCoupon?.amount,
            group.getUserSpecific().getValidityEndTime(),
            resultStatus,
            errCode
        )
    }

    private fun reportPaymentStart() {
        val group = mParams!!.mGroup!!
        EventTracker.trackRenewalPayClick(
            group.id.toLong(),
            group.getCategory().getTitle(),
            group.getPolicies().getPayment().getMode(),
            group.getPolicies().getPayment().getAmount(),
            group.getPolicies().getRenewalDiscountPercentage(),
            appliedCoupon?.amount,
            group.getUserSpecific().getValidityEndTime()
        )
    }

    private fun reportRenewalCoupon() {
        val group = mParams!!.mGroup!!
        EventTracker.trackRenewalVisit(
            group.id.toLong(),
            group.getCategory().getTitle(),
            group.getPolicies().getPayment().getMode(),
            group.getPolicies().getPayment().getAmount(),
            group.getPolicies().getRenewalDiscountPercentage(),
            appliedCoupon?.amount,
            group.getUserSpecific().getValidityEndTime(),
            mParams!!.mSource
        )
    }

    /**
     * 刷新所有与价格展示相关的组件（主价格、是否显示原价、提前续费/续期折扣提示区域）
     */
    private fun refreshPriceViews() {
        val advancePrice = memberPrice
        val renewPrice = renewalPrice
        val original = originalPrice
        val renewEarly = canRenewEarly()
        // Same rule as getCurrentPrice: a discounted price is chosen only if it is positive, below
        // the original, and its percent is under 100.
        val priceToShow = when {
            renewEarly -> if (advancePrice != null && advancePrice > 0 && advancePrice < original && memberDiscountPercent < 100) advancePrice else original
            renewPrice != null && renewPrice > 0 && renewPrice < original && renewalDiscountPercent < 100 -> renewPrice
            else -> original
        }
        // True exactly when priceToShow is a discounted price, so the struck-out original and the
        // badge appear only then.
        val showStrike = (renewEarly && advancePrice != null && advancePrice > 0 && advancePrice < original && memberDiscountPercent < 100) ||
            (!renewEarly && renewPrice != null && renewPrice > 0 && renewPrice < original && renewalDiscountPercent < 100)
        val couponAvailable = appliedCoupon?.type == PurchaseType.RENEWAL && appliedCoupon?.status == CouponInfo.Status.UNUSED

        // 组装价格显示：整数主价+小字小数
        priceView?.let {
            val sb = SpannableStringBuilder()
            val priceText = PriceFormatter.formatMoney(priceToShow, false, false, false, false)
            // The formatted price is split at dots: "88.50" shows "88", a normal-size dot, and
            // "50" at 0.63 size. A price without a dot shows only the integer part.
            val parts = priceText.split(".")
            var index = 0
            for (part in parts) {
                if (index == 0) {
                    sb.append(part)
                } else {
                    sb.append(".")
                    val sizeSpan = RelativeSizeSpan(0.63f)
                    val start = sb.length
                    sb.append(part)
                    sb.setSpan(sizeSpan, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                index++
            }
            it.text = SpannedString(sb)
        }
        // INVISIBLE keeps the space reserved so the main price does not shift when the badge
        // appears.
        ViewUtils.setVisibilityIfChanged(strikePriceView, if (showStrike) View.VISIBLE else View.INVISIBLE)
        ViewUtils.setVisibilityIfChanged(discountView, if (showStrike) View.VISIBLE else View.INVISIBLE)
        if (showStrike) strikePriceView!!.text = getString(R.string.renewals_strike_price, PriceFormatter.formatMoney(original, false, false, false, false))
        // The hint depends only on the coupon state, not on whether a discounted price is shown.
        couponHintView?.visibility = if (couponAvailable) View.VISIBLE else View.GONE

        if (couponAvailable) {
            couponHintView?.let {
                val couponInfo = appliedCoupon
                val quantity = couponInfo?.quantity
                val couponAmount = PriceFormatter.formatMoney(couponInfo?.amount ?: 0L, false, false, true, false)
                it.text = "前${quantity}名用券再减${couponAmount}元"
            }
        }

        // 提前续费显示为文字并接一个小时钟，其余显示为文字标签
        if (renewEarly && advancePrice != null && advancePrice > 0 && advancePrice < original && memberDiscountPercent < 100) {
            discountView?.let {
                val sb = SpannableStringBuilder()
                val now = DateTime.now()
                val end = getValidityEndDateTime()
                // Hours are the total hours left; minutes and seconds are the remainders after
                // moving now forward by those hours and then minutes. For example, 30h 5m 7s left
                // shows 30 : 05 : 07.
                val totalDays = Days.daysBetween(now, end).days
                val totalHours = Hours.hoursBetween(now, end).hours
                // From 96 hours left the badge shows whole days only, e.g. 100 hours left shows 4
                // 天; below that it shows hours, minutes and seconds.
                val over4Days = totalHours >= 96
                val totalMinutes = Minutes.minutesBetween(now.plusHours(totalHours), end).minutes
                val totalSeconds = Seconds.secondsBetween(now.plusHours(totalHours).plusMinutes(totalMinutes), end).seconds
                sb.append("提前续期 ")
                // Dividing by 10 with at most one decimal turns 85 into "8.5" and 80 into "8".
                sb.append(DecimalFormat("#.#").format(memberDiscountPercent / 10F))
                sb.append(" 折｜倒计时 ")

                if (over4Days) {
                    val span = CountdownSpan(-0xa80a7, DensityUtils.dpToPx(this@GroupMemberRenewalActivity, 2), DensityUtils.dpToPx(this@GroupMemberRenewalActivity, 16), -0x1)
                    val hoursStart = sb.length
                    sb.append(totalDays.toString())
                    sb.setSpan(span, hoursStart, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    sb.append(" 天")
                } else {
                    // 小时
                    val spanHours = CountdownSpan(-0xa80a7, DensityUtils.dpToPx(this@GroupMemberRenewalActivity, 2), DensityUtils.dpToPx(this@GroupMemberRenewalActivity, 16), -0x1)
                    val hoursStart = sb.length
                    // "00" pads to two digits, e.g. 5 becomes "05". Below 96 hours the hour count
                    // stays at two digits.
                    sb.append(DecimalFormat("00").format(totalHours)) // 01 格式
                    sb.setSpan(spanHours, hoursStart, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    sb.append(" : ")
                    // 分
                    val spanMin = CountdownSpan(-0xa80a7, DensityUtils.dpToPx(this@GroupMemberRenewalActivity, 2), DensityUtils.dpToPx(this@GroupMemberRenewalActivity, 16), -0x1)
                    val minutesStart = sb.length
                    sb.append(DecimalFormat("00").format(totalMinutes))
                    sb.setSpan(spanMin, minutesStart, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    sb.append(" : ")
                    // 秒
                    val spanSec = CountdownSpan(-0xa80a7, DensityUtils.dpToPx(this@GroupMemberRenewalActivity, 2), DensityUtils.dpToPx(this@GroupMemberRenewalActivity, 16), -0x1)
                    val secondsStart = sb.length
                    sb.append(DecimalFormat("00").format(totalSeconds))
                    sb.setSpan(spanSec, secondsStart, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                it.text = SpannedString(sb)
            }
        } else if (!renewEarly && renewPrice != null && renewPrice > 0 && renewPrice < original && renewalDiscountPercent < 100) {
            // After expiry a discounted renewal price shows a plain text badge with no countdown.
            discountView?.text = "续期专享 " + DecimalFormat("#.#").format(renewalDiscountPercent / 10F) + " 折"
        } else {
            // With no discounted price the badge is removed from the layout entirely.
            discountView?.visibility = View.GONE
        }
    }

    override fun onPayResult(orderNo: String?, status: PayStatus?) {
        // On success the group is fetched again so its validity is refreshed elsewhere, and the
        // page closes.
        if (status == PayStatus.SUCCESS) {
            ToastUtils2.postLongRes(R.string.orderPaySuccess)
            val group = mParams!!.mGroup!!
            GetGroupDelegate.create(group.id.toLong()).fetch(null)
            finish()
        }
        // The result is reported for every status. The code is 0 for success, 1 for cancel, 2 for
        // error, and null for any other or a null status.
        reportPaymentResult(
            if (status == PayStatus.SUCCESS) ResultStatus.SUCCEEDED else ResultStatus.FAILED,
            when (status) {
                PayStatus.SUCCESS -> 0L
                PayStatus.CANCEL -> 1L
                PayStatus.ERROR -> 2L
                else -> null
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000 is the request code used when opening CouponInfoActivity, so this redraw picks up
        // the coupon stored by the lookup.
        if (requestCode == 1000) {
            refreshPriceViews()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Parameters are checked before setContentView, so an invalid launch never inflates the
        // layout.
        if (!readParams()) {
            finish()
            return
        }
        setContentView(R.layout.ac_group_renewal)
        // Views are bound before the observer and the network load, since both write to them.
        initViews()
        observeClock()
        loadFullGroup()
        // 每秒推进时钟，用于实时重算提前续费倒计时
        lifecycleScope.launch {
            // The loop runs while the activity is at least CREATED and is cancelled on destroy; it
            // writes the first value at once, then one each second.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                while (isActive) {
                    currentTime.value = DateTime.now()
                    delay(1000L)
                }
            }
        }
    }
}
