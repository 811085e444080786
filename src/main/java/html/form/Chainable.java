/*
 * An empty marker interface whose type parameter is bounded by Chainable itself.
 */
package html.form;

public interface Chainable<T extends Chainable> {

}
