/*
 * Wraps one non-null note id as a PushParam with no other data.
 */
package app.param

class NoteParam(
    val noteId: Long
) : PushParam()
