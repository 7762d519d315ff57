/*
 * Builds the displayed version strings from a fixed version name and build code. On the inner-test
 * channel the name gets a slash and the channel's string value, giving 4.49.2/inner_test.
 * versionWithBuild appends the build code in parentheses, as in 4.49.2 (230317).
 */
package com.ellerio.quan.utils

object VersionInfo {
    private const val VERSION_CODE = 230317

    public val versionName: String
        public get() {
            if (AppChannel.isInnerTestChannel) {
                val builder = StringBuilder()
                builder.append("4.49.2")
                builder.append('/')
                builder.append(AppChannel.channel)
                return builder.toString()
            } else {
                return "4.49.2"
            }
        }


    public val versionWithBuild: String
        public get() {
            val builder = StringBuilder()
            builder.append(this.versionName)
            builder.append(" (")
            builder.append(com.ellerio.quan.utils.VersionInfo.VERSION_CODE)
            builder.append(')')
            return builder.toString()
        }

}
