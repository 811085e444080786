package app.chat2;

import java.util.ArrayList;
import java.util.List;

/**
 * The open chat's message contents (primaryList) and ocids (secondaryList), newest first, as
 * the chat window's live queries deliver them; a message's index in them is its list position.
 */
public final class ListHolderState {
    public static final ListHolderState state = new ListHolderState();
    public static final ListHolderState current = state;
    public static final ListHolderState myListHolder = state;

    public List primaryList = new ArrayList();
    public List secondaryList = new ArrayList();
}
