package com.ellerio.quan.activities

import android.os.Bundle
import com.ellerio.quan.R
import com.ellerio.quan.databinding.ActivityDeletedUserBinding

/**
 * Shown instead of the user details page when the account has been deleted; it only offers a way
 * back.
 */
class DeletedUserActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDeletedUserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitle(getString(R.string.tv_user_status_deleted))
        binding.toolbar.setOnBackClickListener { finish() }
    }
}
