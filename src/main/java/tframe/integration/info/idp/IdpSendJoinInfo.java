package tframe.integration.info.idp;

import tframe.common.util.StringUtils;
import tframe.integration.info.SendInfo;

/**
 * The Class IdpSendJoinInfo.
 */
public class IdpSendJoinInfo extends SendInfo{
	
	/** The unreal member join info. */
	private String	unrealMemberJoinInfo;
	
	/** The real member email join info. */
	private String	realMemberEmailJoinInfo;
	
	/** The real member not email join info. */
	private String	realMemberNotEmailJoinInfo;
	
	/** The redirect url. */
	private String	redirectUrl;
	
	/** The mdn. */
	private String	mdn;
	
	/** The mdn corp. */
	private String	mdnCorp;
	
	/**
	 * Gets the unreal member join info.
	 * 
	 * Request data appended to the query as given, each parameter ending with "&".
	 * 
	 * @return the unreal member join info
	 */
	public String getUnrealMemberJoinInfo() {
		// Returned exactly as stored; nothing adds the trailing '&' or encodes values.
		return unrealMemberJoinInfo;
	}
	
	/**
	 * Sets the unreal member join info.
	 * 
	 * @param unrealMemberJoinInfo the new unreal member join info
	 */
	public void setUnrealMemberJoinInfo(String unrealMemberJoinInfo) {
		// Stored as given; neither the trailing '&' nor encoding is checked.
		this.unrealMemberJoinInfo = unrealMemberJoinInfo;
	}
	
	/**
	 * Gets the real member email join info.
	 * 
	 * Request data appended to the query as given, each parameter ending with "&".
	 * 
	 * @return the real member email join info
	 */
	public String getRealMemberEmailJoinInfo() {
		return realMemberEmailJoinInfo;
	}
	
	/**
	 * Sets the real member email join info.
	 * 
	 * @param realMemberEmailJoinInfo the new real member email join info
	 */
	public void setRealMemberEmailJoinInfo(String realMemberEmailJoinInfo) {
		// Each join info field is checked on its own; nothing requires exactly one of them to be
		// set.
		this.realMemberEmailJoinInfo = realMemberEmailJoinInfo;
	}
	
	/**
	 * Gets the real member not email join info.
	 * 
	 * Request data appended to the query as given, each parameter ending with "&".
	 * 
	 * @return the real member not email join info
	 */
	public String getRealMemberNotEmailJoinInfo() {
		return realMemberNotEmailJoinInfo;
	}
	
	/**
	 * Sets the real member not email join info.
	 * 
	 * @param realMemberNotEmailJoinInfo the new real member not email join info
	 */
	public void setRealMemberNotEmailJoinInfo(String realMemberNotEmailJoinInfo) {
		this.realMemberNotEmailJoinInfo = realMemberNotEmailJoinInfo;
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
	 * Gets the mdn corp.
	 * 
	 * @return the mdn corp
	 */
	public String getMdnCorp() {
		return mdnCorp;
	}
	
	/**
	 * Sets the mdn corp.
	 * 
	 * @param mdnCorp the new mdn corp
	 */
	public void setMdnCorp(String mdnCorp) {
		this.mdnCorp = mdnCorp;
	}
	
	/** Checks the unreal member join info: a message when blank, else null. */
	public String getUnrealMemberJoinInfoCheck() {
		// Only blank fails; a value missing its trailing '&' still passes.
		return StringUtils.isNVL(unrealMemberJoinInfo) ? "unrealMemberJoinInfo is required." : null;
	}
	
	/** Checks the real member email join info: a message when blank, else null. */
	public String getRealMemberEmailJoinInfoCheck() {
		// Passing means non-blank only, not well-formed query text.
		return StringUtils.isNVL(realMemberEmailJoinInfo) ? "realMemberEmailJoinInfo is required." : null;
	}
	
	/** Checks the real member not email join info: a message when blank, else null. */
	public String getRealMemberNotEmailJoinInfoCheck() {
		// Presence only; the parameter text is not parsed.
		return StringUtils.isNVL(realMemberNotEmailJoinInfo) ? "realMemberNotEmailJoinInfo is required." : null;
	}
	
	/** Checks the redirect url: a message when blank, else null. */
	public String getRedirectUrlCheck() {
		// Presence only; the URL format is not validated.
		return StringUtils.isNVL(redirectUrl) ? "redirectUrl is required." : null;
	}
	
	/** Checks the mdn: a message when blank, else null. */
	public String getMdnCheck() {
		// Whitespace-only fails, but a passing value is not trimmed.
		return StringUtils.isNVL(mdn) ? "mdn is required." : null;
	}
	
	/** Checks the mdn corp: a message when blank, else null. */
	public String getMdnCorpCheck() {
		// Presence only; any non-blank text passes.
		return StringUtils.isNVL(mdnCorp) ? "mdnCorp is required." : null;
	}
}
