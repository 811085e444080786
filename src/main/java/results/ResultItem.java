package results;

import org.json.JSONObject;

/** One entry of a paged "results" reply (r0_2 reads each page into a list of these). */
public class ResultItem {
    public final JSONObject json;

    public ResultItem(JSONObject json) {
        this.json = json;
    }
}
