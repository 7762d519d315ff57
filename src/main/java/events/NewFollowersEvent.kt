package events

/**
 * Tells whether the user has followers not seen yet (the Me tab's footprint dot).
 */
class NewFollowersEvent(private val hasNewFollowers: Boolean) {
    fun hasNewFollowers(): Boolean = hasNewFollowers
}
