package androidx.camera.core.impl;

/** Option with its id, value class and token; two options with the same id are the same option. */
public final class a<T> extends Config.a<T> {
    private final String id;
    private final Class<T> valueClass;
    private final Object token;

    public a(String id, Class<T> valueClass, Object token) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        this.valueClass = valueClass;
        this.token = token;
    }

    @Override
    public String a() {
        return id;
    }

    @Override
    public Object b() {
        return token;
    }

    @Override
    public Class<T> c() {
        return valueClass;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Config.a && id.equals(((Config.a<?>) o).a());
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "Option{id=" + id + ", valueClass=" + valueClass + ", token=" + token + "}";
    }
}
