package com.cyvonia.nlib.utils;

/**
 * 对象工具类。
 */
public class ObjectUtils {
    /**
     * 判断两个对象是非相等。<br>
     * 支持null对象：<br>
     * 1、若两者都为null，则返回true；<br>
     * 2、若只有一者为null，则返回false；<br>
     * 3、若都非null，与两者equals方法的执行结果一致。
     * 
     * @param obj1 第一个对象。
     * @param obj2 第二个对象。
     * @return 两个对象是否相等。
     */
    public static boolean isEqual(Object obj1, Object obj2) {
        // When obj1 is non-null, its equals alone decides the result. isEqual(null, null) is true,
        // and isEqual(null, "x") is false.
        return obj1 != null ? obj1.equals(obj2) : obj2 == null;
    }

    /**
     * 判断两个对象是非相等。<br>
     * 支持null对象：<br>
     * 1、若两者都为null，则返回true；<br>
     * 2、若只有一者为null，则返回false；<br>
     * 3、若都非null，与两者equals方法的执行结果一致。
     * 
     * @param obj1 第一个对象。
     * @param obj2 第二个对象。
     * @return 两个对象是否相等。
     */
    public static boolean equals(Object obj1, Object obj2) {
        // Delegates to isEqual, so both methods always agree.
        return isEqual(obj1, obj2);
    }
}
