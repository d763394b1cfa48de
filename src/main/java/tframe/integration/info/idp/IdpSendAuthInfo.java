package tframe.integration.info.idp;

import tframe.common.util.StringUtils;
import tframe.integration.info.SendInfo;

/**
 * The Class IdpSendAuthInfo.
 */
public class IdpSendAuthInfo extends SendInfo{
	
	/** The id. */
	private String	id;
	
	/** The password. */
	private String	password;
	
	/** The redt url. */
	private String	redtUrl;
	
	/** The mdn. */
	private String	mdn;
	
	/** The user code. */
	private String	userCode;
	
	/** The mobile sign. */
	private String	mobileSign;
	
	/** The sign data. */
	private String	signData;
	
	/**
	 * Gets the id.
	 * 
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	
	/**
	 * Sets the id.
	 * 
	 * @param id the new id
	 */
	public void setId(String id) {
		this.id = id;
	}
	
	/**
	 * Gets the password.
	 * 
	 * @return the password
	 */
	public String getPassword() {
		// Returns the stored password as set, with no masking.
		return password;
	}
	
	/**
	 * Sets the password.
	 * 
	 * @param password the new password
	 */
	public void setPassword(String password) {
		// Stored as given; nothing is trimmed or checked until a check method is called.
		this.password = password;
	}
	
	/**
	 * Gets the redt url.
	 * 
	 * @return the redt url
	 */
	public String getRedtUrl() {
		return redtUrl;
	}
	
	/**
	 * Sets the redt url.
	 * 
	 * @param redtUrl the new redt url
	 */
	public void setRedtUrl(String redtUrl) {
		this.redtUrl = redtUrl;
	}
	
	/**
	 * Gets the mdn.
	 * 
	 * @return the mdn
	 */
	public String getMdn() {
		return mdn;
	}
	
	/**
	 * Sets the mdn.
	 * 
	 * @param mdn the new mdn
	 */
	public void setMdn(String mdn) {
		this.mdn = mdn;
	}
	
	/**
	 * Gets the user code.
	 * 
	 * @return the user code
	 */
	public String getUserCode() {
		return userCode;
	}
	
	/**
	 * Sets the user code.
	 * 
	 * @param userCode the new user code
	 */
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	
	/**
	 * Gets the mobile sign.
	 * 
	 * @return the mobile sign
	 */
	public String getMobileSign() {
		return mobileSign;
	}
	
	/**
	 * Sets the mobile sign.
	 * 
	 * @param mobileSign the new mobile sign
	 */
	public void setMobileSign(String mobileSign) {
		this.mobileSign = mobileSign;
	}
	
	/**
	 * Gets the sign data.
	 * 
	 * @return the sign data
	 */
	public String getSignData() {
		return signData;
	}
	
	/**
	 * Sets the sign data.
	 * 
	 * @param signData the new sign data
	 */
	public void setSignData(String signData) {
		this.signData = signData;
	}
	
	/** Checks the id: a message when blank, else null. */
	public String getIdCheck() {
		// Whitespace-only counts as missing, but a value that passes is not trimmed, so
		// surrounding spaces stay in the stored id.
		return StringUtils.isNVL(id) ? "id is required." : null;
	}
	
	/** Checks the password: a message when blank, else null. */
	public String getPasswordCheck() {
		// Only null or blank fails; length and content are not checked.
		return StringUtils.isNVL(password) ? "password is required." : null;
	}
	
	/** Checks the redt url: a message when blank, else null. */
	public String getRedtUrlCheck() {
		// Only presence is checked; the URL format is not validated.
		return StringUtils.isNVL(redtUrl) ? "redtUrl is required." : null;
	}
	
	/** Checks the mdn: a message when blank, else null. */
	public String getMdnCheck() {
		// Any non-blank text passes, whatever its format.
		return StringUtils.isNVL(mdn) ? "mdn is required." : null;
	}
	
	/** Checks the user code: a message when blank, else null. */
	public String getUserCodeCheck() {
		return StringUtils.isNVL(userCode) ? "userCode is required." : null;
	}
	
	/** Checks the mobile sign: a message when blank, else null. */
	public String getMobileSignCheck() {
		// Each check is independent; one passing check says nothing about the other fields.
		return StringUtils.isNVL(mobileSign) ? "mobileSign is required." : null;
	}
	
	/** Checks the sign data: a message when blank, else null. */
	public String getSignDataCheck() {
		return StringUtils.isNVL(signData) ? "signData is required." : null;
	}
}
