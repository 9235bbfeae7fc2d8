// Stands in for play-services-basement's com.google.android.gms.common.api.Scope: an OAuth scope.
package com.google.android.gms.common.api;

public final class Scope {
    private final String scopeUri;

    public Scope(String scopeUri) {
        if (scopeUri == null || scopeUri.trim().isEmpty()) throw new IllegalArgumentException("scopeUri must not be null or empty");
        this.scopeUri = scopeUri;
    }

    public String getScopeUri() { return scopeUri; }
}
