/*
 * Runs one deferred action chosen by an integer type, with the target and argument fields holding
 * the objects that action needs; each is cast to the expected class only inside its branch. Type 0
 * hands a fragment strict-mode violation to the policy's listener. Type 1 loads a message row from
 * a cursor into a preview activity, then either shows the message or closes the activity. Every
 * other type hands both objects to EglRenderer.a.
 */
package app.dispatch2;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.n0_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.confide.ConfidePreviewActivity;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import app.media.MessageContentParser;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import org.webrtc.EglRenderer;

/** Runnable that performs one of several posted actions, selected by its type. */
public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run; any value other than 0 or 1 falls to the default branch.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * Parameters come in the order target, argument, type, which differs from the field order.
     */
    public DispatchTask(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                FragmentStrictMode.Policy policy = (FragmentStrictMode.Policy) this.target;
                Violation violation = (Violation) this.argument;
                // Throws if either cast value is null, before the listener is reached.
                Intrinsics.checkNotNullParameter(policy, "$policy");
                Intrinsics.checkNotNullParameter(violation, "$violation");
                policy.getListener$fragment_release().onViolation(violation);
                return;
            case 1:
                ConfidePreviewActivity activity = (ConfidePreviewActivity) this.target;
                Cursor cursor = (Cursor) this.argument;

                int i = ConfidePreviewActivity.ID;
                // A null activity fails here, before any cursor access.
                Objects.requireNonNull(activity);

                // More than one matching row only sets this flag; just the first row is read
                // below.
                if (cursor != null && cursor.getCount() > 1) {
                    activity.hasMultiple = true;
                }

                if (cursor != null && cursor.moveToFirst()) {

                    activity.content = cursor.getString(cursor.getColumnIndex("content"));

                    activity.filePath = cursor.getString(cursor.getColumnIndex("file_path"));

                    activity.number = cursor.getString(cursor.getColumnIndex("number"));

                    //if long message, do not try to preview file
                    if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("long_message")))
                            && !TextUtils.isEmpty(activity.filePath)) {
                        activity.filePath = "";
                    }
                    // The group id column is read only in group mode, so outside it groupId keeps
                    // whatever value it already had.
                    if (activity.groupMode) {
                        activity.groupId = cursor.getString(cursor.getColumnIndex("groupid"));
                    }

                    activity.originalShown = activity.showOriginal;
                    if (n0_2.h(activity.content)) {
                        activity.content = MessageContentParser.extractCaption(activity.content);
                    }

                }
                if (cursor != null) {
                    // The cursor is closed whether or not a row was found, and only after every
                    // read from it.
                    cursor.close();
                }

                // With no row, or with a row whose file path and content are both empty (including
                // a path cleared for a long message), the activity shows an error toast and
                // finishes instead of rendering.
                if (TextUtils.isEmpty(activity.filePath) && TextUtils.isEmpty(activity.content)) {
                    ToastUtil.show(activity.getString(R.string.wrongMessage));
                    activity.finish();
                } else {
                    activity.showMessage();
                }
                return;
            default:
                EglRenderer.a((EglRenderer) this.target, (Runnable) this.argument);
                return;
        }
    }
}
