// Stands in for the interface that Realm's annotation processor generates for RealmCompany:
// one realmGet$/realmSet$ accessor per stored field, as the model defines them.
package io.realm;

public interface RealmCompanyRealmProxyInterface {
    co.seldarel.squadr.realmmodels.company.RealmCompanyActivities realmGet$activities();
    String realmGet$code();
    String realmGet$color();
    String realmGet$company_id();
    String realmGet$description();
    RealmList<co.seldarel.squadr.realmmodels.RealmString> realmGet$emails();
    String realmGet$logoid();
    co.seldarel.squadr.realmmodels.company.RealmCompanyOptions realmGet$options();
    String realmGet$passcode();
    void realmSet$activities(co.seldarel.squadr.realmmodels.company.RealmCompanyActivities value);
    void realmSet$code(String value);
    void realmSet$color(String value);
    void realmSet$company_id(String value);
    void realmSet$description(String value);
    void realmSet$emails(RealmList<co.seldarel.squadr.realmmodels.RealmString> value);
    void realmSet$logoid(String value);
    void realmSet$options(co.seldarel.squadr.realmmodels.company.RealmCompanyOptions value);
    void realmSet$passcode(String value);
}
