package ui.bridge;

/**
 * Marks the activity that chat window events are delivered to through {@link UiHost#activity}.
 */
public interface ActivityHolder {
}
