package com.elvalio.itelmobiledialer.did.forwardDID;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybtel.app.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet showing a DID's restriction message, with a cancel button that dismisses it.
 */
public class RestrictionsBottomSheet extends BottomSheetDialogFragment {

    public TextView restrictionText;
    public String restrictionMessage;

    // The system recreates the sheet (a rotation, a restored process) through this one; the
    // message comes back from the arguments.
    public RestrictionsBottomSheet() {
    }

    public RestrictionsBottomSheet(String restrictionMessage) {
        this.restrictionMessage = restrictionMessage;
        Bundle arguments = new Bundle();
        arguments.putString("restrictionMessage", restrictionMessage);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.did_restrictions_bottom_sheet, container, false);
        restrictionText = view.findViewById(R.id.restriction_txt);
        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The text comes from the constructor argument, kept in the arguments, each time the
        // view is created.
        restrictionMessage = getArguments().getString("restrictionMessage");
        restrictionText.setText(restrictionMessage);
        return view;
    }
}
