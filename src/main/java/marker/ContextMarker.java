/*
 * Marker interface that adds no members to BaseMarker.
 */
package marker;

public abstract interface ContextMarker extends BaseMarker {}
