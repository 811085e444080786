package app.chatui;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

/**
 * A search over the chats, giving one chat list row per conversation whose messages or name
 * match the text (the SQL "like" pattern; "%" lists them all). Subclasses choose which chats.
 */
public abstract class BaseMessageSearch {
    public abstract LiveData<PagedList<ChatListItem>> loadPagedResults(String pattern);
}
