/*
 * A Runnable whose run method does nothing.
 */
package app.imageloader;

public class PendingLoad implements Runnable {
  @Override
  public void run() {
  }
}
