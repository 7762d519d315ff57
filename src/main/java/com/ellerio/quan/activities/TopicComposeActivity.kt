/*
 * A screen routed at "/activity/topic_compose" that takes one topic id. launch packs the id under
 * the key "topicId", and onCreate runs ARouter injection to copy it back into the field.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/activity/topic_compose")
class TopicComposeActivity : BaseActivity() {

    @JvmField
    @Autowired
    var topicId: Long = 0

    companion object {

        @JvmStatic
        fun launch(ctx: Context, topicId: Long) {
            ARouter.getInstance().build("/activity/topic_compose").withLong("topicId", topicId).navigation(ctx)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate, so topicId only holds the passed id from this point
        // on.
        ARouter.getInstance().inject(this)
    }

}
