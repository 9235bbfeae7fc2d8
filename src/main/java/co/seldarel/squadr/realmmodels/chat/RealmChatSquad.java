package co.seldarel.squadr.realmmodels.chat;

import co.seldarel.squadr.models.chat.ChatSquad;
import co.seldarel.squadr.realmmodels.runner.RealmImageInfo;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmChatSquadRealmProxyInterface;

/**
 * Realm-stored copy of a ChatSquad; the image is the only nested object.
 */
public class RealmChatSquad extends RealmObject implements RealmChatSquadRealmProxyInterface {

/*
  ######
  ## GETTER & SETTER
  ######
 */

	/* squad_id */

	private String squad_id;

	public String getSquad_id() {
		return realmGet$squad_id();
	}

	public void setSquad_id(String squad_id) {
		realmSet$squad_id(squad_id);
	}

	/* name */

	private String name;

	public String getName() {
		return realmGet$name();
	}

	public void setName(String name) {
		realmSet$name(name);
	}

	/* image */

	private RealmImageInfo image;

	public RealmImageInfo getImage() {
		return realmGet$image();
	}

	public void setImage(RealmImageInfo image) {
		realmSet$image(image);
	}

	/* members_count */

	private int members_count;

	public int getMembers_count() {
		return realmGet$members_count();
	}

	public void setMembers_count(int members_count) {
		realmSet$members_count(members_count);
	}

	/* nb_friends */

	private int nb_friends;

	public int getNb_friends() {
		return realmGet$nb_friends();
	}

	public void setNb_friends(int nb_friends) {
		realmSet$nb_friends(nb_friends);
	}
/*
  ######
  ## Constructor
  ######
 */

	public RealmChatSquad() {
		this.realmSet$squad_id("");
	}

/*
  ######
  ## Transform
  ######
 */

	public static RealmChatSquad createFromChatSquad(Realm realm, ChatSquad squad) {

		RealmChatSquad squadObj = new RealmChatSquad();

		squadObj.setSquad_id(squad.squad_id);
		squadObj.setName(squad.name);
		squadObj.setMembers_count(squad.members_count);
		squadObj.setNb_friends(squad.nb_friends);

		if (squad.image != null) {
			squadObj.setImage(RealmImageInfo.Companion.createFromImageInfo(realm, squad.image));
		}

		realm.copyToRealmOrUpdate(squadObj);

		return squadObj;
	}

	/**
	 * The image stays unset when none was stored; all other fields are copied as they are.
	 */
	public static ChatSquad transformToChatSquad(RealmChatSquad value) {
		ChatSquad squad = new ChatSquad();
		squad.squad_id = value.getSquad_id();
		squad.name = value.getName();
		squad.nb_friends = value.getNb_friends();
		squad.members_count = value.getMembers_count();

		if (value.getImage() != null) {
			squad.image = RealmImageInfo.Companion.transformToImageInfo(value.getImage());
		}

		return squad;
	}

/*
  ######
  ## Realm proxy accessors
  ######
 */

	@Override
	public RealmImageInfo realmGet$image() {
		return this.image;
	}

	@Override
	public int realmGet$members_count() {
		return this.members_count;
	}

	@Override
	public String realmGet$name() {
		return this.name;
	}

	@Override
	public int realmGet$nb_friends() {
		return this.nb_friends;
	}

	@Override
	public String realmGet$squad_id() {
		return this.squad_id;
	}

	@Override
	public void realmSet$image(RealmImageInfo image) {
		this.image = image;
	}

	@Override
	public void realmSet$members_count(int members_count) {
		this.members_count = members_count;
	}

	@Override
	public void realmSet$name(String name) {
		this.name = name;
	}

	@Override
	public void realmSet$nb_friends(int nb_friends) {
		this.nb_friends = nb_friends;
	}

	public void realmSet$squad_id(String squad_id) {
		this.squad_id = squad_id;
	}
}
