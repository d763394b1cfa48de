package tframe.integration.info.idp;

import tframe.common.util.StringUtils;
import tframe.integration.info.SendInfo;

/**
 * The Class IdpSendSearchInfo.
 */
public class IdpSendSearchInfo extends SendInfo{
	
	/** The User auth key. */
	private String	userAuthKey;
	
	/** The Redirect url. */
	private String	redirectUrl;
	
	/** The Key type. */
	private String	keyType;
	
	/** The Key. */
	private String	key;	
	
	/** The profile list. */
	private String	profileList;
	
	/** The watermark auth. */
	private String	watermarkAuth;
	
	/** The user code. */
	private String	userCode;
	
	/** The image sign. */
	private String	imageSign;
	
	/** The sign data. */
	private String	signData;
	
	/**
	 * Gets the profile list.
	 * 
	 * @return the profile list
	 */
	public String getProfileList() {
		// Returned as stored; null until set.
		return profileList;
	}
	
	/**
	 * Sets the profile list.
	 * 
	 * @param profileList the new profile list
	 */
	public void setProfileList(String profileList) {
		this.profileList = profileList;
	}
	
	/**
	 * Gets the watermark auth.
	 * 
	 * @return the watermark auth
	 */
	public String getWatermarkAuth() {
		// Returned as stored; null until set.
		return watermarkAuth;
	}
	
	/**
	 * Sets the watermark auth.
	 * 
	 * @param watermarkAuth the new watermark auth
	 */
	public void setWatermarkAuth(String watermarkAuth) {
		this.watermarkAuth = watermarkAuth;
	}
	
	/**
	 * Gets the user code.
	 * 
	 * @return the user code
	 */
	public String getUserCode() {
		// Returned as stored; null until set.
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
	 * Gets the image sign.
	 * 
	 * @return the image sign
	 */
	public String getImageSign() {
		// Returned as stored; null until set.
		return imageSign;
	}
	
	/**
	 * Sets the image sign.
	 * 
	 * @param imageSign the new image sign
	 */
	public void setImageSign(String imageSign) {
		this.imageSign = imageSign;
	}
	
	/**
	 * Gets the sign data.
	 * 
	 * @return the sign data
	 */
	public String getSignData() {
		// Returned as stored; null until set.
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
	
	/**
	 * Gets the key.
	 * 
	 * @return the key
	 */
	public String getKey() {
		// Its meaning depends on keyType, which is held separately; the two are set independently.
		return key;
	}
	
	/**
	 * Sets the key.
	 * 
	 * @param key the new key
	 */
	public void setKey(String key) {
		this.key = key;
	}
	
	/**
	 * Gets the user auth key.
	 * 
	 * @return the user auth key
	 */
	public String getUserAuthKey() {
		// Returned as stored; null until set.
		return userAuthKey;
	}
	
	/**
	 * Sets the user auth key.
	 * 
	 * @param userAuthKey the new user auth key
	 */
	public void setUserAuthKey(String userAuthKey) {
		this.userAuthKey = userAuthKey;
	}
	
	/**
	 * Gets the redirect url.
	 * 
	 * @return the redirect url
	 */
	public String getRedirectUrl() {
		// Returned as stored; null until set.
		return redirectUrl;
	}
	
	/**
	 * Sets the redirect url.
	 * 
	 * @param redirectUrl the new redirect url
	 */
	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}
	
	/**
	 * Gets the key type.
	 * 
	 * @return the key type
	 */
	public String getKeyType() {
		// Returned as stored; null until set, and not checked against key.
		return keyType;
	}
	
	/**
	 * Sets the key type.
	 * 
	 * @param keyType the new key type
	 */
	public void setKeyType(String keyType) {
		// Stored as given; no check against the allowed key types is made here.
		this.keyType = keyType;
	}
	
	/** Checks the user auth key: a message when blank, else null. */
	public String getUserAuthKeyCheck() {
		return StringUtils.isNVL(userAuthKey) ? "userAuthKey is required." : null;
	}
	
	/** Checks the key type: a message when blank, else null. */
	public String getKeyTypeCheck() {
		return StringUtils.isNVL(keyType) ? "keyType is required." : null;
	}
	
	/** Checks the key: a message when blank, else null. */
	public String getKeyCheck() {
		return StringUtils.isNVL(key) ? "key is required." : null;
	}
	
	/** Checks the profile list: a message when blank, else null. */
	public String getProfileListCheck() {
		return StringUtils.isNVL(profileList) ? "profileList is required." : null;
	}
	
	/** Checks the watermark auth: a message when blank, else null. */
	public String getWatermarkAuthCheck() {
		return StringUtils.isNVL(watermarkAuth) ? "watermarkAuth is required." : null;
	}
	
	/** The user code is optional to the search connector, which leaves it out when blank. */
	public String getUserCodeCheck() {
		return null;
	}
	
	/** The image sign is optional to the search connector, which leaves it out when blank. */
	public String getImageSignCheck() {
		return null;
	}
	
	/** The sign data is optional to the search connector, which leaves it out when blank. */
	public String getSignDataCheck() {
		return null;
	}
}
