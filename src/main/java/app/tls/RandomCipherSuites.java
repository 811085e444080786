package app.tls;

import java.util.Random;

import packets.ByteUtils;

public class RandomCipherSuites {

    public static int[] cipherSuites = {
    };

    public byte[] encodedCipherSuites;

    public RandomCipherSuites() {
        Random random = new Random();
        int suiteCounter = random.nextInt(cipherSuites.length - 3) + 3;
        encodedCipherSuites = new byte[suiteCounter * 2];

        ByteUtils.shuffle(cipherSuites);
        for (int m = 0; m < suiteCounter; m++) {
            ByteUtils.writeUShort(encodedCipherSuites, m * 2, cipherSuites[m]);
        }
    }
}
