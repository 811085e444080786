package calllog;

/**
 * What a call log row's buttons do with its number; CallLogAdapter.ItemActions does them.
 */
public interface ContactActions {
    void call(String number);

    void videoCall(String number);

    void copyNumber(String number);

    void sendMessage(String number);

    void addToContacts(String number);
}
