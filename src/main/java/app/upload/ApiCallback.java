/*
 * Base for request callbacks: subclasses supply success and error handling, while progress is only
 * logged unless a subclass overrides it.
 */
package app.upload;

import timber.log.Timber;

abstract  public class ApiCallback {
    abstract public void onSuccess(String response);
    abstract public void onError(Exception e);
    public void onProgress(int progress){
        Timber.tag("FileApi").i(progress+"");
    }
}
