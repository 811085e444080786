/*
 * Holds a product's version details and formats them as one line. Any missing part other than
 * product is stored as "UNAVAILABLE".
 */
package app.version;

public class VersionInfo {

    public final String product;
    public final String release;
    public final String timestamp;
    public final String userAgent;
    public final String vcVersion;

    public VersionInfo(String str, String str2, String str3, String str4, String str5) {
        this.product = str;
        // product is stored as given and must be non-null for toString, which reads its length.
        this.release = str2 == null ? "UNAVAILABLE" : str2;
        this.vcVersion = str3 == null ? "UNAVAILABLE" : str3;
        this.timestamp = str4 == null ? "UNAVAILABLE" : str4;
        this.userAgent = str5 == null ? "UNAVAILABLE" : str5;
    }

    @Override
    public String toString() {
        // The extra 20 covers the fixed characters in the initial capacity; StringBuilder grows
        // past it if needed.
        StringBuilder sb = new StringBuilder(this.product.length() + 20 + this.release.length() + this.vcVersion.length() + this.timestamp.length() + this.userAgent.length());
        sb.append("VersionInfo(").append(this.product).append(':').append(this.release);
        // For example, ("core", "r5", null, null, "agent") gives "VersionInfo(core:r5)@agent",
        // while a null release still prints as UNAVAILABLE. A real value equal to "UNAVAILABLE" is
        // also left out as missing.
        if (!"UNAVAILABLE".equals(this.vcVersion)) {
            sb.append(':').append(this.vcVersion);
        }
        if (!"UNAVAILABLE".equals(this.timestamp)) {
            sb.append(':').append(this.timestamp);
        }
        sb.append(')');
        if (!"UNAVAILABLE".equals(this.userAgent)) {
            sb.append('@').append(this.userAgent);
        }
        return sb.toString();
    }
}
