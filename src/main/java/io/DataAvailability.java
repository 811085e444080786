package io;

/**
 * Deprecated interface with a single boolean query, isAvailable.
 */
@Deprecated
public interface DataAvailability {
    boolean isAvailable();
}
