package app.tls;

public class Extension {
    public int type, length;
    public byte[] data;

    public Extension(int extType, int extLen) {
        type = extType;
        length = extLen;
        data = new byte[extLen];
    }

    public Extension(int extType, int extLen, byte[] extData) {
        type = extType;
        length = extLen;
        data = new byte[extLen];
        System.arraycopy(extData, 0, data, 0, extLen);
    }

}
