/*
 * Builds outgoing packets in a fixed 8192-byte buffer. A packet has a 2-byte type, then a 2-byte
 * total length that counts these 4 header bytes, then fields. Each field is a 2-byte id, a 2-byte
 * value length and the value, all big-endian. writeHeader must run first, because each add method
 * appends at the offset it reads from the length bytes and then writes the new end back.
 * copyPacket then cuts the buffer to that length for sending.
 */
package app.topup.net;

public class PacketBuilder
{

    public byte buffer[] = new byte[8192];
    public int messageType;
    public int fieldCount;


    public PacketBuilder(int type)
    {
        messageType = type;
        fieldCount = 0;
    }


    static public int getPacketLength(byte buff[])
    {
        int val = readUnsignedShort(buff, 2);
        return val;
    }


    static public byte[] copyPacket(byte b[])
    {
        int len = readUnsignedShort(b, 2);
        byte bb[] = new byte[len];
        for (int i = 0; i < len; i++)
        {
            bb[i] = b[i];
        }

        return bb;
    }


    /**
     * Big-endian: bytes 0x01 and 0x0F give 0x010F, which is 271.
     */
    static public int readUnsignedShort(byte a[], int offset)
    {
        int val = 0;
        val |= (((int) a[offset]&0xFF)<<8);
        val |= ((int) a[offset+1]&0xFF);
        return val;
    }


    /**
     * Always writes a 2-byte value with declared length 2, keeping only the low 16 bits of value.
     * Example: after writeHeader the length is 4; this call writes bytes 4 to 9 and sets the
     * length to 10.
     */
    public void addIntField(int field, int value)
    {
        int pl = getPacketLength(buffer);
        buffer[pl++] = (byte) ((field >> 8) & 0xFF);
        buffer[pl++] = (byte) (field & 0xFF);
        
        buffer[pl++] = 0;
        buffer[pl++] = 2;
        
        buffer[pl++] = (byte) ((value >> 8) & 0xFF);
        buffer[pl++] = (byte) (value & 0xFF);
        
        int len = pl;
        
        buffer[2] = (byte) ((len >> 8) & 0xFF);
        buffer[3] = (byte) (len & 0xFF);

        fieldCount++;
    }


    /**
     * Each char becomes one byte holding its low 8 bits, and the written length is value.length().
     * Example: "abc" added at length 10 takes 4 header bytes plus 3 value bytes, so the length
     * becomes 17.
     */
    public void addStringField(int field, String value)
    {
        int pl = getPacketLength(buffer);

        buffer[pl++] = (byte) ((field >> 8) & 0xFF);
        buffer[pl++] = (byte) (field & 0xFF);

        int len = value.length();
        buffer[pl++] = (byte) ((len >> 8) & 0xFF);
        buffer[pl++] = (byte) (len & 0xFF);

        for (int i = 0; i < value.length(); i++)
        {
            buffer[pl++] = (byte) (value.charAt(i)&0xFF);
        }

        len = pl;

        buffer[2] = (byte) ((len >> 8) & 0xFF);
        buffer[3] = (byte) (len & 0xFF);

        fieldCount++;
    }


    public void writeHeader()
    {
        buffer[0] = (byte) ((messageType >> 8) & 0xFF);
        buffer[1] = (byte) (messageType & 0xFF);

        buffer[2] = 0;
        buffer[3] = 4;
    }
}
