/*
 * Stand-in for the host platform: the string tests the library uses.
 */
package kd.bos.dataentity.utils;

import java.util.Objects;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isNotBlank(String str) {
        return str != null && !str.isBlank();
    }

    public static boolean equals(String str1, String str2) {
        return Objects.equals(str1, str2);
    }
}
