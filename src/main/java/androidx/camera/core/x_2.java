/*
 * Declares a single method, b, which returns a MutableConfig.
 */
package androidx.camera.core;

public interface x_2<T> {

    androidx.camera.core.impl.MutableConfig b();
}
