// Stands in for play-services-fitness' com.google.android.gms.fitness.data.Device: the device a
// raw data source reads from. The stand-in's sources are all derived, so none has one.
package com.google.android.gms.fitness.data;

public final class Device {
    private Device() {
    }
}
