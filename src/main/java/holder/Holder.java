/*
 * Empty interface whose only member is the nested, empty Marker interface.
 */
package holder;

public abstract interface Holder
{
    public abstract interface Marker {}
}
