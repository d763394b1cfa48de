package tframe.integration.connector;

import java.util.HashMap;

/**
 * Join results come back as a flat map built from the IDP reply elements.
 */
public interface IdpMemberJoinApiConnector {
	public HashMap<String, String> unrealNameMemberJoin(String id, String mdn);
	
	public HashMap<String, String> realNameMemberEmailJoin(String id, String email);
	
	public HashMap<String, String> realNameMemberJoin(String id, String passwd);

	public HashMap<String, String> mobileMemberJoin(String mdn, String name);
}
