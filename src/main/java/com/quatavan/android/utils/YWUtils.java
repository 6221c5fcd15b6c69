/*
 * Reports whether a value is present. Non-null counts, and text must also have a length above
 * zero, so a string of spaces counts as present.
 */
package com.quatavan.android.utils;

public class YWUtils {

    // null 与空字符串都算空
    public static boolean isNotEmpty(Object object) {
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() > 0;
        }
        return object != null;
    }
}
