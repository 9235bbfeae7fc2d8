/*
 * Runs one chat conversation, private or squad, between the user in the "from id" argument and the
 * one in "to id". onCreateView builds the message list, the input and the header. onResume either
 * uses the Chat passed in the arguments or fetches it from the service, then registers socket
 * listeners and creates a ChatMessagesRepository whose messagesSubject feeds the adapter through
 * loadMessages. Sent messages and incoming socket messages are both added to that repository and
 * reach the list the same way. onPause leaves the socket rooms and drops the listeners so the next
 * resume sets them up again, and onDestroy cancels the Rx subscriptions and the keyboard layout
 * listener.
 */
package co.seldarel.squadr.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Toast;

import timber.log.Timber;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.accessmodels.ChatMessagesRepository;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.adapters.BaseMessageAdapter;
import co.seldarel.squadr.adapters.ConversationMessageAdapter;
import co.seldarel.squadr.adapters.FilteredMessageAdapter;
import co.seldarel.squadr.databinding.ChatConversationBinding;
import co.seldarel.squadr.customs.SpacingItemDecoration;
import co.seldarel.squadr.customs.swipeRefreshLayout.MySwipeRefreshLayout;
import co.seldarel.squadr.models.chat.Chat;
import co.seldarel.squadr.models.chat.ChatUser;
import co.seldarel.squadr.models.chat.Message;
import co.seldarel.squadr.models.combined.MessagesContainer;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;

import com.bluelinelabs.logansquare.LoganSquare;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChatConversationFragment
        extends BaseFragment
        implements MySwipeRefreshLayout.RefreshListener {

    /* ********************************************************* */
    /*                        VARIABLES                          */
    /* ********************************************************* */

    LoggedUserProvider userProvider;
    /**
     * Used to fetch the runner profile and the chat, and to report read messages.
     */
    SRService service;
    AnalyticsTracker analytics;
    MainNavigator navigator;

    /**
     * Created in the constructor, so it posts to the looper of the thread that built the fragment;
     * it is used only to delay hiding the typing indicator.
     */
    Handler handler;
    /**
     * Hides the typing layout; it is reposted on each typing event, so it fires 2000 ms after the
     * last one.
     */
    Runnable hideTypingRunnable;

    /**
     * Created anew in each onCreateView and unsubscribed in onDestroy; once it is unsubscribed,
     * any subscription added to it is cancelled at once.
     */
    private CompositeSubscription subscriptions;

    /**
     * Read from the arguments; it is sent as the sender and otherUserId as the recipient in the
     * isWriting event and in every read-receipt request.
     */
    String currentUserId;
    String otherUserId;

    /**
     * A FilteredMessageAdapter for private_chat, and a ConversationMessageAdapter for any other
     * type.
     */
    BaseMessageAdapter adapter;
    ChatConversationBinding binding;

    /**
     * Stays null until onResume knows the chat; while it is null, sendMessage only shows an error
     * toast and onRefreshStart does nothing.
     */
    ChatMessagesRepository loader;

    /**
     * Kept so the same instance can be removed from the decor view's observer in
     * installKeyboardListener and in onDestroy.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Minimum change in visible window height, in pixels, that counts as the keyboard opening or
     * closing.
     */
    private final int keyboardThreshold = 150;
    private String chatType;
    /**
     * True while a send request is in flight; further sends are blocked until that request
     * succeeds or fails.
     */
    private boolean sending = false;

    /**
     * Comes from the arguments or from the lookup in onResume; the header, the socket rooms and
     * the loader all need it set.
     */
    Chat chat = null;


    public ChatConversationFragment() {
        handler = new Handler();
        // binding is read only when this runs, which is after a typing event has already shown the
        // layout.
        hideTypingRunnable = new Runnable() {
            @Override
            public void run() {
                binding.typingLayout.setVisibility(View.GONE);
            }
        };
    }

    /**
     * Stores both user ids and the chat type; with no Chat given, onResume has to look the chat up
     * on the server.
     */
    public static ChatConversationFragment newInstance(String my_id, String userId, String type) {
        ChatConversationFragment fragment = new ChatConversationFragment();
        Bundle args = new Bundle();
        args.putString("from id", my_id);
        args.putString("to id", userId);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The same arguments plus a serializable Chat, which lets onResume skip the server lookup.
     */
    public static ChatConversationFragment newInstanceWithChat(String my_id, String userId, String type, Chat chat) {
        ChatConversationFragment fragment = new ChatConversationFragment();
        Bundle args = new Bundle();
        args.putString("from id", my_id);
        args.putString("to id", userId);
        args.putString("type", type);
        args.putSerializable("chat", chat);
        fragment.setArguments(args);
        return fragment;
    }

    /* ********************************************************* */
    /*                       OVERRIDES                           */
    /* ********************************************************* */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated on every view creation, so every listener below is bound again to the new
        // views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat_conversation_private, container, false);
        // Top padding equal to the status bar height keeps the header below the status bar.
        binding.getRoot().setPadding(0, ((MainActivity) getActivity()).getStatusBarHeight(), 0, 0);

        subscriptions = new CompositeSubscription();
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            currentUserId = arguments.getString("from id");
            otherUserId = arguments.getString("to id");
            this.chatType = arguments.getString("type");
            // Only newInstanceWithChat stores a chat; otherwise chat stays null here and onResume
            // fetches it.
            if (arguments.containsKey("chat")) {
                this.chat = (Chat) arguments.getSerializable("chat");
            }
        }

        //Apply the accent color to the send button and the input
        int color = ContextCompat.getColor(getContext(), R.color.colorAccent);
        binding.sendButton.setTextColor(color);
        binding.messageInput.setTextColor(color);

        //Display the correct adapter
        adapter = chatType.contentEquals("private_chat") ?
                new FilteredMessageAdapter(new ArrayList<>()) :
                new ConversationMessageAdapter(new ArrayList<>());

        //Tells the adapter who is sending the message
        adapter.setFilters(currentUserId, otherUserId);

        // Stacking from the end keeps the newest messages at the bottom, even when the list is
        // shorter than the screen.
        SmoothScrollLinearLayoutManager layoutManager = new SmoothScrollLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setStackFromEnd(true);
        binding.messagesList.setLayoutManager(layoutManager);
        binding.messagesList.addItemDecoration(new SpacingItemDecoration(10));

        binding.messagesList.setAdapter(adapter);
        adapter.showAllHeaders();

        // Tapping the input jumps to the last message.
        binding.messageInput.setOnClickListener(view -> {
            scrollToBottom();
        });

        // Only beforeTextChanged does work: it emits isWriting on every edit, deletions included,
        // and clearing the input after a send fires it too.
        binding.messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                JSONObject is_writing = new JSONObject();
                try {
                    is_writing.put("from_user_id", currentUserId);
                    is_writing.put("to_user_id", otherUserId);
                    // Until the chat is known, the event carries no chat_id field.
                    if (chat != null) {
                        is_writing.put("chat_id", chat.chat_id);
                    }
                }
                catch (JSONException e) {
                    // A JSON error is only logged; the event is still emitted with whatever fields
                    // were put.
                    Timber.e(e, "beforeTextChanged");
                }
                ((MainActivity) getActivity()).getSocket().emit("isWriting", is_writing);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The header opens the other runner's profile only in private chats; in any other chat
        // type it has no click action.
        if (chatType.contentEquals("private_chat")) {
            binding.profileView.setOnClickListener(view -> {
                //Need to get the full version
                Params params = new Params();
                params.userId = otherUserId;
                // The full User is fetched by id on the io scheduler and shown on the main thread;
                // a null result leaves the screen as it is and errors are only logged.
                subscriptions.add(service.getRunner(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((User runner) -> {
                            if (runner != null) {
                                navigator.showScreen(OtherUserFragment.newInstance(runner));
                            }
                        }, e -> Timber.e(e, "toUserProfile")));
            });
        }

        binding.sendButton.setOnClickListener(view -> {
            // Trimmed, so input made only of whitespace is never sent; the text stays in the input
            // until a send succeeds.
            String message = binding.messageInput.getText().toString().trim();
            if (!TextUtils.isEmpty(message)) {
                sendMessage(message);
            }
        });

        // Messages are reloaded by onRefreshStart, not onRefresh.
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.backButton.setOnClickListener(view -> {
            getActivity().onBackPressed();
        });

        //Apply the theme for the background of the header
        binding.header.setBackgroundResource(getString(R.string.THEME).equals("dark") ? R.color.dark_header : R.color.light_header);

        // Installed on every view creation; installKeyboardListener first removes the previous
        // listener.
        installKeyboardListener(binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        //Hide the bottom tabs
        ((MainActivity) getActivity()).showFragmentItem(8);

        //Analytics tracking
        if (chatType.contentEquals("private_chat")) {
            // The screen name depends on the chat type; types other than private_chat and squad
            // are not tracked.
            analytics.trackScreen("IChat Privé");
        }
        else if (chatType.contentEquals("squad")) {
            analytics.trackScreen("IChat Squad");
        }

        // Stops any refresh spinner left running from before the pause.
        binding.swipeRefreshLayout.finishRefresh();

        // A chat already known, from the arguments or from an earlier resume, goes straight to the
        // header, the sockets and the loader; otherwise it is first looked up by both user ids and
        // the type.
        if (chat != null) {
            updateChatHeader();

            // Listeners are registered on each resume because onPause removes them.
            registerSocketListeners(); //Start listening for socket
            //Call data and show them

            loader = new ChatMessagesRepository(userProvider, service, navigator, this.chat.chat_id, currentUserId, otherUserId, chatType);
            // A new repository is built on each resume, and loadMessages subscribes to its
            // messagesSubject once fetchMessages reports a result.
            loader.fetchMessages().observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                loadMessages();
            }, e -> Timber.e(e, "onResume"));
        }
        else {
            //Try to get the chat from the server.
            Params params = new Params();
            params.fromRunner = currentUserId;
            params.toRunner = otherUserId;
            params.type = chatType;

            // Runs on the io scheduler; on success the chat is stored, so later resumes take the
            // branch above and skip this lookup.
            subscriptions.add(service.getChat(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Chat option) -> {
                        //Call data and show them
                        this.chat = option;
                        // Both steps here need this.chat, so it is assigned first; the socket
                        // rooms are joined before the header is filled.
                        registerSocketListeners(); //Start listening for socket

                        updateChatHeader();

                        loader = new ChatMessagesRepository(userProvider, service, navigator, this.chat.chat_id, currentUserId, otherUserId, chatType);
                        loader.fetchMessages().observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                            loadMessages();
                        }, e -> Timber.e(e, "onResume2"));
                    }, e -> {
                        Timber.e(e, "onResume3");
                        // The toast needs a context, so it is skipped once the fragment is
                        // detached.
                        if (isAdded()) {
                            Toast.makeText(getContext(), getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show();
                        }
                    }));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // subscriptions is created in onCreateView, so it is still null if no view was ever built.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }

        //Remove the listener on the keyboard
        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);

        //Resume the bottom tabs
        ((MainActivity) getActivity()).showFragmentItem(0);
    }

    /* ***** OVERRIDES HELPERS ***** */

    /**
     * Send the message to the API
     *
     * @param message: The content of the message
     */
    private void sendMessage(String message) {

        // While sending is true, taps are ignored; the analytics event is tracked on every
        // accepted tap, even when loader is null and nothing is sent.
        if (!sending) { //Prevent double click
            if (chatType.contentEquals("private_chat")) {
                analytics.trackEvent("IChat", "Envoyer", "IChat perso", 1L);
            }
            else if (chatType.contentEquals("squad")) {
                analytics.trackEvent("IChat", "Envoyer", "IChat Squad", 1L);
            }

            if (loader != null) {
                sending = true;
                showProgress();
                // The repository performs the send; the returned message is added to it so that it
                // reaches the list through messagesSubject like any other message.
                subscriptions.add(loader.sendMessage(message)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Message item) -> {
                            if (item != null) {
                                loader.addMessage(item);
                            }
                            // The input is cleared and sending reset even when the server returns
                            // no message.
                            binding.messageInput.getText().clear();
                            sending = false;
                            hideProgress();
                        }, e -> {
                            Timber.e(e, "sendMessage");

                            // Skips the toast when the fragment has been detached by the time the
                            // error arrives.
                            if (isAdded() && getContext() != null) {
                                Toast.makeText(getContext(), getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                            }
                            sending = false;
                            hideProgress();
                        }));
            }
            else {
                // loader is null until onResume has the chat, so taps before that end here.
                Toast.makeText(getContext(), R.string.error_occurred, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Update the header at top of the page. Shows informations on the other runner or on the squad.
     */
    public void updateChatHeader() {
        // Squad chats show the squad's name and image; other types show the chat user whose id
        // equals otherUserId, and nothing changes if users is null or none matches.
        if (chatType.contentEquals("squad")) {
            binding.nameText.setText(chat.squad.name);
            binding.setHeaderImageId(chat.squad.getImageId());
            binding.setImageShape("square");
        }
        else if (this.chat.users != null) {
            for (int i = 0; i < this.chat.users.size(); i++) {
                ChatUser user = this.chat.users.get(i);
                // Null entries are skipped and the first matching user wins.
                if (user != null && user.user_id.contentEquals(otherUserId)) {
                    binding.nameText.setText(user.first_name);
                    binding.setHeaderImageId(user.getImageId());
                    binding.setImageShape("square");
                    break;
                }
            }
        }
    }

    /**
     * Show the notification in the Header when other person is writing
     *
     * @param typing: The data received from the socket
     */
    public void showTypingIndicator(JSONObject typing) {
        //Since typing isn't only in private chat, check for the chat or some people to come in here when not concerned
        if (!typing.optString("chat_id").contentEquals(chat.chat_id)) { return; }
        // Events for other chats were dropped above; without a user list no sender can be matched,
        // so nothing is shown.
        if (this.chat.users == null) { return; }

        //Make sure user is in this chat
        String from_user_id = typing.optString("from_user_id");
        for (int i = 0; i < this.chat.users.size(); i++) {
            ChatUser user = this.chat.users.get(i);
            // Only senders listed as users of this chat are shown; isAdded guards getString
            // against a detached fragment.
            if (isAdded() && user != null && user.user_id.contentEquals(from_user_id)) {
                binding.typingLayout.setVisibility(View.VISIBLE);
                binding.typingText.setText(getString(R.string.chat_iswriting, user.first_name));
                binding.setTypingImageId(user.getImageId());
                //Will add a 2seconds timer to hide without making any other people who finished writing display it
                handler.removeCallbacks(hideTypingRunnable); //Remove the last one immediately.
                // Removing and then reposting restarts the timer: typing events at 0 s and 1.5 s
                // hide the layout at 3.5 s, whoever sent them.
                handler.postDelayed(hideTypingRunnable, 2000);
            }
        }
    }

    private void scrollToBottom() {
        // Posted so the scroll runs after pending layout work; it targets the last item, position
        // adapter.getItemCount() - 1.
        binding.messagesList.post(() -> binding.messagesList.scrollToPosition(adapter.getItemCount() - 1));
    }

    private void loadMessages() {
        if (loader != null) {
            // Each call adds another subscription to the current loader's subject;
            // distinctUntilChanged skips a container equal to the one before it.
            subscriptions.add(loader.messagesSubject.observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged()
                    .subscribeOn(AndroidSchedulers.mainThread()).subscribe((MessagesContainer container) -> {
                        // The container's full item list replaces the adapter's contents.
                        adapter.updateMessages(container.getItems());
                        if (!container.isRefresh()) { //When refreshing, do not scroll to bottom or it's interrupting
                            scrollToBottom();
                        }
                        // Ends the pull-to-refresh spinner whichever way the update came in.
                        binding.swipeRefreshLayout.finishRefresh();
                    }, e -> Timber.e(e, "bindFetcher")));
        }

    }

    /* ********************************************************* */
    /*                             SOCKETS                       */
    /* ********************************************************* */

    /**
     * Wakes the socket and shows the messages received and read
     *
     */
    private void registerSocketListeners() {
        // Without an activity there is no socket, so nothing is registered or joined.
        if (getActivity() != null) {

            /* ******* HANDLE MESSAGES READ ******* */
            ((MainActivity) getActivity()).getSocket().on("messageRead", (Object[] args) -> {
                // Each handler does its work on the UI thread, where the adapter and the views can
                // be touched.
                getActivity().runOnUiThread(() -> {
                    JSONObject data = (JSONObject) args[0];
                    // messages holds message ids; they are marked read in the list first and then
                    // reported to the server.
                    JSONArray json_ids = data.optJSONArray("messages");
                    try {
                        List<String> messages = LoganSquare.parseList(json_ids.toString(), String.class);

                        //Update the UI
                        adapter.markMessagesRead(messages);
                        //update the server
                        Params params = new Params();
                        params.chatId = chat.chat_id;
                        params.fromUserId = currentUserId;
                        params.toUserId = otherUserId;
                        params.messageIds = messages;
                        // The result of the server call is ignored, and failures are only logged.
                        subscriptions.add(service.readMessages(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(success -> {
                                    //Success!
                                }, e -> {
                                    Timber.e(e, "wakeSocket");
                                }));
                    }
                    catch (IOException e) {
                        Timber.e(e, "wakeSocket2");
                    }
                });
            });

            /* ******* HANDLE WHEN RECEIVING MESSAGES ******* */
            ((MainActivity) getActivity()).getSocket().on("messageReceived", (Object[] args) -> {
                getActivity().runOnUiThread(() -> {
                    Message message = null;

                    try {
                        // Only a message whose chat_id equals this chat's id is added to the
                        // repository.
                        message = LoganSquare.parse(args[0].toString(), Message.class);

                        //Make sure the message is for this chat and not another one
                        if (message != null && chat != null && message.chat_id.equals(chat.chat_id)) {
                            loader.addMessage(message);
                        }
                    }
                    catch (IOException e) {
                        Timber.e(e, "wakeSocket3");
                    }

                    //Update the server
                    Params params = new Params();
                    List<String> messages = new ArrayList<>();
                    // The same check is repeated, so a message for another chat, or one that
                    // failed to parse, is neither reported as read nor scrolled to.
                    if (message != null && chat != null && message.chat_id.equals(chat.chat_id)) {
                        messages.add(message.message_id);

                        params.chatId = chat.chat_id;
                        params.fromUserId = currentUserId;
                        params.toUserId = otherUserId;
                        params.messageIds = messages;
                        subscriptions.add(service.readMessages(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(success -> {
                                    //Success!
                                }, e -> {
                                    Timber.e(e, "wakeSocket4");
                                }));

                        // Scrolls to the bottom for every received message that belongs to this
                        // chat.
                        scrollToBottom();
                    }
                });
            });

            /* ******* HANDLE ISWRITING ******* */
            //Put listeners on the socket
            ((MainActivity) getActivity()).getSocket().on("isWriting", (Object[] args) -> {
                getActivity().runOnUiThread(() -> {
                    // The payload goes to showTypingIndicator, which filters it by chat and
                    // sender.
                    showTypingIndicator((JSONObject) args[0]);
                });
            });

            /* ******* JOIN CHAT ROOM ******* */
            JSONObject user_room_info = new JSONObject();
            // chat must be set before this runs, and both onResume branches set it first.
            try {
                user_room_info.put("chat_id", chat.chat_id);
            }
            catch (JSONException e) {
                Timber.e(e, "wakeSocket5");
            }
            ((MainActivity) getActivity()).getSocket().emit("joinChatRoom", user_room_info);

            /* ******* JOIN USER ROOM ******* */
            JSONObject user_info = new JSONObject();
            try {
                // The user room id comes from userProvider, not from the currentUserId argument.
                user_info.put("user_id", userProvider.getUser().user_id);
            }
            catch (JSONException e) {
                Timber.e(e, "wakeSocket6");
            }
            ((MainActivity) getActivity()).getSocket().emit("joinUserRoom", user_info);

            /* ******* JOIN SQUAD ROOM ******* */
            JSONObject squad_info = new JSONObject();
            try {
                // Without a squad, joinSquadRoom is still emitted, carrying an object with no
                // squad_id.
                if (userProvider.getUser().getSquad() != null) {
                    squad_info.put("squad_id", userProvider.getUser().getSquad().squad_id);
                }
            }
            catch (JSONException e) {
                Timber.e(e, "wakeSocket7");
            }
            ((MainActivity) getActivity()).getSocket().emit("joinSquadRoom", squad_info);

        }
    }

    /**
     * Turn off the listeners previously put on the socket
     */
    private void unregisterSocketListeners() {
        // Mirrors registerSocketListeners: it removes the three event handlers, then leaves the
        // same three rooms using the same ids.
        if (getActivity() != null) {
            //Remove listeners on socket
            ((MainActivity) getActivity()).getSocket().off("messageReceived");
            ((MainActivity) getActivity()).getSocket().off("isWriting");
            ((MainActivity) getActivity()).getSocket().off("messageRead");

            // Any exception while building this payload is only logged, and the leave events are
            // still emitted.
            JSONObject user_room_info = new JSONObject();
            try {
                user_room_info.put("chat_id", chat.chat_id);
            }
            catch (Exception e) {
                Timber.e(e, "sleepSocket");
            }

            JSONObject user_info = new JSONObject();
            try {
                user_info.put("user_id", userProvider.getUser().user_id);
            }
            catch (Exception e) {
                Timber.e(e, "sleepSocket2");
            }

            JSONObject squad_info = new JSONObject();
            try {
                if (userProvider.getUser().getSquad() != null) {
                    squad_info.put("squad_id", userProvider.getUser().getSquad().squad_id);
                }
            }
            catch (JSONException e) {
                Timber.e(e, "sleepSocket3");
            }

            //Remove the runner from the rooms
            ((MainActivity) getActivity()).getSocket().emit("leaveChatRoom", user_room_info);
            ((MainActivity) getActivity()).getSocket().emit("leaveUserRoom", user_info);
            ((MainActivity) getActivity()).getSocket().emit("leaveSquadRoom", squad_info);
        }
    }

    @Override
    public void onPause() {
        // Runs before super.onPause so the socket handlers stop as the fragment pauses; onResume
        // registers them again.
        unregisterSocketListeners();
        super.onPause();
    }

    /* ********************************************************* */
    /*                       KEYBOARD HELPER                     */
    /* ********************************************************* */

    private void installKeyboardListener(View containerView) {
        // The listener on the decor view's observer is called on every layout pass of the window.
        final View decorView = getActivity().getWindow().getDecorView();
        // A view created again from the back stack drops the listener of the view before it.
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);

        //Create the listener
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Reused across layout passes and filled by getWindowVisibleDisplayFrame.
            private final Rect visibleFrame = new Rect();
            // Zero until the first pass, which only records the height and moves nothing.
            private int previousHeight = 0;

            @Override
            public void onGlobalLayout() {
                // get the current size of the window
                decorView.getWindowVisibleDisplayFrame(visibleFrame);
                int currentHeight = visibleFrame.height();

                if (previousHeight != 0) {
                    // A drop of more than keyboardThreshold counts as the keyboard opening: going
                    // from 1800 to 1000 px gives 1800 > 1150, so the container moves up.
                    if (previousHeight > (currentHeight + keyboardThreshold)) {
                        // Keyboard shown

                        // Calculate the keyboard height
                        int windowHeight = decorView.getRootView().getHeight(); // Equal to screen height
                        if (Build.VERSION.SDK_INT >= 5.0) { //Preventing status bar height issue
                            windowHeight = getWindowHeight();
                        }

                        // The keyboard height is the part of the window below the visible frame:
                        // 1920 − 1000 = 920, so containerView moves to y = −920 and the input sits
                        // above the keyboard.
                        int keyboardHeight = windowHeight - visibleFrame.bottom;
                        containerView.setY(-keyboardHeight);

                    }
                    else if ((previousHeight + keyboardThreshold) < currentHeight) {
                        // Keyboard hidden
                        containerView.animate().y(0); //animate to 0
                    }
                }
                // Changes within the threshold, in either direction, only update the stored
                // height.
                previousHeight = currentHeight;
            }
        };

        // Add the listener to the Activity Window
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private int getWindowHeight() {
        // Returns 0 when the fragment is detached or when no window manager is available.
        if (!isAdded() || getContext() == null) {
            return 0;
        }
        int windowHeight;
        // Calculate window height for fullscreen use
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        // getSize fills size with the display's dimensions in pixels, and its y is used as the
        // window height.
        display.getSize(size);
        windowHeight = size.y;
        return windowHeight;
    }

    /* ********************************************************* */
    /*                  REFRESH SCREEN HANDLING                  */
    /* ********************************************************* */

    @Override
    public void onRefresh() {
        //Do nothing
    }

    @Override
    public void onRefreshStart() { //When scrolls up
        //Trigger the observer. it will notify the adapter
        if (loader != null) {
            // On success the spinner is ended here; on error only a log entry is written.
            loader.fetchMessages().observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                binding.swipeRefreshLayout.finishRefresh();
            }, e -> {
                Timber.e(e, "refreshing");
            });
        }
    }

    /* ********************************************************* */
    /*                 PROGRESS BAR LOADER                       */
    /* ********************************************************* */

    private void showProgress() {
        // Does nothing while binding is null, that is, before onCreateView has run.
        if (binding != null) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        // Does nothing while binding is null, matching showProgress.
        if (binding != null) {
            binding.progressBar.setVisibility(View.GONE);
        }
    }
}
