/*
 * Reads a bundled asset listing code file extensions once, on first use of the object, and answers
 * whether a filename or extension is among them. Parsing drops '#' comments, stray commas and
 * blank entries and stores each extension lowercased, and lookups normalize their input the same
 * way before checking the set.
 */
package com.ellerio.quan.data.utils

import app.file2.FileTypes
import app.file2.IoUtils
import com.ellerio.quan.App
import com.ellerio.quan.utils.Logger2
import java.util.HashSet
import java.util.Locale

object CodeExts {

    private const val TAG: String = "CodeExts"
    private const val ASSETS_CODE_EXT_FILE: String = "markdown/code_ext.txt"
    private val mCodeFileExtNameSet: HashSet<String> = HashSet()

    init {
        val codeExtFileIs = App.getAppContext().assets.open(ASSETS_CODE_EXT_FILE)
        val codeExtsText = IoUtils.readString(codeExtFileIs, true) ?: ""
        // Dropping '\r' lets files with CRLF line endings split cleanly on '\n'.
        val lines = codeExtsText.replace("\r", "").split("\n")
        lines.forEach {
            var line = it.trim()
            if (line.isEmpty()) {
                return@forEach
            }

            // Text from '#' onward is ignored, so 'java, kt # jvm' keeps only 'java, kt'.
            val commentBegin = line.indexOf("#")
            if (commentBegin >= 0) {
                line = line.substring(0, commentBegin).trim()
                if (line.isEmpty()) {
                    return@forEach
                }
            }

            while (line.startsWith(",")) {
                line = line.substring(1).trim()
            }

            while (line.endsWith(",")) {
                line = line.substring(0, line.length - 1).trim()
            }

            line.split(",").forEach { ext ->
                val extClean = ext.trim()
                if (extClean.isNotEmpty()) {
                    mCodeFileExtNameSet.add(extClean.lowercase())
                }
            }
        }

        Logger2.log(TAG, "CodeExts: $mCodeFileExtNameSet")
    }

    fun isCodeFile(filename: String): Boolean {
        val ext = FileTypes.getFileExtension(filename)
        return isCodeFileExt(ext)
    }

    fun isCodeFileExt(ext: String?): Boolean {
        // Dots are stripped and case is folded, so '.KT' matches the stored 'kt'.
        val extClean = (ext ?: "").replace(".", "").lowercase()
        return mCodeFileExtNameSet.contains(extClean)
    }

    /**
     * Hands out the live set rather than a copy, so changes made by a caller affect later lookups.
     */
    fun getAllCodeExts(): HashSet<String> {
        return mCodeFileExtNameSet
    }
}
