/*
 * Shows the share sheet and turns a tap into a platform number for ShareHelp. The entity travels
 * in the arguments Bundle, so onCreateView reads it back, wires one click handler to all eight
 * views and builds the ShareHelp once from the entity's type and id. onStart then pins the dialog
 * window to the bottom at full width. Every click, share or not, ends by dismissing the dialog.
 */
package com.valsato.app.dialog;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.valsato.app.R;
import com.valsato.app.databinding.DialogShareBinding;
import com.valsato.app.entity.ShareTurnEntity;
import com.valsato.app.help.ShareHelp;
import com.rwz.basemode.base.AbsActivity;

/**
 * Share targets at the bottom of the screen: a choice hands its platform (1 WeChat, 2 Moments,
 * 3 Weibo, 4 QQ, 5 Qzone, 6 system share) to ShareHelp, which already fetches the share data.
 */
public class ShareDialog extends DialogFragment implements View.OnClickListener {
    private ShareTurnEntity entity;
    private ShareHelp shareHelp;

    public static ShareDialog newInstance(ShareTurnEntity entity) {
        ShareDialog dialog = new ShareDialog();
        Bundle args = new Bundle();
        // Kept in arguments so the entity comes back with the fragment if the system recreates it.
        args.putParcelable("PARCELABLE_ENTITY", entity);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        entity = getArguments().getParcelable("PARCELABLE_ENTITY");
        DialogShareBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_share, container, false);
        View[] views = {binding.tempView, binding.weiXinButton, binding.friendCircleButton, binding.qqButton,
                binding.qZoneButton, binding.weiBoButton, binding.moreButton, binding.cancelButton};
        for (View v : views) {
            v.setOnClickListener(this);
        }
        // Built once per instance and reused by later view creations. The host must be an
        // AbsActivity or the cast throws; without an entity no ShareHelp exists and taps only
        // close the dialog.
        if (shareHelp == null && entity != null) {
            shareHelp = new ShareHelp((AbsActivity) getActivity(), entity.getType(), entity.getId());
        }
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by onStart, so gravity and size are applied here, after
        // super.onStart.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        // Any view whose id is not listed keeps 0 and skips the share. Example: a tap on the view
        // with id q_zone sets 5, shareTo(5) runs, then the dialog closes.
        int platform = 0;
        switch (v.getId()) {
            case R.id.wei_xin:
                platform = 1;
                break;
            case R.id.friend_circle:
                platform = 2;
                break;
            case R.id.wei_bo:
                platform = 3;
                break;
            case R.id.qq:
                platform = 4;
                break;
            case R.id.q_zone:
                platform = 5;
                break;
            case R.id.more:
                platform = 6;
                break;
        }
        if (platform != 0 && shareHelp != null) {
            shareHelp.shareTo(platform);
        }
        // The state-loss variant lets the dismiss go through even if the host has already saved
        // its state.
        dismissAllowingStateLoss();
    }
}
