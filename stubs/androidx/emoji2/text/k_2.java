// Stand-in for the shrunk emoji2 holder the application sets its highlighting colour on; the
// emoji2 library on Maven Central has no such field and nothing in the tree reads it back.
package androidx.emoji2.text;

public class k_2 {
    public static int a;
}
