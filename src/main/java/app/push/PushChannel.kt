/*
 * Lists supported push services with display name and short code.
 */
package app.push

/**
 * Push channel.
 */
enum class PushChannel(val mName: String, val mNumber: String) {
    JPush("JPush", "J");

    override fun toString() = mName
}
