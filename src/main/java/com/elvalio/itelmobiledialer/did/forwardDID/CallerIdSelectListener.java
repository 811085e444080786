/*
 * Handles a tap on a caller-ID row: checks that row's radio button, passes the DID's number and id
 * to the activity's selectCallerId, then has the adapter rebind its rows.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.view.View;

import com.elvalio.itelmobiledialer.appDatabase.entities.DID;

import java.util.Objects;

import app.databinding.DidItemBase;

public final class CallerIdSelectListener implements View.OnClickListener
{
    public final CallerIDSelectionActivity.CallerIdAdapter adapter;
    public final DidItemBase holder;
    public final DID did;

    @Override
    public final void onClick(View view)
    {
        CallerIDSelectionActivity.CallerIdAdapter adapter = this.adapter;
        DidItemBase holder = this.holder;
        DID did = this.did;
        Objects.requireNonNull(adapter);
        holder.radioButton.setChecked(true);
        adapter.activity.selectCallerId(did.getDidNumber(), did.didId);
        // Runs after the selection is stored in the activity, so the rebound rows see the new
        // choice.
        adapter.notifyDataSetChanged();
    }

    public CallerIdSelectListener(CallerIDSelectionActivity.CallerIdAdapter adapter, DidItemBase holder, DID did) {
        this.adapter = adapter;
        this.holder = holder;
        this.did = did;
    }
}
