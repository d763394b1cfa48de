/*
 * Declares IDP member change calls: secession by key or by mdn, authenticated and general profile
 * changes, and a combined name and social-number update. Most of these calls identify the member
 * by a keyType and key pair.
 */
package tframe.integration.connector;

import java.util.HashMap;

public interface IdpMemberModifyApiConnector {
	public HashMap<String, String> secedeMember(String keyType, String key, String userAuthKey);

	public HashMap<String, String> authMemberInfoModify(String keyType, String key, String preKey, String userKey, String userAuthKey, String redirectUrl);

	public HashMap<String, String> generalMemberInfoModify(String memberModifyInfo, String keyType, String key);

	public HashMap<String, String> generalMultyModify(String socialNumber, String name, String clientIp, String nameAuthYn, String keyType, String key);

	public HashMap<String, String> secedeMobileMember(String mdn);
}
