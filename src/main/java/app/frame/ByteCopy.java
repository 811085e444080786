package app.frame;

public class ByteCopy
{

    public boolean ready = false ;
    public boolean closed = false ;
    public byte bytes[] = null ;

    /**
     * Copies, so later writes to original do not reach bytes.
     */
    public ByteCopy( byte[] original)
    {
        bytes = new byte[original.length] ;
        System.arraycopy(original,0, bytes,0, original.length);
    }


    /**
     * Throws if offset or length is negative or the range overruns bigslice.
     */
    public ByteCopy( byte[]  bigslice, int offset, int length )
    {
        bytes = new byte[ length ] ;
        System.arraycopy(bigslice,offset, bytes,0, length);

    }


}
