package app.gif;

/**
 * Client of the Tenor GIF service; BaseApplication gives it the API key from
 * R.string.tenor_api_key when AppConfig.tenorEnabled.
 */
public final class TenorClient {
    public static String apiKey;
    private static TenorClient instance;

    public static synchronized TenorClient getInstance() {
        if (instance == null) {
            instance = new TenorClient();
        }
        return instance;
    }
}
