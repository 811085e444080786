package app.dialog;

import app.settings.AppConfig;
import app.settings.ScreenGuiConfig;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.customview.dialog.DialogType;
import com.elvalio.itelmobiledialer.util.BaseActivity;

/**
 * Factory for different dialogs used in app.
 */
public class DialogFactory extends BaseActivity {

    /**
     * Factory method to return a alert dialog instance
     * @param context The context
     */
    public static AlertDialog.Builder createDialog(Context context) {
        // Only the Amber theme gets the custom layout; every other theme falls back to the default
        // builder. activeTheme must not be null, since switching on a null enum throws.
        switch (ScreenGuiConfig.themeGuiType) {
            case Amber:
                return createTypedDialog(context, DialogType.Amber);
            default:
                return createTypedDialog(context, DialogType.Default);
        }
    }

    /**
     * Creating dialog for a particular type - default one or a themed one
     */
    public static AlertDialog.Builder createTypedDialog(Context context, final DialogType dialogType) {

        // Amber builders get their layout here, because CustomAlertBuilder inflates layoutResId
        // when building. dialogType must not be null.
        switch (dialogType) {
            case Amber:
                CustomAlertBuilder builder = new CustomAlertBuilder(context);
                builder.layoutResId = R.layout.amber_dialog_view;
                return builder;

            case Default:
            default:
                return new AlertDialog.Builder(context);

        }
    }
}
