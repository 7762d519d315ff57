/*
 * A vertical list of joined users shown in a RecyclerView, with an empty placeholder. joinedUsers
 * is the one backing list, shared by the adapter and the public methods. setJoinedUsers replaces
 * it, addJoinedUsers appends to it, and each then calls updateEmptyState to switch between the
 * list and the placeholder. Row taps go through one shared click listener, which reads the
 * JoinedUser stored in the row's tag and passes it to the MembersActionListener.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellerio.quan.data.utils.MemberUtils
import com.ellerio.quan.databinding.SubviewSimpleMembersListBinding
import com.ellerio.quan.network.apireq.request.GetCheckinJoinedUsersRequest.JoinedUser

class SimpleMembersListView : FrameLayout {

    interface MembersActionListener {

        fun onMemberClick(view: SimpleMembersListView, user: JoinedUser)
    }

    private val joinedUsers = ArrayList<JoinedUser>()
    private val adapter = JoinedUsersAdapter()
    private val itemClickListener = OnItemClickListener()

    private val binding =
        SubviewSimpleMembersListBinding.inflate(LayoutInflater.from(context), this, true)

    private var actionListener: MembersActionListener? = null

    constructor(context: Context) : super(context) {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        // Neither the list nor the placeholder shows until the first setJoinedUsers or
        // addJoinedUsers call; after that an empty list is GONE, not INVISIBLE.
        binding.recyclerView.visibility = View.INVISIBLE
        binding.vEmpty.visibility = View.GONE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        binding.recyclerView.visibility = View.INVISIBLE
        binding.vEmpty.visibility = View.GONE
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        binding.recyclerView.visibility = View.INVISIBLE
        binding.vEmpty.visibility = View.GONE
    }

    fun getRecyclerView(): XmqRecyclerView {
        return binding.recyclerView
    }

    fun setOnActionListener(actionListener: MembersActionListener?) {
        this.actionListener = actionListener
    }

    /**
     * Null or empty input clears the list and shows the placeholder; every row is rebound.
     */
    fun setJoinedUsers(users: List<JoinedUser>?) {
        joinedUsers.clear()
        if (users != null && users.isNotEmpty()) {
            joinedUsers.addAll(users)
        }
        adapter.notifyDataSetChanged()
        updateEmptyState()
    }

    /**
     * Only the new range is notified. With 10 existing users and 5 added, positions 10 to 14 are
     * inserted. An empty input notifies a zero-length range.
     */
    fun addJoinedUsers(users: List<JoinedUser>) {
        val preJoinedUsersSize = joinedUsers.size
        joinedUsers.addAll(users)
        adapter.notifyItemRangeInserted(preJoinedUsersSize, users.size)
        updateEmptyState()
    }

    /**
     * Returns null when the list is empty.
     */
    fun getLastJoinedUser(): JoinedUser? {
        return if (joinedUsers.isNotEmpty()) {
            joinedUsers[joinedUsers.size - 1]
        } else {
            null
        }
    }

    /**
     * Exactly one of the list and the placeholder is visible after this call.
     */
    fun updateEmptyState() {
        binding.recyclerView.visibility = if (joinedUsers.isEmpty()) View.GONE else View.VISIBLE
        binding.vEmpty.visibility = if (joinedUsers.isEmpty()) View.VISIBLE else View.GONE
    }

    private inner class UserViewHolder(memberItemView: SimpleMemberItemView) :
        RecyclerView.ViewHolder(memberItemView) {

        private val memberView: SimpleMemberItemView = memberItemView

        /**
         * The tag lets the shared click listener find the user. Rebinding a recycled row
         * overwrites the tag, so it always matches the row's current position.
         */
        fun bind(user: JoinedUser) {
            memberView.tag = user
            memberView.setName(MemberUtils.getDisplayName(user.member))
            memberView.setAvatar(MemberUtils.getDisplayAvatar(user.member))
        }
    }

    private inner class JoinedUsersAdapter : RecyclerView.Adapter<UserViewHolder>() {

        /**
         * Rows are built in code, not inflated into the parent, so they need explicit layout
         * params to fill the width. Every row shares the same click listener instance.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
            val itemView = SimpleMemberItemView(parent.context)
            itemView.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            itemView.setOnClickListener(itemClickListener)
            return UserViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
            // The position indexes joinedUsers directly, so the list must change only together
            // with a matching notify call.
            val user = joinedUsers[position]
            holder.bind(user)
        }

        override fun getItemCount(): Int {
            return joinedUsers.size
        }
    }

    private inner class OnItemClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            // Taps on a view whose tag is not a JoinedUser are ignored, as are all taps when no
            // listener is set.
            val user = v?.tag as? JoinedUser
            user?.let {
                actionListener?.onMemberClick(this@SimpleMembersListView, it)
            }
        }
    }
}
