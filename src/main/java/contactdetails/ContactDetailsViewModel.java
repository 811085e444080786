package contactdetails;

import androidx.lifecycle.ViewModel;

/**
 * The contact details screen's view model: it keeps the screen's state across configuration
 * changes; the screen reads its data through its own observers.
 */
public class ContactDetailsViewModel extends ViewModel {
}
