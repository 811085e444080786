/*
 * Cloneable handle whose one declared operation is cancel.
 */
package retrofit2;

public interface a<T> extends Cloneable {
	void cancel();
}
