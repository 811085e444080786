package app.core;

/**
 * The data source PrivacyModule needs to be enabled ("PrivacyHelperDataHook"); without one the
 * module stays off.
 */
public interface PrivacyHook {
}
