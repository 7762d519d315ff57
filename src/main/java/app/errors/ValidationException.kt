/*
 * Exception subclass that carries only a message, for validation errors.
 */
package app.errors

class ValidationException(msg: String) : Exception(msg)
