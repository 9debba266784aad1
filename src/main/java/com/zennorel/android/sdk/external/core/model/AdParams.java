/*
 * Carries the app, device and placement values for an ad request. The full constructor sets status
 * to 1, while the no-arg constructor leaves status 0 and every reference field null. Keywords and
 * categories are stored as String arrays. They can also be set as comma-joined text and read back
 * that way.
 */
package com.zennorel.android.sdk.external.core.model;

public final class AdParams {

	private String appKey;
	private String appSecret;
	private String osName;
	private String appVersion;
	private String deviceId;
	private String countryCode;
	private String extraInfo;
	private int status;
	private int version;

	private String adUnitId;
	
	private String[] keywords;
	private String[] categories;

	public AdParams() {
	}

	/**
	 * Sets status to 1; adUnitId is not a parameter and stays null until setAdUnitId is called.
	 */
	public AdParams(String appKey, String appSecret, String osName, String appVersion, String deviceId,
					String countryCode, int version, String extraInfo, String[] keywords, String[] categories) {
		this.appKey = appKey;
		this.appSecret = appSecret;
		this.osName = osName;
		this.appVersion = appVersion;
		this.deviceId = deviceId;
		this.countryCode = countryCode;
		this.status = 1;
		this.version = version;
		this.extraInfo = extraInfo;
		this.keywords = keywords;
		this.categories = categories;
	}

	public final String getAdUnitId() {
		return this.adUnitId;
	}

	public final void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final int getStatus() {
		return status;
	}

	public final void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public final void setVersion(int version) {
		this.version = version;
	}

	public final int getVersion() {
		return version;
	}

	public final void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public final String getAppKey() {
		return appKey;
	}

	public final void setOsName(String osName) {
		this.osName = osName;
	}

	public final String getAppSecret() {
		return appSecret;
	}

	public final void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public final String getOsName() {
		return osName;
	}

	public final void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public final String getAppVersion() {
		return appVersion;
	}

	public final void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public final String getDeviceId() {
		return deviceId;
	}

	public final void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public final String getCountryCode() {
		return countryCode;
	}

	/**
	 * Splits on commas, so "a,b" becomes {"a","b"} and "a,,b" keeps an empty middle entry.
	 * String.split drops trailing empty strings, so "a,b," also gives {"a","b"}. An empty string
	 * leaves the earlier array in place, and so does null, because its exception is caught inside
	 * the try.
	 */
	public final void setKeywords(String keywordsJoined) {
		try {
			if (keywordsJoined.length() > 0)
				this.keywords = keywordsJoined.split(",");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final String getExtraInfo() {
		return extraInfo;
	}

	/**
	 * Same splitting rules as setKeywords, applied to categories.
	 */
	public final void setCategories(String categoriesJoined) {
		try {
			if (categoriesJoined.length() > 0)
				this.categories = categoriesJoined.split(",");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final String[] getKeywords() {
		return this.keywords;
	}
	
	/**
	 * Puts a comma before each keyword and then strips the first character: {"a","b"} builds
	 * ",a,b" and returns "a,b". An empty array returns "". A null array throws inside the try and
	 * also ends at the "" return.
	 */
	public final String getKeywordsJoined() {
		StringBuilder builder = null;
		
		try {
			if (this.keywords.length != 0) {
				builder = new StringBuilder();
				
				for (String k : this.keywords)
					builder.append("," + k);

				return builder.toString().substring(1);				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return "";		
	}
	
	public final String[] getCategories() {
		return this.categories;
	}
	
	/**
	 * Joins categories the same way as getKeywordsJoined, returning "" for an empty or null array.
	 */
	public final String getCategoriesJoined() {
		StringBuilder builder = null;
		
		try {
			if (this.categories.length != 0) {
				builder = new StringBuilder();
				
				for (String c : this.categories)
					builder.append("," + c);
				
				return builder.toString().substring(1);					
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";		
	}
}
