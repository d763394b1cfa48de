package tframe.integration.info.idp;

import tframe.common.util.StringUtils;
import tframe.integration.info.SendInfo;

/**
 * The Class IdpSendModifyInfo.
 */
public class IdpSendModifyInfo extends SendInfo{
	
	/** The key type. */
	private String	keyType;
	
	/** The key. */
	private String	key;
	
	/** The user auth key. */
	private String	userAuthKey;
	
	/** The mdn. */
	private String	mdn;
	
	/** The pre key. */
	private String	preKey;
	
	/** The user key. */
	private String	userKey;
	
	/** The redirect url. */
	private String	redirectUrl;
	
	/** The member modify info. */
	private String	memberModifyInfo;
	
	/** The social number. */
	private String	socialNumber;
	
	/** The name. */
	private String	name;
	
	/** The cliend ip. */
	private String	cliendIp;
	
	/** The name auth yn. */
	private String	nameAuthYn;
	
	/**
	 * Gets the key type.
	 * 
	 * @return the key type
	 */
	public String getKeyType() {
		return keyType;
	}
	
	/**
	 * Sets the key type.
	 * 
	 * @param keyType the new key type
	 */
	public void setKeyType(String keyType) {
		// Stored as given; no setter in this class trims or validates.
		this.keyType = keyType;
	}
	
	/**
	 * Gets the key.
	 * 
	 * @return the key
	 */
	public String getKey() {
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
		// Returned as stored, with no masking.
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
	 * Gets the pre key.
	 * 
	 * @return the pre key
	 */
	public String getPreKey() {
		return preKey;
	}
	
	/**
	 * Sets the pre key.
	 * 
	 * @param preKey the new pre key
	 */
	public void setPreKey(String preKey) {
		this.preKey = preKey;
	}
	
	/**
	 * Gets the user key.
	 * 
	 * @return the user key
	 */
	public String getUserKey() {
		return userKey;
	}
	
	/**
	 * Sets the user key.
	 * 
	 * @param userKey the new user key
	 */
	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}
	
	/**
	 * Gets the redirect url.
	 * 
	 * @return the redirect url
	 */
	public String getRedirectUrl() {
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
	 * Gets the member modify info.
	 * 
	 * Request data appended to the query as given, each parameter ending with "&".
	 * 
	 * @return the member modify info
	 */
	public String getMemberModifyInfo() {
		// Returned exactly as stored; nothing here adds the trailing '&' or encodes values.
		return memberModifyInfo;
	}
	
	/**
	 * Sets the member modify info.
	 * 
	 * @param memberModifyInfo the new member modify info
	 */
	public void setMemberModifyInfo(String memberModifyInfo) {
		this.memberModifyInfo = memberModifyInfo;
	}
	
	/**
	 * Gets the social number.
	 * 
	 * @return the social number
	 */
	public String getSocialNumber() {
		// Held as plain text with no masking.
		return socialNumber;
	}
	
	/**
	 * Sets the social number.
	 * 
	 * @param socialNumber the new social number
	 */
	public void setSocialNumber(String socialNumber) {
		this.socialNumber = socialNumber;
	}
	
	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Sets the name.
	 * 
	 * @param name the new name
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Gets the cliend ip.
	 * 
	 * @return the cliend ip
	 */
	public String getCliendIp() {
		return cliendIp;
	}
	
	/**
	 * Sets the cliend ip.
	 * 
	 * @param cliendIp the new cliend ip
	 */
	public void setCliendIp(String cliendIp) {
		this.cliendIp = cliendIp;
	}
	
	/**
	 * Gets the name auth yn.
	 * 
	 * @return the name auth yn
	 */
	public String getNameAuthYn() {
		return nameAuthYn;
	}
	
	/**
	 * Sets the name auth yn.
	 * 
	 * @param nameAuthYn the new name auth yn
	 */
	public void setNameAuthYn(String nameAuthYn) {
		this.nameAuthYn = nameAuthYn;
	}
	
	/** Checks the key type: a message when blank, else null. */
	public String getKeyTypeCheck() {
		// Whitespace-only fails, but a passing value is not trimmed and keeps its spaces.
		return StringUtils.isNVL(keyType) ? "keyType is required." : null;
	}
	
	/** Checks the key: a message when blank, else null. */
	public String getKeyCheck() {
		return StringUtils.isNVL(key) ? "key is required." : null;
	}
	
	/** Checks the user auth key: a message when blank, else null. */
	public String getUserAuthKeyCheck() {
		// Presence only; the key itself is not verified here.
		return StringUtils.isNVL(userAuthKey) ? "userAuthKey is required." : null;
	}
	
	/** Checks the mdn: a message when blank, else null. */
	public String getMdnCheck() {
		return StringUtils.isNVL(mdn) ? "mdn is required." : null;
	}
	
	/** Checks the pre key: a message when blank, else null. */
	public String getPreKeyCheck() {
		// Presence only; preKey is not compared with key.
		return StringUtils.isNVL(preKey) ? "preKey is required." : null;
	}
	
	/** Checks the user key: a message when blank, else null. */
	public String getUserKeyCheck() {
		return StringUtils.isNVL(userKey) ? "userKey is required." : null;
	}
	
	/** Checks the redirect url: a message when blank, else null. */
	public String getRedirectUrlCheck() {
		// Presence only; the URL format is not validated.
		return StringUtils.isNVL(redirectUrl) ? "redirectUrl is required." : null;
	}
	
	/** Checks the member modify info: a message when blank, else null. */
	public String getMemberModifyInfoCheck() {
		// Only blank fails; a value without its trailing '&' still passes.
		return StringUtils.isNVL(memberModifyInfo) ? "memberModifyInfo is required." : null;
	}
	
	/** Checks the social number: a message when blank, else null. */
	public String getSocialNumberCheck() {
		// Any non-blank text passes; digits and length are not checked.
		return StringUtils.isNVL(socialNumber) ? "socialNumber is required." : null;
	}
	
	/** Checks the name: a message when blank, else null. */
	public String getNameCheck() {
		// Null and blank fail alike; the message does not tell them apart.
		return StringUtils.isNVL(name) ? "name is required." : null;
	}
	
	/** Checks the cliend ip: a message when blank, else null. */
	public String getCliendIpCheck() {
		// Presence only; the address format is not validated.
		return StringUtils.isNVL(cliendIp) ? "cliendIp is required." : null;
	}
	
	/** Checks the name auth yn: a message when blank, else null. */
	public String getNameAuthYnCheck() {
		// Only blank fails; the value is not limited to any fixed set.
		return StringUtils.isNVL(nameAuthYn) ? "nameAuthYn is required." : null;
	}
}
