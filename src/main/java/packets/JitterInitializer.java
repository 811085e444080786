package packets;

/**
 * Takes the QUIC look off a signalling datagram (signalling.receiver.SipRecvThreadQuic): the data
 * arrives behind a QUIC short header (RFC 9000, 17.3: a flags byte with the fixed bit 0x40 set,
 * the destination connection id, then a packet number of one to four bytes, its length in the
 * low two flag bits). decode moves the payload to the front and returns its length; data
 * without the fixed bit, or too short to hold the header, is left as it is.
 */
public class JitterInitializer {
    public int connectionIdLength;

    public void init() {
        connectionIdLength = 8;
    }

    public int decode(byte[] data, int offset, int length) {
        if (length < 1 || (data[offset] & 0xc0) != 0x40) {
            return length;
        }
        int headerLength = 1 + connectionIdLength + (data[offset] & 0x03) + 1;
        if (length <= headerLength) {
            return length;
        }
        System.arraycopy(data, offset + headerLength, data, offset, length - headerLength);
        return length - headerLength;
    }
}
