// Stands in for the interface that Realm's annotation processor generates for RealmChatUser:
// one realmGet$/realmSet$ accessor per stored field, as the model defines them.
package io.realm;

import java.util.Date;

public interface RealmChatUserRealmProxyInterface {
    Date realmGet$boost_regenerated();
    String realmGet$first_name();
    co.seldarel.squadr.realmmodels.runner.RealmImageInfo realmGet$image();
    String realmGet$last_name();
    co.seldarel.squadr.realmmodels.chat.RealmChatSquad realmGet$squad();
    int realmGet$stats_privacy();
    String realmGet$user_id();
    void realmSet$boost_regenerated(Date value);
    void realmSet$first_name(String value);
    void realmSet$image(co.seldarel.squadr.realmmodels.runner.RealmImageInfo value);
    void realmSet$last_name(String value);
    void realmSet$squad(co.seldarel.squadr.realmmodels.chat.RealmChatSquad value);
    void realmSet$stats_privacy(int value);
    void realmSet$user_id(String value);
}
