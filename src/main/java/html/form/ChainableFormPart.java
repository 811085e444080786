/*
 * An empty marker interface that binds Chainable's type parameter to itself.
 */
package html.form;

public interface ChainableFormPart extends Chainable<ChainableFormPart> {

}
