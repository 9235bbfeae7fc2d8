/*
 * Singleton Dagger factory whose get() returns a new RealmManager on each call; getInstance shares
 * the one stateless factory.
 */
package co.seldarel.squadr.tools;

public final class RealmManagerFactory implements dagger.internal.Factory<RealmManager> {
    private static final RealmManagerFactory INSTANCE = new RealmManagerFactory();

    @Override
    public RealmManager get() {
        return create();
    }

    public RealmManager create() {
        return new RealmManager();
    }

    public static RealmManagerFactory getInstance() {
        return INSTANCE;
    }
}
