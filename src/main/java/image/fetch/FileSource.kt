/*
 * An ApiResult.Source variant that keeps a file name privately.
 */
package image.fetch

class FileSource(private val fileName: String) : ApiResult.Source()
