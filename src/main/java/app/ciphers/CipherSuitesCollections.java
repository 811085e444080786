package app.ciphers;

/** Cipher suites a ClientHello offers (IANA TLS code points); ClientHelloWriter picks some of them. */
public class CipherSuitesCollections {

    public static int[] supportedCiphers = {
            0x1301, 0x1302, 0x1303, // TLS 1.3 AES-128-GCM, AES-256-GCM, CHACHA20-POLY1305
            0xC02B, 0xC02F, 0xC02C, 0xC030, // ECDHE ECDSA/RSA with AES-GCM
            0xCCA9, 0xCCA8, // ECDHE ECDSA/RSA with CHACHA20-POLY1305
            0xC013, 0xC014, // ECDHE RSA with AES-CBC-SHA
            0x009C, 0x009D, 0x002F, 0x0035 // RSA with AES-GCM and AES-CBC-SHA
    };
}
