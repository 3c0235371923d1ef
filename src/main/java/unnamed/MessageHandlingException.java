package unnamed;

/**
 * A failure while handling a message.
 */
public class MessageHandlingException extends Exception {
}
