/*
 * Empty generic interface that declares no builder methods.
 */
package app.network;

public interface BuilderBase<B> {}
