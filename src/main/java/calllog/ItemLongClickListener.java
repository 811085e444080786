/*
 * Long-press handler shared by two adapters, with kind picking the behaviour. Kind 0 opens the
 * call log options for a CallLogItem. Any other kind treats target as a CallerIdAdapter and item
 * as a DidItemBase, copies the DID number text to the clipboard and shows a long toast. The target
 * and item passed in must suit kind, or the casts throw ClassCastException. Both branches return
 * true and consume the press.
 */
package calllog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.did.forwardDID.CallerIDSelectionActivity;

import app.databinding.DidItemBase;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public ItemLongClickListener(RecyclerView.Adapter target, Object item, int kind) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0:
                ((CallLogAdapter) this.target).showOptions((CallLogItem) this.item);
                return true;

            default:
                CallerIDSelectionActivity.CallerIdAdapter callerIdAdapter = (CallerIDSelectionActivity.CallerIdAdapter) this.target;
                DidItemBase didItem = (DidItemBase) this.item;
                // The clipboard service comes from the adapter's activity, so that activity must
                // be set.
                ClipboardManager clipBoard = (ClipboardManager) callerIdAdapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is plain text labelled "number" and holds the number view's current
                // text.
                ClipData clip = ClipData.newPlainText("number", didItem.didItemNumber.getText());
                Toast.makeText(callerIdAdapter.activity, didItem.didItemNumber.getText() + " copied to clipboard", Toast.LENGTH_LONG).show();
                clipBoard.setPrimaryClip(clip);
                return true;
        }
    }

}
