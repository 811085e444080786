/*
 * Plain holder for one referral: shared link, parsed referral ID, Branch link.
 */
package referral;

public class ReferLink {

    public String link;
    public String referralId;
    public String branchLink;
}
