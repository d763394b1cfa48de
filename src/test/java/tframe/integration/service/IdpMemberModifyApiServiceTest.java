/*
 * Sends one fully filled modify info under each modify searchObject and checks each reply's cmd
 * and values. The key "user01&key_type=9" tests encoding: unencoded, it would add a second
 * key_type. The real-name profile send is captured with sendLog, and its logged data must show the
 * social number masked.
 */
package tframe.integration.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import tframe.integration.consts.IdpMemberModifyApiConstants;
import tframe.integration.info.idp.IdpSendModifyInfo;

public class IdpMemberModifyApiServiceTest extends IdpServiceTestSupport {

	@Test
	public void everyModifyConstantSendsItsValuesInTheConstantsOrder() {
		IdpSendModifyInfo info = new IdpSendModifyInfo();
		info.setKeyType("1");
		// If this key were sent raw, the IDP would see key_type=9 as well, and key would read back
		// as just "user01".
		info.setKey("user01&key_type=9");
		info.setUserAuthKey("UAK");
		info.setMdn("01012345678");
		info.setPreKey("old01");
		info.setUserKey("new01");
		info.setRedirectUrl("http://localhost/done");
		// The preformatted profile string is sent along with key_type and key, and its fields come
		// back as separate reply values.
		info.setMemberModifyInfo("user_email=a@localhost&user_tel=0212345678&");
		info.setSocialNumber("8001011234567");
		info.setName("Hong");
		info.setCliendIp("127.0.0.1");
		info.setNameAuthYn("Y");

		String service = "idpMemberModifyApiService";
		assertReply(send(service, IdpMemberModifyApiConstants.IDP_MEMBER_SECEDE_REQUEST, info),
				"cmd", "secedeUser", "key_type", "1", "key", "user01&key_type=9", "user_auth_key", "UAK");
		assertReply(send(service, IdpMemberModifyApiConstants.IDP_MOBILE_MEMBER_SECEDE_REQUEST, info),
				"cmd", "secedeMobileUser", "user_mdn", "01012345678");
		assertReply(send(service, IdpMemberModifyApiConstants.IDP_MEMBER_AUTH_INFO_MODIFY, info),
				"cmd", "modifyAuthInfo", "key_type", "1", "key", "user01&key_type=9", "pre_key", "old01", "user_key", "new01",
				"user_auth_key", "UAK", "resp_url", "http://localhost/done");
		assertReply(send(service, IdpMemberModifyApiConstants.IDP_MEMBER_GENERAL_INFO_MODIFY, info),
				"cmd", "modifyProfile", "user_email", "a@localhost", "user_tel", "0212345678", "key_type", "1", "key", "user01&key_type=9");
		// Only this send is captured, because it is the one that sends the social number.
		String sent = sendLog(() -> assertReply(send(service, IdpMemberModifyApiConstants.IDP_MEMBER_MODIFY_PROFILE_MULTY, info),
				"cmd", "modifyRealNameProfile", "user_social_number", "8001011234567", "user_name", "Hong",
				"client_ip", "127.0.0.1", "name_auth_yn", "Y", "key_type", "1", "key", "user01&key_type=9"));
		assertTrue(sent, sent.contains("user_social_number=****"));
		assertFalse(sent, sent.contains("8001011234567"));
		// Both mobile secede constants produce the same secedeMobileUser cmd and send only
		// user_mdn.
		assertReply(send(service, IdpMemberModifyApiConstants.IDP_SECEDE_MOBILE_MEMBER, info),
				"cmd", "secedeMobileUser", "user_mdn", "01012345678");
	}
}
