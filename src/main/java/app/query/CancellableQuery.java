/*
 * Runs a ContentResolver query that can be cancelled through a shared CancellationState. The
 * platform CancellationSignal is created on first use, and a platform cancellation is rethrown as
 * the androidx OperationCanceledException. A null state runs the query with no signal.
 */
package app.query;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.OperationCanceledException;

import cancellation.CancellationState;

public final class CancellableQuery {

    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection,
                               String selection, String[] selectionArgs, String sortOrder,
                               CancellationState state) {
        try {
            CancellationSignal signal = null;

            if (state != null) {

                // The platform signal is created lazily and takes over an earlier cancel request
                synchronized (state) {

                    // Later queries on the same state reuse the stored signal rather than creating
                    // another.
                    if (state.signal == null) {
                        CancellationSignal newSignal = new CancellationSignal();
                        state.signal = newSignal;

                        if (state.canceled) {
                            newSignal.cancel();
                        }
                    }

                    signal = (CancellationSignal) state.signal;
                }
            }

            return resolver.query(uri, projection, selection,
                    selectionArgs, sortOrder, signal);

        } catch (Exception e) {

            // Only the platform cancellation is translated to the androidx type; any other
            // exception is rethrown unchanged.
            if (e instanceof OperationCanceledException) {
                throw new androidx.core.os.OperationCanceledException();
            }

            throw e;
        }
    }
}
