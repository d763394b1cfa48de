package tframe.integration.translog;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class TransLog.
 *
 * 연동 송수신 전문을 한 줄로 기록한다.
 */
public class TransLog {

	/** The instance. */
	private static final TransLog instance = new TransLog();

	/** The logger. */
	Log logger = LogFactory.getLog(getClass());

	/**
	 * Gets the single instance of TransLog.
	 * 
	 * @return single instance of TransLog
	 */
	public static TransLog getInstance() {
		// Created once when the class loads and shared by every caller.
		return instance;
	}

	/**
	 * Write.
	 * 
	 * @param system the system
	 * @param method the method
	 * @param title the title
	 * @param map the map
	 */
	public void write(String system, String method, String title, Map<String, String> map) {
		// Writes at info level on one line; the map is printed through its toString, and a null
		// title or map prints as "null".
		logger.info("[" + system + "][" + method + "] " + title + " : " + map);
	}
}
