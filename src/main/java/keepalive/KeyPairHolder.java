package keepalive;

/**
 * End-to-end keys of a user or group: the public key messages are encrypted with, the private
 * key they are decrypted with, and the seed (salt) both use. A missing key is null.
 */
public class KeyPairHolder {
    public String publicKey;
    public String privateKey;
    public String seed;
}
