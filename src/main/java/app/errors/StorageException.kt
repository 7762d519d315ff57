/*
 * Exception subclass that carries only a message, for storage errors.
 */
package app.errors

class StorageException(msg: String) : Exception(msg)
