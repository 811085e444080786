package app.ads;

import java.util.HashMap;

import app.account2.UserSession;
import app.upload.HttpClient;
import network.ResponseCallback;

/**
 * Client of the video-ad credit service, a part of the app's web API (paths relative to the
 * billing URL). Each request names what it asks for in "requestType"; the answer reaches the
 * request's own callback on the main thread.
 */
public final class AdApi {
    public static final String PATH = "api/v2/videoAdAPI.jsp";

    private AdApi() {
    }

    /** One ad request: its parameters and the callback that gets the body. */
    public interface Request {
        void addParams(HashMap<String, String> params);

        ResponseCallback callback();
    }

    public static void requestAds(Request request) {
        HashMap<String, String> params = baseParams();
        request.addParams(params);
        HttpClient.getInstance().sendRequest(PATH, params, request.callback(), false);
    }

    /** All live lists at once (TOP_VIEWED, TOP_VALUED, LATEST); each listener reads its own. */
    public static void requestLiveAds(ResponseCallback callback) {
        HashMap<String, String> params = baseParams();
        params.put("requestType", "liveAds");
        HttpClient.getInstance().sendRequest(PATH, params, callback, false);
    }

    private static HashMap<String, String> baseParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", UserSession.getUsername());
        return params;
    }
}
