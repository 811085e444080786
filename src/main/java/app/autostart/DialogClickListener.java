package app.autostart;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.elvalio.itelmobiledialer.account.HelpAndSupportActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Context context;

    public DialogClickListener(final Context context, final int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final Context context = this.context;
        switch (this.action) {
            default: {
                context.startActivity(new Intent(context, HelpAndSupportActivity.class));
                return;
            }
            case 0: {
                try {
                    AutoStartHelper.startComponent(context, "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
                    AutoStartHelper.prefsEditor.putString("autoStart", "yes").commit();
                } catch (Exception e) { e.printStackTrace(); }
                return;
            }
        }
    }
}
