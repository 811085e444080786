package app.tls;

import java.util.Random;

import app.ciphers.CipherSuitesCollections;
import packets.ByteUtils;

/*
 * Only purpose is to create a TLS ClientHello for desired SNI
 **/
public class ClientHelloWriter {

    public static byte[] recordVersion = ByteUtils.hexToBytes("0301");

    public static int writeClientHello(byte[] buffer, int offset, String host) {
        int index = offset;
        int originRecordLen, originHandshakeLen;
        int recordLen, handshakeLen;

        // Content Type
        buffer[index++] = 22;

        // Protocol Version
        for (int i = 0; i < recordVersion.length; i++) {
            buffer[index++] = recordVersion[i];
        }

        // Record Length
        originRecordLen = index;
        index += 2;


        // Handshake Protocol
        buffer[index++] = 1;
        buffer[index++] = 0; originHandshakeLen = index; index += 2;

        // Protocol Version
        for (int j1 = 0; j1 < 2; j1++) {
            buffer[index++] = 3;
        }

        // Random
        ByteUtils.fillRandom(buffer, index, 32);
        index += 32;

        // Session ID Length & Session ID Data
        buffer[index++] = 32; ByteUtils.fillRandom(buffer, index, 32); index += 32;

        // Cipher Suites Data
        Random random = new Random();

        int totalCiphers;
        int totalCiphersLen;
        totalCiphers = random.nextInt(CipherSuitesCollections.supportedCiphers.length);

        if (totalCiphers == 0)
            totalCiphers = 7;
        ByteUtils.shuffle(CipherSuitesCollections.supportedCiphers);

        int dataLength = index + 2;
        for (int k1 = 0; k1 < totalCiphers; k1++) {
            ByteUtils.writeUShort(buffer, dataLength, CipherSuitesCollections.supportedCiphers[k1]);
            dataLength += 2;
        }

        // Cipher Suites Length
        totalCiphersLen = dataLength - index - 2;
        ByteUtils.writeUShort(buffer,  dataLength - totalCiphersLen - 2, totalCiphersLen);
        index = dataLength;

        // Compression Methods Length & Compression Methods Data
        buffer[index++] = 1; buffer[index++] = 0;

        HelloExtensions helloExtensions = new HelloExtensions(host);

        int extensionsLen = index + 2;
        for (Extension extension : helloExtensions.extensions) {
            extensionsLen = ByteUtils.writeTlvBytes(buffer, extensionsLen, extension.type, extension.length, extension.data);
        }

        // Extensions Length
        ByteUtils.writeUShort(buffer, index, extensionsLen - index - 2);

        // Handshake Data Length
        handshakeLen = extensionsLen - originHandshakeLen - 2;
        ByteUtils.writeUShort(buffer, originHandshakeLen, handshakeLen);

        // TLS Record Length
        recordLen = extensionsLen - originRecordLen - 2;
        ByteUtils.writeUShort(buffer, originRecordLen, recordLen);

        // Return total ClientHello Length
        return extensionsLen;
    }

}
