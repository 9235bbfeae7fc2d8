package co.seldarel.squadr.realmmodels.company;

import co.seldarel.squadr.models.company.CompanyOptions;

import io.realm.RealmCompanyOptionsRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.Realm;

/**
 * Stored form of a company's feature switches, keyed by the owning company's id. Every flag is a
 * primitive boolean, so a switch here is always on or off and never unset.
 */
public class RealmCompanyOptions extends RealmObject implements RealmCompanyOptionsRealmProxyInterface{

    public RealmCompanyOptions()
    {
        // Let a Realm proxy set up its state first
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setKey("");
    }

    private String key;

    private boolean missions;

    private boolean newsfeed;

    private boolean trackers;

    private boolean boost;

    private boolean share;

    private boolean quizz;

    private boolean squadCreation;

    private boolean sponsoredRanking;

    private boolean squadInvitation;

    public void setKey(String key) {
        this.realmSet$key(key);
    }

    public boolean isMissions() {
        return realmGet$missions();
    }

    public void setMissions(boolean missions) {
        this.realmSet$missions(missions);
    }

    public boolean isNewsfeed() {
        return realmGet$newsfeed();
    }

    public void setNewsfeed(boolean newsfeed) {
        this.realmSet$newsfeed(newsfeed);
    }

    public boolean isTrackers() {
        return realmGet$trackers();
    }

    public void setTrackers(boolean trackers) {
        this.realmSet$trackers(trackers);
    }

    public boolean isBoost() {
        return realmGet$boost();
    }

    public void setBoost(boolean boost) {
        this.realmSet$boost(boost);
    }

    public boolean isShare() {
        return realmGet$share();
    }

    public void setShare(boolean share) {
        this.realmSet$share(share);
    }

    public boolean isQuizz() {
        return realmGet$quizz();
    }

    public void setQuizz(boolean quizz) {
        this.realmSet$quizz(quizz);
    }

    public boolean isSquadCreation() {
        return realmGet$squadCreation();
    }

    public void setSquadCreation(boolean squadCreation) {
        this.realmSet$squadCreation(squadCreation);
    }

    public boolean isSponsoredRanking() {
        return realmGet$sponsoredRanking();
    }

    public void setSponsoredRanking(boolean sponsoredRanking) {
        this.realmSet$sponsoredRanking(sponsoredRanking);
    }

    public boolean isSquadInvitation() {
        return realmGet$squadInvitation();
    }

    public void setSquadInvitation(boolean squadInvitation) {
        this.realmSet$squadInvitation(squadInvitation);
    }

    /**
     * Each source flag is copied only when it is not null, and a null flag leaves the field at its
     * initial false. For example, a source with missions null and boost true stores missions false
     * and boost true. The source object itself must not be null.
     */
    public static RealmCompanyOptions createFromCompanyOptions(Realm realm, CompanyOptions object, String key)
    {
        RealmCompanyOptions realmObject = new RealmCompanyOptions();

        realmObject.setKey(key);
        if (object.getMissions() != null)
        {
            realmObject.setMissions(object.getMissions());
        }
        if (object.getNewsfeed() != null)
        {
            realmObject.setNewsfeed(object.getNewsfeed());
        }
        if (object.getTrackers() != null)
        {
            realmObject.setTrackers(object.getTrackers());
        }
        if (object.getBoost() != null)
        {
            realmObject.setBoost(object.getBoost());
        }
        if (object.getShare() != null)
        {
            realmObject.setShare(object.getShare());
        }
        if (object.getQuizz() != null)
        {
            realmObject.setQuizz(object.getQuizz());
        }
        if (object.getSquadCreation() != null)
        {
            realmObject.setSquadCreation(object.getSquadCreation());
        }
        if (object.getSquadInvitation() != null)
        {
            realmObject.setSquadInvitation(object.getSquadInvitation());
        }
        if (object.getSponsoredRanking() != null)
        {
            realmObject.setSponsoredRanking(object.getSponsoredRanking());
        }

        realm.copyToRealmOrUpdate(realmObject);

        return realmObject;
    }

    /**
     * Every flag is set explicitly from the stored value, so a flag that was null before storage
     * reads back as false. The difference between null and false does not survive a round trip.
     * The key is not copied back, and the argument must not be null.
     */
    public static CompanyOptions transformToCompanyOptions (RealmCompanyOptions realmObject)
    {
        CompanyOptions object = new CompanyOptions();

        object.setMissions(realmObject.isMissions());
        object.setNewsfeed(realmObject.isNewsfeed());
        object.setTrackers(realmObject.isTrackers());
        object.setBoost(realmObject.isBoost());
        object.setShare(realmObject.isShare());
        object.setQuizz(realmObject.isQuizz());
        object.setSquadCreation(realmObject.isSquadCreation());
        object.setSquadInvitation(realmObject.isSquadInvitation());
        object.setSponsoredRanking(realmObject.isSponsoredRanking());

        return object;
    }

    @Override
    public boolean realmGet$boost() {
        return this.boost;
    }

    @Override
    public String realmGet$key() {
        return this.key;
    }

    @Override
    public boolean realmGet$missions() {
        return this.missions;
    }

    @Override
    public boolean realmGet$newsfeed() {
        return this.newsfeed;
    }

    @Override
    public boolean realmGet$quizz() {
        return this.quizz;
    }

    @Override
    public boolean realmGet$share() {
        return this.share;
    }

    @Override
    public boolean realmGet$sponsoredRanking() {
        return this.sponsoredRanking;
    }

    @Override
    public boolean realmGet$squadCreation() {
        return this.squadCreation;
    }

    @Override
    public boolean realmGet$squadInvitation() {
        return this.squadInvitation;
    }

    @Override
    public boolean realmGet$trackers() {
        return this.trackers;
    }

    @Override
    public void realmSet$boost(boolean boost) {
        this.boost = boost;
    }

    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$missions(boolean missions) {
        this.missions = missions;
    }

    @Override
    public void realmSet$newsfeed(boolean newsfeed) {
        this.newsfeed = newsfeed;
    }

    @Override
    public void realmSet$quizz(boolean quizz) {
        this.quizz = quizz;
    }

    @Override
    public void realmSet$share(boolean share) {
        this.share = share;
    }

    @Override
    public void realmSet$sponsoredRanking(boolean sponsoredRanking) {
        this.sponsoredRanking = sponsoredRanking;
    }

    @Override
    public void realmSet$squadCreation(boolean squadCreation) {
        this.squadCreation = squadCreation;
    }

    @Override
    public void realmSet$squadInvitation(boolean squadInvitation) {
        this.squadInvitation = squadInvitation;
    }

    @Override
    public void realmSet$trackers(boolean trackers) {
        this.trackers = trackers;
    }
}
