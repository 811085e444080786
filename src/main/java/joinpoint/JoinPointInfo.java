package joinpoint;

/**
 * A point in the program where advice runs (ParseDetailAspect runs before annotated box methods).
 */
public interface JoinPointInfo {
}
