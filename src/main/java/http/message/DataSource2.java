package http.message;

/** Makes HTTP responses; DataSourceHolder is the shared one, with its reason-phrase catalog. */
@Deprecated
public interface DataSource2 {
}
