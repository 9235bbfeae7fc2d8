// Stands in for Realm Java 3-5's io.realm.RealmConfiguration: names the in-memory store (see Realm).
// That store lives only as long as the process, so it has no schema version to migrate.
package io.realm;

public class RealmConfiguration {
    private final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    public String getRealmFileName() { return name; }

    public static class Builder {
        private String name = "default.realm";

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) throw new IllegalArgumentException("A non-empty filename must be provided");
            name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() { return this; }

        public RealmConfiguration build() { return new RealmConfiguration(name); }
    }
}
