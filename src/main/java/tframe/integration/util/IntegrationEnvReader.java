/*
 * Builds an IntegrationEnvInfo for one service from configuration, where the service's interface
 * option selects inbound-success, inbound-failure or real outbound mode. Only real mode also
 * copies the configured value of each comma-separated inventory key into the result, and an
 * unrecognised option raises TFrameIntegrationException with a localized message.
 */
package tframe.integration.util;

import javax.annotation.Resource;

import org.springframework.context.support.MessageSourceAccessor;

import tframe.common.configuration.ConfigurationService;
import tframe.common.exception.TFrameIntegrationException;
import tframe.common.util.StringUtils;
import tframe.integration.consts.IntegrationConstants;
import tframe.integration.info.test.IntegrationEnvInfo;

public class IntegrationEnvReader {
	
	@Resource(name="tframeConfigurationService")
	private ConfigurationService config;
	
	@Resource(name="tframeMessageSourceAccessor")
	private MessageSourceAccessor message;
	
	/**
	 * 연동에 필요한 property 를 읽어 연동 환경 정보를 생성
	 */
	public IntegrationEnvInfo getPropertyInfo(String serviceName, String inventory){
		// A null inventory is rejected even though only the real-mode branch reads it.
		if(StringUtils.isNVL(serviceName) || inventory == null)
			return null;
		
		// For service ORDER the looked-up key is "ORDER.INTERFACE.OPTION".
		String opt = StringUtils.nvlStr(config.getString(serviceName+".INTERFACE.OPTION"),"");
		IntegrationEnvInfo propertiesInfo; 
		
		if (opt.equals(IntegrationConstants.TRANS_IN_SUCCESS)){
			propertiesInfo = new IntegrationEnvInfo();
			propertiesInfo.setService(serviceName);
			propertiesInfo.setMode(IntegrationConstants.TRANS_IN);
			propertiesInfo.setSuccess(true);
			
		}else if(opt.equals(IntegrationConstants.TRANS_IN_FAIL)){
			propertiesInfo = new IntegrationEnvInfo();
			propertiesInfo.setService(serviceName);
			propertiesInfo.setMode(IntegrationConstants.TRANS_IN);
			propertiesInfo.setSuccess(false);
			
		}else if(opt.equals(IntegrationConstants.TRANS_REAL)){
			propertiesInfo = new IntegrationEnvInfo();
			propertiesInfo.setService(serviceName);
			propertiesInfo.setMode(IntegrationConstants.TRANS_OUT);
			propertiesInfo.setSuccess(true);
			
			// Inventory "A,B" adds properties A and B; split does not trim, so "A, B" looks up "
			// B".
			for(String item : inventory.split(",")){
				propertiesInfo.addProperty(item, StringUtils.nvlStr(config.getString(item),""));
			}
			
		}else {
			throw new TFrameIntegrationException(message.getMessage("INVALID.PROPERTY.INTERFACE")); 
		}
		
		return propertiesInfo;
	}	
}
