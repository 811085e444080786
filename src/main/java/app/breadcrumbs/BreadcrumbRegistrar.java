/*
 * Handles a breadcrumb event by ignoring it; the only effect is a debug log line saying no handler
 * could be registered.
 */
package app.breadcrumbs;

import android.util.Log;

public class BreadcrumbRegistrar implements BreadcrumbHandler {
    @Override
    public void handle(BreadcrumbEvent breadcrumbSource) {
        // Level 3 is Log.DEBUG, so the message is written only when debug output is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
        }
    }
}
