/*
 * One static switch that starts false; constructing a FlagConfig copies the Builder's value into
 * it.
 */
package app.settings;

public class FlagConfig {
    public static boolean enabled = false;

    public FlagConfig(Builder builder) {
        enabled = builder.enabled;
    }

    public static final class Builder {
        public boolean enabled = false;

        public Builder() {}
    }
}
