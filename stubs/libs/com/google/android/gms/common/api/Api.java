// Stands in for play-services-basement's com.google.android.gms.common.api.Api: names a Play
// services API that a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }

    public interface ApiOptions {
        final class NoOptions implements ApiOptions {
        }
    }
}
