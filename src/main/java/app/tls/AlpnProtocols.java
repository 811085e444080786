package app.tls;

import packets.ByteUtils;

public class AlpnProtocols {
    public static String[] protocols = {
            "http/1.1",
            ""
    };

    public static String[] shuffledProtocols;

    static {
        int len = ByteUtils.random.nextInt(protocols.length) + 1;
        shuffledProtocols = new String[len];

        for (int it = 0; it < len; it++) {
            shuffledProtocols[len - 1 - it] = protocols[it];
        }
    }

}
