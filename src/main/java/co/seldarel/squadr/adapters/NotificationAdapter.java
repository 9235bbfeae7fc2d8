/*
 * Shows chat notifications in a RecyclerView with two row layouts: one for private chats, one for
 * squad chats and squads. setNotifications filters the input through shouldShow, drops duplicates,
 * sorts by Notification's natural order and redraws. getItemViewType maps each entry to type 0 or
 * 1, and inflateViewHolder and bindNotification branch on that same split. Binding fills the date,
 * last message, unread styling and a click that opens ChatConversationFragment through the
 * MainNavigator, using the logged user read once in the constructor.
 */
package co.seldarel.squadr.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.databinding.ChatItemBinding;
import co.seldarel.squadr.databinding.ChatSquadBinding;
import co.seldarel.squadr.fragments.ChatConversationFragment;
import co.seldarel.squadr.models.chat.Chat;
import co.seldarel.squadr.models.chat.ChatUser;
import co.seldarel.squadr.models.notification.Notification;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    /**
     * Read once from the provider at construction, so a different User returned by the provider
     * later is not picked up here.
     */
    private User currentUser;
    /**
     * True only for the exact theme string "dark"; it picks white instead of black for the names
     * of read rows.
     */
    private boolean darkTheme;
    /**
     * Created in the constructor; setNotifications clears and refills this same list instance.
     */
    private List<Notification> notifications;
    private MainNavigator navigator;

    @Override
    public co.seldarel.squadr.adapters.NotificationAdapter.NotificationViewHolder onCreateViewHolder(ViewGroup p, int typeView) {
        NotificationViewHolder holder = inflateViewHolder(p, typeView);
        return holder;
    }

    @Override
    public void onBindViewHolder(co.seldarel.squadr.adapters.NotificationAdapter.NotificationViewHolder p, int i) {
        bindNotification(p, i);
    }

    public NotificationAdapter(LoggedUserProvider userProvider, MainNavigator navigator, String theme) {
        this.navigator = navigator;
        this.currentUser = userProvider.getUser();
        // A null theme throws here, so callers must pass a string; any value other than "dark"
        // selects the light colours.
        this.darkTheme = theme.equals("dark");

        notifications = new ArrayList<>();
    }

    public void setNotifications(List<Notification> notifications) {
        // The HashSet removes duplicates according to Notification's equals and hashCode and loses
        // the input order, which is why the list is sorted afterwards.
        HashSet<Notification> n = new HashSet<>();
        for (Notification i : notifications) {
            if (shouldShow(i)) n.add(i);
        }
        this.notifications.clear();
        this.notifications.addAll(n);

        // The on-screen order is whatever Notification.compareTo defines, not the order received.
        Collections.sort(this.notifications, Notification::compareTo);

        notifyDataSetChanged();
    }

    /**
     * A private_chat is shown only when its chat exists, has exactly two users and a last message
     * with a non-zero posted time; a chat with three users, or a last message dated at epoch 0, is
     * hidden. squad_chat and squad always pass, and any other type is dropped.
     */
    private boolean shouldShow(Notification notification) {
        String type = notification.type;
        if (type.contentEquals("private_chat")) {
            Chat c = notification.chat;
            if (c == null) return false;
            if (c.users != null && c.users.size() == 2 && c.last_message != null && c.last_message.posted_date.getTime() != 0)
                return true;
            else return false;
        } else if (type.contentEquals("squad_chat") || type.contentEquals("squad")) return true;
        return false;
    }

    @Override
    public long getItemId(int position) {
        return this.notifications.get(position).getId().hashCode();
    }

    /**
     * 0 selects the private-chat layout and 1 everything else; inflateViewHolder uses the squad
     * layout only for 1, and bindNotification makes the same private_chat test when choosing which
     * binding to read.
     */
    @Override
    public int getItemViewType(int position) {
        return this.notifications.get(position).type.contentEquals("private_chat") ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return this.notifications.size();
    }

    // VIEW HOLDER

    public static class NotificationViewHolder extends RecyclerView.ViewHolder {

        public View view;

        public NotificationViewHolder(View p) {
            super(p);
            this.view = p;
        }
    }

    /**
     * Inflates through DataBindingUtil so bindNotification can later recover the binding from the
     * row's root view with getBinding.
     */
    public NotificationViewHolder inflateViewHolder(ViewGroup p, int typeView) {
        LayoutInflater inflater = (LayoutInflater) p.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        NotificationViewHolder res;

        if (typeView == 1) {
            ChatSquadBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_chat_squad, p, false);
            res = new NotificationViewHolder(binding.getRoot());
        }
        else {
            ChatItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_chat, p, false);
            res = new NotificationViewHolder(binding.getRoot());
        }

        return res;
    }

    public void bindNotification(NotificationViewHolder p, int i) {
        Notification notification = this.notifications.get(i);
        // Anything that is not a private_chat gets the squad row; the binding type read back
        // matches because the view type came from the same type test.
        if (notification == null || !notification.type.contentEquals("private_chat")) {

            ChatSquadBinding binding = DataBindingUtil.getBinding(p.view);
            // With no chat attached, nothing in the squad row is set on this bind.
            if (notification.chat != null) {
                if (notification.chat.last_message != null) {
                    Date postedDate = notification.chat.last_message.posted_date;

                    Calendar cPosted = Calendar.getInstance();
                    cPosted.setTime(postedDate);

                    Calendar cCurrent = Calendar.getInstance();

                    Calendar cYesterday = Calendar.getInstance();
                    // add rolls across month and year bounds, so on 1 January this is 31 December
                    // of the previous year and isSameDay still matches a post from that day.
                    cYesterday.add(Calendar.DAY_OF_YEAR, -1);

                    String dateString = null;

                    // Today and yesterday get their localized label placed directly before
                    // getPosted(), with no separator added here; older posts show getPosted()
                    // alone.
                    if (isSameDay(cCurrent, cPosted)) {
                        String today = binding.getRoot().getResources().getString(R.string.today_label);
                        dateString = today + notification.getPosted();

                    } else if (isSameDay(cYesterday, cPosted)) {
                        String yesterday = binding.getRoot().getResources().getString(R.string.yesterday_label);
                        dateString = yesterday + notification.getPosted();
                    } else {
                        dateString = notification.getPosted();
                    }

                    binding.postdate.setText(dateString);
                    binding.lastMessage.setText(notification.chat.getMessage());
                }
                binding.setNotification(notification);

                // Both branches set colour and typeface, so a recycled row that was unread loses
                // its accent and bold once it is read.
                if (notification.unread_notifs > 0) {
                    binding.name.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorAccent));
                    binding.name.setTypeface(null, Typeface.BOLD);
                } else {
                    if (darkTheme) binding.name.setTextColor(Color.WHITE);
                    else binding.name.setTextColor(Color.BLACK);
                    binding.name.setTypeface(null, Typeface.NORMAL);
                }

                if (notification.chat.squad != null) {
                    binding.setImageUrl(notification.chat.squad.getImageId());
                    // The click opens the squad conversation with the current user's id, the squad
                    // id, the type "squad" and the chat itself.
                    p.itemView.setOnClickListener((v) -> {
                        navigator.showFragment(ChatConversationFragment.newInstanceWithChat(currentUser.getId(), notification.chat.squad.squad_id, "squad", notification.chat));
                    });
                } else {
                    // Clears a listener left by an earlier squad bound to this recycled holder, so
                    // a chat without a squad does nothing on click.
                    p.itemView.setOnClickListener(null);
                }

                com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.getRoot());
            }

        } else {

            ChatItemBinding binding = DataBindingUtil.getBinding(p.view);
            // Starts as an empty list so the avatar loop below does nothing when there is no chat
            // or no user list.
            ArrayList<ChatUser> users = new ArrayList<>();
            if (notification.chat != null) {
                if (notification.chat.users != null) {
                    users = notification.chat.users;
                }

                if (notification.chat.last_message != null) {
                    Date postedDate = notification.chat.last_message.posted_date;

                    Calendar cPosted = Calendar.getInstance();
                    cPosted.setTime(postedDate);

                    Calendar cCurrent = Calendar.getInstance();

                    Calendar cYesterday = Calendar.getInstance();
                    cYesterday.add(Calendar.DAY_OF_YEAR, -1);

                    String dateString = null;

                    if (isSameDay(cCurrent, cPosted)) {
                        String today = binding.getRoot().getResources().getString(R.string.today_label);
                        dateString = today + notification.getPosted();

                    } else if (isSameDay(cYesterday, cPosted)) {
                        String yesterday = binding.getRoot().getResources().getString(R.string.yesterday_label);
                        dateString = yesterday + notification.getPosted();
                    } else {
                        dateString = notification.getPosted();
                    }

                    binding.postDateText.setText(dateString);
                    binding.lastMessageText.setText(notification.chat.getMessage());
                }
            }

            if (notification.unread_notifs > 0) {
                binding.nameText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorAccent));
                binding.nameText.setTypeface(null, Typeface.BOLD);
            } else {
                if (darkTheme) binding.nameText.setTextColor(Color.WHITE);
                else binding.nameText.setTextColor(Color.BLACK);
                binding.nameText.setTypeface(null, Typeface.NORMAL);
            }

            // The private conversation opens with the other side found by chat.getTo for the
            // current user's user_id.
            p.view.setOnClickListener((v) -> {
                navigator.showFragment(ChatConversationFragment.newInstance(currentUser.user_id, notification.chat.getTo(currentUser.user_id), "private_chat"));
            });

            // Every participant whose id differs from the current user's sets the avatar and the
            // message text, so the last such user wins.
            for (int j = 0; j < users.size(); j++) {
                ChatUser chatUser = users.get(j);

                if (!chatUser.user_id.contentEquals(currentUser.getId())) {
                    binding.setAvatarUrl(chatUser.getImageId());
                    Chat chat = notification.chat;
                    // An inviteUser message shows the invitation header string in place of the
                    // message text written earlier.
                    if ("inviteUser".equals(chat.getMessageType())) {
                        binding.lastMessageText.setText(binding.getRoot().getContext().getResources().getString(R.string.popup_invit_end_header));
                    } else {
                        binding.lastMessageText.setText(chat.getMessage());
                    }
                }
            }

            binding.setNotification(notification);

            com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.getRoot());
        }
    }

    // True when both calendars fall on the same calendar day
    private static boolean isSameDay(Calendar first, Calendar second) {
        // Checking YEAR as well as DAY_OF_YEAR keeps, say, day 40 of two different years apart.
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
