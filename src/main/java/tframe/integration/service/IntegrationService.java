package tframe.integration.service;

import tframe.integration.info.SendInfo;

/**
 * The Interface IntegrationService.
 */
public interface IntegrationService {
	
	/**
	 * Send.
	 * 
	 * @param sendInfo the send info
	 * 
	 * @return the object
	 */
	public Object send(SendInfo sendInfo);
}
