/*
 * Wraps class lookup, method lookup and method invocation so that each returns null instead of
 * throwing. Each method first returns null when p4.a_2.b returns true for this class. Any
 * unexpected throwable is handed to p4.a_2.a, after which the method returns null.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReflectionHelper {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new ReflectionHelper();
    }

    /**
     * An unknown class name gives null instead of ClassNotFoundException.
     */
    public static final Class<?> loadClass(String str) {
        if (p4.a_2.b(ReflectionHelper.class)) {
            return null;
        }
        try {
            try {
                return Class.forName(str);
            } catch (ClassNotFoundException unused) {
                return null;
            }
        } catch (Throwable th) {
            p4.a_2.a(ReflectionHelper.class, th);
            return null;
        }
    }

    /**
     * Searches only the methods declared on cls itself, including non-public ones, and skips
     * inherited ones; a missing method gives null.
     */
    public static final Method findDeclaredMethod(Class<?> cls, String str, Class<?>... clsArr) {
        if (p4.a_2.b(ReflectionHelper.class)) {
            return null;
        }
        try {
            Method method = null;
            try {
                method = cls.getDeclaredMethod(str, (Class[]) Arrays.copyOf(clsArr, clsArr.length));
            } catch (NoSuchMethodException unused) {
            }
            return method;
        } catch (Throwable th) {
            p4.a_2.a(ReflectionHelper.class, th);
            return null;
        }
    }

    /**
     * Finds public methods, including inherited ones; a missing method gives null.
     */
    public static final Method findMethod(Class<?> cls, String str, Class<?>... clsArr) {
        if (p4.a_2.b(ReflectionHelper.class)) {
            return null;
        }
        try {
            Method method = null;
            try {
                method = cls.getMethod(str, (Class[]) Arrays.copyOf(clsArr, clsArr.length));
            } catch (NoSuchMethodException unused) {
            }
            return method;
        } catch (Throwable th) {
            p4.a_2.a(ReflectionHelper.class, th);
            return null;
        }
    }

    public static final Object invokeMethod(Class cls, Object obj, Method method, Object... objArr) {
        if (p4.a_2.b(ReflectionHelper.class)) {
            return null;
        }
        try {
            // A non-null target is first cast to cls, so a mismatched type throws
            // ClassCastException, which the outer handler catches. A null target is passed through
            // as is, as static methods need.
            Object cast = obj != null ? cls.cast(obj) : obj;
            try {
                // An exception thrown by the invoked method itself also becomes null, so it looks
                // the same to callers as a method that returned null.
                return method.invoke(cast, Arrays.copyOf(objArr, objArr.length));
            } catch (IllegalAccessException unused) {
                return null;
            } catch (InvocationTargetException unused2) {
                return null;
            }
        } catch (Throwable th) {
            p4.a_2.a(ReflectionHelper.class, th);
            return null;
        }
    }
}
