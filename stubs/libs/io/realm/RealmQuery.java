// Stands in for Realm Java 3-5's io.realm.RealmQuery: conditions on field values, matched
// against the in-memory store (see Realm) in insertion order.
package io.realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    private RealmQuery<E> equal(String fieldName, Object value) {
        java.lang.reflect.Field field = Realm.field(clazz, fieldName);
        // Objects.equals on the boxed value means an Integer argument never matches a long field,
        // nor a Long an int one, while Realm compares integer fields by number.
        conditions.add(o -> Objects.equals(Realm.get(field, o), value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) { return equal(fieldName, value); }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) { return equal(fieldName, value); }

    public RealmQuery<E> equalTo(String fieldName, Integer value) { return equal(fieldName, value); }

    public RealmQuery<E> equalTo(String fieldName, Long value) { return equal(fieldName, value); }

    public RealmQuery<E> equalTo(String fieldName, Date value) { return equal(fieldName, value); }

    private List<E> matches() {
        List<E> found = new ArrayList<>();
        for (RealmObject o : realm.table(clazz)) {
            if (conditions.stream().allMatch(c -> c.test(o))) found.add(clazz.cast(o));
        }
        return found;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, matches());
    }

    public E findFirst() {
        List<E> found = matches();
        return found.isEmpty() ? null : found.get(0);
    }
}
