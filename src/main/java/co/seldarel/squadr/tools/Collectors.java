/*
 * Supplies Collector instances for the com.annimon.stream library so that streams can be gathered
 * into a Realm list or an ArrayList. Both factories build the private CollectorImpl from a
 * supplier that creates an empty container and an accumulator that appends each element, and they
 * leave the finisher null so the container itself is the result.
 */
package co.seldarel.squadr.tools;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;

public final class Collectors {
    public static <T extends RealmObject> com.annimon.stream.Collector<T, ?, RealmList<T>> toRealmList() {
        // The container and the result are both RealmList<T>, so no conversion step is needed;
        // elements are appended in encounter order.
        return new CollectorImpl<>((com.annimon.stream.function.Supplier<RealmList<T>>) () -> new RealmList<>(), (RealmList<T> realmList, T element) -> realmList.add(element));
    }

    public static <T> com.annimon.stream.Collector<T, ?, ArrayList<T>> toArrayList() {
        return new CollectorImpl<>((com.annimon.stream.function.Supplier<ArrayList<T>>) () -> new ArrayList<>(), (ArrayList<T> arrayList, T element) -> arrayList.add(element));
    }

    private static final class CollectorImpl<T, A, R> implements com.annimon.stream.Collector<T, A, R> {
        private final com.annimon.stream.function.Supplier<A> supplier;
        private final com.annimon.stream.function.BiConsumer<A, T> accumulator;
        /**
         * Despite its name, this field holds the finisher: finisher() returns it, and it is never
         * used to merge containers.
         */
        private final com.annimon.stream.function.Function<A, R> combiner;

        public CollectorImpl(com.annimon.stream.function.Supplier<A> supplier, com.annimon.stream.function.BiConsumer<A, T> accumulator) {
            // Leaves the finisher null, so the collector has no step after accumulation.
            this(supplier, accumulator, null);
        }

        public CollectorImpl(com.annimon.stream.function.Supplier<A> supplier, com.annimon.stream.function.BiConsumer<A, T> accumulator, com.annimon.stream.function.Function<A, R> combiner) {
            this.supplier = supplier;
            this.accumulator = accumulator;
            this.combiner = combiner;
        }

        @Override
        public com.annimon.stream.function.Supplier<A> supplier() {
            return supplier;
        }

        @Override
        public com.annimon.stream.function.BiConsumer<A, T> accumulator() {
            return accumulator;
        }

        @Override
        public com.annimon.stream.function.Function<A, R> finisher() {
            return combiner;
        }
    }
}
