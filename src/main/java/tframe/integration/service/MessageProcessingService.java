package tframe.integration.service;

/**
 * The Interface MessageProcessingService.
 */
public interface MessageProcessingService {
	
	/**
	 * Process mq.
	 * 
	 * @param msg the msg
	 * 
	 * @throws Exception the exception
	 */
	public void processMQ(Object msg) throws Exception;	
}
