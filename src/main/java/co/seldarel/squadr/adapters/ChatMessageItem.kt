/*
 * Renders one chat message as a bubble in a FlexibleAdapter list, choosing the bubble from who
 * sent the message, whether a squad id is set, and the message type. getLayoutRes picks a layout,
 * createViewHolder inflates the binding class that matches it, and bindViewHolder repeats the same
 * decision to call the bind method that reads that binding type. The two decisions must stay in
 * step, because each bind method fetches one specific binding class from the holder. The item also
 * belongs to a date header section, and equals and hashCode both work on the text of the message
 * id.
 */
package co.seldarel.squadr.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.MainNavigator
import co.seldarel.squadr.customs.ChatViewHolder
import co.seldarel.squadr.databinding.ChatBubbleLeftBinding
import co.seldarel.squadr.databinding.ChatBubbleLeftInviteUserBinding
import co.seldarel.squadr.databinding.ChatBubbleLeftPhotoBinding
import co.seldarel.squadr.databinding.ChatBubbleRightBinding
import co.seldarel.squadr.databinding.ChatBubbleRightInviteUserBinding
import co.seldarel.squadr.databinding.ChatBubbleTeamManagementBinding
import co.seldarel.squadr.models.chat.Message
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.views.medals.SquadDetailFragment
import com.norbsoft.typefacehelper.TypefaceHelper
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.ISectionable

/**
 * The current user's id, read as text, is what marks a message as the user's own. squadId only has
 * to be non-null to unlock the left-side layouts for other senders. listener holds the
 * DateHeaderItem section that this item belongs to.
 */
class ChatMessageItem(
        private val navigationManager: MainNavigator,
        val message: Message?,
        private val user: User?,
        private var listener: DateHeaderItem?,
        private val squadId: String?
) : AbstractFlexibleItem<ChatViewHolder>(), ISectionable<ChatViewHolder, DateHeaderItem> {

    override fun getHeader(): DateHeaderItem? {
        return listener
    }

    // A null header never replaces the current one
    override fun setHeader(header: DateHeaderItem?) {
        if (header != null) {
            listener = header
        }
    }

    override fun equals(other: Any?): Boolean {
        // This is true only when this message has an id and that id matches the text of the other
        // item's id. An item whose message or id is null never equals anything, including itself.
        return other is ChatMessageItem && message?.message_id?.contentEquals(other.message?.message_id.toString()) == true
    }

    override fun getLayoutRes(): Int {

        var messageLayout: Int = R.layout.item_chat_bulle_gauche
        // Default init otherwise
        var itemLayout = R.layout.item_chat_bulle_gauche
        // System messages
        val messageSystem: Int = R.layout.item_chat_bulle_team_management

        // Example: user_id "42" with current user id 42 and type "join" gives the team-management
        // layout. The same message from user "7" in a squad gives the left layout. If from is
        // null, the default left layout stays.
        if (message?.from != null) {
            if (message.from.user_id.contentEquals(user?.id.toString())) {
                // Messages sent by the current user
                messageLayout = when (message.type) {
                    "inviteUser" -> R.layout.item_chat_bulle_droite_invite_user
                    "kickout", "join", "quit" -> messageSystem
                    else -> R.layout.item_chat_bulle_droite
                }
                itemLayout = messageLayout
            } else if (squadId != null) {
                // Messages from other users
                messageLayout = when (message.type) {
                    "inviteUser" -> R.layout.item_chat_bulle_gauche_invite_user
                    "private_chat" -> R.layout.item_chat_bulle_gauche
                    "kickout", "join", "quit" -> messageSystem
                    // A message in a squad with no type still gets the plain left bubble, but
                    // bindViewHolder binds nothing into it.
                    null -> R.layout.item_chat_bulle_gauche
                    else -> R.layout.item_chat_bulle_gauche_photo
                }
                itemLayout = messageLayout
            }
        }

        // A message from another user while squadId is null falls through to the default left
        // bubble set at the start.
        return itemLayout
    }

    override fun createViewHolder(
            view: View?,
            adapter: FlexibleAdapter<out IFlexible<*>>?
    ): ChatViewHolder {

        // A null view makes this cast throw, so a view holding a context is required.
        val inflater = view?.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // layoutRes calls getLayoutRes again. The else branch falls back to the plain left binding
        // for any id not listed.
        return when (layoutRes) {
            R.layout.item_chat_bulle_droite -> {
                // Inflating with a null parent and no attach returns a detached view, which the
                // adapter then attaches itself.
                val binding = DataBindingUtil.inflate<ChatBubbleRightBinding>(inflater, R.layout.item_chat_bulle_droite, null, false)
                ChatViewHolder(binding?.root, adapter)
            }
            R.layout.item_chat_bulle_droite_invite_user -> {
                val binding = DataBindingUtil.inflate<ChatBubbleRightInviteUserBinding>(inflater, R.layout.item_chat_bulle_droite_invite_user, null, false)
                ChatViewHolder(binding?.root, adapter)
            }
            R.layout.item_chat_bulle_gauche -> {
                val binding = DataBindingUtil.inflate<ChatBubbleLeftBinding>(inflater, R.layout.item_chat_bulle_gauche, null, false)
                ChatViewHolder(binding?.root, adapter)
            }
            R.layout.item_chat_bulle_gauche_invite_user -> {
                val binding = DataBindingUtil.inflate<ChatBubbleLeftInviteUserBinding>(inflater, R.layout.item_chat_bulle_gauche_invite_user, null, false)
                ChatViewHolder(binding?.root, adapter)
            }
            R.layout.item_chat_bulle_gauche_photo -> {
                val binding = DataBindingUtil.inflate<ChatBubbleLeftPhotoBinding>(inflater, R.layout.item_chat_bulle_gauche_photo, null, false)
                ChatViewHolder(binding?.root, adapter)
            }
            R.layout.item_chat_bulle_team_management -> {
                val binding = DataBindingUtil.inflate<ChatBubbleTeamManagementBinding>(inflater, R.layout.item_chat_bulle_team_management, null, false)
                ChatViewHolder(binding?.root, adapter)
            }
            else -> {
                val binding = DataBindingUtil.inflate<ChatBubbleLeftBinding>(inflater, R.layout.item_chat_bulle_gauche, null, false)
                ChatViewHolder(binding?.root, adapter)
            }
        }

    }

    override fun bindViewHolder(
            adapter: FlexibleAdapter<out IFlexible<*>>?,
            holder: ChatViewHolder?,
            position: Int,
            payloads: MutableList<Any>?
    ) {
        // These branches copy getLayoutRes case by case, so each bind method finds the binding
        // class it expects. A message with no sender, or one from another user while squadId is
        // null, is left unbound.
        if (message?.from != null) {
            when {
                message.from.user_id.contentEquals(user?.id.toString()) -> {
                    when (message.type) {
                        "inviteUser" -> bindInviteUserRight(holder, message)
                        "kickout", "join", "quit" -> bindSystemMessage(holder, message)
                        else -> bindTextMessage(holder, message)
                    }
                }
                squadId != null -> {
                    when (message.type) {
                        "inviteUser" -> bindInviteUser(holder, message)
                        "kickout", "join", "quit" -> bindSystemMessage(holder, message)
                        "private_chat" -> bindPrivateChat(holder, message)
                        // Nothing is bound for messages without a type
                        null -> {}
                        else -> bindPhotoMessage(holder, message)
                    }
                }
            }
        }
    }

    private fun bindPrivateChat(holder: ChatViewHolder?,
                                message: Message?) {
        val binding: ChatBubbleLeftBinding? = DataBindingUtil.getBinding<ChatBubbleLeftBinding>(holder?.binding)?.apply {
            this.message = message
            // The invited flag is true only when the THEME string resource reads exactly "dark".
            invited = root?.context?.getString(R.string.THEME).equals("dark")
        }
        if (message != null) {
            // The posted time is written only for a non-null message; otherwise the previous text
            // stays.
            binding?.postdate?.text = message.getPostedDetails()
        }
        TypefaceHelper.typeface(binding?.root)
    }

    private fun bindTextMessage(
            holder: ChatViewHolder?,
            message: Message?
    ) {
        // The message and time are bound first, and then the typeface helper styles the binding's
        // root view.
        TypefaceHelper.typeface(DataBindingUtil.getBinding<ChatBubbleRightBinding>(holder?.binding)?.apply {
            this.message = message
            postdate?.text = message?.getPostedDetails()
        }?.root)
    }

    private fun bindPhotoMessage(
            holder: ChatViewHolder?,
            message: Message?
    ) {
        val binding: ChatBubbleLeftPhotoBinding? = DataBindingUtil.getBinding<ChatBubbleLeftPhotoBinding>(holder?.binding)?.apply {
            this.message = message
            invited = root?.context?.getString(R.string.THEME).equals("dark")
        }
        binding?.hour?.text = message?.getPostedDetails()
        // The sender's first name labels other users' photo bubbles. A missing sender sets the
        // text to null.
        binding?.userName?.text = message?.from?.firstName
        TypefaceHelper.typeface(binding?.root)
    }

    private fun bindInviteUser(holder: ChatViewHolder?,
                               message: Message?) {
        val binding: ChatBubbleLeftInviteUserBinding? = DataBindingUtil.getBinding<ChatBubbleLeftInviteUserBinding>(holder?.binding)?.apply {
            this.message = message
            invited = root?.context?.getString(R.string.THEME).equals("dark")
        }
        val headerText = binding?.root?.resources?.getString(R.string.chat_invituser_invited)
        var header: String? = null
        if (headerText != null) {
            // The invited template is filled with the sender's first name and the message text, in
            // that order.
            header = String.format(headerText, message?.from?.firstName, message?.message)
        }
        val signatureText = binding?.root?.resources?.getString(R.string.chat_invituser_squad)
        if (signatureText != null && header != null) {
            val signature = String.format(signatureText, message?.message)
            val customSignature = SpannableString(signature).apply {
                // The underline stops three characters before the end. For example, a 20-character
                // signature is underlined over positions 0 to 17.
                setSpan(UnderlineSpan(), 0, signature.length - 3, 0)
            }
            // The text is set only when both templates load. The result is the header, a blank
            // line, and then the underlined signature.
            binding?.messageText?.text = TextUtils.concat(header, "\n\n", customSignature)
        }
        binding?.hour?.text = message?.getPostedDetails()
        binding?.messageText?.setOnClickListener {
            // A tap opens the squad detail screen for the message's invitedSquadId through the
            // shared navigator.
            navigationManager.showScreen(SquadDetailFragment.newInstance(message?.invitedSquadId))
        }
        TypefaceHelper.typeface(binding?.root)
    }

    private fun bindInviteUserRight(holder: ChatViewHolder?,
                                    message: Message?){
        val binding: ChatBubbleRightInviteUserBinding? = DataBindingUtil.getBinding<ChatBubbleRightInviteUserBinding>(holder?.binding)?.apply {
            this.message = message
            invited = root?.context?.getString(R.string.THEME).equals("dark")
        }
        // For the user's own invites, the header is a fixed string with no sender name. Only the
        // signature carries the message text.
        val header = binding?.root?.resources?.getString(R.string.popup_invit_end_header)
        val signatureText = binding?.root?.resources?.getString(R.string.chat_invituser_squad)
        if (signatureText != null && header != null) {
            val text = String.format(signatureText, message?.message)
            val signature = SpannableString(text).apply {
                setSpan(UnderlineSpan(), 0, text.length - 3, 0)
            }
            binding?.messageText?.text = TextUtils.concat(header, "\n\n", signature)
        }
        binding?.hour?.text = message?.getPostedDetails()
        binding?.messageText?.setOnClickListener {
            navigationManager.showScreen(SquadDetailFragment.newInstance(message?.invitedSquadId))
        }
        TypefaceHelper.typeface(binding?.root)
    }

    private fun bindSystemMessage(
            holder: ChatViewHolder?,
            message: Message?
    ) {
        val binding: ChatBubbleTeamManagementBinding? = DataBindingUtil.getBinding<ChatBubbleTeamManagementBinding>(holder?.binding)
        val context: Context? = holder?.itemView?.context

        if (context != null) {
            // Multiplying the accent colour into the existing background tints the bubble and
            // keeps its shape.
            binding?.text?.background?.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.MULTIPLY))
            if (message != null) {
                // Each system type maps to its own template. Any other type maps to null, which
                // leads to the text being cleared below.
                val builder = when (message.type) {
                    "kickout" -> {
                        R.string.chat_squad_user_kicked
                    }
                    "join" -> {
                        R.string.chat_squad_user_joined
                    }
                    "quit" -> {
                        R.string.chat_squad_user_left
                    }
                    else -> {
                        null
                    }
                }
                val firstName = message.from?.firstName
                if (builder != null && firstName != null) {
                    binding?.text?.text = String.format(context.getString(builder), firstName)
                } else {
                    // The text is cleared so that a reused holder does not show the previous
                    // message's text when the type or first name is missing.
                    binding?.text?.text = null
                }
            }
        }
        TypefaceHelper.typeface(binding?.root)
    }

    override fun hashCode(): Int {
        // Hashes the text form of the message id, the same value equals compares. A missing id
        // hashes as the text "null".
        return message?.message_id.toString().hashCode()
    }

}
