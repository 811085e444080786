package camera.quirk;

import dispatch.DidDao2;

import java.util.Arrays;
import java.util.List;

public class Nexus4Quirk implements DidDao2{
    /**
     * Stored in upper case. The registry upper-cases Build.MODEL before looking it up here.
     */
    public static final List<String> models = Arrays.asList("NEXUS 4");
}
