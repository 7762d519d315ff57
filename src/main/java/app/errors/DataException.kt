/*
 * Exception subclass that carries only a message, for data errors.
 */
package app.errors

class DataException(msg: String) : Exception(msg)
