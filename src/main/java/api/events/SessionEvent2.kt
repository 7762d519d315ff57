package api.events

import app.checkin3.ViewStyle

/**
 * Posted when the display style of the group list changed; [source] tells who changed it.
 */
class SessionEvent2(source: Any?, val viewStyle: ViewStyle) : SourceEvent(source)
