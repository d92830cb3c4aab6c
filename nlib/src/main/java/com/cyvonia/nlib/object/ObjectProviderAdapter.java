/*
 * Gives both provider methods a null result, so a subclass overrides only the lookup it supports
 * and leaves the other unanswered.
 */
package com.cyvonia.nlib.object;

/**
 * 对象提供者接口的适配器
 */
public abstract class ObjectProviderAdapter implements IObjectProvider {
    @Override
    public Object createObject(String className) {
        return null;
    }

    @Override
    public Class<?> loadClass(String className) {
        return null;
    }
}
