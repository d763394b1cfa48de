package tframe.integration.service.impl;

import javax.annotation.Resource;

import tframe.common.exception.TFrameIntegrationException;
import tframe.integration.adapter.ServiceAdapter;
import tframe.integration.info.SendInfo;
import tframe.integration.service.IntegrationService;

/**
 * The Class IdpMemberModifyApiServiceImpl.
 */
public class IdpMemberModifyApiServiceImpl implements IntegrationService {

	/** The idp member modify api service adapter. */
	@Resource(name = "idpMemberModifyApiServiceAdapter")
	private ServiceAdapter idpMemberModifyApiServiceAdapter;
	
	/* (non-Javadoc)
	 * @see tframe.integration.service.IntegrationService#send(tframe.integration.info.SendInfo)
	 */
	@Override
	public Object send(SendInfo sendInfo) {
		try {
			
			// The adapter reference is printed to standard output before each call.
			System.out.println("idpBaseApiServiceAdapter : "+idpMemberModifyApiServiceAdapter);
			System.out.println("idpBaseApiServiceAdapter : "+idpMemberModifyApiServiceAdapter);
			System.out.println("idpBaseApiServiceAdapter : "+idpMemberModifyApiServiceAdapter);
			
			// Any adapter failure is rethrown wrapped in TFrameIntegrationException.
			// A null result from the adapter is returned unchanged.
			return idpMemberModifyApiServiceAdapter.send(sendInfo);
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
	}
}
