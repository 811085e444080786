package app.components;

import org.greenrobot.eventbus.android.AndroidDependenciesDetector;

import org.greenrobot.eventbus.Logger;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

/**
 * Base type whose only shared instance is created reflectively from AndroidComponentsImpl, which
 * must subclass this type and have a public no-arg constructor.
 */
public abstract class ComponentLoader {

    public static final ComponentLoader instance;
    public final Logger engine;
    public final ChatNotifier config;

    static {
        // instance stays null when no Android SDK is detected or construction throws, so callers must
        // null-check it.
        ComponentLoader i = null;
        if (AndroidDependenciesDetector.isAndroidSDKAvailable()) {
            try {
                i = (ComponentLoader) AndroidComponentsImpl.class.getConstructor().newInstance();
            } catch (Throwable t) {
                // Ignore
            }
        }
        instance = i;
    }

    public ComponentLoader(Logger engine, ChatNotifier config) {
        this.engine = engine;
        this.config = config;
    }
}
