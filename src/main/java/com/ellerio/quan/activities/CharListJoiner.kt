/*
 * Function object that concatenates characters with no separator, so ['a','b'] gives "ab".
 */
package com.ellerio.quan.activities

object CharListJoiner : (List<Char>) -> String {
    override fun invoke(chars: List<Char>): String {
        return chars.joinToString(separator = "")
    }
}
