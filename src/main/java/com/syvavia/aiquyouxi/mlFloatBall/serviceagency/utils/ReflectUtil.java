/*
 * Reflection helpers. One builds an instance through a class's no-arg constructor, even a private
 * one. The other finds a method by name and parameter types, walking up the class chain, and calls
 * it. Most failures are printed and give null. Only an exception thrown inside the constructor is
 * rethrown, as AgencyException.
 */
package com.syvavia.aiquyouxi.mlFloatBall.serviceagency.utils;

import com.syvavia.aiquyouxi.mlFloatBall.serviceagency.exception.AgencyException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtil {

    /**
     * 通过无参构造方法创建实例
     *
     * @param clazz 类
     * @param <T>   实例对象
     * @return object
     */
    public static <T> T newInstance(Class<T> clazz) {

        try {
            Constructor<T> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            // 构造函数中抛出了异常
            throw new AgencyException("Do not do strange operation in the constructor.");
        }
        // Reached after any of the three printed failures, so callers must handle a null result.
        return null;
    }

    /**
     * 调用对象中的方法
     *
     * @param owner      对象
     * @param methodName 方法名
     * @param args       参数列表
     * @param argsClass  参数类型
     * @return object
     */
    public static Object invokeMethod(Object owner, String methodName, Object[] args, Class[] argsClass) {

        if (owner == null || methodName == null || methodName.isEmpty()) {
            return null;
        }

        Class ownerClass = owner.getClass();
        Method method = null;
        // getDeclaredMethod only sees methods declared on that exact class, so a miss moves the
        // search to the superclass. The loop stops before Object, so methods declared only on
        // Object are never found.
        while (ownerClass != Object.class) {
            try {
                method = ownerClass.getDeclaredMethod(methodName, argsClass);
                if (method != null) {
                    break;
                }
            } catch (Exception e) {
                ownerClass = ownerClass.getSuperclass();
            }
        }
        // Still null when no class below Object declares a matching method.
        if (method == null) {
            return null;
        }
        method.setAccessible(true);
        try {
            // Exceptions thrown by the invoked method are printed and give null, the same result
            // as a void method returns.
            return method.invoke(owner, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
