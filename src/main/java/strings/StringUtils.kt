package strings

object StringUtils {

    /**
     * Width of the text in half-width cells: ASCII characters count 1, every other character
     * (CJK, full-width signs, emoji) counts 2. Null counts 0.
     */
    @JvmStatic
    fun visualLength(text: CharSequence?): Int {
        if (text == null) return 0
        var length = 0
        var i = 0
        while (i < text.length) {
            val cp = Character.codePointAt(text, i)
            length += if (cp < 0x80) 1 else 2
            i += Character.charCount(cp)
        }
        return length
    }

    /** True for null, empty or whitespace-only text. */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()

    /** The text with prefix in front, unless it already starts with it; null gives "". */
    @JvmStatic
    fun ensurePrefix(text: String?, prefix: String): String {
        if (text == null) return ""
        return if (text.startsWith(prefix)) text else prefix + text
    }
}
