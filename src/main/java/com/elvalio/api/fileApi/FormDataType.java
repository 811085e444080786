package com.elvalio.api.fileApi;

/** Where a web request carries its parameters: in the URL's query, or as a form body. */
public enum FormDataType {
    URL_PARAM,
    BODY_FORM_DATA
}
