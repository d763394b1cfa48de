/*
 * The join requests take preformatted "name=value&" strings, and the reply gives back their fields
 * one by one. The email join's redirect URL is appended to email_auth_link as resp_url. The
 * unreal-name join reply carries sign_data even though none was set on the info.
 */
package tframe.integration.service;

import static org.junit.Assert.assertNotNull;

import java.util.Map;

import org.junit.Test;

import tframe.integration.consts.IdpMemberJoinApiConstants;
import tframe.integration.info.idp.IdpSendJoinInfo;

public class IdpMemberJoinApiServiceTest extends IdpServiceTestSupport {

	@Test
	public void everyJoinConstantSendsItsRequestData() {
		IdpSendJoinInfo info = new IdpSendJoinInfo();
		// Each preformatted string ends in "&", so further parameters can follow it directly.
		info.setUnrealMemberJoinInfo("user_id=user01&user_mdn=01012345678&");
		info.setRealMemberEmailJoinInfo("user_id=user02&email_auth_link=http://idp/confirm?k=1&");
		info.setRealMemberNotEmailJoinInfo("user_id=user03&user_name=Hong&");
		info.setRedirectUrl("http://localhost/done");
		info.setMdn("01012345678");
		info.setMdnCorp("S&K=T");

		String service = "idpMemberJoinApiService";
		Map<?, ?> reply = send(service, IdpMemberJoinApiConstants.IDP_MEMBER_JOIN_REQUEST, info);
		assertReply(reply, "cmd", "joinUnrealName", "user_id", "user01", "user_mdn", "01012345678");
		// No sign data was set on the info, so sign_data here comes from somewhere along the send
		// path.
		assertNotNull(reply.get("sign_data"));
		assertReply(send(service, IdpMemberJoinApiConstants.IDP_REAL_MEMBER_EMAIL_JOIN_REQUEST, info),
				"cmd", "joinRealNameEmail", "user_id", "user02",
				"email_auth_link", "http://idp/confirm?k=1&resp_url=http://localhost/done");
		assertReply(send(service, IdpMemberJoinApiConstants.IDP_REAL_MEMBER_NOTEMAIL_JOIN_REQUEST, info),
				"cmd", "joinRealName", "user_id", "user03", "user_name", "Hong");
		assertReply(send(service, IdpMemberJoinApiConstants.IDP_MOBILE_MEMBER_JOIN_REQUEST, info),
				"cmd", "joinMobileMember", "user_mdn", "01012345678", "mdn_corp", "S&K=T");
	}
}
