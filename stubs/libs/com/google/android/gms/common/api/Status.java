// Stands in for play-services-basement's com.google.android.gms.common.api.Status: a status
// code, where 0 and below mean success.
package com.google.android.gms.common.api;

public final class Status implements Result {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() { return statusCode <= 0; }

    @Override
    public Status getStatus() { return this; }

    @Override
    public String toString() { return "Status{statusCode=" + statusCode + "}"; }
}
