/*
 * Callback contract that adds a progress fraction paired with the call session it belongs to.
 */
package app.listener;

import sip.call.CallSession;
import progress.ProgressCallback;

public interface ProgressListener extends ProgressCallback {
    void onProgress(float progress, CallSession session);
}
