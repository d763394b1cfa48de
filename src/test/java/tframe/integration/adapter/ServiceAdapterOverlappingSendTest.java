/*
 * Checks that one shared adapter bean builds each request from the info it was given, even while
 * another send through the same bean is in progress. For each of five IDP APIs, the first send
 * runs on its own thread and pauses inside a getter of its info, using two semaphores as a
 * handshake. The second send, with different values, then runs to the end on the test thread
 * before the first is let go. The first reply must still carry the first info's values, so any
 * per-send state kept in shared fields of the adapter would fail the test.
 */
package tframe.integration.adapter;

import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.Semaphore;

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

/**
 * One adapter bean serves every caller: a send that overlaps another keeps its own values.
 */
public class ServiceAdapterOverlappingSendTest extends IdpServiceTestSupport {

	/**
	 * Both start with no permits, so each acquire blocks until the other side releases. Each
	 * overlapped round uses exactly one permit of each, which brings both counts back to zero
	 * before the next round.
	 */
	private static final Semaphore entered = new Semaphore(0);
	private static final Semaphore released = new Semaphore(0);

	/** Called from the last getter of the first send: waits there until the second send is done. */
	static String waitForTheOtherSend(String value) {
		// Releasing before blocking lets the test thread learn that the first send is inside its
		// getter, and has already read its earlier values, before this thread stops here.
		entered.release();
		// The uninterruptible acquire throws no checked InterruptedException, so the getters that
		// call this method need no throws clause.
		released.acquireUninterruptibly();
		return value;
	}

	/** Sends first on its own thread, sends second while first waits in its last getter, answers first's reply. */
	private static Map<?, ?> sendOverlapped(String api, String searchObject, SendInfo first, SendInfo second)
			throws Exception {
		// A FutureTask carries the first send's reply, or its failure wrapped in an
		// ExecutionException, back to the test thread through get().
		FutureTask<Map<?, ?>> firstSend = new FutureTask<>(() -> send(api + "Service", searchObject, first));
		new Thread(firstSend).start();
		// This blocks until the first send has reached its waiting getter. If that getter were
		// never called, this line would block for good and only the test timeout would end it.
		entered.acquire();
		// This send runs completely while the first is paused. Any values it left in fields of the
		// shared adapter would then show up in the first reply.
		send(api + "Service", searchObject, second);
		// The first send goes on only after this point, and get() waits for its reply.
		released.release();
		return firstSend.get();
	}

	/**
	 * The timeout ends a deadlocked handshake instead of hanging the build. It covers all five
	 * rounds together.
	 */
	@Test(timeout = 30000)
	public void aSendKeepsItsOwnValuesWhenAnotherSendOverlapsIt() throws Exception {
		WaitingSearchInfo search = new WaitingSearchInfo();
		search.setKeyType("1");
		search.setKey("user01");
		IdpSendSearchInfo otherSearch = new IdpSendSearchInfo();
		otherSearch.setKeyType("2");
		otherSearch.setKey("user02");
		// The expected values are those of the waiting info, "1" and "user01", not "2" and
		// "user02" from the send that ran in between.
		assertReply(sendOverlapped("idpMemberSearchApi", IdpMemberSearchApiConstants.IDP_USER_PROFILE_SEARCH, search,
				otherSearch), "key_type", "1", "key", "user01");

		WaitingAuthInfo auth = new WaitingAuthInfo();
		auth.setId("user01");
		auth.setPassword("pw1");
		IdpSendAuthInfo otherAuth = new IdpSendAuthInfo();
		otherAuth.setId("user02");
		otherAuth.setPassword("pw2");
		assertReply(sendOverlapped("idpAuthApi", IdpAuthApiConstants.IDP_AUTH_WEB_USER, auth, otherAuth),
				"user_id", "user01", "user_passwd", "pw1");

		WaitingBaseInfo base = new WaitingBaseInfo();
		base.setKeyType("1");
		base.setKey("svc01");
		IdpSendBaseInfo otherBase = new IdpSendBaseInfo();
		otherBase.setKeyType("2");
		otherBase.setKey("svc02");
		assertReply(sendOverlapped("idpBaseApi", IdpBaseApiConstants.IDP_SERVICE_DOUBLE_JOIN_CHECK, base, otherBase),
				"key_type", "1", "key", "svc01");

		WaitingJoinInfo join = new WaitingJoinInfo();
		join.setMdn("01011111111");
		join.setMdnCorp("SKT");
		IdpSendJoinInfo otherJoin = new IdpSendJoinInfo();
		otherJoin.setMdn("01022222222");
		otherJoin.setMdnCorp("KT");
		assertReply(sendOverlapped("idpMemberJoinApi", IdpMemberJoinApiConstants.IDP_MOBILE_MEMBER_JOIN_REQUEST, join,
				otherJoin), "user_mdn", "01011111111", "mdn_corp", "SKT");

		WaitingModifyInfo modify = new WaitingModifyInfo();
		modify.setKeyType("1");
		modify.setKey("user01");
		modify.setUserAuthKey("UAK1");
		IdpSendModifyInfo otherModify = new IdpSendModifyInfo();
		otherModify.setKeyType("2");
		otherModify.setKey("user02");
		otherModify.setUserAuthKey("UAK2");
		assertReply(sendOverlapped("idpMemberModifyApi", IdpMemberModifyApiConstants.IDP_MEMBER_SECEDE_REQUEST, modify,
				otherModify), "key_type", "1", "key", "user01", "user_auth_key", "UAK1");
	}

	/* The adapters look the getters up among the info class's own declared methods, so each is declared again. */

	public static class WaitingSearchInfo extends IdpSendSearchInfo {
		public String getKeyType() {
			return super.getKeyType();
		}

		public String getKey() {
			return waitForTheOtherSend(super.getKey());
		}
	}

	public static class WaitingAuthInfo extends IdpSendAuthInfo {
		public String getId() {
			return super.getId();
		}

		public String getPassword() {
			return waitForTheOtherSend(super.getPassword());
		}
	}

	public static class WaitingBaseInfo extends IdpSendBaseInfo {
		public String getKeyType() {
			return super.getKeyType();
		}

		public String getKey() {
			return waitForTheOtherSend(super.getKey());
		}
	}

	public static class WaitingJoinInfo extends IdpSendJoinInfo {
		public String getMdn() {
			return super.getMdn();
		}

		public String getMdnCorp() {
			return waitForTheOtherSend(super.getMdnCorp());
		}
	}

	public static class WaitingModifyInfo extends IdpSendModifyInfo {
		public String getKeyType() {
			return super.getKeyType();
		}

		public String getKey() {
			return super.getKey();
		}

		/**
		 * The modify info has three required values, and only the user auth key getter waits. The
		 * asserted reply still checks all three against the first info.
		 */
		public String getUserAuthKey() {
			return waitForTheOtherSend(super.getUserAuthKey());
		}
	}
}
