package com.torrelix.backend;

import java.util.HashMap;
import java.util.Map;

/**
 * The backend stand-in's data, in memory. Each endpoint group keeps its data in its own class (a "part", made by its
 * no-argument constructor, which holds the seed data) and reaches it with part(Type.class); tests do the same to put
 * data in or read what the app wrote.
 */
public final class Store {

    private final Map<Class<?>, Object> parts = new HashMap<>();

    public synchronized <T> T part(Class<T> type) {
        Object part = parts.get(type);
        if (part == null) {
            try {
                part = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            parts.put(type, part);
        }
        return type.cast(part);
    }

    /** Every part is made again (from its seed) on its next use. */
    public synchronized void reset() {
        parts.clear();
    }
}
