package messaging3;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

/**
 * Holds one MessagingClientEvent in a final field, set once by the constructor.
 */
public final class ClientEventHolder {
  public final MessagingClientEvent event;

  public ClientEventHolder(MessagingClientEvent event) {
    this.event = event;
  }
}
