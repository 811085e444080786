/*
 * Contract for filters that narrow a list of CameraInfo values and report an identifier. Field a
 * is one shared identifier built around a fresh key object.
 */
package androidx.camera.core;

import app.dispatch.FilterIdentifier;
import app.dispatch.FilterIdentifierImpl;

import java.util.List;

public interface CameraFilter {
    FilterIdentifier a = begin$a();

    static FilterIdentifier begin$a() {
        Object key = new Object();
        return new FilterIdentifierImpl(key);
    }

    List<CameraInfo> a(List<CameraInfo> cameraInfos);

    FilterIdentifier getIdentifier();
}
