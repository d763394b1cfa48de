package tframe.integration.info.test;

import java.util.HashMap;

import tframe.integration.consts.IntegrationConstants;

/**
 * The Class IntegrationEnvInfo.
 *
 * 연동 환경 정보 (연동시스템, Mode, 성공여부, property)
 */
public class IntegrationEnvInfo {
	
	/** The service. */
	private String	service;
	
	/** The mode. */
	private String	mode;
	
	/** The success. */
	private boolean	success;
	
	/** The properties. */
	private HashMap<String, String>	properties = new HashMap<String, String>();
	
	/**
	 * Gets the service.
	 * 
	 * @return the service
	 */
	public String getService() {
		return service;
	}
	
	/**
	 * Sets the service.
	 * 
	 * @param service the new service
	 */
	public void setService(String service) {
		this.service = service;
	}
	
	/**
	 * Gets the mode.
	 * 
	 * @return the mode
	 */
	public String getMode() {
		return mode;
	}
	
	/**
	 * Sets the mode.
	 * 
	 * @param mode the new mode
	 */
	public void setMode(String mode) {
		this.mode = mode;
	}
	
	/**
	 * Checks if is success.
	 * 
	 * @return true, if is success
	 */
	public boolean isSuccess() {
		return success;
	}
	
	/**
	 * Sets the success.
	 * 
	 * @param success the new success
	 */
	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	/**
	 * Adds the property.
	 * 
	 * @param name the name
	 * @param value the value
	 */
	public void addProperty(String name, String value) {
		// A name added twice keeps only the later value.
		properties.put(name, value);
	}
	
	/**
	 * Gets the properties.
	 * 
	 * @return the properties
	 */
	public HashMap<String, String> getProperties() {
		// Answers the live map, not a copy, so changes made by a caller show up here.
		return properties;
	}
	
	/**
	 * Gets the key.
	 * 
	 * @return the sample data element name for the mode and outcome
	 */
	public String getKey() {
		// Only TRANS_IN tells success from failure; any other mode, null included, always gives
		// TRANS_REAL whatever success holds. The constant is the receiver, so a null mode does not
		// throw.
		if (IntegrationConstants.TRANS_IN.equals(mode)) {
			return success ? IntegrationConstants.TRANS_IN_SUCCESS : IntegrationConstants.TRANS_IN_FAIL;
		}
		return IntegrationConstants.TRANS_REAL;
	}
}
