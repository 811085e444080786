package http.protocol;

/** The execution context handed to a ConnectionFactory; its users need nothing beyond the type. */
@Deprecated
public interface AuthHelper {
}
