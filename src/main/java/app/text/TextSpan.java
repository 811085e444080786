package app.text;

/**
 * Offsets stay -1 and the label empty until assigned.
 */
public class TextSpan
{
    public String label = "" ;
    public int startOffset= -1 ;
    public int endOffset = -1 ;
}
