// Stands in for Realm Java 3-5's io.realm.RealmList: the list type of to-many fields. Linked
// objects are stored along with the object that holds the list (see Realm).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {
    private final List<E> items = new ArrayList<>();

    public RealmList() {
    }

    @Override
    public E get(int location) { return items.get(location); }

    @Override
    public int size() { return items.size(); }

    @Override
    public void add(int location, E object) {
        if (object == null) throw new IllegalArgumentException("RealmList does not accept null values");
        items.add(location, object);
    }

    @Override
    public E set(int location, E object) {
        if (object == null) throw new IllegalArgumentException("RealmList does not accept null values");
        return items.set(location, object);
    }

    @Override
    public E remove(int location) { return items.remove(location); }
}
