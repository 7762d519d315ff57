/*
 * Collects a country code, phone number and verification code, asks the server to send a code to
 * that number, and hands the entered values back to the caller instead of logging in itself. A
 * caller opens it with start, which uses startActivityForResult, and later reads the answer with
 * parseResult. The verify-code button moves through three states: enabled with the request label,
 * disabled while a request is pending, and disabled with a per-second countdown that enables it
 * again once the count passes below zero. requestVerifyCode and submitLogin normalise the country
 * code with the same steps.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.R
import com.ellerio.quan.databinding.ActivityPhoneLoginBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.PostVerifyCode2Request
import com.ellerio.quan.utils.KeyboardUtils
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.ToastUtils2
import api.ApiResult
import api.ErrorParser
import java.io.Serializable

/**
 * 手机号登录，输入国家代码-手机号-验证码，然后返回点击Ok的输入值。
 */
class PhoneLoginActivity : BaseActivity() {
    /**
     * 手机号登录Activity启动调用工具类
     */
    companion object Launcher {
        /**
         * submitLogin writes the result under this key and parseResult reads it, so both sides
         * depend on this one string.
         */
        private const val EXTRA_OUT_PHONE_LOGIN_INFO = "extra_out_phone_login_info"

        /**
         * The result comes back to the caller's onActivityResult under requestCode; in this class
         * only submitLogin sets a result with data.
         */
        fun start(context: Activity, requestCode: Int) {
            val intent = Intent(context, PhoneLoginActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }

        /**
         * 解析手机号登录页面的返回结果。用户点击OK键返回信息后，解析返回值。
         *
         * @param data 用户点击OK键之后，返回的登录信息
         * @return 如果参数对象不为null，则解析为登录信息。其它情况下，返回null
         */
        fun parseResult(data: Intent?): PhoneLoginInfo? {
            // A null intent, or one without this extra, gives null through the safe call and the
            // nullable cast.
            return data?.getSerializableExtra(EXTRA_OUT_PHONE_LOGIN_INFO) as PhoneLoginInfo?
        }
    }

    /**
     * Bound in onCreate before initViews runs; every method here that reads it assumes onCreate
     * has already run.
     */
    private lateinit var views: ActivityPhoneLoginBinding

    /**
     * 点击请求验证码操作。请求往输入的手机号，发送验证码操作。
     */
    private fun requestVerifyCode() {
        //1.判断输入参数：如过手机号为空，表示用户不知道输入了手机号，直接提示下即可
        var tempCountryCode = views.etCountryCode.text.toString().trim()
        val tempPhoneNumber = views.etPhoneNumber.text.toString().trim()
        // The check runs before the button is disabled, so an empty number leaves the button
        // clickable.
        if (tempPhoneNumber.isEmpty()) {
            ToastUtils2.postLongRes(R.string.phone_number_empty_hint)
            return
        }

        //2.禁用【获取验证码】按钮，防止多次连击
        views.btnVerifyCode.isEnabled = false

        //3.去掉国家代码里面固有的“+”字符，以及空字符串的话，置null，
        //  国家代码这个字段，有很多国际化地区，要么不填，要么填正确的字段值，不要填一个空的“+”
        if (tempCountryCode.startsWith("+")) {
            // Only one leading plus is removed: "+86" becomes "86", and a lone "+" becomes "" and
            // then null on the next line.
            tempCountryCode = tempCountryCode.substring(1)
        }
        val countryCode = if (tempCountryCode.isNotEmpty()) tempCountryCode else null
        val requestListener = object : PostVerifyCode2Request.VerifyCode2Listener() {
            override fun onResult(result: ApiResult, respData: PostVerifyCode2Request.VerifyCode2Data?) {
                // The callback can arrive after the user has left, so a finishing activity's views
                // are not touched.
                if (isFinishing) return

                // On failure the button is restored so the user can retry; on success it stays
                // disabled and the countdown takes over.
                if (result.isFailed()) {
                    //4.toast提示返回的结果信息，
                    //  【获取验证码】按钮恢复显示“获取验证码”，并激活该按钮
                    ToastUtils2.postLong(ErrorParser.getResultMessage(result))
                    views.btnVerifyCode.setText(R.string.common_string_get_authcode)
                    views.btnVerifyCode.isEnabled = true
                } else {
                    //5.其它情况：toast提示，按钮保持禁用、显示从60秒开始，进行倒计时
                    ToastUtils2.postLongRes(R.string.server_return_busy_please_wait_a_moment)
                    // Starting at 60 shows labels 60 down to 0, one second apart, and the call
                    // with -1 enables the button again, about 61 seconds after the success.
                    startCountdown(60)
                }
            }
        }

        val requestBuilder = PostVerifyCode2Request.VerifyCode2RequestBuilder(
            countryCode, tempPhoneNumber, requestListener)
        val request = requestBuilder.execute()
        // The request is handed to RequestTagHandler together with this activity rather than sent
        // directly.
        RequestTagHandler.instance.sendRequest(this, request)
    }

    /**
     * 开始重发倒计时。点击【获取验证码】，
     * 我们通过更改按钮的显示，提示用户点击该按钮会引起刷新操作，
     * 同时，通过显示倒计时，控制用户再次点击该按钮的操作（实际上是直接禁用该按钮）。
     * 当倒计时结束，应该允许用户再次操作，再次点击该按钮，重新发送验证码。同时，显示“获取验证码”文案
     *
     * @param seconds 倒计时剩余秒数。从60开始，每秒钟递减1，小于0时结束。
     */
    private fun startCountdown(seconds: Int) {
        // Each delayed tick checks this first, so the chain of reposted calls stops once the
        // activity is finishing.
        if (isFinishing) return

        //1.秒数小于0，意味着倒计时计算完毕，用户可以正常操作【获取验证码】了。
        //  显示“获取验证码”文案，然后按钮可点击
        if (seconds < 0) {
            // Reached only when the count has gone below zero; the text and the enabled state go
            // back to what initViews set.
            views.btnVerifyCode.setText(R.string.common_string_get_authcode)
            views.btnVerifyCode.isEnabled = true
            return
        }

        //2.秒数大于等于0，继续计算倒计时，倒计时阶段，
        //  按钮保持禁用（迫使用户禁止操作），显示倒计时文案。
        views.btnVerifyCode.text = getString(R.string.common_string_remain_seconds_for_authcode, seconds)

        //3.接下来，继续启动倒计时一妙后递归。
        //  注意递归的减一，代表倒计时剩余时间的减一，
        //  下次递归时，我们将计算的是剩余时间（seconds - 1）妙的倒计时文案。
        MainHandler.postDelayed({ startCountdown(seconds - 1) }, 1_000L)
    }

    /**
     * Resets all inputs and the button state and attaches the click handlers; it needs views to be
     * bound first.
     */
    private fun initViews() {
        //1.给标题栏返回按钮，添加点击监听
        views.tbBar.setOnBackClickListener { onBackPressed() }

        //2.初始化输入框内容
        views.etCountryCode.setText("+86")
        views.etPhoneNumber.setText("")
        views.etVerifyCode.setText("")

        //3.默认显示“获取验证码”，并且允许点击
        views.btnVerifyCode.setText(R.string.common_string_get_authcode)
        views.btnVerifyCode.isEnabled = true

        //4.给【获取验证码】按钮添加点击监听事件:请求验证码
        views.btnVerifyCode.setOnClickListener {
            requestVerifyCode()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //5.给【登陆】按键添加点击监听事件
        views.btnLogin.setOnClickListener {
            submitLogin()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * 点击【登陆】按键，校验完各个输入框的正确性之后，提交手机号登陆信息
     */
    private fun submitLogin() {
        //1.验证输入信息：如果手机号或验证码为空，不允许提交
        var tempCountryCode = views.etCountryCode.text.toString().trim()
        val phoneNumber = views.etPhoneNumber.text.toString().trim()
        val verifyCode = views.etVerifyCode.text.toString().trim()
        // The phone number and the code are both required, but the country code may be blank and
        // is then sent as null.
        if (phoneNumber.isEmpty() || verifyCode.isEmpty()) {
            ToastUtils2.postLongRes(R.string.phone_number_or_password_is_empty)
            return
        }

        //2.去掉国家代码里面固有的“+”字符，以及空字符串的话，置null，
        //  国家代码这个字段，有很多国际化地区，要么不填，要么填正确的字段值，不要填一个空的“+”
        if (tempCountryCode.startsWith("+")) {
            tempCountryCode = tempCountryCode.substring(1)
        }
        val countryCode = if (tempCountryCode.isNotEmpty()) tempCountryCode else null

        //3.回传值给上一个Activity：由上一个Activity负责实际的提交操作
        val loginInfo = PhoneLoginInfo(countryCode, phoneNumber, verifyCode)
        val retIntent = Intent()
        retIntent.putExtra(EXTRA_OUT_PHONE_LOGIN_INFO, loginInfo)
        // No server call is made here; the caller performs the actual login with the returned
        // PhoneLoginInfo.
        setResult(Activity.RESULT_OK, retIntent)
        finish()
    }

    /**
     * Serializable so that it can travel as an Intent extra; equals, hashCode and toString compare
     * and print all three fields.
     */
    class PhoneLoginInfo(
        val country_code: String?,
        val phone_number: String,
        val verify_code: String,
    ) : Serializable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PhoneLoginInfo) return false

            if (country_code != other.country_code) return false
            if (phone_number != other.phone_number) return false
            if (verify_code != other.verify_code) return false

            return true
        }

        override fun hashCode(): Int {
            // Kotlin's hashCode on a nullable String returns 0 for null, so a missing country code
            // does not throw here.
            var result = country_code.hashCode()
            result = 31 * result + phone_number.hashCode()
            result = 31 * result + verify_code.hashCode()
            return result
        }

        override fun toString(): String {
            return "PhoneLoginInfo(country_code=$country_code, phone_number=$phone_number, verify_code=$verify_code)"
        }
    }

    /**
     * Order matters: bind the layout, set the status bar, wire the views, then open the keyboard
     * after a delay.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //1.初始化页面布局
        views = ActivityPhoneLoginBinding.inflate(layoutInflater)
        setContentView(views.root)

        //2.改变状态栏背景
        setWindowBgStatusBarColorResource(R.color.common_color_white)

        //3.初始化页面控件
        initViews()

        //4.延迟弹出手机号输入框的软键盘
        MainHandler.postDelayed({
            // The keyboard is shown 300 ms later, and only if the activity is not already closing
            // by then.
            if (!isFinishing) {
                KeyboardUtils.showSoftInput(this@PhoneLoginActivity, views.etPhoneNumber)
            }
        }, 300L)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
