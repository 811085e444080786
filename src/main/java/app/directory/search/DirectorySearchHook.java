package app.directory.search;

/**
 * The directory search a build plugs into DirectorySearchModule; without one the module stays
 * disabled.
 */
public interface DirectorySearchHook {
}
