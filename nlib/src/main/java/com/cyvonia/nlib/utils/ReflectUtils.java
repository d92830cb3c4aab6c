/*
 * Reflection helpers: loading classes by name through several fallbacks with a per-name cache,
 * collecting the instance fields of a class hierarchy, and creating objects even when no usable
 * no-argument constructor exists. Both loadClass and createObject ask ObjectProviderManager first,
 * so registered providers take priority over the normal mechanisms.
 */
package com.cyvonia.nlib.utils;

import com.cyvonia.nlib.object.ObjectProviderManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.resolver.BundleDescription;
import org.eclipse.osgi.service.resolver.PlatformAdmin;
import org.eclipse.osgi.service.resolver.State;
import org.osgi.framework.Bundle;

/**
 * 反射工具类。
 */
public class ReflectUtils {
    /**
     * Snapshot of the installed bundles taken on the first successful lookup. Bundles installed
     * later are not seen.
     */
    private static Bundle[] bundles;

    private static Bundle[] getBundles() {
        if (bundles == null) {
            List<Bundle> list = new ArrayList<Bundle>();
            PlatformAdmin platformAdmin = Platform.getPlatformAdmin();
            // A missing PlatformAdmin or State returns null without filling the cache, so the
            // lookup is tried again on the next call.
            if (platformAdmin == null) {
                return null;
            }
            State state = platformAdmin.getState();
            if (state == null) {
                return null;
            }
            // Each bundle description is mapped back to a live Bundle by its symbolic name.
            // Descriptions for which Platform.getBundle returns null are left out of the list.
            BundleDescription[] descriptions = state.getBundles();
            for (int i = 0; i < descriptions.length; i++) {
                String symbolicName = descriptions[i].getSymbolicName();
                Bundle bundle = Platform.getBundle(symbolicName);
                if (bundle != null) {
                    list.add(bundle);
                }
            }
            bundles = list.toArray(new Bundle[list.size()]);
        }
        return bundles;
    }

    /**
     * Holds only successful lookups. A name that could not be loaded is searched for again on
     * every call.
     */
    private static Map<String, Class<?>> classes;

    /**
     * 根据类名加载类。<br>
     * 加载到的类会被缓存，对于相同类名将返回相同的类。<br>
     * 依次尝试对象提供者管理器、Class.forName；<br>
     * 如果找不到，搜索Eclipse/Equinox定义的所有的Bundle。
     * 
     * @param className 类名。
     * @return 指定名称的类，若不存在，则返回null。
     */
    public static Class<?> loadClass(String className) {
        if (classes == null) {
            classes = new HashMap<String, Class<?>>();
        }
        Class<?> clazz = classes.get(className);
        if (clazz == null) {
            // Lookup order is: registered providers, then Class.forName with this class's loader,
            // then each active or starting bundle, in the order they appear in the bundle
            // snapshot.
            clazz = ObjectProviderManager.getInstance().loadClass(className);
            if (clazz == null) {
                try {
                    clazz = Class.forName(className);
                } catch (ClassNotFoundException e) {
                }
            }
            if (clazz == null) {
                Bundle[] bundles = getBundles();
                if (bundles != null) {
                    for (int i = 0; i < bundles.length; i++) {
                        int state = bundles[i].getState();
                        // Bundles that are installed, resolved or stopping are skipped. For any
                        // other bundle, a loading failure is swallowed and the search moves on to
                        // the next bundle.
                        if (state == Bundle.ACTIVE || state == Bundle.STARTING) {
                            try {
                                clazz = bundles[i].loadClass(className);
                                if (clazz != null) {
                                    break;
                                }
                            } catch (Exception ex) {
                                // 此异常不需处理，正常遍历各个Bundle，找到可加载类的第一个即可。
                            }
                        }
                    }
                }
            }
            // For example, once "a.B" has been found through a bundle, later calls return the
            // cached class without asking providers or bundles again.
            if (clazz != null) {
                classes.put(className, clazz);
            }
        }
        return clazz;
    }

    /**
     * 获取给定类及其所有父类中声明的字段。<br>
     * 静态字段和transient字段将被过滤掉。<br>
     * 获得的字段将不能立即使用，需要设置accessible，或者采用其他方便的处理办法。<br>
     * 当前类中的字段排列在字段数组的前面部分，父类中的字段排列在字段数组的后一部分。
     * 
     * @param clazz 给定的类。
     * @return 返回给定类的所有的字段。
     * @throws Exception 可能出现的异常。
     */
    public static Field[] getFields(Class<?> clazz) throws Exception {
        // The list is read by index while superclasses are appended to it, so it walks the chain
        // from clazz up to Object. The fields of clazz therefore come before those of its
        // superclasses.
        List<Field> fields = new ArrayList<Field>();
        List<Class<?>> stack = new ArrayList<Class<?>>();
        stack.add(clazz);
        for (int i = 0; i < stack.size(); i++) {
            Class<?> c = stack.get(i);
            Field[] fs = c.getDeclaredFields();
            for (int j = 0; j < fs.length; j++) {
                int modifiers = fs[j].getModifiers();
                // Only instance, non-transient fields are kept, whatever their access level,
                // because getDeclaredFields returns private fields too.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                    continue;
                }
                fields.add(fs[j]);
            }
            Class<?> p = c.getSuperclass();
            if (p != null) {
                stack.add(p);
            }
        }
        return fields.toArray(new Field[fields.size()]);
    }

    /**
     * 从给定的字段数组中过滤获得指定名称的字段数组。
     * 
     * @param fields 字段数组。
     * @param name 指定的字段名称。
     * @return 指定名称的字段数组。
     */
    public static Field[] getFields(Field[] fields, String name) {
        // A name can appear more than once in a hierarchy when a subclass declares a field with
        // the same name as one in a superclass. All such fields are returned, in the order given
        // by getFields.
        List<Field> list = new ArrayList<Field>();
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getName().equals(name)) {
                list.add(fields[i]);
            }
        }
        return list.toArray(new Field[list.size()]);
    }

    /**
     * 根据类创建对象。
     * 
     * @param clazz 类。
     * @return 对象。
     * @see ObjectProviderManager#createObject(String)
     * @throws Exception 可能出现的异常。
     */
    public static Object createObject(Class<?> clazz) throws Exception {
        // A non-null object from a registered provider is returned as is, and the steps below are
        // skipped.
        Object obj = ObjectProviderManager.getInstance().createObject(clazz.getName());
        if (obj == null) {
            // 先尝试无参构造函数
            try {
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                if (constructor != null) {
                    // setAccessible lets a private no-argument constructor be used. Any failure,
                    // such as no such constructor or the constructor throwing, leaves obj null and
                    // falls through to the next step.
                    constructor.setAccessible(true);
                    obj = constructor.newInstance();
                }
            } catch (Exception e) {
                // 忽略掉无法创建对象的异常
            }
        }
        if (obj == null) {
            // Final fallback, reached when neither a provider nor a no-argument constructor
            // produced an object. It uses allocateInstance from the object returned by
            // UnsafeUtils.getUnsafe().
            obj = UnsafeUtils.getUnsafe().allocateInstance(clazz);
        }
        return obj;
    }
}
