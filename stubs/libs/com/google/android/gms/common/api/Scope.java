// Stands in for play-services-basement's com.google.android.gms.common.api.Scope: an OAuth scope
// (the device stand-in's account grants every scope).
package com.google.android.gms.common.api;

public final class Scope {
    public Scope(String scopeUri) {
        if (scopeUri == null || scopeUri.trim().isEmpty()) throw new IllegalArgumentException("scopeUri must not be null or empty");
    }
}
