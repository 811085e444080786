package loading;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one "please wait" dialog screens share while a request runs. show replaces any dialog still
 * open; dismiss may be called from any screen, any number of times, and ignores a dialog whose
 * activity is already gone.
 */
public final class LoadingDialog {
    public static ProgressDialog loadingDialog;

    private LoadingDialog() {
    }

    public static synchronized void show(Context context, String message) {
        dismiss();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        loadingDialog = dialog;
    }

    public static synchronized boolean isShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public static synchronized void dismiss() {
        ProgressDialog dialog = loadingDialog;
        loadingDialog = null;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Context owner = dialog.getContext();
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        if (owner instanceof Activity && ((Activity) owner).isDestroyed()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException ignored) {
            // the window was already detached
        }
    }
}
