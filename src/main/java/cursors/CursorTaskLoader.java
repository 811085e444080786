package cursors;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

/**
 * Loads a cursor in the background (subclasses give loadInBackground) and reloads when the data
 * behind a registered cursor changes. Delivered cursors are closed once replaced or reset.
 */
public abstract class CursorTaskLoader extends AsyncTaskLoader<Cursor> {
    public final ForceLoadContentObserver observer = new ForceLoadContentObserver();
    public Cursor cursor;

    public CursorTaskLoader(Context context) {
        super(context);
    }

    /** Watches uri through the cursor, so a change there loads again. */
    public void registerCursor(Cursor cursor, Uri uri) {
        cursor.getCount();
        cursor.registerContentObserver(observer);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
    }

    @Override
    public void deliverResult(Cursor data) {
        if (isReset()) {
            if (data != null) {
                data.close();
            }
            return;
        }
        Cursor old = cursor;
        cursor = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
        if (old != null && old != data && !old.isClosed()) {
            old.close();
        }
    }

    @Override
    protected void onStartLoading() {
        if (cursor != null) {
            deliverResult(cursor);
        }
        if (takeContentChanged() || cursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(Cursor data) {
        if (data != null && !data.isClosed()) {
            data.close();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor = null;
    }
}
