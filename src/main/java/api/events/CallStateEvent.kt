package api.events

/**
 * Posted by CallStateReceiver when the phone starts ringing, a call is answered, or the phone
 * goes back to idle.
 */
class CallStateEvent(val state: State) {
    enum class State {
        ringing,
        off_hook,
        idle
    }
}
