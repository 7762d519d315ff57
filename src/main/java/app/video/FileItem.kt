package app.video

/**
 * A file attached to a previewed topic, shown by its name.
 */
data class FileItem(val name: String)
