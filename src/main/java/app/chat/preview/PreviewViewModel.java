package app.chat.preview;

import androidx.lifecycle.j0_2;

/**
 * Declares no fields or methods; all behaviour comes from its superclass.
 */
public class PreviewViewModel extends j0_2 {
}
