/*
 * An empty ViewModel subclass that declares no fields or methods of its own.
 */
package app.callrecording.ui;

import androidx.lifecycle.ViewModel;

public class CallLogViewModel extends ViewModel {
}
