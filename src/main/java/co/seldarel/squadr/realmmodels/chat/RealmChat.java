/*
 * Maps a chat between its plain model and its Realm form. createFromChat converts the squad, each
 * user and the last message through their own create methods, each of which upserts its own row.
 * It then upserts the chat keyed by chat_id, and transformToChat walks the same fields back into a
 * new Chat. Getters and setters go through realmGet$ and realmSet$ accessors, which read and write
 * the backing fields.
 */
package co.seldarel.squadr.realmmodels.chat;

import co.seldarel.squadr.models.chat.Chat;
import co.seldarel.squadr.models.chat.ChatUser;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmChatRealmProxyInterface;

import java.util.ArrayList;
import java.util.List;

public class RealmChat extends RealmObject implements RealmChatRealmProxyInterface {

/*
  ######
  ## GETTER & SETTER
  ######
 */

	/* chat_id */

	@PrimaryKey
	private String chat_id;

	public String getChat_id() {
		return realmGet$chat_id();
	}

	public void setChat_id(String chat_id) {
		realmSet$chat_id(chat_id);
	}

	/* type */

	private String type;

	public String getType() {
		return realmGet$type();
	}

	public void setType(String type) {
		realmSet$type(type);
	}

	/* squad */

	private RealmChatSquad squad;

	public RealmChatSquad getSquad() {
		return realmGet$squad();
	}

	public void setSquad(RealmChatSquad squad) {
		realmSet$squad(squad);
	}

	/* users */

	private RealmList<RealmChatUser> users;

	public RealmList<RealmChatUser> getUsers() {
		return realmGet$users();
	}

	public void setUsers(RealmList<RealmChatUser> users) {
		realmSet$users(users);
	}

	/* last_message */

	public RealmMessage last_message;

	public RealmMessage getLast_message() {
		return realmGet$last_message();
	}

	public void setLast_message(RealmMessage last_message) {
		realmSet$last_message(last_message);
	}

/*
  ######
  ## Constructor
  ######
 */

	public RealmChat() {
		this.realmSet$chat_id("");
	}

/*
  ######
  ## Transform
  ######
 */

	public static RealmChat createFromChat(Realm realm, Chat chat) {

		RealmChat chatObj = new RealmChat();

		chatObj.setChat_id(chat.chat_id);
		chatObj.setType(chat.type);

		// The squad and the last message are converted only when present; otherwise those links
		// stay null.
		if (chat.squad != null) {
			chatObj.setSquad(RealmChatSquad.createFromChatSquad(realm, chat.squad));
		}

		// The list is built even when chat.users is null, so a stored chat always has a users
		// list, empty in that case.
		RealmList<RealmChatUser> users = new RealmList<>();
		if (chat.users != null) {
			for (ChatUser chatUser : chat.users) {
				users.add(RealmChatUser.createFromChatUser(realm, chatUser));
			}
		}

		chatObj.setUsers(users);

		if (chat.last_message != null) {
			chatObj.setLast_message(RealmMessage.createFromMessage(realm, chat.last_message));
		}

		// Upserts by chat_id: saving a chat whose id is already stored replaces that row's fields
		// instead of adding a second row.
		realm.copyToRealmOrUpdate(chatObj);

		return chatObj;
	}

	/**
	 * Returns a new Chat whose users list is never null: it is an ArrayList, empty when the stored
	 * list is null or empty, while squad and last_message stay null when absent.
	 */
	public static Chat transformToChat(RealmChat value) {
		Chat chat = new Chat();

		chat.chat_id = value.getChat_id();
		chat.type = value.getType();

		if (value.getSquad() != null) {
			chat.squad = RealmChatSquad.transformToChatSquad(value.getSquad());
		}

		ArrayList<ChatUser> users = new ArrayList<>();
		if (value.getUsers() != null) {

			for (RealmChatUser chatUser : value.getUsers()) {
				users.add(RealmChatUser.transformToChatUser(chatUser));
			}
		}

		chat.users = users;

		if (value.getLast_message() != null) {
			chat.last_message = RealmMessage.transformToMessage(value.getLast_message());
		}

		return chat;
	}

/*
  ######
  ## Realm proxy accessors
  ######
 */

	@Override
	public String realmGet$chat_id() {
		return this.chat_id;
	}

	@Override
	public RealmMessage realmGet$last_message() {
		return this.last_message;
	}

	@Override
	public RealmChatSquad realmGet$squad() {
		return this.squad;
	}

	@Override
	public String realmGet$type() {
		return this.type;
	}

	@Override
	public RealmList realmGet$users() {
		return this.users;
	}

	public void realmSet$chat_id(String chat_id) {
		this.chat_id = chat_id;
	}

	@Override
	public void realmSet$last_message(RealmMessage last_message) {
		this.last_message = last_message;
	}

	@Override
	public void realmSet$squad(RealmChatSquad squad) {
		this.squad = squad;
	}

	@Override
	public void realmSet$type(String type) {
		this.type = type;
	}

	public void realmSet$users(RealmList users) {
		this.users = users;
	}
}
