package app.tls;

import java.util.ArrayList;

import packets.ByteUtils;

public class HelloExtensions {
    public ArrayList<Extension> extensions;

    public HelloExtensions(String host) {
        RandomCipherSuites randomCipherSuites = new RandomCipherSuites();

        extensions = new ArrayList<>();
        extensions.add(new Extension(0xFF01, 1));

        int len;

        // Server Name Indication
        Extension SNIHost = new Extension(0, host.length() + 5);
        ByteUtils.writeUShort(SNIHost.data, 0, SNIHost.length - 2);
        SNIHost.data[2] = 0;
        ByteUtils.writeUShort(SNIHost.data, 3, host.length());
        for (int j1 = 0; j1 < host.length(); j1++) { SNIHost.data[j1 + 5] = (byte) host.charAt(j1); }
        extensions.add(SNIHost);

        // Extended Master Secret
        extensions.add(new Extension(23, 0));

        // Supported EC Point Formats
        extensions.add(new Extension(0xB, 2, ByteUtils.hexToBytes("0100")));

        // Signature Algorithms
        Extension cipherSuite = new Extension(0xD, randomCipherSuites.encodedCipherSuites.length + 2);
        ByteUtils.writeUShort(cipherSuite.data, 0, randomCipherSuites.encodedCipherSuites.length);
        System.arraycopy(randomCipherSuites.encodedCipherSuites, 0, cipherSuite.data, 2, randomCipherSuites.encodedCipherSuites.length);
        extensions.add(cipherSuite);

        // Status Request
        extensions.add(new Extension(5, 5, ByteUtils.hexToBytes("")));

        extensions.add(new Extension(0xB, 2, ByteUtils.hexToBytes("0100")));

        // Supported Groups
        Extension curves = new Extension(0xA, CipherSuiteList.encodedCipherSuites.length + 2);
        ByteUtils.writeUShort(curves.data, 0, CipherSuiteList.encodedCipherSuites.length);
        System.arraycopy(CipherSuiteList.encodedCipherSuites, 0, curves.data, 2, CipherSuiteList.encodedCipherSuites.length);
        extensions.add(curves);


        // Session Ticket
        if (ByteUtils.random.nextBoolean()) {
            len = ByteUtils.random.nextInt(200) + 100;
            extensions.add(new Extension(0x23, len, ByteUtils.randomBytes(len)));
        }

        // Application Layer Protocol Negotiation
        if (ByteUtils.random.nextBoolean()) {
            len = 2;
            for (String alpn : AlpnProtocols.shuffledProtocols) { len += (1 + alpn.length()); }
            Extension alpnExt = new Extension(0x10, len);
            len = 2;
            for (String alpn : AlpnProtocols.shuffledProtocols) {
                alpnExt.data[len++] = (byte) (alpn.length() & 255);
                for (int l = 0; l < alpn.length(); l++) {
                    alpnExt.data[len++] = (byte) alpn.charAt(l);
                }
            }
            ByteUtils.writeUShort(alpnExt.data, 0, len - 2);
            extensions.add(alpnExt);
        }

        // Padding
        if (ByteUtils.random.nextBoolean()) {
            len = ByteUtils.random.nextInt(200) + 100;
            extensions.add(new Extension(0x15, len));
        }

    }

}
