/*
 * Covers two member searches. The profile search reply carries sp_id TFRAME, which is not set on
 * the info, and it gives back an encoded key unchanged. The user ID search sends userCode,
 * imageSign and signData only when they are set.
 */
package tframe.integration.service;

import static org.junit.Assert.assertFalse;

import java.util.Map;

import org.junit.Test;

import tframe.integration.consts.IdpMemberSearchApiConstants;
import tframe.integration.info.idp.IdpSendSearchInfo;

public class IdpMemberSearchApiServiceTest extends IdpServiceTestSupport {

	@Test
	public void userProfileSearchReturnsTheCmdAndTheValuesSent() {
		IdpSendSearchInfo info = new IdpSendSearchInfo();
		info.setKeyType("1");
		info.setKey("user01&key_type=9");

		Map<?, ?> reply = send("idpMemberSearchApiService", IdpMemberSearchApiConstants.IDP_USER_PROFILE_SEARCH, info);
		// sp_id is added by the send path from outside the info, and here it equals "TFRAME".
		assertReply(reply, "cmd", "findIdpUserProfile", "key_type", "1", "key", "user01&key_type=9", "sp_id", "TFRAME");
	}

	@Test
	public void userIdSearchSendsTheOptionalValuesOnlyWhenGiven() {
		IdpSendSearchInfo info = new IdpSendSearchInfo();
		info.setKeyType("2");
		info.setKey("01012345678");
		info.setWatermarkAuth("Y");

		Map<?, ?> reply = send("idpMemberSearchApiService", IdpMemberSearchApiConstants.IDP_USER_ID_SEARCH, info);
		assertReply(reply, "cmd", "findUserId", "watermark_auth", "Y");
		// Unset optional values are left out of the request entirely rather than sent empty, so
		// their names are missing from the reply.
		assertFalse(reply.containsKey("user_code"));
		assertFalse(reply.containsKey("image_sign"));
		assertFalse(reply.containsKey("sign_data"));

		// The same info object is reused; send sets the searchObject again before each call.
		info.setUserCode("C1");
		info.setImageSign("I1");
		info.setSignData("S1");
		reply = send("idpMemberSearchApiService", IdpMemberSearchApiConstants.IDP_USER_ID_SEARCH, info);
		assertReply(reply, "key", "01012345678", "user_code", "C1", "image_sign", "I1", "sign_data", "S1");
	}
}
