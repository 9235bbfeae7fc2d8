// Stands in for Realm Java 3-5's io.realm.RealmResults: the objects a query found, as a
// read-only list (a snapshot taken when the query ran).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Holds the matches as a fixed list, emptied only by deleteAllFromRealm, unlike Realm's results,
 * which update live as the store changes.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> objects;

    RealmResults(Realm realm, List<E> objects) {
        this.realm = realm;
        this.objects = objects;
    }

    @Override
    public E get(int location) { return objects.get(location); }

    @Override
    public int size() { return objects.size(); }

    /** Nulls sort first in ascending order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        List<E> sorted = new ArrayList<>(objects);
        if (!sorted.isEmpty()) {
            java.lang.reflect.Field field = Realm.field(sorted.get(0).getClass(), fieldName);
            Comparator<E> order = Comparator.comparing(o -> (Comparable) Realm.get(field, o), Comparator.nullsFirst(Comparator.naturalOrder()));
            sorted.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        }
        return new RealmResults<>(realm, sorted);
    }

    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        for (E object : objects) {
            if (object.realmTables != null) object.deleteFromRealm();
        }
        boolean deleted = !objects.isEmpty();
        objects.clear();
        return deleted;
    }
}
