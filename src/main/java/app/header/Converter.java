package app.header;

/**
 * Converts a {@link String} to a value of type {@code I}.
 *
 * @param <I> the desired return type of the conversion
 */
public interface Converter<I> {

	/**
	 * Converts the given string value.
	 *
	 * @param headerValue the value to convert
	 * @return the converted value
	 */
	I convert(String headerValue);

}
