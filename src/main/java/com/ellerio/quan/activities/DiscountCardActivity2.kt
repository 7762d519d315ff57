/*
 * Shows a group's renewal discounts and lets the user change them. onCreate injects the route
 * extras, seeds the LiveData fields from the cached group, optionally applies a requested discount
 * through UpdateGroupDelegate, then asks the server for renewal figures and builds the Compose
 * screen, passing the activity itself to RenewalCardContent. showDiscountPicker edits one of the
 * two percentages, always sends both, and writes them back to the LiveData only after the update
 * succeeds. Percentages are whole numbers: 100 is the first picker entry and the fallback when no
 * group is cached, and 50 to 99 are shown in tenths.
 */
package com.ellerio.quan.activities

import android.app.AlertDialog
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import app.checkin3.ExpiryType
import app.compose.ui.AppToolbar
import app.dialog.LoadingDialog
import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.views.WheelSelector
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetGroupRenewalsRequest
import com.ellerio.quan.utils.ToastUtils2
import account.session.UpdateGroupDelegate
import org.joda.time.DateTime
import org.joda.time.Instant
import java.util.ArrayList
import kotlin.math.min

/**
 * Must match the path built in launch, or navigation will not reach this activity.
 */
@Route(path = "/activity/DiscountCardActivity")
class DiscountCardActivity2 : BaseActivity(){
    @Autowired(name = "groupId")
    @JvmField
    var groupId = 0L

    @Autowired(name = "showDialog")
    @JvmField
    var showDialog = false

    @Autowired(name = "changeDiscount")
   @JvmField
    var changeDiscount = 0

    companion object {

        @JvmStatic
        @JvmOverloads
        fun launch(groupId: Long, showDialog: Boolean = false, changeDiscount: Int = 0) {
            ARouter.getInstance().build("/activity/DiscountCardActivity")
                .withLong("groupId", groupId)
                .withBoolean("showDialog", showDialog)
                .withInt("changeDiscount", changeDiscount)
                .navigation()
        }
    }

    /**
     * Discount fields hold percentages in the picker's units, amount fields hold the server's
     * amounts as returned, and liveServiceEndTime is set by onCreate, not by loadDiscountInfo.
     */
    val liveDiscount = MutableLiveData<Long?>()
    val liveAdvanceDiscount = MutableLiveData<Long?>()
    val liveOriginAmount = MutableLiveData<Long?>()
    val liveDiscountAmount = MutableLiveData<Long?>()
    val liveAdvanceDiscountAmount = MutableLiveData<Long?>()
    val liveRenewUrl = MutableLiveData<String?>()
    val liveServiceEndTime = MutableLiveData<DateTime?>()

    /**
     * Looked up on every access, so it sees groupId only after injection; it may be null, which
     * callers handle with safe calls or an early return.
     */
    val group get() = FullGroupManager.getFullGroup(groupId)

    fun loadDiscountInfo() {
        // The callback fills the LiveData fields from the response; the request is executed and
        // then handed to RequestTagHandler with this activity.
        val request = GetGroupRenewalsRequest.GetGroupRenewalsRequestBuilder(groupId, object : GetGroupRenewalsRequest.GetGroupRenewalsRequestBuilderBase() {
            override fun onResult(result: ApiResult, respData: GetGroupRenewalsRequest.GetGroupRenewalsResponse?) {
                // On failure the server message is toasted and no field changes; a null response
                // also leaves them untouched.
                if (result.isFailed) {
                    ToastUtils2.postShort(ErrorParser.getResultMessage(result))
                    return
                }

                respData ?: return

                liveRenewUrl.value = respData.renewalUrl
                liveDiscount.value = respData.discountedPercentage
                liveAdvanceDiscount.value = respData.advanceDiscountedPercentage
                liveOriginAmount.value = respData.originalAmount
                liveDiscountAmount.value = respData.amount
                liveAdvanceDiscountAmount.value = respData.advanceAmount
            }
        }).execute()
        RequestTagHandler.instance.sendRequest(this, request)
    }

    fun showDiscountPicker(isSelectRenewalDiscount: Boolean, currentDiscount: Long) {

        val selectorView = WheelSelector(this)
        val displayList = ArrayList<String>()
        val valueList = ArrayList<Any>()

        // Entry 0 pairs the free label with 100, followed by 99 down to 50, for 51 entries.
        displayList.add(getString(R.string.free))
        valueList.add(100L)
        // Values are in tenths: 99 is shown as "9.9", down to 50 as "5.0"
        for (dis in 99L downTo 50L) {
            // For dis = 85 this gives 85 / 10 = 8 and 85 % 10 = 5, so the label is "8.5" plus the
            // R.string.di suffix.
            displayList.add("${dis / 10}.${dis % 10}${getString(R.string.di)}")
            valueList.add(dis)
        }
        selectorView.setItemsAndValues(displayList, valueList)
        // A current 100 focuses 50, the last entry; 85 focuses index 15, after 100 at 0 and 99 at
        // 1.
        selectorView.setFocusIndex(valueList.indexOf(if (currentDiscount == 100L) 50L else currentDiscount))
        when {
            isSelectRenewalDiscount -> selectorView.setTitle(getString(R.string.select_cert_current_discount))
            else -> selectorView.setTitle(getString(R.string.select_cert_advance_discount))
        }
        val dialog = AlertDialog.Builder(this)
            .setView(selectorView)
            .setCancelable(false)
            .create()
        selectorView.setOnClickCancelListener {
            dialog.dismiss()
        }
        // Ignores non-Long values and does nothing when the group is not cached; the other
        // percentage is kept from the cached group's policies, not from the LiveData.
        selectorView.setOnClickConfirmListener { _, _, value ->
            dialog.dismiss()
            (value as? Long)?.let { discount ->
                val group = group ?: return@let

                val oldRenewalDiscount: Long = group.policies.renewalDiscountPercentage
                val oldAdvanceRenewalDiscount: Long = group.policies.advanceRenewalDiscountPercentage
                var renewalDiscount: Long = oldRenewalDiscount
                var advanceRenewalDiscount: Long = oldAdvanceRenewalDiscount

                if (isSelectRenewalDiscount) {
                    renewalDiscount = discount
                } else {
                    advanceRenewalDiscount = discount
                }

                if (renewalDiscount == oldRenewalDiscount
                    && advanceRenewalDiscount == oldAdvanceRenewalDiscount) {
                    return@let
                }

                // Both percentages are always set on the request, so the untouched one is resent
                // with its cached value.
                val delegate = UpdateGroupDelegate.create(this, "DisCard", this)
                delegate.request.setRenewalDiscountPercentage(renewalDiscount)
                delegate.request.setAdvanceRenewalDiscountPercentage(advanceRenewalDiscount)
                delegate.updateGroup(groupId, object : UpdateGroupDelegate.UpdateGroupCallback(){
                    override fun onSuccess(group: Group?) {
                        // Uses the locally chosen values rather than the returned group.
                        liveDiscount.value = renewalDiscount
                        liveAdvanceDiscount.value = advanceRenewalDiscount
                        if (isSelectRenewalDiscount) {
                            ToastUtils2.postShort(getString(R.string.set_current_discount_ok))
                        } else {
                            ToastUtils2.postShort(getString(R.string.set_advance_discount_ok))
                        }
                    }
                })
            }
        }
        dialog.show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before group is read, because groupId stays 0 until the extras are injected.
        ARouter.getInstance().inject(this)
        liveDiscount.value = group?.policies?.renewalDiscountPercentage ?: 100L
        liveAdvanceDiscount.value = group?.policies?.advanceRenewalDiscountPercentage ?: 100L
        // An end time exists only in DEADLINE mode, read as epoch milliseconds; any other mode or
        // a missing value leaves null.
        liveServiceEndTime.value = when (group?.policies?.payment?.mode) {
            ExpiryType.DEADLINE -> {
                group?.policies?.payment?.endTime?.toLong()?.let {Instant.ofEpochMilli(it).toDateTime() }
            }
            else -> null
        }

        if (showDialog) {
            LoadingDialog(this).show()
        }
        // Zero means no change requested. The advance discount is capped at the new renewal value:
        // with advance 95 and changeDiscount 80 it becomes 80, with advance 70 it stays 70.
        if (changeDiscount != 0) {
            val delegate = UpdateGroupDelegate.create(this, "DisCard", this)
            val rawAdvanceDiscount = group?.policies?.advanceRenewalDiscountPercentage ?: 100L
            val newAdvanceDiscount = min(rawAdvanceDiscount, changeDiscount.toLong())
            delegate.request.setRenewalDiscountPercentage(changeDiscount.toLong())
            delegate.request.setAdvanceRenewalDiscountPercentage(newAdvanceDiscount)
            delegate.updateGroup(groupId, object : UpdateGroupDelegate.UpdateGroupCallback() {
                override fun onSuccess(group: Group?) {
                    // Unlike the picker path, this reads the returned group, so a null group
                    // clears both fields.
                    liveDiscount.value = group?.policies?.renewalDiscountPercentage
                    liveAdvanceDiscount.value = group?.policies?.advanceRenewalDiscountPercentage
                }
            })
        }
        // Runs after seeding, so a successful response overwrites the cached values.
        loadDiscountInfo()
        setContent {
            val systemUiController = rememberSystemUiController()
            systemUiController.setStatusBarColor(Color.White, false)
            // Shared by RenewalCardContent and AnimatedVisibilityContent; the overlay below fades
            // in and out with its value.
            val animatedVisible = remember { mutableStateOf(false) }
            // Dim the status bar while the overlay is visible
            LaunchedEffect(animatedVisible.value) {
                // Keyed on the flag, so it reruns on each toggle; the second argument sets dark
                // status-bar icons.
                if (animatedVisible.value) {
                    systemUiController.setStatusBarColor(Color(0x7f000000), true)
                } else {
                    systemUiController.setStatusBarColor(Color.White, false)
                }
            }
            Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                Scaffold(
                    topBar = {
                        AppToolbar(
                            title = stringResource(R.string.activity_renewals),
                            contentColor = Color.White,
                            onNavigationClick = {finish()}
                        )
                    },
                    backgroundColor = Color(0xFFF6F7F7)
                ) {contentPadding ->
                    RenewalCardContent(this@DiscountCardActivity2, animatedVisible)
                }

            }
            AnimatedVisibility(
                visible = animatedVisible.value,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                AnimatedVisibilityContent(animatedVisible)
            }
        }
    }
}
