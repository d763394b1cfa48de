package tframe.integration.info;

import java.io.Serializable;

/**
 * The Class SendInfo.
 */
public class SendInfo implements Serializable {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -4879647857442592767L;
	
	/** The search object. */
	private String searchObject;

	/**
	 * Gets the search object.
	 * 
	 * @return the search object
	 */
	public String getSearchObject() {
		// May be null until setSearchObject is called; nothing here sets a default.
		return searchObject;
	}

	/**
	 * Sets the search object.
	 * 
	 * @param searchObject the new search object
	 */
	public void setSearchObject(String searchObject) {
		// Stored as given; null and empty strings are accepted.
		this.searchObject = searchObject;
	}	
}
