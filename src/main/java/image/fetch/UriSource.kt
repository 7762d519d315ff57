/*
 * An ApiResult.Source variant that keeps a Uri privately.
 */
package image.fetch

import android.net.Uri

class UriSource(private val uri: Uri) : ApiResult.Source()
