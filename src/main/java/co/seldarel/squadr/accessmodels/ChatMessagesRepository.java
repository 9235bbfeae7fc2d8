/*
 * Keeps one chat's messages in memory and publishes them to the UI as MessagesContainer snapshots
 * through messagesSubject. fetchMessages asks the server for messages, merges them into the stored
 * list, rebuilds the display items and reports unread incoming messages as read. addMessage merges
 * a single message without any server call. The three Params objects are built once in the
 * constructor and reused by every request, so each call changes only the fields it needs before
 * sending. toMessageItems turns a list into display items and gives the first message of each day
 * a date header.
 */
package co.seldarel.squadr.accessmodels;

import android.graphics.Color;

import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.adapters.ChatMessageItem;
import co.seldarel.squadr.adapters.DateHeaderItem;
import co.seldarel.squadr.customs.pagination.PageState;
import co.seldarel.squadr.models.chat.Message;
import co.seldarel.squadr.models.combined.MessagesContainer;
import co.seldarel.squadr.models.session.LoggedUserProvider;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class ChatMessagesRepository {

    private Params fetchParams;
    private Params readParams;
    private Params sendParams;
    /**
     * A BehaviorSubject, so a subscriber that joins late immediately gets the latest container.
     * fetchMessages also reads it back with getValue() when a fetch brings nothing new.
     */
    public BehaviorSubject<MessagesContainer> messagesSubject;
    String userId;

    /**
     * The stored list that fetchMessages and addMessage merge into. While it is empty, the next
     * fetch runs as a full load and the next addMessage starts a fresh container.
     */
    public List<Message> messages;

    private SRService service;
    private LoggedUserProvider loggedUserProvider;
    private MainNavigator context;

    public ChatMessagesRepository(LoggedUserProvider loggedUserProvider, SRService srService, MainNavigator context, String chatId,
                                  String withUserId, String runnerId, String userId) {

        this.loggedUserProvider = loggedUserProvider;
        this.service = srService;
        this.context = context;

        this.messagesSubject = BehaviorSubject.create();
        this.messages = new ArrayList<>();

        // fetchParams always asks for notifications (withNotif true). Its type and date fields are
        // rewritten on every fetch.
        this.fetchParams = new Params();
        this.fetchParams.chatId = chatId;
        this.fetchParams.fromUserId = withUserId;
        this.fetchParams.toUserId = runnerId;
        this.fetchParams.withNotif = true;

        this.readParams = new Params();
        this.readParams.chatId = chatId;
        this.readParams.fromUserId = withUserId;
        this.readParams.toUserId = runnerId;

        // sendParams carries withUserId as fromRunner, runnerId as to and userId in the type
        // field. Only message changes from one send to the next.
        this.sendParams = new Params();
        this.sendParams.chatId = chatId;
        this.sendParams.fromRunner = withUserId;
        this.sendParams.to = runnerId;
        this.sendParams.type = userId;

        this.userId = userId;
    }

    public Observable<MessagesContainer> fetchMessages() {

        // Chooses between a full load and an incremental one. With no stored messages, type and
        // fromDatetime are cleared. With, say, 12 stored messages, type becomes "min" and
        // updateTime is taken from the posted_date of the first stored message.
        int size = (messages != null) ? messages.size() : 0;
        if (size == 0)  {
            fetchParams.type = null;
            fetchParams.fromDatetime = null;
        } else {
            fetchParams.type = "min";
            fetchParams.updateTime = messages.get(0).posted_date;
        }

        return service.getMessages(fetchParams).subscribeOn(Schedulers.io())
                .onErrorReturn(throwable -> {
                    timber.log.Timber.e(throwable, "fetchMessages");
                    // Returns null on failure. The mapping step below treats a null response as
                    // "no new data" and uses messagesSubject.getValue() instead of building a container.
                    return null;
                })
            .map(m -> {
            MessagesContainer container = null;
            if (m == null) {
                container = messagesSubject.getValue();
            } else {
                // Sort the received messages
                Collections.sort(m, Message::compareTo);

                // The first successful fetch replaces the stored list outright with the sorted
                // response. Later fetches merge into the existing list.
                List<Message> validMessages = (messages != null && messages.size() > 0) ? messages : null;
                if (validMessages == null) {
                    container = new MessagesContainer(toMessageItems(m), false);
                    this.messages = m;

                    messagesSubject.onNext(container);
                } else {
                    boolean changesMade = false;
                    // validMessages is the stored list itself, so it is changed in place. Each
                    // received message either replaces the entry at pageNumber (hasMore true) or
                    // is inserted at pageNumber.
                    for (int k = 0; k < m.size(); k++) {
                        Message item = m.get(k);
                        PageState indexData = Message.indexOf(validMessages, item);
                        if (indexData.hasMore) {
                            validMessages.set(indexData.pageNumber, item);
                        } else {
                            validMessages.add(indexData.pageNumber, item);
                        }

                        changesMade = true;
                    }

                    // changesMade becomes true as soon as one message is received. This branch
                    // therefore runs only for an empty response, which returns the current
                    // container without emitting a new one.
                    if (!changesMade) {
                        container = messagesSubject.getValue();
                    } else {

                        this.messages = validMessages;

                        container = new MessagesContainer(toMessageItems(validMessages), true);
                        messagesSubject.onNext(container);

                        // Mark the messages as read
                        readParams.messageIds = Stream.of(m).filter((Predicate<Message>) message -> !message.from.user_id.contentEquals(fetchParams.fromUserId)
                                && !message.read).map((Function<Message, String>) message -> message.message_id).collect(Collectors.toList());
                        // Only messages from this fetch are considered: those not sent by
                        // fromUserId that are still unread. For example, received A (from
                        // fromUserId, unread), B (other sender, unread) and C (other sender, read)
                        // give messageIds [B]. The call is fire-and-forget, and a failure is only
                        // logged. It is made on the merge path only, not on the first load.
                        service.readMessages(readParams).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> { }, throwable -> {
                            timber.log.Timber.e(throwable, "fetchMessages2");
                        });
                    }
                }
            }

            // Null only when the response was null and the subject had never emitted.
            return container;
        });
    }

    /**
     * sendParams is shared, so message stays set until the next send overwrites it. The identity
     * map passes the server's Message through unchanged.
     */
    public Observable<Message> sendMessage(String message) {
        sendParams.message = message;

        return service.sendMessage(sendParams).subscribeOn(Schedulers.io()).map(m -> m);
    }

    public void addMessage(Message message) {
        // With no stored messages, a new container holding just this message is published.
        List<Message> validMessages = (messages != null && messages.size() > 0) ? messages : null;

        if (validMessages == null) {
            List<Message> fetchedMessages = new ArrayList<>();
            fetchedMessages.add(message);

            MessagesContainer container = new MessagesContainer(toMessageItems(fetchedMessages), false);
            messagesSubject.onNext(container);
        } else {

            // Uses the same replace-or-insert rule as fetchMessages, then re-sorts the list with
            // Message.compareTo before building the new container.
            PageState indexData = Message.indexOf(validMessages, message);
            if (indexData.hasMore) {
                validMessages.set(indexData.pageNumber, message);
            } else {
                validMessages.add(indexData.pageNumber, message);
            }

            Collections.sort(validMessages, Message::compareTo);
            this.messages = validMessages;

            MessagesContainer container = new MessagesContainer(toMessageItems(validMessages), false);
            messagesSubject.onNext(container);
        }

    }

    /**
     * dates is local to each call, so headers are worked out again for the whole list every time.
     * For messages whose getDateTextLong gives "A", "A", "B", the items get a header, no header,
     * then a header.
     */
    private List<ChatMessageItem> toMessageItems(List<Message> messages) {
        List<String> dates = new ArrayList<>();
        return Stream.of(messages).map((Function<Message, ChatMessageItem>) message -> {
            ChatMessageItem result;
            String dateFlag = message.getDateTextLong();

            if (dates.indexOf(dateFlag) == -1) {
                // The colour string is prefixed with "#" before parsing, and a null value falls
                // back to red. Color.parseColor throws IllegalArgumentException for a string it
                // cannot parse.
                String colorString = loggedUserProvider.getUser().profile.company.color;
                int color = (colorString != null) ? Color.parseColor("#" + colorString) : Color.RED;
                DateHeaderItem headerItem = new DateHeaderItem(dateFlag, color);
                headerItem.setTitle(dateFlag);

                dates.add(dateFlag);
                result = new ChatMessageItem(context, message, loggedUserProvider.getUser(), headerItem, userId);
            } else {
                result = new ChatMessageItem(context, message, loggedUserProvider.getUser(), null, userId);
            }

            return result;
        }).collect(Collectors.toList());
    }

}
