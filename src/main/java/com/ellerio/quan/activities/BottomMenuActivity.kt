/*
 * Shows a list of menu entries in a panel that slides up over a fading mask, then returns the
 * chosen entry and its index to the caller. launch packs the items into Params, and onCreate reads
 * them back, finishing at once if none arrive. Tapping the mask or cancel, or pressing back,
 * dismisses with no result. Tapping an entry dismisses and sets the result. parseResult decodes
 * that result on the caller's side, and the animating flag drops clicks while a dismiss runs.
 */
package com.ellerio.quan.activities

import display.DensityUtils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat

import com.ellerio.quan.R
import com.ellerio.quan.databinding.ActivityBottomMenuBinding
import com.ellerio.quan.utils.ViewAnimations
import com.ellerio.quan.utils.ViewUtils
import com.ellerio.quan.views.foreground.ForegroundTextView

import anim.AnimationEndListener

import java.io.Serializable

@StabilityInferred(parameters = 0)
class BottomMenuActivity : BaseActivity() {
    private lateinit var views: ActivityBottomMenuBinding
    private val clickListener: View.OnClickListener = ViewOnClickListener()
    /**
     * Set when a dismiss starts and cleared after finish; while it is true the click listener
     * ignores taps, so two quick taps cannot start two dismissals.
     */
    private var animating = false
    private lateinit var mMenuItems: ArrayList<MenuItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishing here happens before the binding is inflated, so no view code runs without
        // items.
        if (!loadMenuItems()) {
            finish()
            return
        }
        // Lets content draw under the status bar and asks for dark status-bar icons.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        views = ActivityBottomMenuBinding.inflate(layoutInflater)
        setContentView(views.root)
        populateMenu()
        showPanel()
    }

    /**
     * Anything other than a Params in param2, including null, yields false, and so does an empty
     * list.
     */
    private fun loadMenuItems(): Boolean {
        (param2 as? Params)?.let {
            this.mMenuItems = it.getMenuItems()
            return this.mMenuItems.size > 0
        }
        return false
    }

    override fun onBackPressed() {
        dismissWithAnimation(null)
    }

    private fun showPanel() {
        ViewUtils.setVisibilityIfChanged(views.vMask, View.VISIBLE)
        ViewUtils.setVisibilityIfChanged(views.vSelectPanel, View.VISIBLE)
        // The mask fades in over 245 ms while the panel slides up from the bottom over 250 ms.
        ViewAnimations.fadeIn(views.vMask, 245)
        ViewAnimations.showBottom(this, views.vSelectPanel, 250)
    }

    private fun populateMenu() {
        views.vMask.setOnClickListener(clickListener)
        views.vCancel.setOnClickListener(clickListener)
        for (item in mMenuItems) {
            val tv: TextView = createMenuItemView(item)
            // Each entry is full width and 50 dp tall, converted to pixels for this screen.
            views.vMenuItems.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this, 50f))
        }
    }

    private fun createMenuItemView(item: MenuItem): TextView {
        val tv = ForegroundTextView(this)
        tv.foreground = ResourcesCompat.getDrawable(resources, R.drawable.foreground_btn_oval, null)
        tv.text = item.getName()
        // Items without a color resource fall back to midnight.
        tv.setTextColor(getColorStateList(item.getColorResId() ?: R.color.midnight))
        tv.gravity = Gravity.CENTER
        // The tag carries the item so the one shared listener can tell which entry was tapped.
        tv.tag = item
        tv.setOnClickListener(clickListener)
        return tv
    }

    private class Params(private val menuItems: ArrayList<MenuItem>) {

        fun getMenuItems() = menuItems

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false

            if (menuItems != other.menuItems) return false

            return true
        }

        override fun hashCode(): Int {
            return menuItems.hashCode()
        }

        override fun toString(): String {
            return "Params(menuItems=$menuItems)"
        }
    }

    /**
     * Equality and hash use only name, so items with the same name but different colors are equal;
     * for [A red, A blue], tapping the blue one returns index 0 because indexOf finds the first
     * equal item.
     */
    @StabilityInferred(parameters = 0)
    class MenuItem(private val name: String, private val colorResId: Int? = null) :
        Serializable {
        fun getColorResId() = colorResId

        fun getName() = name

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as MenuItem

            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            return name.hashCode()
        }

        override fun toString(): String {
            return "MenuItem(name=$name, colorResId=$colorResId)"
        }
    }

    private inner class ViewOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            if (animating) return
            // Mask and cancel are matched by identity; other views need a MenuItem tag, and any
            // view without one is ignored.
            if (v === views.vMask || v === views.vCancel) {
                dismissWithAnimation(null)
            } else {
                (v.tag as? MenuItem)?.let {
                    dismissWithAnimation(it)
                }
            }
        }
    }

    private fun dismissWithAnimation(menuItem: MenuItem?) {
        animating = true
        // The result is set and the activity finishes only in the panel's end callback, so it
        // closes after the slide-out completes.
        ViewAnimations.fadeOut(views.vMask, 250, null)
        ViewAnimations.hideLeft(this, views.vSelectPanel, 250, object : AnimationEndListener() {
            override fun onAnimationEnd(animation: Animation) {
                finishWithResult(menuItem)
                animating = false
            }
        })
    }

    private fun finishWithResult(menuItem: MenuItem?) {
        // With a null item no result is set, so the caller receives the default canceled result.
        if (menuItem != null) {
            val data = Intent()
            data.putExtra("extra_out_menu_item", menuItem)
            data.putExtra("extra_out_item_index", mMenuItems.indexOf(menuItem))
            setResult(RESULT_OK, data)
        }
        finish()
    }

    companion object {
        /**
         * Launch this activity
         */
        fun launch(activity: Activity, menuItems: List<MenuItem>, requestCode: Int) {
            val params = Params(ArrayList(menuItems))
            startForResult(activity, BottomMenuActivity::class.java, params, requestCode)
            // Zero transition resources suppress the system window animation, so only the panel's
            // own animations show.
            activity.overridePendingTransition(0, 0)
        }

        /**
         * Returns (index, item) only when the extra deserializes to a MenuItem and the index is at
         * least 0; for example, a missing index reads as -1 and gives null.
         */
        fun parseResult(data: Intent?): Pair<Int, MenuItem>? {
            if (data == null) {
                return null
            }
            val menuItem = data.getSerializableExtra("extra_out_menu_item")
            val menuItemIndex = data.getIntExtra("extra_out_item_index", -1)
            if (menuItem is MenuItem && menuItemIndex >= 0) {
                return menuItemIndex to menuItem
            }
            return null
        }
    }

}
