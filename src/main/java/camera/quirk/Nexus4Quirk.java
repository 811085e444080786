/*
 * A list of models that the registry checks against the device model upper-cased.
 */
package camera.quirk;

import dispatch.Quirk;

import java.util.Arrays;
import java.util.List;

public class Nexus4Quirk implements Quirk{
    public static final List<String> models = Arrays.asList("NEXUS 4");
}
