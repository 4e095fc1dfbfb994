// Replacement for the what3words engine SDK's com.what3words.javasdk.Optional (SDK not served here).
package com.what3words.javasdk;

import java.util.NoSuchElementException;

/** A value that may be absent: an engine answer for a place it has no answer for. */
public final class Optional<T> {
    private static final Optional<?> EMPTY = new Optional<>(null);

    private final T mValue;

    private Optional(T value) {
        mValue = value;
    }

    public static <T> Optional<T> of(T value) {
        if (value == null) {
            throw new NullPointerException("value");
        }
        return new Optional<>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> empty() {
        return (Optional<T>) EMPTY;
    }

    public boolean isPresent() {
        return mValue != null;
    }

    public T get() {
        if (mValue == null) {
            throw new NoSuchElementException("No value present");
        }
        return mValue;
    }
}
