/*
 * Exception subclass that carries only a message, for network errors.
 */
package app.errors

class NetworkException(msg: String) : Exception(msg)
