/*
 * Holds no state; its constructor takes a controller and ignores it.
 */
package app.glue;

import com.google.firebase.crashlytics.internal.common.t_2;

public class ControllerStub {
   public ControllerStub(t_2 controller) {
   }
}
