package camera.quirk;

import dispatch.Quirk;

import java.util.Arrays;
import java.util.List;

/**
 * Pixel phones whose HDR+ still capture misbehaves from API 26; the registry matches Build.MODEL
 * exactly.
 */
public class GoogleSdk26Quirk implements Quirk {
    public static final List<String> models = Arrays.asList("Pixel 2", "Pixel 2 XL", "Pixel 3", "Pixel 3 XL");
}
