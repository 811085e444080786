package loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

/**
 * Loads a cursor off the main thread (the subclass's loadInBackground) and loads again when the
 * data under the URI it was registered for changes.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BackgroundCursorLoader extends AsyncTaskLoader {
    public final ForceLoadContentObserver observer = new ForceLoadContentObserver();
    public Cursor cursor;

    public BackgroundCursorLoader(Context context) {
        super(context);
    }

    /** Changes to uri (or to the cursor's own rows) reload this loader. */
    public void registerCursorUri(Cursor cursor, Uri uri) {
        // Fills the window now, off the main thread
        cursor.getCount();
        cursor.registerContentObserver(observer);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
    }

    @Override
    public void deliverResult(Object data) {
        Cursor newCursor = (Cursor) data;
        if (isReset()) {
            if (newCursor != null) {
                newCursor.close();
            }
            return;
        }
        Cursor old = cursor;
        cursor = newCursor;
        if (isStarted()) {
            super.deliverResult(newCursor);
        }
        if (old != null && old != newCursor && !old.isClosed()) {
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
    public void onCanceled(Object data) {
        if (data != null && !((Cursor) data).isClosed()) {
            ((Cursor) data).close();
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
