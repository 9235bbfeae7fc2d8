package co.seldarel.squadr.realmmodels.chat;

import co.seldarel.squadr.models.chat.ChatProfile;
import co.seldarel.squadr.models.chat.ChatUser;
import co.seldarel.squadr.realmmodels.runner.RealmImageInfo;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmChatUserRealmProxyInterface;

import java.util.Date;

/**
 * Realm-stored copy of a ChatUser. The squad and boost date from the user's profile are stored
 * directly on this object, with no profile of their own.
 */
public class RealmChatUser extends RealmObject implements RealmChatUserRealmProxyInterface {

/*
  ######
  ## GETTER & SETTER
  ######
 */

	/* user_id */

	private String user_id;

	public String getUser_id() {
		return realmGet$user_id();
	}

	public void setUser_id(String user_id) {
		realmSet$user_id(user_id);
	}

	/* first_name */

	private String first_name;

	public String getFirst_name() {
		return realmGet$first_name();
	}

	public void setFirst_name(String first_name) {
		realmSet$first_name(first_name);
	}

	/* last_name */

	private String last_name;

	public String getLast_name() {
		return realmGet$last_name();
	}

	public void setLast_name(String last_name) {
		realmSet$last_name(last_name);
	}

	/* stats_privacy */

	private int stats_privacy;

	public int getStats_privacy() {
		return realmGet$stats_privacy();
	}

	public void setStats_privacy(int stats_privacy) {
		realmSet$stats_privacy(stats_privacy);
	}

	/* image */

	private RealmImageInfo image;

	public RealmImageInfo getImage() {
		return realmGet$image();
	}

	public void setImage(RealmImageInfo image) {
		realmSet$image(image);
	}

	/* squad */

	private RealmChatSquad squad;

	public RealmChatSquad getSquad() {
		return realmGet$squad();
	}

	public void setSquad(RealmChatSquad squad) {
		realmSet$squad(squad);
	}

	/* boost_regenerated */

	private Date boost_regenerated;

	public Date getBoost_regenerated() {
		return realmGet$boost_regenerated();
	}

	public void setBoost_regenerated(Date boost_regenerated) {
		realmSet$boost_regenerated(boost_regenerated);
	}

/*
  ######
  ## Constructor
  ######
 */

	public RealmChatUser() {
		this.realmSet$user_id("");
	}

/*
  ######
  ## Transform
  ######
 */

	public static RealmChatUser createFromChatUser(Realm realm, ChatUser user) {

		RealmChatUser userObj = new RealmChatUser();

		userObj.setUser_id(user.user_id);
		userObj.setFirst_name(user.first_name);
		userObj.setLast_name(user.last_name);
		userObj.setStats_privacy(user.stats_privacy);

		if (user.profile != null) {
			if (user.profile.squad != null) {
				userObj.setSquad(RealmChatSquad.createFromChatSquad(realm, user.profile.squad));
			}

			if (user.profile.boostRegenerated != null) {
				userObj.setBoost_regenerated(user.profile.boostRegenerated);
			}
		}

		if (user.image != null) {
			userObj.setImage(RealmImageInfo.Companion.createFromImageInfo(realm, user.image));
		}

		realm.copyToRealmOrUpdate(userObj);

		return userObj;
	}

	/**
	 * Rebuilds the nested profile from the flattened fields. A profile object is always attached,
	 * even when neither squad nor boost date was stored.
	 */
	public static ChatUser transformToChatUser(RealmChatUser value) {
		ChatUser user = new ChatUser();
		user.user_id = value.getUser_id();
		user.first_name = value.getFirst_name();
		user.last_name = value.getLast_name();
		user.stats_privacy = value.getStats_privacy();

		ChatProfile profile = new ChatProfile();

		if (value.getSquad() != null) {
			profile.squad = RealmChatSquad.transformToChatSquad(value.getSquad());
		}

		if (value.getBoost_regenerated() != null) {
			profile.boostRegenerated = value.getBoost_regenerated();
		}

		user.profile = profile;

		if (value.getImage() != null) {
			user.image = RealmImageInfo.Companion.transformToImageInfo(value.getImage());
		}

		return user;
	}

/*
  ######
  ## Realm proxy accessors
  ######
 */

	@Override
	public Date realmGet$boost_regenerated() {
		return this.boost_regenerated;
	}

	@Override
	public String realmGet$first_name() {
		return this.first_name;
	}

	@Override
	public RealmImageInfo realmGet$image() {
		return this.image;
	}

	@Override
	public String realmGet$last_name() {
		return this.last_name;
	}

	@Override
	public RealmChatSquad realmGet$squad() {
		return this.squad;
	}

	@Override
	public int realmGet$stats_privacy() {
		return this.stats_privacy;
	}

	@Override
	public String realmGet$user_id() {
		return this.user_id;
	}

	@Override
	public void realmSet$boost_regenerated(Date boost_regenerated) {
		this.boost_regenerated = boost_regenerated;
	}

	@Override
	public void realmSet$first_name(String first_name) {
		this.first_name = first_name;
	}

	@Override
	public void realmSet$image(RealmImageInfo image) {
		this.image = image;
	}

	@Override
	public void realmSet$last_name(String last_name) {
		this.last_name = last_name;
	}

	@Override
	public void realmSet$squad(RealmChatSquad squad) {
		this.squad = squad;
	}

	@Override
	public void realmSet$stats_privacy(int stats_privacy) {
		this.stats_privacy = stats_privacy;
	}

	public void realmSet$user_id(String user_id) {
		this.user_id = user_id;
	}
}
