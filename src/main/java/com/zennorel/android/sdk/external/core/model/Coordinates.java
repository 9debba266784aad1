/*
 * Mutable pair of int values; getType and getPosX read the same field, so setPosX also changes the
 * reported type.
 */
package com.zennorel.android.sdk.external.core.model;

public final class Coordinates {

	private int posX;
	private int posY;
	
	public final int getPosX() {
		return posX;
	}
	
	public final void setPosX(int posX) {
		this.posX = posX;
	}
	
	public final int getPosY() {
		return posY;
	}
	
	public final void setPosY(int posY) {
		this.posY = posY;
	}
	

	/** The style's first value is the ad's type. */
	public final int getType() {
		return posX;
	}
}
