/*
 * Keeps one JVM-wide ordered list of IObjectProvider instances and answers class-loading and
 * object-creation requests by asking each provider in turn. The first non-null answer wins, so
 * registration order decides precedence when several providers can handle the same name. Callers
 * get the shared instance from getInstance, register providers with add, and then call loadClass
 * or createObject.
 */
package com.cyvonia.nlib.object;

import java.util.ArrayList;
import java.util.List;

/**
 * 对象提供者管理器。<br>
 * 依次用每个注册的对象提供者加载或创建对象，直到返回值不为空为止。
 */
public class ObjectProviderManager {
    /**
     * Created lazily by getInstance, which is synchronized so that concurrent first calls still
     * produce a single manager.
     */
    private static ObjectProviderManager instance;

    /**
     * 获取对象提供者管理器的实例。<br>
     * 获得在当前JVM中的唯一实例。
     * 
     * @return 对象提供者管理器的实例。
     */
    public static synchronized ObjectProviderManager getInstance() {
        if (instance == null) {
            instance = new ObjectProviderManager();
        }
        return instance;
    }

    /**
     * Kept in insertion order, which is also the query order. getProviders returns this live list,
     * so changes made through it affect later lookups.
     */
    private List<IObjectProvider> providers;

    ObjectProviderManager() {
        providers = new ArrayList<IObjectProvider>();
    }

    /**
     * 添加对象提供者。
     * 
     * @param provider 对象提供者。
     */
    public void add(IObjectProvider provider) {
        getProviders().add(provider);
    }

    /**
     * 删除对象提供者。
     * 
     * @param provider 对象提供者。
     */
    public void remove(IObjectProvider provider) {
        getProviders().remove(provider);
    }

    /**
     * 获取已注册的对象提供者。
     * 
     * @return 已注册的对象提供者。
     */
    public final List<IObjectProvider> getProviders() {
        return providers;
    }

    /**
     * 根据类名加载类。<br>
     * 若存在多个对象提供者，则依次调用各对象提供者的此方法，返回第一个不为空的类。
     * 
     * @param className 类名。
     * @return 指定名称的类，若不存在，则返回null。
     * @see IObjectProvider#loadClass(String)
     */
    public Class<?> loadClass(String className) {
        // With no providers registered, the loop does not run and null is returned. For example,
        // if provider A returns null and provider B returns a class, B's class is returned and any
        // providers after B are not asked.
        for (IObjectProvider provider : getProviders()) {
            Class<?> clazz = provider.loadClass(className);
            if (clazz != null) {
                return clazz;
            }
        }
        return null;
    }

    /**
     * 根据类名创建对象。<br>
     * 创建对象的方式，可以是new、反序列化等方式。 <br>
     * 若存在多个对象提供者，则依次调用各对象提供者的此方法，返回第一个不为空的对象。
     * 
     * @param className 对象的类名。
     * @return 指定名称的类的实例，若不存在，则返回null。
     * @see IObjectProvider#createObject(String)
     */
    public Object createObject(String className) {
        // Each provider is asked in order, the same way as in loadClass. A provider that throws
        // stops the search, because the exception is not caught here.
        for (IObjectProvider provider : getProviders()) {
            Object obj = provider.createObject(className);
            if (obj != null) {
                return obj;
            }
        }
        return null;
    }
}
