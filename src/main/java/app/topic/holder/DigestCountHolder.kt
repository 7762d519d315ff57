/*
 * Shows a digest count row with a red dot that disappears for good after the first tap on its
 * link. A shared-preferences flag links the click handler to bind: the click hides the dot and
 * stores the flag, and every later bind reads that flag to decide whether the dot is visible.
 */
package app.topic.holder

import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.core.view.isVisible
import app.topics.adapter.ItemData
import app.topics.adapter.TopicViewHolder
import com.ellerio.quan.R
import com.ellerio.quan.activities.TBSX5BrowserActivity
import com.ellerio.quan.databinding.ItemDigestCountBinding
import com.ellerio.quan.utils.LinkUrls

class DigestCountHolder(
    private val groupId: Long,
    private val parent: ViewGroup,
    containerViewBinding: ItemDigestCountBinding = ItemDigestCountBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : TopicViewHolder(containerViewBinding.root) {
    private val binding = containerViewBinding

    init {
        binding.tvGoto.setOnClickListener { onGotoClick(it) }
    }

    private fun onGotoClick(view: View) {
        // Hides the dot at once, while the stored flag keeps it hidden on later binds of any row
        // of this kind.
        binding.redDot.isVisible = false
        PreferenceManager.getDefaultSharedPreferences(view.context).edit {
            putBoolean("keyClickedDigestCountItem", true)
        }
        TBSX5BrowserActivity.start(view.context, LinkUrls.digestsUrl(groupId, null, null))
    }

    override fun bind(data: ItemData) {
        // Any value other than a Number leaves the row's previous text and dot as they were.
        val count = data.obj as? Number ?: return

        binding.tvDesc.text = itemView.context.getString(R.string.digests_count, count)

        val clickedDigestCount = PreferenceManager
            .getDefaultSharedPreferences(itemView.context)
            .getBoolean("keyClickedDigestCountItem", false)
        binding.redDot.isVisible = !clickedDigestCount
    }

    companion object
}
