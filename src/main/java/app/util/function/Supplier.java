/*
 * Declares get(), which takes no argument and returns a value of type T.
 */
package app.util.function;

public interface Supplier<T> {
    T get();
}
