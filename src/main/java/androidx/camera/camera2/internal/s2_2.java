package androidx.camera.camera2.internal;

import androidx.camera.core.impl.SurfaceCombination;

import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.account2.UserSession;

public final class s2_2 {
    /**
     * Appends to both lists and returns a new empty combination; the passed imageOutputConfig is
     * not returned.
     */
    public static SurfaceCombination a(
            List surfaceConfigList,
            androidx.camera.core.impl.AutoValue_SurfaceConfig surfaceConfig,
            ArrayList list,
            SurfaceCombination imageOutputConfig) {
        surfaceConfigList.add(surfaceConfig);
        list.add(imageOutputConfig);
        return new SurfaceCombination();
    }

    /**
     * For example b("x", true) gives "xtrue".
     */
    public static String b(String str, boolean z) {
        return str + z;
    }

    /**
     * capacity only sizes the initial buffer; longer content still fits.
     */
    public static StringBuilder c(int capacity, String initial) {
        return new StringBuilder(capacity).append(initial);
    }

    public static HashMap d(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * The first key gets the web API password (MD5 of nonce, user and the stored password); if
     * both keys are equal the second value overwrites it.
     */
    public static void e(
            String phoneNumber,
            String defaultCountryIso,
            HashMap map,
            String firstKey,
            String secondKey,
            String secondValue) {
        map.put(firstKey, PhoneNumberFormatter.encodePassword(phoneNumber, defaultCountryIso, UserSession.getPassword()));
        map.put(secondKey, secondValue);
    }
}
