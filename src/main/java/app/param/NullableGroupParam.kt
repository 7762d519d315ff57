/*
 * Wraps a group id as a PushParam; unlike GroupParam2, the id may be null.
 */
package app.param

class NullableGroupParam(
    val groupId: Long?
) : PushParam()
