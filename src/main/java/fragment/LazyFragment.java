/*
 * Fragment base that calls loadData on every resume, after super.onResume, so subclasses must
 * tolerate repeated loads.
 */
package fragment;

import androidx.fragment.app.Fragment;

import timber.log.Timber;

public abstract class LazyFragment extends Fragment {
    public String pendingTag = "";
     @Override
    public void onResume() {
        super.onResume();
        loadData();
        Timber.i("LazyFragment");
    }
     public abstract void loadData();
}
