/*
 * ViewModel that FrequentCallsFragment obtains from ViewModelProvider; it holds no state.
 */
package app.shortcuts;

import androidx.lifecycle.ViewModel;

public class FrequentCallsViewModel extends ViewModel {
}
