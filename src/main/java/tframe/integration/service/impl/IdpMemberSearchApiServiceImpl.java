package tframe.integration.service.impl;

import javax.annotation.Resource;

import tframe.common.exception.TFrameIntegrationException;
import tframe.integration.adapter.ServiceAdapter;
import tframe.integration.info.SendInfo;
import tframe.integration.service.IntegrationService;

/**
 * The Class IdpMemberSearchApiServiceImpl.
 * 
 * 회원검색 api
 */
public class IdpMemberSearchApiServiceImpl implements IntegrationService {

	/** The idp member search api service adapter. */
	@Resource(name = "idpMemberSearchApiServiceAdapter")
	private ServiceAdapter idpMemberSearchApiServiceAdapter;
	
	/* (non-Javadoc)
	 * @see tframe.integration.service.IntegrationService#send(tframe.integration.info.SendInfo)
	 */
	@Override
	public Object send(SendInfo sendInfo) {
		try {
			// Any adapter failure, checked or not, is rethrown wrapped in
			// TFrameIntegrationException.
			// A null adapter result is returned unchanged to the caller.
			return idpMemberSearchApiServiceAdapter.send(sendInfo);
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
	}

}
