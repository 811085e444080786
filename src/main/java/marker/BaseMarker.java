package marker;

/**
 * Root of the marker types: declares no members, so a type is tagged by implementing it.
 */
public interface BaseMarker {}
