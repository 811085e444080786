package model.balance;

import http.message.ReasonPhraseCatalog;

import java.util.Locale;

import org.apache.http.impl.EnglishReasonPhraseCatalog;

/** The English reason phrases of the HTTP status codes, as httpcore lists them. */
public class DefaultCatalog implements ReasonPhraseCatalog {
    public static final DefaultCatalog INSTANCE = new DefaultCatalog();

    @Override
    public String getReason(int status, Locale locale) {
        return EnglishReasonPhraseCatalog.INSTANCE.getReason(status, locale);
    }
}
