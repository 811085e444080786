/*
 * A plain dialog that shows a feature's name, title and message in its layout, with an OK button
 * wired to a ProfileActionClickListener.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.ProfileActionClickListener;

import app.viewids.ViewIds;

public final class FeatureInfoDialog extends Dialog {
    /**
     * Set in the constructor and only read in onCreate, after the dialog is first shown.
     */
    public final String featureName, featureTitle, featureMessage;

    public FeatureInfoDialog(Context context, String featureName, String featureTitle, String featureMessage) {
        super(context);
        this.featureName= featureName;
        this.featureTitle = featureTitle;
        this.featureMessage = featureMessage;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feature_info_layout);
        // These lookups work only after setContentView. Before it they return null and setText
        // would throw.
        TextView tvFeatureName = findViewById(ViewIds.tvFeatureName);
        TextView tvFeatureTitle = findViewById(ViewIds.tvFeatureTitle);
        TextView tvFeatureMessage = findViewById(ViewIds.tvFeatureMessage);
        tvFeatureName.setText(featureName);
        tvFeatureTitle.setText(featureTitle);
        tvFeatureMessage.setText(featureMessage);

        Button btnOk = findViewById(ViewIds.btnOk);
        // The listener receives this dialog and kind 4.
        btnOk.setOnClickListener(new ProfileActionClickListener(this, 4));
    }

}
