/*
 * Splits a comma-joined string into its parts.
 */
package com.cyvonia.nlib.utils;

/**
 * 字符串工具类。
 */
public class StringUtils {
    /**
     * 把以逗号合并的字符串拆分为数组。
     * 
     * @param string 以逗号合并的字符串。
     * @return 拆分后的字符串数组，空字符串返回空数组。
     */
    public static String[] convertStringToArray(String string) {
        // Null and empty input both return an empty array; "".split(",") would return one empty
        // element instead.
        if (string == null || string.length() == 0) {
            return new String[0];
        }
        return string.split(",");
    }
}
