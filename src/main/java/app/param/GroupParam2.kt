/*
 * Wraps one non-null group id as a PushParam with no other data.
 */
package app.param

class GroupParam2(
    val groupId: Long
) : PushParam()
