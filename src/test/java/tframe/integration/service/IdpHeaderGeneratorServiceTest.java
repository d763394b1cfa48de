/*
 * Checks the IDP header generator by recomputing its signed keys. Each key has the form "<hex
 * HmacSHA1>|<time>". The MAC is taken over a fixed-layout string containing that time and is keyed
 * with IDP.ASSOCIATE.KEY from configuration. The second test checks that mobile and SN headers
 * stop the cmd at resp_flow=response, while the plain header also adds resp_type=xml.
 */
package tframe.integration.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

import tframe.common.configuration.ConfigurationService;
import tframe.integration.service.impl.IdpHeaderGeneratorServiceImpl;

public class IdpHeaderGeneratorServiceTest extends IdpServiceTestSupport {

	/** Asserts that key is "<40 hex>|<millis>", the hex HmacSHA1 of the signed string with "{time}" replaced. */
	private static void assertSigned(String key, String signed) throws Exception {
		// split takes a regular expression, so the bar must be escaped. An unescaped "|" would
		// match the empty string and split between every character.
		String[] parts = key.split("\\|");
		// There must be exactly two parts, the hex digest and the time. A key with no bar, or with
		// more than one, fails here.
		assertEquals(2, parts.length);
		Mac mac = Mac.getInstance("HmacSHA1");
		String associateKey = context.getBean(ConfigurationService.class).getString("IDP.ASSOCIATE.KEY");
		mac.init(new SecretKeySpec(associateKey.getBytes("UTF-8"), "HmacSHA1"));
		StringBuilder hex = new StringBuilder();
		for (byte b : mac.doFinal(signed.replace("{time}", parts[1]).getBytes("UTF-8"))) {
			// "%02x" keeps a leading zero for each byte, so the 20-byte SHA-1 MAC always gives 40
			// lowercase hex digits.
			hex.append(String.format("%02x", b));
		}
		assertEquals(hex.toString(), parts[0]);
	}

	private static String spAuthKey(HashMap<String, String> header) {
		// This extracts the sp_auth_key value up to the next "&". If cmd has no sp_auth_key,
		// replaceAll returns cmd unchanged, and the split in assertSigned then fails.
		return header.get("cmd").replaceAll(".*sp_auth_key=([^&]*).*", "$1");
	}

	@Test
	public void authKeysAreTheHmacOfTheDocumentedStringAndTheTime() throws Exception {
		IdpHeaderGeneratorServiceImpl generator = context.getBean("idpHeaderGenerator", IdpHeaderGeneratorServiceImpl.class);

		assertSigned(generator.generateAuthUserKey("user01", "127.0.0.1"), "user_id=user01|time={time}|client_ip=127.0.0.1");
		assertSigned(generator.generateAuthSnKey("8001011234567", "Hong"), "sn=8001011234567|name=Hong|time={time}");

		HashMap<String, String> header = generator.getIdpHeader("IDP.AUTH.ID");
		assertSigned(spAuthKey(header), "sp_id=TFRAME|time={time}|domain=localhost");
		// Only the plain header carries resp_type=xml at its end.
		assertTrue(header.get("cmd").endsWith("&resp_flow=response&resp_type=xml"));
	}

	@Test
	public void mobileAndSnHeadersLeaveOutTheRespType() {
		IdpHeaderGeneratorServiceImpl generator = context.getBean("idpHeaderGenerator", IdpHeaderGeneratorServiceImpl.class);
		// The array of raw HashMaps relies on an unchecked conversion so that both headers can
		// share one loop.
		for (HashMap<String, String> header : new HashMap[] { generator.getIdpMobileHeader("IDP.AUTH.MDN"),
				generator.getIdpSnHeader("IDP.BASE.CHECK.REAL.NAME") }) {
			assertTrue(header.get("cmd").startsWith("cmd="));
			assertTrue(header.get("cmd").endsWith("&resp_flow=response"));
			assertFalse(header.get("cmd").contains("resp_type"));
			// Both headers point at the local IDP port that the support class starts.
			assertTrue(header.get("url").startsWith("http://localhost:18089/idp/"));
		}
	}
}
