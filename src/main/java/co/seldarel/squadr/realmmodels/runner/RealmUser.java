/*
 * Persists a runner's User in a Realm database and rebuilds a plain User from a stored one.
 * createFromUser copies the plain fields, builds the linked image, profile, stats and friend
 * records through their own factory methods, then upserts the whole object by user_id.
 * transformToUser walks the same links in reverse, skipping any that are null. The stats record is
 * keyed by the same user_id, so it is tied to one user. Saving must run inside a write transaction
 * on the Realm that is passed in.
 */
package co.seldarel.squadr.realmmodels.runner;

import co.seldarel.squadr.models.runner.FacebookFriend;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.tools.Collectors;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class RealmUser extends RealmObject {
  /**
   * Primary key: copyToRealmOrUpdate matches on this value, so saving a User whose id already
   * exists replaces that row's fields rather than adding a row.
   */
  @PrimaryKey
  private String user_id;
  private String facebook_id;
  private String first_name;
  private String last_name;
  private boolean activated;
  private Date date_joined;
  private String email;
  private int stats_privacy;
  private int speech_on;
  private String speed_style;
  private String unit_system;
  private String language;
  private String password;
  private RealmImageInfo image;

  /**
   * Filled from User.getSquadId() on save but never copied back by transformToUser.
   */
  private String squad_id;
  /**
   * Has no User counterpart. createFromUser never sets it, so a row saved through that method
   * stores false, and transformToUser drops it.
   */
  private boolean currentUser;

  private RealmProfile profile;
  private RealmUserStats statistics;
  /**
   * Stays null when the source User had no friend list; transformToUser checks for that before
   * mapping.
   */
  private RealmList<RealmFacebookFriend> facebookFriends;

  public RealmUser() {
    // Gives the primary key a non-null value until createFromUser overwrites it with the real id.
    this.user_id = "";
  }

  public RealmList<RealmFacebookFriend> getFacebookFriends() {
    return facebookFriends;
  }

  public void setFacebookFriends(RealmList<RealmFacebookFriend> facebookFriends) {
    this.facebookFriends = facebookFriends;
  }

  public String getSquad_id() {
    return squad_id;
  }

  public void setSquad_id(String squad_id) {
    this.squad_id = squad_id;
  }

  public boolean isCurrentUser() {
    return currentUser;
  }

  public void setCurrentUser(boolean currentUser) {
    this.currentUser = currentUser;
  }

  public String getUser_id() {
    return user_id;
  }

  public void setUser_id(String user_id) {
    this.user_id = user_id;
  }

  public String getFacebook_id() {
    return facebook_id;
  }

  public void setFacebook_id(String facebook_id) {
    this.facebook_id = facebook_id;
  }

  public String getFirst_name() {
    return first_name;
  }

  public void setFirst_name(String first_name) {
    this.first_name = first_name;
  }

  public String getLast_name() {
    return last_name;
  }

  public void setLast_name(String last_name) {
    this.last_name = last_name;
  }

  public boolean isActivated() {
    return activated;
  }

  public void setActivated(boolean activated) {
    this.activated = activated;
  }

  public Date getDate_joined() {
    return date_joined;
  }

  public void setDate_joined(Date date_joined) {
    this.date_joined = date_joined;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public int getStats_privacy() {
    return stats_privacy;
  }

  public void setStats_privacy(int stats_privacy) {
    this.stats_privacy = stats_privacy;
  }

  public int getSpeech_on() {
    return speech_on;
  }

  public void setSpeech_on(int speech_on) {
    this.speech_on = speech_on;
  }

  public String getSpeed_style() {
    return speed_style;
  }

  public void setSpeed_style(String speed_style) {
    this.speed_style = speed_style;
  }

  public String getUnit_system() {
    return unit_system;
  }

  public void setUnit_system(String unit_system) {
    this.unit_system = unit_system;
  }

  public String getLanguage() {
    return language;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public RealmImageInfo getImage() {
    return image;
  }

  public void setImage(RealmImageInfo image) {
    this.image = image;
  }

  public RealmProfile getProfile() {
    return profile;
  }

  public void setProfile(RealmProfile profile) {
    this.profile = profile;
  }

  public RealmUserStats getStatistics() {
    return statistics;
  }

  public void setStatistics(RealmUserStats statistics) {
    this.statistics = statistics;
  }

  /**
   * Builds an unmanaged RealmUser from user and upserts it together with its linked records. The
   * object returned is this unmanaged instance, not the managed copy that copyToRealmOrUpdate
   * produces, so later setter calls on it are not stored.
   */
  public static RealmUser createFromUser(Realm realm, User user) {
    RealmUser realmUser = new RealmUser();

    realmUser.setUser_id(user.user_id);
    realmUser.setSquad_id(user.getSquadId());

    realmUser.setFacebook_id(user.facebook_id);
    realmUser.setFirst_name(user.first_name);
    realmUser.setLast_name(user.last_name);

    realmUser.setActivated(user.activated);

    realmUser.setDate_joined(user.date_joined);

    realmUser.setEmail(user.email);

    realmUser.setStats_privacy(user.stats_privacy);
    realmUser.setSpeech_on(user.speech_on);
    realmUser.setSpeed_style(user.speed_style);
    realmUser.setUnit_system(user.unit_system);
    realmUser.setLanguage(user.language);
    realmUser.setPassword(user.password);

    realmUser.setImage(RealmImageInfo.Companion.createFromImageInfo(realm, user.image));

    // Profile is optional: a null source leaves the link null instead of creating an empty record.
    if (user.profile != null) {
      realmUser.setProfile(RealmProfile.createFromProfile(realm, user.profile, user.user_id));
    }

    // Stats are also optional. When present they are keyed by user_id, so saving the same user
    // again overwrites the earlier stats row.
    if (user.statistics != null) {
      realmUser.setStatistics(RealmUserStats.createFromUserStats(realm, user.statistics, user.user_id));
    }

    if (user.facebookFriends != null) {
      // Each friend is converted by createFromFriend and gathered into a RealmList, the type the
      // field requires. The cast on the lambda fixes the Function's type arguments for the stream.
      realmUser.setFacebookFriends(Stream.of(user.facebookFriends)
              .map((Function<FacebookFriend, RealmFacebookFriend>) facebookFriend -> {
                        return RealmFacebookFriend
                                .createFromFriend(realm, facebookFriend);
                      }
              )
              .collect(Collectors.toRealmList()));
    }

    // Upserts by user_id. Realm copies the linked objects along with the user, and the call needs
    // an active write transaction on realm.
    realm.copyToRealmOrUpdate(realmUser);

    return realmUser;
  }

  /**
   * Rebuilds a plain User from a stored one, following the profile, stats and friend links only
   * when they are set. squad_id and currentUser are not carried over.
   */
  public static User transformToUser(RealmUser realmUser) {
    User user = new User();

    user.user_id = realmUser.getUser_id();
    user.facebook_id = realmUser.getFacebook_id();
    user.first_name = realmUser.getFirst_name();
    user.last_name = realmUser.getLast_name();

    user.activated = realmUser.isActivated();

    user.date_joined = realmUser.getDate_joined();

    user.email = realmUser.getEmail();

    user.stats_privacy = realmUser.getStats_privacy();
    user.speech_on = realmUser.getSpeech_on();
    user.speed_style = realmUser.getSpeed_style();
    user.unit_system = realmUser.getUnit_system();
    user.language = realmUser.getLanguage();
    user.password = realmUser.getPassword();

    user.image = RealmImageInfo.Companion.transformToImageInfo(realmUser.getImage());

    RealmProfile realmProfile = realmUser.getProfile();
    if (realmProfile != null) {
      user.profile = RealmProfile.transformToProfile(realmProfile);
    }

    RealmUserStats userStats = realmUser.getStatistics();
    if (userStats != null) {
      user.statistics = RealmUserStats.transformToUserStats(userStats);
    }

    if (realmUser.getFacebookFriends() != null) {
      // Maps each stored friend back with transformToFriend into an ArrayList. A null list leaves
      // user.facebookFriends as the User constructor left it.
      user.facebookFriends = Stream.of(realmUser.getFacebookFriends())
              .map((Function<RealmFacebookFriend, FacebookFriend>) RealmFacebookFriend::transformToFriend)
              .collect(Collectors.toArrayList());
    }

    return user;
  }
}
