/*
 * A card view that shows one group: a cover image, the group's name, its owner's avatar and name,
 * a count badge and several on/off markers. Each setter writes straight into one view of the
 * inflated layout and keeps no other state, so the setters can be called in any order and
 * repeated.
 */
package com.ellerio.quan.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import com.ellerio.quan.databinding.SubviewGroupCardBinding

class GroupCardView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyle: Int = 0
) : FrameLayout(ctx, attrs, defStyle) {

    private val binding = SubviewGroupCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setCountText(text: String) {
        binding.tvCount.text = text
        // Blank text, including text made only of spaces, hides the badge background with
        // INVISIBLE rather than GONE, so the badge keeps its space in the layout.
        binding.countBg.visibility = if (text.isBlank()) View.INVISIBLE else View.VISIBLE
    }

    fun setDiamondVisible(visible: Boolean) {
        binding.diamond.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setRedPointVisible(visible: Boolean) {
    }

    fun setStickyVisible(visible: Boolean) {
        binding.ivSticky.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setWaitingRenewViewVisible(visible: Boolean) {
        binding.tvWaitingRenew.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCoverUri(uri: Uri?) {
        binding.sdvBackground.setImageURI(uri)
    }

    fun setGroupName(name: String?) {
        binding.tvGroupName.text = name
    }

    fun setGroupOwnerAvatar(url: String?) {
        binding.sdvAvatar.setImageURI(url)
    }

    fun setGroupOwnerName(name: String?) {
        binding.tvGroupOwner.text = name
    }

    fun getContainerView(): View {
        return this
    }
}
