/*
 * Exception subclass that carries only a message, for parse errors.
 */
package app.errors

class ParseException2(msg: String) : Exception(msg)
