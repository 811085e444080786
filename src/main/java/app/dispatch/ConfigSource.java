/*
 * Exposes one method, getConfigs, which returns a List of CaptureStage objects.
 */
package app.dispatch;

import java.util.List;

public interface ConfigSource {

    List<androidx.camera.core.impl.CaptureStage> getConfigs();
}
