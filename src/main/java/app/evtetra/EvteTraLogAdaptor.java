/*
 * A shared LogAdaptor created with the tag ServiceEvteTra and second argument 1.
 */
package app.evtetra;

import com.huawei.appgallery.log.LogAdaptor;

public class EvteTraLogAdaptor extends LogAdaptor {
  public static final EvteTraLogAdaptor INSTANCE = new EvteTraLogAdaptor();

  public EvteTraLogAdaptor() {
    super("ServiceEvteTra", 1);
  }
}
