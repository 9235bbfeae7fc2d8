// Stands in for play-services-fitness' com.google.android.gms.fitness.data.Value: one field's
// value in a data point (an activity is held by its name, e.g. "running").
package com.google.android.gms.fitness.data;

public final class Value {
    private final Object value;

    public Value(Object value) {
        this.value = value;
    }

    public int asInt() {
        if (!(value instanceof Integer)) throw new IllegalStateException("Value is not in int format");
        return (Integer) value;
    }

    public float asFloat() {
        if (!(value instanceof Float)) throw new IllegalStateException("Value is not in float format");
        return (Float) value;
    }

    public String asActivity() {
        if (!(value instanceof String)) throw new IllegalStateException("Value is not an activity");
        return (String) value;
    }

    @Override
    public String toString() { return String.valueOf(value); }
}
