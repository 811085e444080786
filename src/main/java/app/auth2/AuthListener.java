/*
 * Receives an authentication result: password and context on success, otherwise failure.
 */
package app.auth2;

public interface AuthListener {

  void onSuccess(String password, String finalMobile, String accessToken, String message);

  void onFailure();
}
