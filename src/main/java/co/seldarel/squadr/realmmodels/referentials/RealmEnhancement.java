package co.seldarel.squadr.realmmodels.referentials;

import co.seldarel.squadr.models.referentials.Enhancement;

import io.realm.RealmEnhancementRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.Realm;

/**
 * Storage form of an Enhancement, created by createFromEnhancement and turned back by
 * transformToEnhancement.
 */
public class RealmEnhancement extends RealmObject implements RealmEnhancementRealmProxyInterface {

    private String enhancement_id;
    private String code;
    private int cost;
    private int quantity;
    /**
     * Holds the plain model's max_quantity. The spelling differs, and both mapping methods rely on
     * that pairing.
     */
    private int maxSquantity;
    private double duration;
    private long cacheTimestamp;

    public RealmEnhancement(){
        // a managed proxy sets up its own state before any field is written
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // enhancement_id starts as an empty string rather than null until a setter replaces it.
        realmSet$enhancement_id("");
    }

    public long getCacheTimestamp() {
        return realmGet$cacheTimestamp();
    }

    public void setCacheTimestamp(long cacheTimestamp) {
        realmSet$cacheTimestamp(cacheTimestamp);
    }

    public String getCode() {
        return realmGet$code();
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    public int getCost() {
        return realmGet$cost();
    }

    public void setCost(int cost) {
        realmSet$cost(cost);
    }

    public String getEnhancement_id() {
        return realmGet$enhancement_id();
    }

    public void setEnhancement_id(String enhancement_id) {
        realmSet$enhancement_id(enhancement_id);
    }

    public int getQuantity() {
        return realmGet$quantity();
    }

    public void setQuantity(int quantity) {
        realmSet$quantity(quantity);
    }

    public int getMaxSquantity() {
        return realmGet$maxSquantity();
    }

    public void setMaxSquantity(int maxSquantity) {
        realmSet$maxSquantity(maxSquantity);
    }

    public double getDuration() {
        return realmGet$duration();
    }

    public void setDuration(double duration) {
        realmSet$duration(duration);
    }

    /**
     * cacheTimestamp comes from the caller, not from the Enhancement. Every enhancement stored
     * with the same argument carries the same stamp.
     */
    public static RealmEnhancement createFromEnhancement(Realm realm, Enhancement enhancement, long cacheTimestamp) {

        RealmEnhancement realmEnhancement = new RealmEnhancement();
        realmEnhancement.setCode(enhancement.code);
        realmEnhancement.setCost(enhancement.cost);
        realmEnhancement.setEnhancement_id(enhancement.enhancement_id);
        realmEnhancement.setQuantity(enhancement.quantity);
        realmEnhancement.setMaxSquantity(enhancement.max_quantity);
        realmEnhancement.setDuration(enhancement.duration);
        realmEnhancement.setCacheTimestamp(cacheTimestamp);

        // This call comes last, after every field including cacheTimestamp is set.
        realm.copyToRealmOrUpdate(realmEnhancement);

        return realmEnhancement;
    }

    /**
     * Copies back only the six server fields. cacheTimestamp stays on the stored object and has no
     * counterpart set here.
     */
    public static Enhancement transformToEnhancement(RealmEnhancement realmObject) {

        Enhancement enhancement = new Enhancement();
        enhancement.enhancement_id = realmObject.getEnhancement_id();
        enhancement.code = realmObject.getCode();
        enhancement.cost = realmObject.getCost();
        enhancement.quantity = realmObject.getQuantity();
        enhancement.max_quantity = realmObject.getMaxSquantity();
        enhancement.duration = realmObject.getDuration();

        return enhancement;
    }

    @Override
    public long realmGet$cacheTimestamp() {
        return cacheTimestamp;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public int realmGet$cost() {
        return cost;
    }

    @Override
    public double realmGet$duration() {
        return duration;
    }

    @Override
    public String realmGet$enhancement_id() {
        return enhancement_id;
    }

    @Override
    public int realmGet$maxSquantity() {
        return maxSquantity;
    }

    @Override
    public int realmGet$quantity() {
        return quantity;
    }

    @Override
    public void realmSet$cacheTimestamp(long cacheTimestamp) {
        this.cacheTimestamp = cacheTimestamp;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$cost(int cost) {
        this.cost = cost;
    }

    @Override
    public void realmSet$duration(double duration) {
        this.duration = duration;
    }

    public void realmSet$enhancement_id(String enhancement_id) {
        this.enhancement_id = enhancement_id;
    }

    @Override
    public void realmSet$maxSquantity(int maxSquantity) {
        this.maxSquantity = maxSquantity;
    }

    @Override
    public void realmSet$quantity(int quantity) {
        this.quantity = quantity;
    }
}
