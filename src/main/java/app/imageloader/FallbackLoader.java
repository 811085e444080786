/*
 * Inherits NoOpLoader unchanged, so every Loader method returns null.
 */
package app.imageloader;

public class FallbackLoader extends NoOpLoader {
}
