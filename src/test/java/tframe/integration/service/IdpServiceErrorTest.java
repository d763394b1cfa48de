/*
 * Checks that two failures both reach the caller as TFrameIntegrationException. The first is a
 * searchObject that names no connector method. The second is an IDP server that is not listening.
 */
package tframe.integration.service;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

import idp.IdpStandInServer;

import tframe.common.exception.TFrameIntegrationException;
import tframe.integration.consts.IdpMemberSearchApiConstants;
import tframe.integration.info.idp.IdpSendSearchInfo;

public class IdpServiceErrorTest extends IdpServiceTestSupport {

	@Test
	public void aSearchObjectNamingNoConnectorMethodFails() {
		IdpSendSearchInfo info = new IdpSendSearchInfo();
		info.setKey("user01");
		// The searchObject text "noSuchSearch::getKey" does not match any connector method, so the
		// send fails with the library exception.
		assertThrows(TFrameIntegrationException.class, () -> send("idpMemberSearchApiService", "noSuchSearch::getKey", info));
	}

	@Test
	public void anIdpThatIsNotListeningFails() throws Exception {
		IdpSendSearchInfo info = new IdpSendSearchInfo();
		info.setKeyType("1");
		info.setKey("user01");
		// stop(0) closes the server at once, without waiting for exchanges in progress.
		idp.stop(0);
		try {
			assertThrows(TFrameIntegrationException.class,
					() -> send("idpMemberSearchApiService", IdpMemberSearchApiConstants.IDP_USER_PROFILE_SEARCH, info));
		} finally {
			// The restart sits in finally and reassigns the shared static idp. This way later
			// tests and the class's stop() always find a running server.
			idp = IdpStandInServer.start(IdpStandInServer.DEFAULT_PORT);
		}
	}
}
