package camera.quirk;

import dispatch.Quirk;

import java.util.Arrays;
import java.util.List;

/**
 * Models (upper case, the registry upper-cases Build.MODEL) that report output sizes they
 * cannot stream.
 */
public class ModelListQuirk implements Quirk {
    public static final List<String> models = Arrays.asList("SM-T580", "SM-J710MN", "SM-A320FL", "SM-G570M", "SM-G610F", "SM-G610M");
}
