/*
 * Reads one IDP environment's sample data through TestDataReader as rows, a map, an array and a
 * filled IdpSendSearchInfo, then checks that clearing the environment's success flag changes the
 * key getData2Map returns.
 */
package tframe.integration.util;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import tframe.integration.consts.IntegrationConstants;
import tframe.integration.info.idp.IdpSendSearchInfo;
import tframe.integration.info.test.IntegrationEnvInfo;
import tframe.integration.service.IdpServiceTestSupport;

public class TestDataReaderTest extends IdpServiceTestSupport {

	@Test
	public void sampleDataIsReadForTheIdpEnvironment() {
		IntegrationEnvInfo env = context.getBean(IntegrationEnvReader.class)
				.getPropertyInfo(IntegrationConstants.IDP_SERVICE, IntegrationConstants.IDP_PROPERTIES_INVENTORY);
		TestDataReader<IdpSendSearchInfo> data = new TestDataReader<IdpSendSearchInfo>();

		// a repeated element starts a new row
		List<Map<String, String>> rows = data.getData2List(env);
		assertEquals(2, rows.size());
		// Index 1 is the second row, and its key differs from the user01 that the map and info
		// checks see.
		assertEquals("2", rows.get(1).get("keyType"));
		assertEquals("01012345678", rows.get(1).get("key"));
		assertEquals("user01", data.getData2Map(env).get("key"));
		assertEquals(4, data.getData2Array(env).length);

		IdpSendSearchInfo info = data.getData2Info(env, new IdpSendSearchInfo());
		assertEquals("1", info.getKeyType());
		assertEquals("user01", info.getKey());

		// This runs last because it changes the shared env, which could alter the checks above.
		env.setSuccess(false);
		assertEquals("unknown01", data.getData2Map(env).get("key"));
	}
}
