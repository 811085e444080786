/*
 * A Runnable whose run method does nothing.
 */
package app.imageloader;

public class LoadTask implements Runnable{
  @Override
  public void run() {
  }
}
