/*
 * Binds DialogRenewBinding to the view returned by ActivityViewUtils.getContentView, for use by
 * ViewBindingDelegate in RenewDialogActivity.
 */
package com.ellerio.quan.activities

import android.view.View
import androidx.activity.ComponentActivity
import com.ellerio.quan.databinding.DialogRenewBinding
import com.ellerio.quan.utils.ActivityViewUtils

class RenewBindingFactory : (ComponentActivity) -> DialogRenewBinding {
    override fun invoke(activity: ComponentActivity): DialogRenewBinding {
        val rootView: View = ActivityViewUtils.getContentView(activity)
        return DialogRenewBinding.bind(rootView)
    }
}
