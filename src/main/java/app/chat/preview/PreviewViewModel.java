/*
 * A ViewModel subclass with no state or methods of its own.
 */
package app.chat.preview;

import androidx.lifecycle.ViewModel;

public class PreviewViewModel extends ViewModel {
}
