package tframe.integration.service;

/**
 * The Interface MessageSender.
 */
public interface MessageSender<T> {	
	
	/**
	 * Send message.
	 * 
	 * @param message the message
	 * 
	 * @return true, if successful
	 */
	boolean sendMessage(T message);
}
