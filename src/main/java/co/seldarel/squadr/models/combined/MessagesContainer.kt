/*
 * Carries a batch of chat message items and a refresh flag.
 */
package co.seldarel.squadr.models.combined

import co.seldarel.squadr.adapters.ChatMessageItem

data class MessagesContainer (
        var items: List<ChatMessageItem>? = emptyList(),
    var isRefresh: Boolean? = null
)
