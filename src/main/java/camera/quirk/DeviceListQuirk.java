package camera.quirk;

import dispatch.Quirk;

import java.util.Arrays;
import java.util.List;

/**
 * Google devices (Build.DEVICE, lower case) whose capture session can get stuck after the
 * preview is reconfigured.
 */
public class DeviceListQuirk implements Quirk {
    public static final List<String> devices = Arrays.asList("sailfish", "marlin", "walleye", "taimen");
}
