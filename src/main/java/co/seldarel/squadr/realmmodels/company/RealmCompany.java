package co.seldarel.squadr.realmmodels.company;

import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.realmmodels.RealmString;

import io.realm.RealmCompanyRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.Realm;

import java.util.ArrayList;

/**
 * Stored form of a Company. Emails are held as a list of RealmString wrappers and converted one by
 * one in each direction. Getters and setters route through the realmGet$ and realmSet$ accessors,
 * as in the other models.
 */
public class RealmCompany extends RealmObject implements RealmCompanyRealmProxyInterface {

    private String company_id;

    private String code;

    private String description;

    private RealmList<RealmString> emails;

    private String logoid;

    private String passcode;

    private String color;

    private RealmCompanyOptions options;

    private RealmCompanyActivities activities;

    public RealmCompany()
    {
        // Let a Realm proxy set up its state first
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Starts with an empty email list, so getEmails is not null on a fresh instance.
        setEmails(new RealmList<RealmString>());
    }

    public String getCompany_id() {
        return realmGet$company_id();
    }

    public void setCompany_id(String company_id) {
        this.realmSet$company_id(company_id);
    }

    public String getCode() {
        return realmGet$code();
    }

    public void setCode(String code) {
        this.realmSet$code(code);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        this.realmSet$description(description);
    }

    public RealmList<RealmString> getEmails() {
        return realmGet$emails();
    }

    public void setEmails(RealmList<RealmString> emails) {
        this.realmSet$emails(emails);
    }

    public String getLogoid() {
        return realmGet$logoid();
    }

    public void setLogoid(String logoid) {
        this.realmSet$logoid(logoid);
    }

    public String getPasscode() {
        return realmGet$passcode();
    }

    public void setPasscode(String passcode) {
        this.realmSet$passcode(passcode);
    }

    public String getColor() {
        return realmGet$color();
    }

    public void setColor(String color) {
        this.realmSet$color(color);
    }

    public RealmCompanyOptions getOptions() {
        return realmGet$options();
    }

    public void setOptions(RealmCompanyOptions options) {
        this.realmSet$options(options);
    }

    public RealmCompanyActivities getActivities() {
        return realmGet$activities();
    }

    public void setActivities(RealmCompanyActivities activities) {
        this.realmSet$activities(activities);
    }

    /**
     * Builds the stored copy of a Company. The company id doubles as the key of the nested options
     * and activities records, so both share it. For company "c1", both are created with key "c1".
     */
    public static RealmCompany createFromCompany(Realm realm, Company object)
    {
        RealmCompany realmObject = new RealmCompany();

        realmObject.setCompany_id(object.company_id);
        realmObject.setCode(object.code);
        realmObject.setDescription(object.description);
        realmObject.setLogoid(object.logoid);
        realmObject.setPasscode(object.passcode);
        realmObject.setColor(object.color);

        // A null email list on the source becomes an empty list here, not null. Order and
        // duplicates are kept, so ["a","a"] yields two wrappers.
        RealmList<RealmString> emails = new RealmList<RealmString>();
        if (object.emails != null)
        {
            for (String item : object.emails)
            {
                emails.add(RealmString.createFromString(realm, item));
            }
        }
        realmObject.setEmails(emails);

        // Options are converted without a null check, and createFromCompanyOptions calls the
        // options' getters directly, so the source must carry options. Activities are optional and
        // stay null when absent.
        realmObject.setOptions(RealmCompanyOptions.createFromCompanyOptions(realm, object.options, object.company_id));
        if (object.activities != null)
        {
            realmObject.setActivities(RealmCompanyActivities.createFromCompanyActivities(realm, object.activities, object.company_id));
        }

        realm.copyToRealmOrUpdate(realmObject);

        return realmObject;
    }

    /**
     * Inverse of createFromCompany. The returned email list is never null, because a missing
     * stored list reads back as empty.
     */
    public static Company transformToCompany (RealmCompany realmObject)
    {
        Company object = new Company();

        object.company_id = realmObject.getCompany_id();
        object.code = realmObject.getCode();
        object.description = realmObject.getDescription();
        object.logoid = realmObject.getLogoid();
        object.passcode = realmObject.getPasscode();
        object.color = realmObject.getColor();

        ArrayList<String> emails = new ArrayList<String>();
        RealmList<RealmString> realmEmails = realmObject.getEmails();
        if (realmEmails != null)
        {
            for (RealmString item : realmEmails)
            {
                emails.add(RealmString.transformToString(item));
            }
        }
        object.emails = emails;

        // The stored company must have options, since transformToCompanyOptions reads them without
        // a null check.
        object.options = RealmCompanyOptions.transformToCompanyOptions(realmObject.getOptions());

        // Activities stay null on the result when none were stored.
        if (realmObject.getActivities() != null)
        {
            object.activities = RealmCompanyActivities.transformToCompanyActivities(realmObject.getActivities());
        }

        return object;
    }

    @Override
    public RealmCompanyActivities realmGet$activities() {
        return activities;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public String realmGet$company_id() {
        return company_id;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public RealmList realmGet$emails() {
        return emails;
    }

    @Override
    public String realmGet$logoid() {
        return logoid;
    }

    @Override
    public RealmCompanyOptions realmGet$options() {
        return options;
    }

    @Override
    public String realmGet$passcode() {
        return passcode;
    }

    @Override
    public void realmSet$activities(RealmCompanyActivities activities) {
        this.activities = activities;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    public void realmSet$company_id(String company_id) {
        this.company_id = company_id;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    public void realmSet$emails(RealmList emails) {
        this.emails = emails;
    }

    @Override
    public void realmSet$logoid(String logoid) {
        this.logoid = logoid;
    }

    @Override
    public void realmSet$options(RealmCompanyOptions options) {
        this.options = options;
    }

    @Override
    public void realmSet$passcode(String passcode) {
        this.passcode = passcode;
    }
}
