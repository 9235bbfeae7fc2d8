// Stands in for Realm Java's io.realm.internal.RealmObjectProxy, the interface of the generated
// proxy classes. The in-memory Realm makes no proxies, so no model is ever one.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
