/*
 * Reads the type arguments written in a class's direct superclass declaration. For example, class
 * Foo extends Base<String, Integer> gives [String, Integer], while a non-generic superclass, or a
 * class with no superclass, gives an empty array.
 */
package com.cyvonia.nlib.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 泛型工具类。
 */
public class GenericUtils {
    /**
     * 获取所给类的父类声明中的泛型参数类型。<br>
     * 如果父类不是参数化类型，返回空数组。
     * 
     * @param clazz 所给的类。
     * @return 父类的泛型参数类型数组。
     */
    public static Type[] getGenericTypes(Class<?> clazz) {
        Type genType = clazz.getGenericSuperclass();
        if (!(genType instanceof ParameterizedType)) {
            return new Type[0];
        }
        return ((ParameterizedType) genType).getActualTypeArguments();
    }

}
