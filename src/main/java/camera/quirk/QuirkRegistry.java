/*
 * Builds the device's quirk list once, in a static initializer, from checks on the Build model,
 * manufacturer, brand, device and SDK level. Lookups by class are then served from it. Each check
 * adds at most one instance of its quirk class, in a fixed order. The list is wrapped in an
 * ElementRegistry, which get queries through findByType.
 */
package camera.quirk;

import dispatch.Quirk;
import app.dispatch.ElementRegistry;

import android.os.Build;

import java.util.ArrayList;
import java.util.Locale;

public class QuirkRegistry {

    public static final ElementRegistry quirks;

    static {
        ArrayList<Quirk> quirkList;

        quirkList = new ArrayList<Quirk>();

        boolean shouldAdd = (GoogleSdk26Quirk.models.contains(Build.MODEL)
                && "Google".equals(Build.MANUFACTURER) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
        if (shouldAdd) {
            quirkList.add(new GoogleSdk26Quirk());
        }

        if(QuirkFour.isEnabled()){
            quirkList.add(new QuirkFour());
        }


        // The Nexus 4 check compares the brand case-insensitively and the model upper-cased in the
        // US locale, and applies only below API 23.
        if ("GOOGLE".equalsIgnoreCase(android.os.Build.BRAND) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                && Nexus4Quirk.models.contains(Build.MODEL.toUpperCase(Locale.US))){
            quirkList.add(new Nexus4Quirk());
        }

        boolean shouldAdd2 = QuirkFive.isThird() || QuirkFive.isSecond() || QuirkFive.isFirst();
        if (shouldAdd2){
            quirkList.add(new QuirkFive());
        }

        if (ModelListQuirk.models.contains(Build.MODEL.toUpperCase(Locale.US))) {
            quirkList.add(new ModelListQuirk());
        }

        // Here the manufacturer must match case-sensitively, and the device name is lowercased
        // with the default locale rather than the US locale.
        boolean shouldAdd3 = "Google".equals(Build.MANUFACTURER) &&
                DeviceListQuirk.devices.contains(Build.DEVICE.toLowerCase(Locale.getDefault()));
        if(shouldAdd3){
            quirkList.add(new DeviceListQuirk());
        }

        if("SAMSUNG".equals(Build.MANUFACTURER.toUpperCase(Locale.US))
                && Build.MODEL.toUpperCase(Locale.US).startsWith("SM-A716")){
            quirkList.add(new SamsungA716Quirk());
        }

        if (DeviceCheckQuirk.isMatch() || DeviceCheckQuirk.isAltMatch()){
            quirkList.add(new DeviceCheckQuirk());
        }
        if (x.ExtraCroppingQuirk.isMatch()) {
            quirkList.add(new x.ExtraCroppingQuirk());
        }
        quirks = new ElementRegistry(quirkList);
    }

    public static <T extends Quirk> T get(Class<T> quirk){
        // The unchecked cast relies on findByType returning an instance of the requested class.
        return (T)quirks.findByType(quirk);
    }
}
