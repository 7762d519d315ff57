/*
 * Exposes app files as content URIs under one fixed authority by subclassing FileProvider and
 * wrapping getUriForFile in a companion helper.
 */
package com.ellerio.quan.provider

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

class ZsxqFileProvider : FileProvider() {
    companion object {
        fun getFileUri(context: Context, file: File): Uri {
            return getUriForFile(context, "com.ellerio.quan.zsxq_file_provider", file)
        }
    }
}
