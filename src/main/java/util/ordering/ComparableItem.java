/*
 * An abstract base that declares comparison against other ComparableItem instances and leaves
 * compareTo to subclasses.
 */
package util.ordering;

public abstract class ComparableItem implements Comparable<ComparableItem> {

}
