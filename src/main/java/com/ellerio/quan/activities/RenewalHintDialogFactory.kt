/*
 * Creates a RenewalWillHintDialogView for a context, usable as a factory function, and makes its
 * hide listener set the shared hintVisible state to false.
 */
package com.ellerio.quan.activities

import android.content.Context
import androidx.compose.runtime.MutableState
import com.ellerio.quan.views.RenewalWillHintDialogView

class RenewalHintDialogFactory(
    private val hintVisible: MutableState<Boolean>,
) : (Context) -> RenewalWillHintDialogView {
    override fun invoke(context: Context): RenewalWillHintDialogView {
        return RenewalWillHintDialogView(context).apply {
            setHideHintListener {
                hintVisible.value = false
            }
        }
    }
}
