/*
 * Declares a callback setter, a config update, reset and close, mode queries keyed by the empty
 * marker interface Key, and a SessionConfig factory that takes camera info plus three RetryDao
 * arguments.
 */
package app.dispatch;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.SessionConfig;

import app.database.dao.RetryDao;
import app.database.dao.TopUpLogDaoImpl;

public interface SessionController {
    void setSessionCallback(TopUpLogDaoImpl callback);

    void updateConfig(Config config);

    int getSupportedMode(Key key);

    public interface Key {

    }

    void reset();

    SessionConfig createSessionConfig(androidx.camera.core.CameraInfo cameraInfo, RetryDao retryDaoCreateCaptureConfigUnSafe, RetryDao retryDaoCreateCaptureConfigSafe, RetryDao retryDaoCreateCaptureConfigForRecord);

    void close();

    int getMode(Key key);
}
