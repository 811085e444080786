/*
 * Wraps a Java class as a declaration container when Kotlin reflection is absent: it keeps only
 * the class, equality and hash follow that class, and asking for members throws
 * KotlinReflectionNotSupportedError.
 */
package kotlin.jvm.internal;

public final class p_2 implements ClassBasedDeclarationContainer {

    public final Class<?> a_4;

    /**
     * moduleName is null-checked but not kept, so two instances for the same class with different
     * module names are equal.
     */
    public p_2(Class<?> jClass, String moduleName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jClass, "jClass");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moduleName, "moduleName");
        this.a_4 = jClass;
    }

    @Override
    public Class<?> getJClass() {
        return this.a_4;
    }

    /** Members need Kotlin reflection, which is not available here. */
    @Override
    public java.util.Collection<kotlin.reflect.KCallable<?>> getMembers() {
        throw new kotlin.jvm.KotlinReflectionNotSupportedError();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof p_2 && kotlin.jvm.internal.Intrinsics.areEqual(this.a_4, ((p_2) other).a_4);
    }

    @Override
    public int hashCode() {
        return this.a_4.hashCode();
    }

    @Override
    public String toString() {
        // For String this gives "class java.lang.String (Kotlin reflection is not available)".
        return kotlin.jvm.internal.Intrinsics.stringPlus(this.a_4.toString(), " (Kotlin reflection is not available)");
    }
}
