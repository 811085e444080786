package emojicon;

/**
 * Takes the images a keyboard commits into EmojiconEditText. The edit text reads the listener's
 * chat window (GoogleDriveLoginCallback.owner) and hands it the image uri.
 */
public interface KeyboardMediaListener {
}
