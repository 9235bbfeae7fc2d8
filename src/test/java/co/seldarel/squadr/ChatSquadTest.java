package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.host.AppHost;
import co.seldarel.squadr.host.Backend;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The chat tab's list with unread chats, the squad conversation live with another member, and search. */
@RunWith(RobolectricTestRunner.class)
public class ChatSquadTest {
    private Backend backend;
    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        backend = new Backend();
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void anUnreadChatStandsOutInTheListUntilTheMemberReadsIt() throws Exception {
        host.openSignIn();
        Backend.Member ada = backend.member("Ada", "ada@acme.example", "secret-ada", "Hares");
        Backend.Member bob = backend.member("Bob", "bob@acme.example", "secret-bob", "Foxes");
        String chatId = backend.post(bob.token, "chat/chat/id", Map.of("from_runner", bob.id, "to_runner", ada.id, "type", "private_chat")).path("_id").asText();
        backend.post(bob.token, "chat/chat/message", Map.of("chat_id", chatId, "type", "private_chat", "message", "Run at noon?"));
        backend.post(bob.token, "chat/chat/message", Map.of("chat_id", chatId, "type", "private_chat", "message", "Or at six?"));

        assertTrue(host.signIn("ada@acme.example", "secret-ada"));
        host.tab(2);
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().contains("Or at six?")));
        assertTrue(unread("Bob"));

        host.click("Or at six?");
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().contains("Run at noon?")));
        JsonNode held = backend.post(bob.token, "chat/chat/messages2", Map.of("chat_id", chatId, "from_user_id", bob.id));
        assertTrue(held.toString(), held.path(0).path("read").asBoolean() && held.path(1).path("read").asBoolean());

        host.click(R.id.btn_back);
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().contains("Or at six?") && !unread("Bob")));
    }

    /** Whether the chat list shows this name as unread (bold, in the accent colour). */
    private boolean unread(String name) {
        TextView view = text(host.current().getWindow().getDecorView(), name);
        Typeface face = view.getTypeface();
        return face != null && (face.getStyle() & Typeface.BOLD) != 0 && view.getCurrentTextColor() == host.current().getColor(R.color.colorAccent);
    }

    private static TextView text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
