/*
 * Hosts the privacy settings screens. It asks the view model for status, paints the status bar and
 * background grey, and hands composition to PrivacyNavHost inside a Scaffold.
 */
package com.ellerio.quan.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.Scaffold
import androidx.compose.runtime.SideEffect
import com.alibaba.android.arouter.facade.annotation.Route
import dagger.hilt.android.AndroidEntryPoint
import app.compose.ui.AppColors
import com.alibaba.android.arouter.launcher.ARouter
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * 我的隐私设置
 *
 */
@Route(path = "/activity/my_privacy")
@AndroidEntryPoint
class MyPrivacyActivity : Hilt_MyPrivacyActivity() {
    val viewModel: FlagViewModel by viewModels()

    companion object {
        @JvmStatic
        fun launch() {
            // The path must match the @Route value above, or ARouter cannot resolve this activity.
            ARouter.getInstance().build("/activity/my_privacy").navigation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, so it is queried again after recreation such as rotation.
        viewModel.queryStatus()
        setContent {
            val systemUiController = rememberSystemUiController()
            // SideEffect runs after each successful composition, so the status bar colour is
            // applied again every time.
            SideEffect {
                systemUiController.setStatusBarColor(AppColors.backgroundGrey)
            }
            // Called from a lambda: Compose cannot call a class that implements a composable
            // function type through the function interface.
            Scaffold(backgroundColor = AppColors.backgroundGrey) { PrivacyNavHost(this@MyPrivacyActivity).invoke(it) }
        }
    }
}
