package co.seldarel.squadr.host;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

/** Small generic reads and gestures on the window of {@code host.current()}, as a user would make them. */
public final class Screen {
    private final AppHost host;

    public Screen(AppHost host) {
        this.host = host;
    }

    /** The first shown view with this id, or null. */
    public View byId(int id) {
        return find(host.current().getWindow().getDecorView(), id, null);
    }

    /** The first shown text view whose text is this text, or null. */
    public View byText(String text) {
        return find(host.current().getWindow().getDecorView(), 0, text);
    }

    /** Clicks a shown view; fails if it is missing. */
    public void click(View view) {
        if (view == null || !view.isShown()) {
            throw new AssertionError("no such view shown: " + host.texts());
        }
        view.performClick();
        host.settle(300, null);
    }

    /** Types the text into the shown EditText with this id. */
    public void type(int id, String text) {
        View view = byId(id);
        if (!(view instanceof EditText)) {
            throw new AssertionError("no text field " + id + " shown");
        }
        view.requestFocus();
        ((EditText) view).setText(text);
    }

    private static View find(View view, int id, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (id != 0 && view.getId() == id) {
            return view;
        }
        if (text != null && view instanceof TextView && text.contentEquals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
