/*
 * Base step of a popup sequence; each step holds a default-preferences handle and a link to the
 * following step.
 */
package app.dialog

import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.lifecycle.lifecycleScope
import com.ellerio.quan.activities.PopupDialogActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// PopupStep：满足条件时在主线程显示，否则交给下一步
abstract class PopupStep(val activity: PopupDialogActivity) {

  val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)

  var nextStep: PopupStep? = null

  abstract suspend fun show()

  abstract suspend fun shouldShow(): Boolean

  /**
   * Once a step shows, the chain stops here; nextStep is reached only when shouldShow returns
   * false.
   */
  fun showChain() {
    activity.lifecycleScope.launch {
      if (shouldShow()) {
        withContext(Dispatchers.Main) {
          show()
        }
      } else {
        nextStep?.showChain()
      }
    }
  }
}
