package camera.quirk;

import dispatch.DidDao2;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class SwitchSetQuirk implements DidDao2 {

  /**
   * Device names are stored in lower case, so a lookup value must be lower-cased to match.
   */
  public static final Set<String> devices = new HashSet<>(
      Arrays.asList("heroqltevzw", "heroqltetmo")
  );
}
