/*
 * Both fields have defaults, so the task-title piece can be built with no arguments.
 */
package app.richtext

/**
 * 作业题目富文本
 */
data class TaskHeaderContent(
    private val rawText: String = "",
    private val title: String = "作业题目"
) : RichContent() {
    override fun getRawText() = rawText

    override fun getTitle() = title
}
