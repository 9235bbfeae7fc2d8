// Stands in for play-services-fitness' com.google.android.gms.fitness.data.Bucket: the
// aggregated data sets of one time bucket.
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

public final class Bucket {
    private final List<DataSet> dataSets;

    public Bucket(List<DataSet> dataSets) {
        this.dataSets = Collections.unmodifiableList(dataSets);
    }

    public List<DataSet> getDataSets() { return dataSets; }
}
