package kotlin.jvm.internal;

public final class p_2 implements j_2 {

    public final Class<?> a_4;

    /**
     * moduleName is checked but not stored, so equals and hashCode depend only on the wrapped
     * class.
     */
    public p_2(Class<?> jClass, String moduleName) {
        mj.a.d(jClass, "jClass");
        mj.a.d(moduleName, "moduleName");
        this.a_4 = jClass;
    }

    @Override
    public Class<?> a() {
        return this.a_4;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof p_2 && mj.a.a(this.a_4, ((p_2) other).a_4);
    }

    @Override
    public int hashCode() {
        return this.a_4.hashCode();
    }

    @Override
    public String toString() {
        return mj.a.k(this.a_4.toString(), " (Kotlin reflection is not available)");
    }
}
