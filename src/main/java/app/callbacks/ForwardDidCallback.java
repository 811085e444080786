package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.did.forwardDID.AddNewDIDActivity;
import com.elvalio.itelmobiledialer.did.forwardDID.ForwardDidNumbersFragment;
import com.koushikdutta.async.future.FutureCallback;

import timber.log.Timber;

/**
 * The reply to the DID screen's add button once the terms are accepted: the progress gives way to
 * the button again, and the add-DID screen opens as it does without the terms step.
 */
public final class ForwardDidCallback implements FutureCallback<String> {
    public final ForwardDidNumbersFragment fragment;
    public final String url;

    public ForwardDidCallback(ForwardDidNumbersFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onCompleted(Exception e, String result) {
        if (fragment.getActivity() == null || !fragment.isAdded()) return;
        if (fragment.progressView != null) {
            fragment.progressView.setVisibility(View.GONE);
            fragment.fabView.setVisibility(View.VISIBLE);
        }
        if (e != null) {
            Timber.w(e, "request to %s failed", url);
            Toast.makeText(fragment.getActivity(), R.string.failed, Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.startActivityForResult(new Intent(fragment.getActivity(), AddNewDIDActivity.class), 28488);
    }
}
