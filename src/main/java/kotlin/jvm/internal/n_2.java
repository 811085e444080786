package kotlin.jvm.internal;

/**
 * Declares one method, a(), which returns a kotlin.a of any type argument.
 */
public interface n_2 {

    kotlin.a<?> a();
}
