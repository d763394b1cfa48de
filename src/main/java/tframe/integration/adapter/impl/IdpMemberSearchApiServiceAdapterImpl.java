package tframe.integration.adapter.impl;

import java.lang.reflect.Method;

import javax.annotation.Resource;

import tframe.common.exception.TFrameIntegrationException;
import tframe.integration.adapter.ServiceAdapter;
import tframe.integration.connector.IdpMemberSearchApiConnector;
import tframe.integration.info.SendInfo;

public class IdpMemberSearchApiServiceAdapterImpl implements ServiceAdapter {
	@Resource(name = "idpMemberSearchApiConnector")
	private IdpMemberSearchApiConnector connector;

	/**
	 * Replaced on every send; concurrent calls on one instance can overwrite each other's
	 * arguments.
	 */
	private Object[] paramValue = null;
	private String[] argsType = null;

	@Override
	public Object send(SendInfo info) {
		try {
			// searchObject holds the connector method name followed by the
			// SendInfo getter names supplying its arguments, joined by "::"
			String[] searchOption = info.getSearchObject().split("::");
			// split never returns null and yields at least one element, so the else branch is not
			// reached.
			if (searchOption != null && searchOption.length > 0) {
				String methodName = searchOption[0];

				argsType = new String[searchOption.length - 1];

				for (int i = 0; i < searchOption.length - 1; i++) {
					argsType[i] = searchOption[i + 1];
				}

				// Populates paramValue, which the invoke below depends on, so this order must be
				// kept.
				Class[] argsClassType = getParamType(argsType, info);

				// Lookup needs the exact declared return types of the getters as parameter types.
				Method mMethod = connector.getClass().getDeclaredMethod(
						methodName, argsClassType);
				Object output = mMethod.invoke(connector, paramValue);
				return output;
			} else {
				return null;
			}
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
	}

	private Class[] getParamType(String[] argsType, SendInfo info) {
		Class[] cls = null;
		try {
			if (argsType != null) {
				cls = new Class[argsType.length];
				paramValue = new Object[argsType.length];
				for (int i = 0; i < argsType.length; i++) {

					Method fMethod = info.getClass().getDeclaredMethod(
							argsType[i], null);

					cls[i] = fMethod.getReturnType();
					paramValue[i] = fMethod.invoke(info, null);
				}
			}

			return cls;
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
	}

	@Override
	public Object dataTransform(Object info) {
		return null;
	}

	@Override
	public String validateCheck(SendInfo vo) {
		Method voMethod = null;
		String valdateResult = "";
		try {
			// Depends on state from the previous send; with none, paramValue is null and this
			// fails.
			for (int i = 0; i < paramValue.length; i++) {
				voMethod = vo.getClass()
						.getDeclaredMethod(argsType[i] + "Check", null);
				// Each argument getter X needs an XCheck method; first non-null message returned,
				// "" if all pass.
				valdateResult = (String) voMethod.invoke(vo, null);
				if (valdateResult != null) {
					return valdateResult;
				}
			}
			return valdateResult;
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
	}

}
