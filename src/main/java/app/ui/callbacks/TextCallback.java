package app.ui.callbacks;

/**
 * Receives the text the user typed.
 */
public interface TextCallback {
    void onText(String text);
}
