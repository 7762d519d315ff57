/*
 * Shows the digest fragment's hint view at most once, tracked by a boolean in default
 * SharedPreferences. Only onChanged is overridden, so item-range notifications are ignored. On
 * each full change it checks that position 0 holds a DigestCountHolder and that the flag is unset.
 * It then sets the flag, shows the tagged view and fades it out after five seconds.
 */
package com.ellerio.quan.fragments.topics.fragment

import android.preference.PreferenceManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.topic.holder.DigestCountHolder

class PopupHintObserver(private val recyclerView: RecyclerView, private val fragment: DigestTopicsFragment) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        // This is false when position 0 is not laid out yet, because no holder is found.
        val isFirstItemDigestCount = recyclerView.findViewHolderForAdapterPosition(0) is DigestCountHolder
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(fragment.activity)
        val showedPopupBefore = defaultSharedPreferences.getBoolean(spKeyShowedPopup, false)

        if (isFirstItemDigestCount && !showedPopupBefore) {
            // Returning before the flag is written lets a later change try again.
            val popupWindow = fragment.view?.findViewWithTag<View>(popupWindowViewTag) ?: return
            val editor = PreferenceManager.getDefaultSharedPreferences(fragment.activity).edit()
            editor.putBoolean(spKeyShowedPopup, true)
            editor.apply()
            popupWindow.visibility = View.VISIBLE
            // The fade only lowers alpha and leaves visibility VISIBLE; the fragment's scroll
            // listener sets GONE.
            popupWindow.animate()
                    .alpha(0.0f)
                    .setStartDelay(5000)
                    .start()
        }
    }

    companion object {
        /**
         * These strings must match the fragment's key and view tag.
         */
        private const val spKeyShowedPopup = "keyShowedPopup"
        private const val popupWindowViewTag = "popupWindowTag"
    }

}
