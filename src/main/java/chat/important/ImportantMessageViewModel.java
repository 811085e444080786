package chat.important;

import androidx.lifecycle.ViewModel;

/** Keeps the starred-messages screen's state across configuration changes. */
public class ImportantMessageViewModel extends ViewModel {
}
