package com.elvalio.itelmobiledialer.contact.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.camera.camera2.internal.n1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.MultiActionClickListener4;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.support.ActionRunnable;
import app.weldetra.ui.PostedTask;

/**
 * Details of a PBX colleague: name, number, e-mail, designation and office, with call, video
 * call, phone call, SMS, chat and e-mail actions, and a favourite toggle. Opened with the number
 * ("keyNumber", looked up in the contacts table) or with a contact the server listed
 * ("contactFromServer", shown as it is).
 */
public class PbxContactDetailsActivity extends BaseActivity {
    public String keyNumber;
    public Contact contactDetails;
    public boolean isFavorite;
    /** True for a contact handed in by the server list, which the contacts table does not hold. */
    public boolean skipContactLookup;
    public final View.OnClickListener clickListener = new MultiActionClickListener4(this, 4);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pbx_contact_details);
        keyNumber = getIntent().getStringExtra("keyNumber");
        Contact fromServer = getIntent().getParcelableExtra("contactFromServer");
        if (fromServer != null) {
            contactDetails = fromServer;
            keyNumber = fromServer.processedNumber;
            skipContactLookup = true;
        }
        // Looks the contact up off the main thread, then fills the screen.
        n1_2.runOnCachedPool(new ActionRunnable(this, 6));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A server-listed contact is not in the contacts table, so it cannot be a favourite.
        if (!skipContactLookup) {
            getMenuInflater().inflate(R.menu.pbx_contact_details, menu);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem favorite = menu.findItem(R.id.actionFavorite);
        if (favorite != null) {
            favorite.setChecked(isFavorite);
            favorite.setEnabled(contactDetails != null);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.actionFavorite) {
            n1_2.runOnCachedPool(new PostedTask(this, 4));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The favourite flag was written to the other state; show it. */
    public void refreshFavoriteState() {
        isFavorite = !isFavorite;
        invalidateOptionsMenu();
    }

    public boolean hasValue(String value) {
        return !TextUtils.isEmpty(value);
    }

    public void bindText(TextView view, String value) {
        view.setText(hasValue(value) ? value : "");
    }
}
