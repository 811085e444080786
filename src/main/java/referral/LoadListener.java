package referral;

/**
 * The referral report (DetailedReportTask) has been shown.
 */
public interface LoadListener {
    void onLoaded();
}
