/*
 * Declares IDP member lookups, each returning a string map. Every call identifies the member by a
 * keyType and key pair. The agent profile search also needs a userAuthKey, and the special profile
 * search takes a profileList. The ID and password searches additionally carry watermark, userCode,
 * imageSign and signData.
 */
package tframe.integration.connector;

import java.util.HashMap;

public interface IdpMemberSearchApiConnector {
		
	public HashMap<String, String> defaultProfileSearchForAgent(String userAuthKey, String keyType, String key);
	
	public HashMap<String, String> defaultProfileSearchForServer(String keyType, String key);

	public HashMap<String, String> spacialProfileSearch(String keyType, String key, String profileList);
	
	public HashMap<String, String> idpUserProfileSearch(String keyType, String key);
	
	/**
	 * idSearch, passwordSearch and findID share one identical parameter list; only the call made
	 * differs.
	 */
	public HashMap<String, String> idSearch(String keyType, String key, String watermark, String userCode, String imageSign, String signData);
	
	public HashMap<String, String> passwordSearch(String keyType, String key, String watermark, String userCode, String imageSign, String signData);

	public HashMap<String, String> findID(String keyType, String key, String watermark, String userCode, String imageSign, String signData);	
	
	public HashMap<String, String> findWapProfile(String keyType, String key);

}
