package tframe.integration.service.impl;

import javax.annotation.Resource;

import tframe.common.exception.TFrameIntegrationException;
import tframe.integration.adapter.ServiceAdapter;
import tframe.integration.info.SendInfo;
import tframe.integration.service.IntegrationService;

/**
 * The Class IdpAuthApiServiceImpl.
 */
public class IdpAuthApiServiceImpl implements IntegrationService  {
	
	/** The idp auth api service adapter. */
	@Resource(name = "idpAuthApiServiceAdapter")
	private ServiceAdapter idpAuthApiServiceAdapter;
	
	/* (non-Javadoc)
	 * @see tframe.integration.service.IntegrationService#send(tframe.integration.info.SendInfo)
	 */
	@Override
	public Object send(SendInfo sendInfo){
		try {
			// Any exception from the adapter, checked or not, is rethrown wrapped in
			// TFrameIntegrationException, so callers never see a checked exception.
			// A null result from the adapter is passed through unchanged.
			return idpAuthApiServiceAdapter.send(sendInfo);
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
	}
}
