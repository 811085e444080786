/*
 * Shows the user's forwarding DID numbers in a list and keeps that list in step with two sources.
 * A cursor loader reads every row of the local did_table through the Room DAO, and onLoadFinished
 * rebuilds the shared dids list from it, toggles the empty view and closes the progress dialog. On
 * each resume, when the network is up, the fragment opens a progress dialog and asks DIDApi for
 * the subscribed forwarding DIDs, handing the reply to a background task. DidListAdapter draws
 * that same list instance, and onActivityResult drops a removed DID from it at once so the screen
 * changes before any reload.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.LoaderManager;
import android.app.ProgressDialog;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.a2_2;
import androidx.room.RoomSQLiteQuery;

import com.cybtel.app.R;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.did.api.DIDApi;
import com.elvalio.itelmobiledialer.did.api.models.DID;
import com.elvalio.itelmobiledialer.util.Country;
import com.elvalio.itelmobiledialer.util.CountryData;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.actions.ActionClickListener;
import broadcast.LocalBroadcast;
import app.database.dao.DidDaoImpl;
import didcallbacks.DidListener;
import app.broadcast.ListItemClickListener;
import app.account2.PrefsStore;
import app.account2.UserSession;
import com.elvalio.itelmobiledialer.xdatabase.DatabaseUris;
import app.chat.model.ContactAndDidTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ForwardDidNumbersFragment extends Fragment implements LoaderManager.LoaderCallbacks {
    public static final int loaderId = 0;
    public View progressView;
    public ListView listView;
    public View emptyView;
    public View fabView;
    /**
     * Shared by reference with the adapter, which holds this same list, so every change made here
     * shows up once notifyDataSetChanged is called.
     */
    public ArrayList<DID> dids;
    public DidListAdapter adapter;
    /**
     * Set by showProgress and reset to null by dismissProgress, so a dismissal when no dialog is
     * open does nothing.
     */
    public ProgressDialog progressDialog;
    public View.OnClickListener clickListener = new ActionClickListener(this, 3);
    /**
     * Written on the loader's background thread in loadInBackground; when a query fails, the value
     * left by the previous load is what gets returned, or null on the first load.
     */
    public Cursor cursor = null;

    /**
     * Caches a row's child views in the row's tag so a recycled row skips the findViewById lookups
     * in getView.
     */
    public static class DidViewHolder {
        public View rowLayout;
        public TextView numberView;
        public TextView nameView;
        public TextView costView;
        public TextView expiryView;
        public TextView statusView;
        public TextView callView;
        public TextView smsView;
        public TextView orderDateView;
        public View serviceLayout;
        public LinearLayout rejectLayout;
        public TextView rejectView;
        public ImageView callCheck;
        public ImageView smsCheck;
    }

    public ForwardDidNumbersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_did_numbers, container, false);
        listView = (ListView) view.findViewById(R.id.buy_number_listview);
        emptyView = view.findViewById(R.id.noDidHolder);
        // Hidden until the first load finishes; onLoadFinished then decides whether it shows.
        emptyView.setVisibility(View.GONE);
        dids = new ArrayList<>();
        // The adapter receives this exact list, not a copy, which is what lets onLoadFinished and
        // onActivityResult update the screen just by changing dids.
        adapter = new DidListAdapter(dids);
        listView.setAdapter(adapter);

        fabView = view.findViewById(R.id.fab);
        progressView = view.findViewById(R.id.progress);
        fabView.setOnClickListener(clickListener);
        View tvSubscribe = view.findViewById(R.id.tvSubscribeNow);
        // findViewById returns null when the inflated layout has no such view, so the listener is
        // attached only when it is present.
        if (tvSubscribe != null) {
            tvSubscribe.setOnClickListener(clickListener);
        }
        LoaderManager loaderManager = getLoaderManager();
        // Starts or reconnects to loader 0, whose callbacks are this fragment's onCreateLoader,
        // onLoadFinished and onLoaderReset.
        loaderManager.initLoader(0, null, ForwardDidNumbersFragment.this);
        return view;

    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Rebuilds the list from scratch; columns are read by position 0 to 10, so they must match
        // the column order of did_table, and the sixth DID argument is always 0 rather than a
        // column.
        Cursor tmpCursor = (Cursor) data;
        dids.clear();
        DID did;
        // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop body
        // never runs, the list stays empty and the empty view is shown.
        tmpCursor.moveToFirst();
        while (!tmpCursor.isAfterLast()) {
            did = new DID(
                    tmpCursor.getInt(0),
                    tmpCursor.getInt(1),
                    tmpCursor.getString(2),
                    tmpCursor.getString(3),
                    tmpCursor.getString(4),
                    0L,
                    tmpCursor.getString(5),
                    tmpCursor.getString(6),
                    tmpCursor.getLong(7),
                    tmpCursor.getDouble(8),
                    tmpCursor.getString(9),
                    tmpCursor.getInt(10)
            );
            dids.add(did);
            tmpCursor.moveToNext();
        }
        if (dids.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        // Also closes a dialog opened by onResume that may still be waiting for its network reply.
        dismissProgress(this);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Empties the list so the adapter holds no rows built from a cursor the loader is
        // releasing.
        dids.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // the returned data holds the id of a DID that was removed
            case 259385: {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The returned URI's string form is compared case-insensitively with each
                        // DID id's string form, and the first match is the one removed.
                        String mcqId = data.getData().toString();
                        DID did = null;
                        for (int i = 0; i < dids.size(); i++) {
                            if (mcqId.equalsIgnoreCase(dids.get(i).getDidID().toString())) {
                                did = dids.get(i);
                                break;
                            }
                        }
                        if (did != null) {
                            dids.remove(did); // remove did from UI instantly
                            adapter.notifyDataSetChanged();

                            // checks if the deleted did is the main did of this app
                            String userNumber = UserSession.getPhoneNumber();
                            // If the removed number is the one the session uses, the session falls
                            // back to the default number and the stored did_id becomes "-1".
                            if (userNumber.equalsIgnoreCase(did.getDidNumber())) {
                                UserSession.putString("phone", UserSession.getDefaultNumber());
                                PrefsStore.putEncryptedText("did_id", "-1");
                            }
                            // Sent whenever a matching DID was found, whether or not it was the
                            // session's own number.
                            Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                            intent.putExtra("start_registration", "");
                            LocalBroadcast.getInstance(getActivity()).sendBroadcast(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            break;
        }
    }

    public final void showProgress() {
        try {
            // A new dialog is made on every call and replaces the stored reference, so only the
            // latest one can be closed by dismissProgress.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Loading...");
            progressDialog.setIndeterminate(true);
            // Cancelable, so the user can close it before the request or load finishes.
            progressDialog.setCancelable(true);
            progressDialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Static and given the fragment as a parameter so both the anonymous API listener and
     * onLoadFinished can call it; nulling the field makes a second call a no-op.
     */
    public static void dismissProgress(ForwardDidNumbersFragment forwardDidFragment) {
        try {
            if (forwardDidFragment.progressDialog != null) {
                forwardDidFragment.progressDialog.dismiss();
                forwardDidFragment.progressDialog = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume: ");
        // Without a network only an error is shown, and the list then holds just what the loader
        // read from the database.
        if (PhoneNumberFormatter.isNetworkAvailable(getActivity())) {
            showProgress();
            DIDApi.INSTANCE.getSubscribedDIDList(DIDApi.DID_TYPE.FORWARDING_DID, new DidListener() {
                @Override
                public void onDidsReceived(List<DID> list) {
                    ForwardDidNumbersFragment fragment = ForwardDidNumbersFragment.this;
                    // The reply can arrive after the fragment has left its activity, so the task
                    // is started only while the fragment is still attached.
                    if (fragment.getActivity() != null && fragment.isAdded()) {
                        n1_2.runOnCachedPool(new ContactAndDidTask(fragment, list, 1));
                    }
                    // Dismissal runs in both callbacks, so the dialog closes whether the request
                    // succeeds or fails.
                    dismissProgress(ForwardDidNumbersFragment.this);
                }

                @Override
                public void onFailed(String s) {
                    dismissProgress(ForwardDidNumbersFragment.this);
                }
            });
        } else {
            PhoneNumberFormatter.showNetworkError(getActivity());
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Timber.d("onCreateLoader: ");
        final String orderBy = "ASC";
        // URI, projection and selection are null because the overriding loadInBackground queries
        // Room directly instead of going through a content provider.
        CursorLoader cursorLoader = new CursorLoader(getActivity(), null, null, null, null, orderBy) {
            @Override
            public Cursor loadInBackground() {
                try {
                    DidDaoImpl didDao = (DidDaoImpl) AppDatabase.getInstance().getDidDao();
                    // Zero bind arguments, matching a query with no placeholders.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from did_table", 0);
                    cursor = didDao.__db.query(query, null);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                if (cursor != null) {
                    // Change notifications for this cursor are bound to the subscriber URI.
                    cursor.setNotificationUri(getContext().getContentResolver(), DatabaseUris.SUBSCRIBER);
                }
                return cursor;
            }
        };
        return cursorLoader;
    }

    /**
     * Backed by the fragment's own dids list; item ids are positions, so they shift whenever a row
     * is removed.
     */
    public class DidListAdapter extends BaseAdapter {
        public ArrayList<DID> dids;
        /**
         * Exposed so NumberCopyListener can reach the fragment's activity for the clipboard and
         * toast.
         */
        public final ForwardDidNumbersFragment fragment = ForwardDidNumbersFragment.this;

        public DidListAdapter(ArrayList<DID> dids) {
            this.dids = dids;
        }

        @Override
        public int getCount() {
            return dids.size();
        }

        @Override
        public Object getItem(int position) {
            return (DID) dids.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            DidViewHolder holder;
            // Views are inflated and looked up only for a new row; a recycled row reuses the
            // holder stored in its tag.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.available_did_list_item, null);
                holder = new DidViewHolder();
                holder.numberView = (TextView) convertView
                        .findViewById(R.id.did_item_number);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.did_item_name);
                holder.expiryView = (TextView) convertView
                        .findViewById(R.id.did_item_exp_date);
                holder.costView = (TextView) convertView
                        .findViewById(R.id.did_item_cost);
                holder.statusView = (TextView) convertView
                        .findViewById(R.id.verification_status);
                holder.callView = (TextView) convertView
                        .findViewById(R.id.isCallAvailable);
                holder.smsView = (TextView) convertView
                        .findViewById(R.id.isSMSAvailable);
                holder.orderDateView = (TextView) convertView
                        .findViewById(R.id.did_item_order_date);
                holder.rowLayout = convertView
                        .findViewById(R.id.did_layout);
                holder.serviceLayout = convertView
                        .findViewById(R.id.service_type_layout);
                holder.rejectLayout = (LinearLayout) convertView
                        .findViewById(R.id.rejectReason);
                holder.rejectView = (TextView) convertView
                        .findViewById(R.id.tv_reason);
                holder.callCheck = (ImageView) convertView
                        .findViewById(R.id.call_check);
                holder.smsCheck = (ImageView) convertView
                        .findViewById(R.id.sms_check);
                convertView.setTag(holder);
            } else {
                holder = (DidViewHolder) convertView.getTag();
            }
            // Rebound on every call because a recycled row may now stand at another position;
            // setting a click listener also marks the row clickable again, undoing a
            // setClickable(false) from an earlier bind.
            holder.rowLayout.setOnClickListener(new ListItemClickListener(this, position, 1));
            String numberText = dids.get(position).getDidNumber();
            if (!numberText.startsWith("+")) {
                numberText = a2_2.b("+", numberText);
            }
            holder.numberView.setText(numberText);
            // The listener keeps the holder rather than the position, so a long press copies
            // whatever number the row shows at that moment.
            holder.numberView.setOnLongClickListener(new NumberCopyListener(this, holder));
            // Cost and its label are shown only when the rate's string form is non-empty.
            if (!TextUtils.isEmpty(dids.get(position).getRate().toString())) {
                holder.costView.setText(getString(R.string.cost) + ": " + dids.get(position).getRate());
                holder.costView.setVisibility(View.VISIBLE);
            } else {
                holder.costView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(dids.get(position).getExpireDate())) {
                // Keeps the text before the first space and turns dashes into slashes, so a value
                // shaped like YYYY-MM-DD HH:MM:SS shows as YYYY/MM/DD.
                String dateString = dids.get(position).getExpireDate().split(" ")[0].trim().replace("-", "/");
                holder.expiryView.setText(getString(R.string.expiry_date) + "-" + dateString);
                holder.expiryView.setVisibility(View.VISIBLE);
            } else {
                holder.expiryView.setVisibility(View.GONE);
            }
            String number = dids.get(position).getDidNumber();
            if (!number.startsWith("+")) {
                number = a2_2.b("+", number);
            }
            String phoneNumber = PhoneNumberFormatter.formatNumber(number);
            PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
            PhoneNumber numberProto = null;
            try {
                // The "AZ" default region matters only for input without a leading "+"; a parse
                // failure leaves numberProto null, so the country name stays empty and is hidden.
                numberProto = phoneNumberUtil.parse(phoneNumber, "AZ");
            } catch (NumberParseException e) {
                e.printStackTrace();
            }
            String countryName = "";
            if (numberProto != null) {
                // The parse result only gates this step; the country itself comes from
                // PhoneNumberFormatter.getCountryCode on the unformatted number, looked up in
                // CountryData.countriesByCode, and a missing entry hides the name.
                String iso2 = PhoneNumberFormatter.getCountryCode(number);
                Country country = CountryData.countriesByCode.get(iso2);
                if (country != null) {
                    countryName = country.name;
                }
            }
            if (!TextUtils.isEmpty(countryName)) {
                holder.nameView.setText(countryName);
                holder.nameView.setVisibility(View.VISIBLE);
            } else {
                holder.nameView.setVisibility(View.GONE);
            }
            // Statuses match case-insensitively; "Pending" is shown as an upload prompt instead of
            // its own text, and only "Rejected" with a non-empty reason shows the reason layout.
            if (!TextUtils.isEmpty(dids.get(position).getVerificationStatus())) {
                String status = dids.get(position).getVerificationStatus();
                holder.statusView.setText(status);
                holder.statusView.setVisibility(View.VISIBLE);
                if (status.equalsIgnoreCase("Active")) {// For activated numbers
                    holder.statusView.setTextColor(getResources().getColor(R.color.appGreen));
                    holder.rejectLayout.setVisibility(View.GONE);
                } else if (status.equalsIgnoreCase("Waiting for Approval")) {//For pending approval
                    holder.statusView.setTextColor(getResources().getColor(R.color.background_yellow));
                    holder.rejectLayout.setVisibility(View.GONE);
                } else if (status.equalsIgnoreCase("Pending")) {//For pending documents upload
                    holder.statusView.setText("Upload Required Documents");
                    holder.statusView.setTextColor(getResources().getColor(R.color.orange));
                    holder.rejectLayout.setVisibility(View.GONE);
                } else if (status.equalsIgnoreCase("Rejected")) {//For rejected numbers
                    holder.statusView.setTextColor(getResources().getColor(R.color.error));
                    String rejectReason = dids.get(position).getRejectReason();
                    if (rejectReason != null && rejectReason.length() > 0) {
                        holder.rejectLayout.setVisibility(View.VISIBLE);
                        holder.rejectView.setText(rejectReason);
                    } else {
                        holder.rejectLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Any other status leaves the row unclickable for this bind only, since the
                    // next bind sets its click listener again.
                    holder.rowLayout.setClickable(false);
                    holder.rejectLayout.setVisibility(View.GONE);
                }
            } else {
                // INVISIBLE rather than GONE, so the row keeps the space the status would take.
                holder.statusView.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(dids.get(position).getDidServiceType())) {
                String serviceType = dids.get(position).getDidServiceType();
                holder.serviceLayout.setVisibility(View.VISIBLE);
                // Matching is by substring, so a value containing both "voice" and "sms" marks
                // both services; a value containing neither is drawn the same as voice only.
                if (serviceType.contains("voice") && serviceType.contains("sms")) {
                    holder.callView.setTextColor(getResources().getColor(R.color.appGreen));
                    holder.smsView.setTextColor(getResources().getColor(R.color.appGreen));
                    holder.callCheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_verified));
                    holder.smsCheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_verified));
                } else if (serviceType.contains("voice")) {
                    holder.callView.setTextColor(getResources().getColor(R.color.appGreen));
                    holder.smsView.setTextColor(getResources().getColor(R.color.textGray));
                    holder.callCheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_verified));
                    holder.smsCheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselected_cross));
                } else if (serviceType.contains("sms")) {
                    holder.callView.setTextColor(getResources().getColor(R.color.textGray));
                    holder.smsView.setTextColor(getResources().getColor(R.color.appGreen));
                    holder.callCheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselected_cross));
                    holder.smsCheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_verified));
                } else {
                    holder.callView.setTextColor(getResources().getColor(R.color.appGreen));
                    holder.smsView.setTextColor(getResources().getColor(R.color.textGray));
                    holder.callCheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_verified));
                    holder.smsCheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselected_cross));
                }
            } else {
                // INVISIBLE rather than GONE, so rows without a service type keep the same height
                // as rows with one.
                holder.serviceLayout.setVisibility(View.INVISIBLE);
            }
            if (dids.get(position).getOrderDateTimestamp() != null) {
                // Formatted as day/month/year in the device's default time zone.
                long time = dids.get(position).getOrderDateTimestamp();
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                String date = sdf.format(new Date(time));
                holder.orderDateView.setText("Order date: " + date);
                holder.orderDateView.setVisibility(View.VISIBLE);
            } else {
                holder.orderDateView.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy: ");

    }

}
