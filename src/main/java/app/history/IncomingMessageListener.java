package app.history;

/**
 * The service that carries web socket history requests and receives their answers. It registers
 * itself as WebSocketHistoryFetcher.service; until then history cannot be fetched over the web
 * socket.
 */
public interface IncomingMessageListener {
}
