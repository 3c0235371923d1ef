package unnamed;

/**
 * Receives a message type together with its payload.
 */
public interface IndexedConsumer {

  /**
   * index carries the message type; a failure while handling it surfaces as
   * MessageHandlingException.
   */
  void accept(int index, Object element) throws MessageHandlingException;
}
