/*
 * Wraps Java reflection so that callers get null instead of an exception: loadClass resolves a
 * class by its name, and invokeStatic finds a method through findMethod and calls it with no
 * receiver. Errors are logged as warnings only when the public debugEnabled flag is set.
 */
package zensalio.upload;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 反射工具类
 */
public abstract class ReflectUtil {

    private static String logTag = "ReflectHelp";
    public static boolean debugEnabled = false;//是否需要输出日志
    /**
     * 根据类的全路径，返回类
     *
     * @param classname 类名
     */
    public static Class loadClass(String classname) {
        Class clazz = null;
        try {
            clazz = Class.forName(classname);
        } catch (Throwable e) {
            if (debugEnabled) {
                Log.w(logTag, "reflect:" + e.getMessage());
            }
        }
        return clazz;
    }

    public static Object invokeStatic(Class clazz, String methodName, Class[] types, Object[] params) {
        Object result = null;
        try {
            if (null != clazz && !TextUtils.isEmpty(methodName)) {
                Method method = findMethod(clazz, methodName, types);
                if (null != method) {
                    method.setAccessible(true);
                    // A null receiver works only for static methods; calling an instance method
                    // this way throws, and the catch leaves the result null.
                    result = method.invoke(null, params);
                }
            }
        } catch (Throwable e) {
            if (debugEnabled) {
                Log.w(logTag, "reflect:" + e.getMessage());
            }
        }

        return result;
    }

    private static Method findMethod(Class clazz, String name, Class[] paramTypes) {
        if (null == clazz || TextUtils.isEmpty(name)) {
            return null;
        }
        Method method = null;

        try {
            // getDeclaredMethod finds a method declared in this class whatever its access, and the
            // getMethod fallback adds public methods inherited from superclasses and interfaces.
            method = clazz.getDeclaredMethod(name, paramTypes);
        } catch (Exception e) {
            // nop
        }

        try {
            if (null == method) {
                method = clazz.getMethod(name, paramTypes);
            }
        } catch (Exception e) {
            // nop
        }

        /* look in super class */
        if (null == method) {
            // The recursion climbs the superclasses until one of them has the method, or until
            // Object's superclass, which is null, ends the search.
            Class superClass = clazz.getSuperclass();
            if (null == superClass) {
                return null;
            } else {
                method = findMethod(superClass, name, paramTypes);
            }
        }

        return method;
    }
}
