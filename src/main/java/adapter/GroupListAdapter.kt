package adapter

import app.adapter.multitype.BaseGroupAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ellerio.quan.R
import com.ellerio.quan.network.apireq.request.GetUserCreatedGroupsRequest
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The groups the user created: background, name and description. A tap on a row arrives through
 * the child-click listener (id group_item_root).
 */
class GroupListAdapter :
    BaseGroupAdapter<GetUserCreatedGroupsRequest.Group, BaseViewHolder>(R.layout.listitem_created_group) {

    init {
        addChildClickViewIds(R.id.group_item_root)
    }

    override fun convert(holder: BaseViewHolder, item: GetUserCreatedGroupsRequest.Group) {
        holder.getView<SimpleDraweeView>(R.id.group_background).setImageURI(item.backgroundUrl)
        holder.setText(R.id.group_name, item.name)
        // An empty description hides its line.
        holder.setText(R.id.group_desc, item.description)
        holder.setGone(R.id.group_desc, item.description.isNullOrEmpty())
    }
}
