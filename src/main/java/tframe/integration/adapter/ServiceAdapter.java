/*
 * Contract shared by adapters that send a SendInfo, transform data and validate it.
 */
package tframe.integration.adapter;

import tframe.integration.info.SendInfo;

public interface ServiceAdapter {
	public Object send(SendInfo info);
	public Object dataTransform(Object info);
	public String validateCheck(SendInfo info);
}
