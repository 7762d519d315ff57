/*
 * Shows why an account was blocked: the account's identity, the block type, the violating content
 * and the reason, with links to the terms and to an appeal page. start wraps the Punishment in
 * Params and launches through BaseActivity.startWithContext. onCreate reads the value back from
 * param2 in readArguments and closes the screen before inflating anything if the value is missing.
 * initViews then fills the text fields from mPunishment, so it may only run after readArguments
 * has succeeded.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.checkin3.AccountBlockReason
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.R
import com.ellerio.quan.databinding.ActivityPunishmentInfoBinding
import com.ellerio.quan.network.apireq.request.UserLoginRequest.Punishment

/**
 * 【查看处罚信息】界面
 */
class PunishmentInfoActivity : BaseActivity() {
    /**
     * 处罚信息Activity外部调用工具类
     */
    companion object Launcher {
        /**
         * 打开处罚信息页面
         *
         * @param context 调用方上下文对象
         */
        fun start(context: Context, punishment: Punishment?) {
            // A null punishment opens nothing, so callers need no check of their own.
            if (punishment == null) return

            val params = Params(punishment)
            BaseActivity.startWithContext(context, PunishmentInfoActivity::class.java, params)
        }
    }

    private lateinit var views: ActivityPunishmentInfoBinding

    /**
     * Assigned only in readArguments; any read before that succeeds throws because the property is
     * lateinit.
     */
    private lateinit var mPunishment: Punishment

    private fun initViews() {
        //1.初始化
        views.tbBar.setOnBackClickListener { onBackPressed() }
        //1.1 设置帐号显示
        if (!TextUtils.isEmpty(mPunishment.user.name)) {
            views.tvAccountInfo.text =
                getString(R.string.common_string_nickname_punishment_info, mPunishment.user.uniqueId,
                    mPunishment.user.name)
        } else {
            val userId = mPunishment.user.userId.toString()
            views.tvAccountInfo.text =
                getString(R.string.common_string_userid_punishment_info, mPunishment.user.uniqueId,
                    userId)
        }

        //1.2 设置处罚类型
        val typeString = if (mPunishment.type == AccountBlockReason.BLOCKED_ACCOUNT) {
            getString(R.string.common_string_ban_account)
        } else {
            ""
        }
        views.tvPunishmentType.text = typeString

        //1.3 设置处罚信息
        views.tvViolationContent.text = mPunishment.content
        views.tvPunishmentReason.text = mPunishment.reason

        //2.给【用户协议】和【申诉】添加点击监听事件，跳转到对应网页
        views.vUserAgreement.setOnClickListener {
            TBSX5BrowserActivity.start(this, getString(R.string.app_terms_url))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        views.btnOpenComplain.setOnClickListener {
            TBSX5BrowserActivity.start(this, getString(R.string.common_string_my_appeal_url))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * 声明Activity所需的参数
     */
    data class Params(val punishment: Punishment)

    /**
     * 读取本Activity需要使用的参数：处罚信息
     *
     * @return true：参数都是正确的，false：参数都是错误的，需要调用finish结束页面
     */
    private fun readArguments(): Boolean {
        /**
         * A missing param or one of another type gives null through the safe cast, and the method
         * returns false.
         */
        val params = param2 as? Params
        if (params != null) {
            mPunishment = params.punishment
            return true
        }

        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //1.读取参数，如果参数有误，直接关闭页面
        if (!readArguments()) {
            finish()
            return
        }

        //2.更改状态栏颜色
        setWindowBgStatusBarColorResource(R.color.common_color_white)

        //3.初始化页面
        views = ActivityPunishmentInfoBinding.inflate(layoutInflater)
        setContentView(views.root)
        initViews()
    }
}
