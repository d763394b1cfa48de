/*
 * Calls each IDP adapter's validateCheck directly, without sending anything. The complete info
 * must give null, and a copy with one required value blank must give "<name> is required." for the
 * first blank value. The cases show that null (never set), "" and " " all count as blank.
 */
package tframe.integration.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import tframe.integration.consts.IdpAuthApiConstants;
import tframe.integration.consts.IdpBaseApiConstants;
import tframe.integration.consts.IdpMemberJoinApiConstants;
import tframe.integration.consts.IdpMemberModifyApiConstants;
import tframe.integration.consts.IdpMemberSearchApiConstants;
import tframe.integration.info.SendInfo;
import tframe.integration.info.idp.IdpSendAuthInfo;
import tframe.integration.info.idp.IdpSendBaseInfo;
import tframe.integration.info.idp.IdpSendJoinInfo;
import tframe.integration.info.idp.IdpSendModifyInfo;
import tframe.integration.info.idp.IdpSendSearchInfo;
import tframe.integration.service.IdpServiceTestSupport;

public class ServiceAdapterValidateCheckTest extends IdpServiceTestSupport {

	/** Checks the full info and a copy of it with one required value blank, before anything is sent. */
	private void assertChecks(String api, String searchObject, SendInfo full, SendInfo blank, String message) {
		// Both infos carry the same searchObject, so the two results differ only by the blank
		// value.
		full.setSearchObject(searchObject);
		blank.setSearchObject(searchObject);
		// The bean name is the API prefix plus "ServiceAdapter", for example
		// "idpMemberSearchApiServiceAdapter".
		ServiceAdapter adapter = context.getBean(api + "ServiceAdapter", ServiceAdapter.class);
		assertNull(adapter.validateCheck(full));
		assertEquals(message, adapter.validateCheck(blank));
	}

	@Test
	public void validateCheckAnswersTheFirstBlankRequiredValueOfEachInfo() {
		IdpSendSearchInfo search = new IdpSendSearchInfo();
		search.setKeyType("1");
		search.setKey("user01");
		search.setWatermarkAuth("Y");
		IdpSendSearchInfo searchBlank = new IdpSendSearchInfo();
		searchBlank.setKeyType("1");
		// A single space is treated as blank, as the expected "key is required." shows.
		searchBlank.setKey(" ");
		// userCode, imageSign and signData are optional: left blank, the search info still passes
		assertChecks("idpMemberSearchApi", IdpMemberSearchApiConstants.IDP_USER_ID_SEARCH, search, searchBlank,
				"key is required.");

		IdpSendAuthInfo auth = new IdpSendAuthInfo();
		auth.setId("user01");
		auth.setPassword("pw1");
		IdpSendAuthInfo authBlank = new IdpSendAuthInfo();
		authBlank.setId("user01");
		// Here the password is never set, so a null value is also reported as blank.
		assertChecks("idpAuthApi", IdpAuthApiConstants.IDP_AUTH_WEB_USER, auth, authBlank, "password is required.");

		IdpSendBaseInfo base = new IdpSendBaseInfo();
		base.setMin("1012345678");
		// A fresh info with nothing set is enough for the MDN search case, and its message names
		// min.
		assertChecks("idpBaseApi", IdpBaseApiConstants.IDP_MDN_SEARCH, base, new IdpSendBaseInfo(), "min is required.");

		IdpSendJoinInfo join = new IdpSendJoinInfo();
		join.setMdn("01012345678");
		join.setMdnCorp("SKT");
		IdpSendJoinInfo joinBlank = new IdpSendJoinInfo();
		joinBlank.setMdn("01012345678");
		// An empty mdnCorp is reported, while the same mdn that passes in the complete info is
		// kept.
		joinBlank.setMdnCorp("");
		assertChecks("idpMemberJoinApi", IdpMemberJoinApiConstants.IDP_MOBILE_MEMBER_JOIN_REQUEST, join, joinBlank,
				"mdnCorp is required.");

		IdpSendModifyInfo modify = new IdpSendModifyInfo();
		modify.setKeyType("1");
		modify.setKey("user01");
		modify.setUserAuthKey("UAK");
		IdpSendModifyInfo modifyBlank = new IdpSendModifyInfo();
		// Both key type and user auth key are unset, and the message names keyType, so the first
		// blank value is the one reported.
		modifyBlank.setKey("user01");
		assertChecks("idpMemberModifyApi", IdpMemberModifyApiConstants.IDP_MEMBER_SECEDE_REQUEST, modify, modifyBlank,
				"keyType is required.");
	}
}
