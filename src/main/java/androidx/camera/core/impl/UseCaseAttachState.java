package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Which use cases are attached to a camera and which of them are active, each with its current
 * session config (b, by use case id).
 */
public final class UseCaseAttachState {
    public final String a;
    public final Map<String, a> b = new LinkedHashMap<>();

    public UseCaseAttachState(String cameraId) {
        this.a = cameraId;
    }

    /** One use case's session config and flags. */
    public static final class a {
        public SessionConfig a;
        public boolean b;
        public boolean c;

        public a(SessionConfig sessionConfig) {
            this.a = sessionConfig;
        }
    }

    /** Session configs of the attached use cases. */
    public Collection<SessionConfig> b() {
        ArrayList<SessionConfig> configs = new ArrayList<>();
        for (a info : b.values()) {
            if (info.b) {
                configs.add(info.a);
            }
        }
        return configs;
    }

    public boolean c(String useCaseId) {
        a info = b.get(useCaseId);
        return info != null && info.b;
    }

    /** Marks the use case attached (d) with its config. */
    public void d(String useCaseId, SessionConfig sessionConfig) {
        a info = b.get(useCaseId);
        if (info == null) {
            info = new a(sessionConfig);
            b.put(useCaseId, info);
        }
        info.b = true;
    }

    /** Marks the use case inactive; one neither attached nor active is forgotten. */
    public void f(String useCaseId) {
        a info = b.get(useCaseId);
        if (info == null) {
            return;
        }
        info.c = false;
        if (!info.b) {
            b.remove(useCaseId);
        }
    }

    /** Replaces the config of a use case already known. */
    public void g(String useCaseId, SessionConfig sessionConfig) {
        a info = b.get(useCaseId);
        if (info != null) {
            info.a = sessionConfig;
        }
    }
}
