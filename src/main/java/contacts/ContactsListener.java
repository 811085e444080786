package contacts;

/** A screen with a contact search: gets the text typed in its search view. */
public interface ContactsListener {
    void onSearchQueryChanged(String query);
}
