/*
 * A named translator that maps enum keys to text, with fallback text.
 */
package app.payment;

public interface Translator<E extends Enum<?>> {

    String getName();


    String translate(E key, String defaultValue);

}
