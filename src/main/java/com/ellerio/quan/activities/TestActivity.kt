package com.ellerio.quan.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ellerio.quan.databinding.ActivityTestBinding

/**
 * Scratch screen for inner-test builds; only reachable in developer mode.
 */
class TestActivity : BaseActivity() {
    private lateinit var binding: ActivityTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        /**
         * Opens the test screen on top of [activity], but only in developer mode (the inner-test
         * channel); release builds are left untouched.
         */
        fun attach(activity: Activity) {
            if (!DeveloperActivity.isDeveloperMode) return
            activity.startActivity(Intent(activity, TestActivity::class.java))
        }
    }
}
