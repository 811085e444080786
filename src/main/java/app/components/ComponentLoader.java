package app.components;

import androidx.paging.y0_2;

import app.auth.AuthHelper;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

/**
 * Base type whose only shared instance is created reflectively from AndroidComponentsImpl, which
 * must subclass this type and have a public no-arg constructor.
 */
public abstract class ComponentLoader {

    public static final ComponentLoader instance;
    public final AuthHelper engine;
    public final ChatNotifier config;

    static {
        // instance stays null when y0_2.u() is false or construction throws, so callers must
        // null-check it.
        ComponentLoader i = null;
        if (y0_2.u()) {
            try {
                i = (ComponentLoader) AndroidComponentsImpl.class.getConstructor().newInstance();
            } catch (Throwable t) {
                // Ignore
            }
        }
        instance = i;
    }

    public ComponentLoader(AuthHelper engine, ChatNotifier config) {
        this.engine = engine;
        this.config = config;
    }
}
