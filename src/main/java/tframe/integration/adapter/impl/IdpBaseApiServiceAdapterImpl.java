/*
 * Turns a SendInfo into a reflective call on the injected connector: send parses the info's
 * searchObject, getParamType evaluates the named getters to get argument types and values, and the
 * connector method with exactly that signature is invoked. Reflection failures surface as
 * TFrameIntegrationException.
 */
package tframe.integration.adapter.impl;

import java.lang.reflect.Method;

import javax.annotation.Resource;

import tframe.common.exception.TFrameIntegrationException;
import tframe.integration.adapter.ServiceAdapter;
import tframe.integration.connector.IdpBaseApiConnector;
import tframe.integration.info.SendInfo;

public class IdpBaseApiServiceAdapterImpl implements ServiceAdapter {
	@Resource(name = "idpBaseApiConnector")
	private IdpBaseApiConnector connector;

	@Override
	public Object send(SendInfo info) {
		try {
			// searchObject holds the connector method name followed by the
			// SendInfo getter names supplying its arguments, joined by "::"
			String[] searchOption = info.getSearchObject().split("::");
			if (searchOption != null && searchOption.length > 0) {
				String methodName = searchOption[0];

				String[] getterNames = new String[searchOption.length - 1];

				for (int i = 0; i < searchOption.length - 1; i++) {
					getterNames[i] = searchOption[i + 1];
				}

				Object[] paramValue = new Object[getterNames.length];
				// getParamType fills paramValue in place, index for index with the returned types;
				// e.g. "search::getId::getName" calls connector.search(info.getId(),
				// info.getName()).
				Class[] argsClassType = getParamType(getterNames, info, paramValue);

				// getDeclaredMethod matches parameter types exactly and ignores inherited methods,
				// so each getter's return type must equal the declared parameter type.
				Method mMethod = connector.getClass().getDeclaredMethod(
						methodName, argsClassType);

				// On every send, writes the connector, method name, argument types and argument
				// values to standard output before the call is made.
				System.out.println("\n\n*******************");
				System.out.println("connector : " + connector);
				System.out.println("connector : " + connector.getClass());
				System.out.println("methodName : " + methodName);
				System.out.println("argsClassType : " + argsClassType);
				if (argsClassType != null) {
					for (int i = 0; i < argsClassType.length; i++) {
						System.out.println("argsClassType[" + i + "] : "
								+ argsClassType[i] + " : "
								+ argsClassType[i].getClass() + " : "
								+ argsClassType[i].getClass().getName());
					}
				}
				if (paramValue != null) {
					for (int i = 0; i < paramValue.length; i++) {
						System.out.println("paramValue[" + i + "] : "
								+ paramValue[i]);
					}
				}

				return mMethod.invoke(connector, paramValue);
			} else {
				return null;
			}
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
	}

	private Class[] getParamType(String[] getterNames, SendInfo info, Object[] paramValue) {
		Class[] cls = null;
		try {
			if (getterNames != null) {
				cls = new Class[getterNames.length];

				for (int i = 0; i < getterNames.length; i++) {

					// Looks only at methods declared on the info's runtime class, not its
					// superclasses; each getter is invoked once and its result kept for the call.
					Method mMethod = info.getClass().getDeclaredMethod(
							getterNames[i], null);

					cls[i] = mMethod.getReturnType();
					paramValue[i] = mMethod.invoke(info, null);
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
		String validateResult = "";
		try {
			// The getters named by this info's own searchObject, so it can run before send
			String[] searchOption = vo.getSearchObject().split("::");
			// Index 0 is the connector method name; for a getter getId the info must declare
			// getIdCheck().
			for (int i = 1; i < searchOption.length; i++) {
				voMethod = vo.getClass()
						.getDeclaredMethod(searchOption[i] + "Check", null);
				validateResult = (String) voMethod.invoke(vo, null);
				if (validateResult != null) {
					return validateResult;
				}
			}
			// Null when every check returned null; the empty string when there were no getter
			// names.
			return validateResult;
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
	}

}
