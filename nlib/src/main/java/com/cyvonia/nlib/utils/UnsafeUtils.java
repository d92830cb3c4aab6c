/*
 * Fetches the JDK's single Unsafe instance once by reflection and caches it in a static field for
 * later calls.
 */
package com.cyvonia.nlib.utils;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * sun.misc.Unsafe工具类。
 */
public class UnsafeUtils {
    private static Unsafe unsafe;

    /**
     * 获取JDK的Unsafe实例。
     * 
     * @return Unsafe实例。
     */
    public static synchronized Unsafe getUnsafe() {
        // The method is synchronized, so concurrent first calls fetch the field only once; a
        // reflection failure is rethrown unchecked, and the field stays null so the next call
        // tries again.
        if (unsafe == null) {
            try {
                Field field = Unsafe.class.getDeclaredField("theUnsafe");
                field.setAccessible(true);
                unsafe = (Unsafe) field.get(null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return unsafe;
    }
}
