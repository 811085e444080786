package app.network;

import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.koushikdutta.ion.ProgressCallback;

import app.upload.ActivityCallbacks;

/**
 * Fluent request setup. Headers, timeout, progress reporting and activity callbacks return R for
 * chaining, and asJson returns F. Form parameters and query pairs come from the two parent
 * interfaces, typed by M and U.
 */
public interface RequestBuilder<
        F,
        R extends RequestBuilder,
        M extends ParamBuilder,
        U extends ParamBuilderBase>
        extends ParamBuilder<M>, ParamBuilderBase<U> {

    R setHeader(String key, String value);

    F asJson(JsonObject jsonObject);

    R timeout(int timeoutMillis);

    R using(ProgressCallback loaderInfo);

    R progressBar(ProgressBar progressBar);

    R withLoader(ProgressCallback loaderInfo);

    R withCallback(ActivityCallbacks callbacks);
}
