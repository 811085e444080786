package kotlin.jvm.internal;

/**
 * Declares one method, a(), which returns a kotlin.Function of any type argument.
 */
public interface n_2 {

    kotlin.Function<?> a();
}
