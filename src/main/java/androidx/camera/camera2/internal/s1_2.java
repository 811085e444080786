/*
 * Serves three callback roles from one held object a, which each method casts to its own type:
 * bottom navigation on the dashboard, the release completer of a capture session, and contacts
 * picked for a conference call.
 */
package androidx.camera.camera2.internal;

import android.view.MenuItem;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.cybtel.app.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback;
import com.elvalio.itelmobiledialer.dashboard.ElephantDashboardActivity;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import app.contacts.list.ContactListItem;

import java.util.List;
import java.util.Objects;

public final class s1_2 implements CallbackToFutureAdapter.Resolver, BottomNavigationView.OnNavigationItemSelectedListener, ContactPickerCallback {
    public final Object a;
    public s1_2(Object target) {
        this.a = target;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        ElephantDashboardActivity dashboard =
                (ElephantDashboardActivity) this.a;
        Objects.requireNonNull(dashboard);
        // Each of the three tabs scrolls the pager smoothly to its stored index; returning false
        // for any other id leaves the item unselected.
        if (item.getItemId() == R.id.call_tab) {
            dashboard.viewPager.setCurrentItem(dashboard.callTabIndex, true);
            return true;
        }
        if (item.getItemId() == R.id.chat_tab) {
            dashboard.viewPager.setCurrentItem(dashboard.imTabIndex, true);
            return true;
        }
        if (item.getItemId() == R.id.contact_tab) {
            dashboard.viewPager.setCurrentItem(dashboard.contactTabIndex, true);
            return true;
        }
        return false;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        CaptureSession captureSession = (CaptureSession) a;
        // The lock makes the check of n and the store of the completer one step against other code
        // holding captureSession.a; the returned string is the future's debug label.
        synchronized (captureSession.a) {
            androidx.camera.core.impl.utils.b_2.B(captureSession.n == null, "Release completer expected to be null");
            captureSession.n = completer;
            return "Release[session=" + captureSession + "]";
        }
    }

    @Override
    public void onContactsPicked(List numbers, List friends) {
        AVConferenceCallActivity dialerActivity = (AVConferenceCallActivity) this.a;
        String[] CONTACTS = AVConferenceCallActivity.CONTACTS;
        Objects.requireNonNull(dialerActivity);
        // Only a non-empty numbers list leads to sending. One addgroupmember command goes out per
        // entry of friends, so an empty friends list sends nothing and shows no toast.
        if ((numbers != null) && (numbers.size() > 0)) {
            for (ContactListItem frd : (List<ContactListItem>) friends) {
                dialerActivity.sendConferenceCommand(
                        "addgroupmember",
                        dialerActivity.conferenceId,
                        frd.subscribeNumber);
            }
        } else {
            ToastUtil.show("no contacts selected");
        }
    }

}
