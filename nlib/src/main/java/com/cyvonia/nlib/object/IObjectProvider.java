package com.cyvonia.nlib.object;

/**
 * 对象提供者接口，可以用来加载特定类、创建特定对象。
 */
public interface IObjectProvider {
    /**
     * 根据类名加载类。
     * 
     * @param className 类名。
     * @return 指定名称的类，若不存在，则返回null。
     */
    Class<?> loadClass(String className);

    /**
     * 根据类名创建对象。<br>
     * 创建对象的方式，可以是new、反序列化等方式。
     * 
     * @param className 对象的类名。
     * @return 指定名称的类的实例，若不存在，则返回null。
     */
    Object createObject(String className);
}
