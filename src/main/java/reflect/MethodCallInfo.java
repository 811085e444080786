package reflect;

import joinpoint.JoinPointInfo;

/**
 * A method call as a join point: the object the method is called on.
 */
public class MethodCallInfo implements JoinPointInfo {
    public final Object target;

    public MethodCallInfo(Object target) {
        this.target = target;
    }
}
