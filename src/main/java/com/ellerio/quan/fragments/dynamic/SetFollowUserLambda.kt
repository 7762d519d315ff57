/*
 * Wraps the fragment and a user id as a Boolean callback that sets whether that user is followed.
 */
package com.ellerio.quan.fragments.dynamic

internal class SetFollowUserLambda(
    private val fragment: ScopeDynamicsFragment,
    private val userId: Long
) : (Boolean) -> Unit {
    override fun invoke(follow: Boolean) {
        fragment.setFollowUser(userId, follow)
    }

}
