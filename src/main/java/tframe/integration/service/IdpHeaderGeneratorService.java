package tframe.integration.service;

import java.util.HashMap;

/**
 * The Interface IdpHeaderGeneratorService.
 */
public interface IdpHeaderGeneratorService {
	
	/**
	 * Gets the idp header.
	 * 
	 * @param propertyName the property name
	 * 
	 * @return the idp header
	 */
	public HashMap<String, String> getIdpHeader(String propertyName);

	/**
	 * Gets the idp mobile header.
	 * 
	 * @param propertyName the property name
	 * 
	 * @return the idp mobile header
	 */
	public HashMap<String, String> getIdpMobileHeader(String propertyName);
	
	/**
	 * Generate auth user key.
	 * 
	 * @param id the id
	 * @param clientIp the client ip
	 * 
	 * @return the string
	 */
	public String generateAuthUserKey(String id, String clientIp);
	
	/**
	 * Generate auth sn key.
	 * 
	 * @param sn the sn
	 * @param name the name
	 * 
	 * @return the string
	 */
	public String generateAuthSnKey(String sn, String name);
}
