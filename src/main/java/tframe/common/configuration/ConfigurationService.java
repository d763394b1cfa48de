package tframe.common.configuration;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The Class ConfigurationService.
 *
 * classpath 의 properties 파일에서 설정값을 읽는다.
 */
public class ConfigurationService {

	/** The properties. */
	private Properties properties = new Properties();

	/**
	 * Instantiates a new configuration service.
	 * 
	 * @param location the classpath location of the properties file
	 * 
	 * @throws IOException Signals that the file could not be read.
	 */
	public ConfigurationService(String location) throws IOException {
		// The class loader resolves the location from the classpath root; a missing file yields
		// null, which becomes an IOException below.
		InputStream in = getClass().getClassLoader().getResourceAsStream(location);
		if (in == null) {
			throw new IOException("not found properties file : " + location);
		}
		try {
			// This overload reads the stream as ISO 8859-1, so other characters need unicode
			// escapes.
			properties.load(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Gets the string.
	 * 
	 * @param key the key
	 * 
	 * @return the value, or null when the key is not set
	 */
	public String getString(String key) {
		return properties.getProperty(key);
	}
}
