package app.tls;

/**
 * Takes the TLS look off a signalling frame read over TCP (protocol type 103,
 * signalling.receiver.SipRecvThreadTcp), the counterpart of the ClientHello ClientHelloWriter
 * opens with: each TLS record (content type, version, two-byte length) gives its payload, and
 * the payloads are joined at the front of the buffer. Returns the joined length; data that is not
 * a TLS record is left as it is.
 */
public class TlsRecords {

    public static int unwrap(byte[] data, int offset, int length) {
        int read = offset;
        int write = offset;
        int end = offset + length;
        while (end - read >= 5) {
            int type = data[read] & 0xff;
            if (type < 20 || type > 23 || data[read + 1] != 3) {
                break;
            }
            int recordLength = (data[read + 3] & 0xff) << 8 | data[read + 4] & 0xff;
            if (read + 5 + recordLength > end) {
                break;
            }
            System.arraycopy(data, read + 5, data, write, recordLength);
            read += 5 + recordLength;
            write += recordLength;
        }
        if (read == offset) {
            return length;
        }
        System.arraycopy(data, read, data, write, end - read);
        return write - offset + end - read;
    }
}
