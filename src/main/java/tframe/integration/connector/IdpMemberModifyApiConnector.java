package tframe.integration.connector;

import java.util.HashMap;

/**
 * Modify and secede calls return the IDP reply as a flat name-to-text map.
 */
public interface IdpMemberModifyApiConnector {
	public HashMap<String, String> secedeMember(String type, String id, String reason);

	public HashMap<String, String> authMemberInfoModify(String id, String passwd, String phone, String email, String pushCode, String mdn);

	public HashMap<String, String> generalMemberInfoModify(String id, String fileName, String fileContent);

	/**
	 * Two file name and content pairs are taken, the second mirroring the first.
	 */
	public HashMap<String, String> generalMultyModify(String newPasswd, String fileName, String fileContent, String fileName2, String fileContent2, String mdn);

	public HashMap<String, String> secedeMobileMember(String mdn);
}
