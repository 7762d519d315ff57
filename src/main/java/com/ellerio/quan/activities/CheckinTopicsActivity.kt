package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerio.quan.R
import com.ellerio.quan.databinding.ActivityCheckinTopicsBinding
import com.ellerio.quan.fragments.topics.fragment.CheckinTopicsFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import retrofit2.Retrofit

/**
 * The topics posted to one check-in of a group, under the check-in's title.
 */
@AndroidEntryPoint
@Route(path = "/activity/checkins")
class CheckinTopicsActivity : Hilt_CheckinTopicsActivity() {

    @Inject
    lateinit var retrofit: Retrofit

    @JvmField
    @Autowired(name = "CHECKIN_ID")
    var checkinId: Long = 0

    @JvmField
    @Autowired(name = "GROUP_ID")
    var groupId: Long = 0

    @JvmField
    @Autowired(name = "CHECKIN_TITLE")
    var checkinTitle: String? = null

    private lateinit var binding: ActivityCheckinTopicsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkinId = intent.getLongExtra(CHECKIN_ID, checkinId)
        groupId = intent.getLongExtra(GROUP_ID, groupId)
        checkinTitle = intent.getStringExtra(CHECKIN_TITLE) ?: checkinTitle
        binding = ActivityCheckinTopicsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvToolbarTitle.text = checkinTitle
        binding.tvCheckinTitle.text = checkinTitle
        binding.ivBack.setOnClickListener { finish() }

        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CheckinTopicsFragment.newInstance(this, checkinId, groupId), FRAGMENT_TAG)
                .commit()
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "CheckinTopicsFragment"
        const val CHECKIN_ID = "CHECKIN_ID"
        const val GROUP_ID = "GROUP_ID"
        const val CHECKIN_TITLE = "CHECKIN_TITLE"

        @JvmStatic
        fun start(context: Context?, checkinId: Long, groupId: Long, title: String?) {
            ARouter.getInstance()
                .build("/activity/checkins")
                .withLong(CHECKIN_ID, checkinId)
                .withLong(GROUP_ID, groupId)
                .withString(CHECKIN_TITLE, title)
                .navigation(context)
        }

        @JvmStatic
        fun launch(context: Context?, checkinId: Long, groupId: Long, title: String?) =
            start(context, checkinId, groupId, title)
    }
}
