/*
 * Holds a fixed set of two lowercase device names for membership checks.
 */
package camera.quirk;

import dispatch.Quirk;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class SwitchSetQuirk implements Quirk {

  public static final Set<String> devices = new HashSet<>(
      Arrays.asList("heroqltevzw", "heroqltetmo")
  );
}
