/*
 * Stores a friend as a Realm row that holds only the friend's Facebook ID, which is also its
 * primary key, and converts it back to a FacebookFriend.
 */
package co.seldarel.squadr.realmmodels.runner;

import co.seldarel.squadr.models.runner.FacebookFriend;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmFacebookFriend extends RealmObject
{
    //Attributes
    @PrimaryKey
    private String facebookID;

    /**
     * Constructor
     */
    public RealmFacebookFriend(){
        facebookID = "";
    }

    /**
     * Getter / Setter
     */
    public String getFacebookID() {
        return facebookID;
    }

    public void setFacebookID(String facebookID) {
        this.facebookID = facebookID;
    }

    /**
     * Utils
     */
    public static RealmFacebookFriend createFromFriend(Realm realm, FacebookFriend friend)
    {
        RealmFacebookFriend realmFriend = new RealmFacebookFriend();

        // A null friend still yields a stored row with an empty ID, so a second null friend
        // collides on the same empty key.
        if (friend != null)
            realmFriend.setFacebookID(friend.facebookID);
        else
            realmFriend.setFacebookID("");
        realm.copyToRealm(realmFriend);
        return realmFriend;
    }

    public static FacebookFriend transformToFriend(RealmFacebookFriend realmFriend)
    {
        FacebookFriend friend = new FacebookFriend();

        // A null row gives a new FacebookFriend whose ID is left at that class's default instead
        // of a null result.
        if (realmFriend != null)
            friend.facebookID = realmFriend.getFacebookID();
        return friend;
    }
}
