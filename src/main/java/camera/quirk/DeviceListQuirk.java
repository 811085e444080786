package camera.quirk;

import dispatch.DidDao2;

import java.util.Arrays;
import java.util.List;

/**
 * Google devices (Build.DEVICE, lower case) whose capture session can get stuck after the
 * preview is reconfigured.
 */
public class DeviceListQuirk implements DidDao2 {
    public static final List<String> devices = Arrays.asList("sailfish", "marlin", "walleye", "taimen");
}
