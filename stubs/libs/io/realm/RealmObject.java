// Stands in for Realm Java 3-5's io.realm.RealmObject, the base of the stored models.
package io.realm;

import java.util.List;
import java.util.Map;

public abstract class RealmObject {
    /** The store (see Realm) that holds this object; null while unmanaged or once deleted. */
    transient Map<Class<?>, List<RealmObject>> realmTables;

    public final void deleteFromRealm() {
        if (realmTables == null) throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        List<RealmObject> table = realmTables.get(getClass());
        if (table != null) table.removeIf(o -> o == this);
        realmTables = null;
    }
}
