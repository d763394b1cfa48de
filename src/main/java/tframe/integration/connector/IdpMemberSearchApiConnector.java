package tframe.integration.connector;

import java.util.HashMap;

/**
 * Search results are returned as a flat map of reply element names to their text.
 */
public interface IdpMemberSearchApiConnector {
		
	public HashMap<String, String> defaultProfileSearchForAgent(String id, String key1, String value1);
	
	public HashMap<String, String> defaultProfileSearchForServer(String id, String passwd);

	public HashMap<String, String> spacialProfileSearch(String id, String passwd, String duoMdn);
	
	public HashMap<String, String> idpUserProfileSearch(String mdn, String type);
	
	/**
	 * Key and value arguments travel in pairs; key3 has no matching value here.
	 */
	public HashMap<String, String> idSearch(String mdn, String key1, String value1, String key2, String value2, String key3);
	
	public HashMap<String, String> passwordSearch(String id, String mdn, String key1, String value1, String key2, String value2);

	/**
	 * All six identifiers are passed as strings, none of them typed.
	 */
	public HashMap<String, String> findID(String duoMdn,String payType, String id, String ci,String status, String imsi);	
	
	public HashMap<String, String> findWapProfile(String id, String passwd);

}
