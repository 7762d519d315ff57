/*
 * Turns an exception's full stack trace into a string by printing it into a StringWriter; a null
 * exception gives the text null.
 */
package com.ellerio.quan.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionFormatter {
    public static String stackTraceToString(Exception e) {
        if (e == null) {
            return "null";
        }

        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
