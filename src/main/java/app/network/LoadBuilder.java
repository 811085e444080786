/*
 * Parameter builder that chains as LoadBuilder and also yields response futures.
 */
package app.network;

public interface LoadBuilder extends ParamBuilder<LoadBuilder>, RequestSource {}
