package co.seldarel.squadr.tools;

import io.realm.RealmList;
import io.realm.bu;

import java.util.ArrayList;

public final class Collectors {
    public static <T extends bu> com.b.a.a_2<T, ?, RealmList<T>> toRealmList() {
        return new CollectorImpl<>((com.b.a.a.d<RealmList<T>>) () -> new RealmList<>(), (RealmList<T> realmList, T element) -> realmList.add(element));
    }

    public static <T> com.b.a.a_2<T, ?, ArrayList<T>> toArrayList() {
        return new CollectorImpl<>((com.b.a.a.d<ArrayList<T>>) () -> new ArrayList<>(), (ArrayList<T> arrayList, T element) -> arrayList.add(element));
    }

    private static final class CollectorImpl<T, A, R> implements com.b.a.a_2<T, A, R> {
        private final com.b.a.a.d<A> supplier;
        private final com.b.a.a.a_2<A, T> accumulator;
        private final com.b.a.a.b<A, R> combiner;

        public CollectorImpl(com.b.a.a.d<A> supplier, com.b.a.a.a_2<A, T> accumulator) {
            this(supplier, accumulator, null);
        }

        public CollectorImpl(com.b.a.a.d<A> supplier, com.b.a.a.a_2<A, T> accumulator, com.b.a.a.b<A, R> combiner) {
            this.supplier = supplier;
            this.accumulator = accumulator;
            this.combiner = combiner;
        }

        @Override
        public com.b.a.a.d<A> a() {
            return supplier;
        }

        @Override
        public com.b.a.a.a_2<A, T> b() {
            return accumulator;
        }

        @Override
        public com.b.a.a.b<A, R> c() {
            return combiner;
        }
    }
}
