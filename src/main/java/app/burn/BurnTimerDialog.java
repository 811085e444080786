/*
 * Shows a dialog of burn-time choices for a target. The adapter gets a BurnSelection listener
 * holding the dialog, the target and the R.array.burn_time_display_value strings. A
 * BurnTimerDispatchRunnable for the same target and adapter is handed to n1_2.runOnCachedPool
 * before the dialog is shown.
 */
package app.burn;

import android.app.Dialog;
import android.content.Context;

import androidx.camera.camera2.internal.n1_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.BurnTimerDispatchRunnable;

import com.cybtel.app.R;

import selection.BurnSelection;

public class BurnTimerDialog {
    public static int selectedIndex;

    public static void show(Context ctx, String target) {
        final Dialog dialog = new Dialog(ctx);
        final String[] burnTimerValues = ctx.getResources().getStringArray(R.array.burn_time_display_value);

        // The window feature is requested before setContentView, as Dialog requires.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.burn_timer_dialog);

        RecyclerView myList = dialog.findViewById(R.id.burn_timer_list);
        myList.setLayoutManager(new LinearLayoutManager(ctx, 1, false));

        BurnTimeAdapter _adapter = new BurnTimeAdapter(ctx);
        _adapter.listener = new BurnSelection(dialog, target, burnTimerValues);
        myList.setAdapter(_adapter);

        n1_2.runOnCachedPool(new BurnTimerDispatchRunnable(target, _adapter, 1));

        dialog.show();
    }
}
