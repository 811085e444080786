package app.callrecording.ui;

import androidx.lifecycle.j0_2;

/**
 * Declares no members of its own; all behaviour is inherited.
 */
public class CallLogViewModel extends j0_2 {
}
