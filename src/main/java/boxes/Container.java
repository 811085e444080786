package boxes;

/**
 * What holds boxes (a file or a parent box); each box is told its container through setParent.
 */
public interface Container {
}
