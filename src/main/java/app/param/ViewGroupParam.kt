/*
 * As a data class, equality and copy use groupId and the nullable userId.
 */
package app.param

data class ViewGroupParam(
    val groupId: Long,
    val userId: Long?
) : PushParam()
