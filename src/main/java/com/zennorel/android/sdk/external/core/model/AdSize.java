/*
 * Width and height pair with a type value; the two predefined constants, 320x50 and 300x250, get
 * type 1, while sizes built with the public constructor keep type 0.
 */
package com.zennorel.android.sdk.external.core.model;

public final class AdSize {

	public static final AdSize BANNER = new AdSize (320, 50, 1);

	public static final AdSize MEDIUM_RECTANGLE;

	static {
		MEDIUM_RECTANGLE = new AdSize(300, 250, 1);
	}

	private int width;
	private int height;
	private int type;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	private AdSize(int width, int height, int type) {
		this.width = width;
		this.height = height;
		this.type = type;
	}
	
	public final int getWidth() {
		return width;
	}
	
	public final int getHeight() {
		return height;
	}

	public final int getType() {
		return type;
	}
}
