package co.seldarel.squadr.realmmodels.company;

import co.seldarel.squadr.models.company.CompanyActivities;

import io.realm.RealmCompanyActivitiesRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.Realm;

/**
 * Stored form of a company's activity flags. It is keyed by the owning company's id, as passed
 * from RealmCompany.createFromCompany.
 */
public class RealmCompanyActivities extends RealmObject implements RealmCompanyActivitiesRealmProxyInterface{

    public RealmCompanyActivities()
    {
        // Let a Realm proxy set up its state first
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The key starts empty rather than null until the factory sets it.
        setKey("");
    }

    private String key;

    private boolean running;

    private boolean cycling;

    private boolean walking;

    public void setKey(String key) {
        this.realmSet$key(key);
    }

    public boolean isRunning() {
        return realmGet$running();
    }

    public void setRunning(boolean running) {
        this.realmSet$running(running);
    }

    public boolean isWalking() {
        return realmGet$walking();
    }

    public void setWalking(boolean walking) {
        this.realmSet$walking(walking);
    }

    public boolean isCycling() {
        return realmGet$cycling();
    }

    public void setCycling(boolean cycling) {
        this.realmSet$cycling(cycling);
    }

    /**
     * The three flags are copied without null checks, unlike the flags in RealmCompanyOptions.
     */
    public static RealmCompanyActivities createFromCompanyActivities(Realm realm, CompanyActivities object, String key)
    {
        RealmCompanyActivities realmObject = new RealmCompanyActivities();

        realmObject.setKey(key);
        realmObject.setCycling(object.getCycling());
        realmObject.setRunning(object.getRunning());
        realmObject.setWalking(object.getWalking());

        realm.copyToRealmOrUpdate(realmObject);

        return realmObject;
    }

    /**
     * Only the three flags are copied back. The key has no counterpart on the result and is
     * dropped.
     */
    public static CompanyActivities transformToCompanyActivities (RealmCompanyActivities realmObject)
    {
        CompanyActivities object = new CompanyActivities();

        object.setCycling(realmObject.realmGet$cycling());
        object.setRunning(realmObject.realmGet$running());
        object.setWalking(realmObject.realmGet$walking());

        return object;
    }

    @Override
    public boolean realmGet$cycling() {
        return cycling;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public boolean realmGet$running() {
        return running;
    }

    @Override
    public boolean realmGet$walking() {
        return walking;
    }

    @Override
    public void realmSet$cycling(boolean cycling) {
        this.cycling = cycling;
    }

    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$running(boolean running) {
        this.running = running;
    }

    @Override
    public void realmSet$walking(boolean walking) {
        this.walking = walking;
    }
}
