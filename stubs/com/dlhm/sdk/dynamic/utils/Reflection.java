/*
 * Stand-in: part of the small working replacement of the plugin loader library com.dlhm.sdk.dynamic
 * (see DLPluginManager): reads and writes a field, found up the target's class chain.
 */
package com.dlhm.sdk.dynamic.utils;

import java.lang.reflect.Field;

public class Reflection {

    private final Object mTarget;
    private Field mField;

    private Reflection(Object target) {
        mTarget = target;
    }

    public static Reflection with(Object target) {
        return new Reflection(target);
    }

    public Reflection field(String name) {
        for (Class<?> type = mTarget.getClass(); type != null; type = type.getSuperclass()) {
            try {
                mField = type.getDeclaredField(name);
                mField.setAccessible(true);
                return this;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("no field " + name + " in " + mTarget.getClass());
    }

    public Object get() {
        try {
            return mField.get(mTarget);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void set(Object value) {
        try {
            mField.set(mTarget, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
