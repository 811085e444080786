package app.chat.handlers;

import results.ResultsAdapter;
import results.ResultsCallback;

/** Loads results page by page into its adapter; LoadCallback takes each page (r0_2). */
public class ResultsLoader {
    public ResultsAdapter adapter;

    public class LoadCallback implements ResultsCallback {
        public final ResultsLoader outer = ResultsLoader.this;
    }
}
