package app.tls;

import java.util.Random;

import packets.ByteUtils;

public class CipherSuiteList {

    public static int[] cipherSuites = {

    };

    public static byte[] encodedCipherSuites;

    static {
        Random random = new Random();
        int tlsSuiteCounter = random.nextInt(cipherSuites.length - 3) + 3;
        encodedCipherSuites = new byte[tlsSuiteCounter * 2];
        ByteUtils.shuffle(cipherSuites);
        for (int l = 0; l < tlsSuiteCounter; l++) {
            ByteUtils.writeUShort(encodedCipherSuites, l * 2, cipherSuites[l]);
        }
    }
}
