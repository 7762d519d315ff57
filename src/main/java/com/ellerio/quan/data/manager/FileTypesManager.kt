package com.ellerio.quan.data.manager

import java.util.Locale

/**
 * The file kinds the app lets users pick and send, by lowercase suffix with its dot (".pdf"),
 * grouped as the file picker's type buttons and the icons of app.file2.FileTypes group them.
 */
object FileTypesManager {

    val DOC_SUFFIX = arrayOf(".doc", ".docx")

    val PPT_SUFFIX = arrayOf(".ppt", ".pptx", ".pps", ".ppsx")

    val XLS_SUFFIX = arrayOf(".xls", ".xlsx", ".csv")

    val PDF_SUFFIX = arrayOf(".pdf")

    val TXT_SUFFIX = arrayOf(".txt", ".md", ".markdown")

    val OTHERS_SUFFIX = arrayOf(".zip", ".rar", ".7z")

    val AUDIO_SUFFIX = arrayOf(".mp3", ".m4a", ".wav")

    val IMAGE_SUFFIX = arrayOf(".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp")

    val ALL_FILES_SUFFIX: Array<String> =
        DOC_SUFFIX + PPT_SUFFIX + XLS_SUFFIX + PDF_SUFFIX + TXT_SUFFIX + OTHERS_SUFFIX + AUDIO_SUFFIX

    /**
     * The lowercase suffix of a name or path, with its dot unless withDot is false ("a/B.PNG" gives
     * ".png" or "png"); "" when the last path segment has no dot.
     */
    @JvmStatic
    @JvmOverloads
    fun getSuffixName(name: String?, withDot: Boolean = true): String {
        val base = (name ?: "").substringAfterLast('/')
        val index = base.lastIndexOf('.')
        if (index < 0) return ""
        return base.substring(if (withDot) index else index + 1).lowercase(Locale.ROOT)
    }

    fun isSuffixNameInImageTypes(name: String?): Boolean = getSuffixName(name) in IMAGE_SUFFIX

    fun isSuffixNameInAudioTypes(name: String?): Boolean = getSuffixName(name) in AUDIO_SUFFIX

    fun isSuffixNameInFileTypes(name: String?): Boolean = getSuffixName(name) in ALL_FILES_SUFFIX
}
