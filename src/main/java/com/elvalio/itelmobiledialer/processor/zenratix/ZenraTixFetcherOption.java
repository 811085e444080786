/*
 * Lists the two fetch options a caller can choose between: HTTP_API and WEB_SOCKET.
 */
package com.elvalio.itelmobiledialer.processor.zenratix;

public enum ZenraTixFetcherOption {
  HTTP_API,
  WEB_SOCKET,
}
