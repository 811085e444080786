/*
 * Singleton that makes sure an mp4parser AbstractBox has parsed its details before an annotated
 * method runs on it. The static block creates the instance; if that throws, the error is kept in
 * initException and getInstance throws NoAspectBoundException carrying it. ensureParsed casts the
 * join point to MethodCallInfo, calls parseDetails on the target only while its isParsed flag is
 * false, and throws for any target that is not an AbstractBox.
 */
package mp4.box;

import joinpoint.JoinPointInfo;

import org.aspectj.lang.NoAspectBoundException;

import reflect.MethodCallInfo;

public class ParseDetailAspect {
    public static final ParseDetailAspect INSTANCE;
    public static Throwable initException;

    static {
        ParseDetailAspect instance = null;
        try {
            instance = new ParseDetailAspect();
        } catch (Throwable t) {
            initException = t;
        }
        INSTANCE = instance;
    }

    public static ParseDetailAspect getInstance() {
        if (INSTANCE == null) {
            throw new NoAspectBoundException("com.googlecode.mp4parser.RequiresParseDetailAspect", initException);
        } else {
            return INSTANCE;
        }
    }

    /**
     * Parses the target box, if not parsed yet, before an annotated method runs.
     */
    public void ensureParsed(JoinPointInfo joinPoint) {
        Object target = ((MethodCallInfo) joinPoint).target;
        if (target instanceof com.googlecode.mp4parser.AbstractBox) {
            com.googlecode.mp4parser.AbstractBox t = (com.googlecode.mp4parser.AbstractBox) target;
            if (!t.isParsed) {
                t.parseDetails();
            }
        } else {
            // Targets that are not AbstractBox instances are rejected.
            throw new RuntimeException(android.support.v4.media.e_2.b(com.googlecode.mp4parser.AbstractBox.class,
                    new StringBuilder("Only methods in subclasses of "), " can  be annotated with ParseDetail"));
        }
    }

}
