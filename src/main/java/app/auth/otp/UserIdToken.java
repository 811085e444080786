package app.auth.otp;

import kotlin.jvm.internal.Intrinsics;

public final class UserIdToken {
    /**
     * equals and hashCode read these public mutable fields, so changing one after the object is
     * used as a hash key makes it unreachable.
     */
    public String uid;
    public String phone;
    public String authToken;

    /**
     * Constructs an object which includes user's uid, mobile number and an authentication token to identify a signed in user.
     *
     * @param uid       Unique identifier of a user's account.
     * @param phone     User's mobile number with country code.
     * @param authToken Token to verify a user's identity
     */
    public UserIdToken(String uid, String phone, String authToken) {
        this.uid = uid;
        this.phone = phone;
        this.authToken = authToken;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UserIdToken)) {
            return false;
        } else {
            UserIdToken token = (UserIdToken) other;
            if (!Intrinsics.areEqual(this.uid, token.uid)) {
                return false;
            } else if (!Intrinsics.areEqual(this.phone, token.phone)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.authToken, token.authToken);
            }
        }
    }

    @Override
    public int hashCode() {
        // Only phone may be null here; a null uid or authToken throws NullPointerException,
        // although equals accepts nulls in all three fields.
        return (this.uid.hashCode() * 31 +
                (this.phone == null ? 0 : this.phone.hashCode())
                ) * 31 + this.authToken.hashCode();
    }

    @Override
    public String toString() {
        // The output includes the full auth token.
        return "UserIDToken(uid=" + this.uid + ", number=" + this.phone + ", authToken=" + this.authToken + ')';
    }
}
