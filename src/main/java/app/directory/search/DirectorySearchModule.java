/*
 * Resolves a configuration into an enabled flag, a hook and a reason text, and hands out one
 * shared instance. The instance that getInstance builds always comes from a config with enabled
 * false. That instance therefore reports disabled, with the requirement reason and a null hook.
 */
package app.directory.search;

/**
 * Lazily created singleton that records whether directory search is enabled and, if not, why.
 */
public class DirectorySearchModule {

    public static DirectorySearchModule instance = null;
    public boolean enabled = false;
    public String disabledReason = "DirectorySearchModule is disabled by default";
    public DirectorySearchHook hook;

    private DirectorySearchModule(Config2 config) {
        if (!config.enabled) {
            this.disabledReason = "DirectorySearchModule is disabled by requirement ";
        } else if (config.hook == null) {
            config.enabled = false;
            this.disabledReason = "DirectorySearchModule is disabled by invalid directorySearchHook. ";
        }

        this.enabled = config.enabled;
        this.hook = config.hook;
    }

    public static DirectorySearchModule getInstance() {
        if (instance == null) {
            synchronized (DirectorySearchModule.class) {
                if (instance == null) {
                    final Config2 config2 = new Config2();
                    config2.enabled = false;
                    config2.hook = null;
                    instance = new DirectorySearchModule(config2);
                }
            }
        }

        return instance;
    }

    public static final class Config2 {
        public boolean enabled = false;
        public DirectorySearchHook hook = null;
    }
}
