package com.elvalio.itelmobiledialer.processor.zenratix.websocketBasedHistoryFetch;

/**
 * Thrown by WebSocketHistoryFetcher.fetchHistory while no service is registered to carry the
 * web socket history request.
 */
public class DialerServiceNotRegisteredAsWebSocketRequestListenerException extends Exception {
    public DialerServiceNotRegisteredAsWebSocketRequestListenerException() {
        super("The dialer service is not registered as web socket request listener");
    }
}
