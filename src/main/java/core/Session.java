package core;

/**
 * The running dialer session as contact sync sees it (SessionHolder.session): it fetches a
 * contact's profile picture and subscribes to a number's presence.
 */
public interface Session {
    void downloadProfilePicture(String number, String profileHash);

    void addSubscriber(String number);
}
