package referral;

/**
 * No referral link could be made (ReferUrlTask).
 */
public interface ReferUrlListener {
    void onError();
}
