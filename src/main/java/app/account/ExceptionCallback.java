/*
 * One-method callback that receives an Exception; fetchProfileInfo takes it as its result target.
 */
package app.account;

public interface ExceptionCallback {
    void onError(Exception e);
}
