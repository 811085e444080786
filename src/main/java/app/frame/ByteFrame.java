package app.frame;

/**
 * Flags start false, payload null, timestamp zero.
 */
public class ByteFrame
{

    public boolean ended = false ;
    public byte[] payload = null ;
    public boolean flagged = false ;
    public long timestamp ;


    public ByteFrame( int size )
    {
    }
}
