/*
 * Shows a group's enterprise details. onCreate reads a Param holding the group id, inflates the
 * layout, sends a GetGroupEnterpriseRequest and observes enterpriseData. The request callback
 * posts the returned Enterprise into that LiveData, and its observer fills the text views on the
 * main thread. A response without an enterprise shows the error as a toast and closes the screen.
 * Every close goes through closeActivity, which finishes without a transition animation.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.R
import com.ellerio.quan.data.Enterprise
import com.ellerio.quan.databinding.ActivityCompanyInfoBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetGroupEnterpriseRequest
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.ToastUtils2

/** 企业信息Activity */
class EnterpriseInfoActivity : BaseActivity() {

    private var groupId = 0L
    private lateinit var views: ActivityCompanyInfoBinding

    /**
     * Written from the request callback with postValue and read by the observer registered in
     * observeEnterprise, so binding happens on the main thread while the activity is active.
     */
    private val enterpriseData = MutableLiveData<Enterprise>()

    data class Param(val groupId: Long)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // param2 comes from BaseActivity; anything that is not a Param, including null, finishes
        // the screen before any layout is set.
        val param = param2 as? Param
        if (param == null) {
            closeActivity()
            return
        }

        groupId = param.groupId

        views = ActivityCompanyInfoBinding.inflate(layoutInflater)
        setContentView(views.root)

        // 状态栏适配
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.LS_HEADER_BG_COLOR)

        views.container.animate()
            .alphaBy(1f)
            .setDuration(100L)

        // The request is sent before the observer is attached, which still works because LiveData
        // delivers its latest value to an observer once that observer becomes active.
        requestEnterpriseInfo()
        observeEnterprise()

        setupCloseButton()
    }

    private fun setupCloseButton() {
        views.ibClose.setOnClickListener {
            closeActivity()
        }
    }

    private fun observeEnterprise() {
        enterpriseData.observe(this) {
            bindEnterprise(it)
        }
    }

    private fun requestEnterpriseInfo() {
        val builder = object : GetGroupEnterpriseRequest.GetGroupEnterpriseBuilderBase() {
            override fun onResult(
                result: ApiResult,
                respData: GetGroupEnterpriseRequest.GetGroupEnterpriseResponse?
            ) {
                val enterprise = respData?.enterprise
                if (enterprise != null) {
                    enterpriseData.postValue(enterprise)
                } else {
                    ToastUtils2.postShort(ErrorParser.getResultMessage(result))
                    // Closing is skipped once the lifecycle has dropped below CREATED, that is
                    // after the activity has been destroyed.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        closeActivity()
                    }
                }
            }
        }
        val request = GetGroupEnterpriseRequest.GetGroupEnterpriseRequestBuilder(
            builder,
            groupId
        ).execute()
        RequestTagHandler.sendRequest(this, request)
    }

    private fun bindEnterprise(enterprise: Enterprise?) {
        if (enterprise == null) {
            return
        }
        views.tvName.text = enterprise.name
        views.tvAuthTime.text = DateUtils2.formatChineseDate(enterprise.authenticationTime)
        views.tvNumber.text = enterprise.registrationNumber

        // Without allottedTime the register and expiration views keep whatever the layout set.
        val allottedTime = enterprise.allottedTime
        if (allottedTime == null) {
            return
        }
        views.tvRegisterTime.text = DateUtils2.formatChineseDate(allottedTime.beginTime)
        // A long-period allotment shows the fixed long_period text instead of formatting endTime.
        if (allottedTime.isLongPeriod) {
            views.tvExpirationTime.text = getString(R.string.long_period)
        } else {
            views.tvExpirationTime.text = DateUtils2.formatChineseDate(allottedTime.endTime)
        }
    }

    override fun onBackPressed() {
        closeActivity()
    }

    private fun closeActivity() {
        finish()
        // Zero resources for both animations make the screen disappear without a transition; start
        // does the same on the caller side when the context is a BaseActivity.
        overridePendingTransition(0, 0)
    }

    companion object {
        fun start(context: Context, groupId: Long) {
            startWithContext(context, EnterpriseInfoActivity::class.java, Param(groupId))
            (context as? BaseActivity)?.overridePendingTransition(0, 0)
        }
    }
}
