/*
 * Shared single instance implementing DataSource2, whose store field always refers to
 * DefaultCatalog.INSTANCE.
 */
package model.balance;

import http.message.DataSource2;
import http.message.ReasonPhraseCatalog;

public class DataSourceHolder implements DataSource2 {
   public static final DataSourceHolder instance = new DataSourceHolder();
   public final ReasonPhraseCatalog store = DefaultCatalog.INSTANCE;
}
