package listeners;

import android.content.Context;
import android.view.View;

import com.elvalio.itelmobiledialer.contact.advancedsearch.AdvancedSearchAndUpdateDesignationActivity;

/**
 * Designation row of a profile screen: opens the directory search in designation-update mode.
 */
public final class DesignationClickListener implements View.OnClickListener {
    public final Context context;
    public final int kind;

    public DesignationClickListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AdvancedSearchAndUpdateDesignationActivity.launch(context, true);
    }
}
