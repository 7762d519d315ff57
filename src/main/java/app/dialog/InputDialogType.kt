/*
 * Layout variants for TextInputDialog; EDIT_TITLE shows its tab bar, while DEFAULT hides it.
 */
package app.dialog

enum class InputDialogType {
    DEFAULT,
    EDIT_TITLE
}
