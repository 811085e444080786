/*
 * Two chaining helpers: a records oldConfig in newList and returns a new config of the given type
 * and size. b appends four strings to builder and returns its whole text, so builder "x" with a,
 * b, c, d gives "xabcd".
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.SurfaceConfig;

import java.util.List;

public final class t2_2 {
    public static androidx.camera.core.impl.AutoValue_SurfaceConfig a(
            List newList,
            androidx.camera.core.impl.AutoValue_SurfaceConfig oldConfig,
            SurfaceConfig.ConfigType configType,
            SurfaceConfig.ConfigSize size) {
        newList.add(oldConfig);
        return new androidx.camera.core.impl.AutoValue_SurfaceConfig(configType, size);
    }

    public static String b(
            StringBuilder builder,
            String s0,
            String s1,
            String s2,
            String s3) {
        builder.append(s0);
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
        return builder.toString();
    }
}
