/*
 * Click handler that forwards every click on its view to the owner's dismiss method.
 */
package com.zennorel.android.sdk.external.a.media.ad.player;

import android.view.View;

// 对话框解散点击监听
final class DismissClickListener implements View.OnClickListener {
	
	private MediaAdPlayer owner;

	DismissClickListener(MediaAdPlayer owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.dismiss();
	}

}
