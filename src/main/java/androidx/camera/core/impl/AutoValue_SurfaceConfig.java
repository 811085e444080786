package androidx.camera.core.impl;

/** A surface config value: its type and size class; equal when both match. */
public final class AutoValue_SurfaceConfig extends SurfaceConfig {
    private final SurfaceConfig.ConfigType type;
    private final SurfaceConfig.ConfigSize size;

    public AutoValue_SurfaceConfig(SurfaceConfig.ConfigType type, SurfaceConfig.ConfigSize size) {
        if (type == null) {
            throw new NullPointerException("Null configType");
        }
        if (size == null) {
            throw new NullPointerException("Null configSize");
        }
        this.type = type;
        this.size = size;
    }

    @Override
    public SurfaceConfig.ConfigType a() {
        return type;
    }

    @Override
    public SurfaceConfig.ConfigSize b() {
        return size;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SurfaceConfig)) {
            return false;
        }
        SurfaceConfig other = (SurfaceConfig) o;
        return type == other.a() && size == other.b();
    }

    @Override
    public int hashCode() {
        return ((type.hashCode() ^ 1000003) * 1000003) ^ size.hashCode();
    }

    @Override
    public String toString() {
        return "SurfaceConfig{configType=" + type + ", configSize=" + size + "}";
    }
}
