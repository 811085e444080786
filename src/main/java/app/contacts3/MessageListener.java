/*
 * Callback that receives one text message at a time as a string.
 */
package app.contacts3;

public interface MessageListener {
    void onMessage(String message);
}
