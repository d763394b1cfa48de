/*
 * Declares the IDP member-join calls. Three of them take a pre-built requestData string and a
 * respUrl; mobileMemberJoin takes only an mdn and an mdnCorp.
 */
package tframe.integration.connector;

import java.util.HashMap;

public interface IdpMemberJoinApiConnector {
	public HashMap<String, String> unrealNameMemberJoin(String requestData, String respUrl);
	
	public HashMap<String, String> realNameMemberEmailJoin(String requestData, String respUrl);
	
	public HashMap<String, String> realNameMemberJoin(String requestData, String respUrl);

	public HashMap<String, String> mobileMemberJoin(String mdn, String mdnCorp);
}
