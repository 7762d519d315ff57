package com.ellerio.quan.activities

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * The drafts screen under the name its callers start; the list and its actions are DraftsActivity's.
 */
class DraftsActivity2 : DraftsActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DraftsActivity2::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
