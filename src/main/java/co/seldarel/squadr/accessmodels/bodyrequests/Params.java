/*
 * Holds request bodies for the server API as one class with public fields. Each caller sets only
 * the fields its request needs and leaves the rest at their defaults. The @JsonObject and
 * @JsonField annotations tie it to Params$$JsonObjectMapper, which maps each camelCase field to a
 * snake_case JSON key and drops null reference fields when writing.
 */
package co.seldarel.squadr.accessmodels.bodyrequests;

import co.seldarel.squadr.models.localsteps.ServerDateSteps;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@JsonObject
public class Params {

    /**
     * parse creates each instance through this no-argument constructor before filling fields.
     */
    public Params() {
    }

    @JsonField
    public String fromUserId;
    @JsonField
    public String to;
    @JsonField
    public String toRunner;
    @JsonField
    public String toUserId;
    @JsonField
    public String message;
    /**
     * Serialized under the key "messages_id". ChatMessagesRepository fills it with the ids of
     * unread incoming messages to mark them read.
     */
    @JsonField
    public List<String> messageIds;
    @JsonField
    public String token;
    @JsonField
    public String gcmToken;
    @JsonField
    public String couponCode;
    @JsonField
    public String versionAndroid;
    @JsonField
    public String battleId;
    @JsonField
    public String sponsoredId;
    @JsonField
    public String leagueId;
    @JsonField
    public String transactionCode;
    @JsonField
    public String perfCategory;
    @JsonField
    public List<String> cities;
    /**
     * Primitive fields like this one cannot be null, so they are always sent: false or 0 when left
     * unset.
     */
    @JsonField
    public boolean firstTime;
    @JsonField
    public String cityQuery;
    @JsonField
    public boolean isOpen;
    @JsonField
    public String companyId;
    @JsonField
    public String passcode;
    @JsonField
    public String companyCode;
    /**
     * ChatMessagesRepository sets this from the first stored message's posted_date for incremental
     * fetches. When null it is left out of the JSON.
     */
    @JsonField
    public Date updateTime;
    @JsonField
    public ArrayList<ServerDateSteps> stats;
    @JsonField
    public String oauthToken;
    @JsonField
    public String oauthVerifier;
    @JsonField
    public int version;
    @JsonField(name = "email")
    public String email;
    @JsonField(name = "first_name")
    public String firstName;
    @JsonField(name = "last_name")
    public String lastName;
    @JsonField(name = "phone_number")
    public String phoneNumber;
    @JsonField
    public String companyName;
    @JsonField
    public String origin;
    @JsonField
    public String quizzId;
    @JsonField
    public String answer;
    @JsonField
    public String deviceModel;
    @JsonField
    public String deviceOs;
    @JsonField
    public String squadName;
    /**
     * Defaults to false. Only the chat fetch request shown here sets it true.
     */
    @JsonField
    public boolean withNotif;
    @JsonField
    public String trackerType;
    @JsonField
    public String language;
    @JsonField
    public String userId;
    @JsonField
    public String squadId;
    @JsonField
    public String chatId;
    @JsonField
    public String deviceId;
    @JsonField
    public String missionId;
    @JsonField
    public String enhancementId;
    @JsonField
    public String notificationId;
    @JsonField
    public String invitedUserId;
    @JsonField
    public String action;
    @JsonField
    public String image;
    @JsonField
    public String accessToken;
    @JsonField
    public String searchText;
    @JsonField
    public String name;
    @JsonField
    public String adType;
    @JsonField
    public String staminaLotId;
    @JsonField
    public String notifType;
    @JsonField
    public int activated;
    @JsonField
    public String runId;
    @JsonField
    public String type;
    @JsonField
    public Date fromDatetime;
    @JsonField
    public int level;
    @JsonField
    public int offset;
    @JsonField
    public int squadsPerPage;
    @JsonField
    public String fromRunner;
}
