/*
 * Keeps the message entity and click listener in fields, so callers may set them before or after
 * the view exists. The setters forward to the binding once onCreateView has made it, and
 * onCreateView pushes whatever the fields hold at that point.
 */
package com.valsato.app.dialog;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valsato.app.R;
import com.valsato.app.databinding.DialogMsgBinding;
import com.valsato.app.entity.MsgDialogTurnEntity;

/**
 * A title, a message and cancel/confirm buttons; the clicks go to the listener.
 */
public class MsgDialog extends DialogFragment {
    private MsgDialogTurnEntity entity;
    private IClickDialogListener listener;
    private DialogMsgBinding binding;

    public static MsgDialog newInstance(MsgDialogTurnEntity entity) {
        MsgDialog dialog = new MsgDialog();
        // The entity is set on the field only and not put into the arguments Bundle.
        dialog.entity = entity;
        return dialog;
    }

    public void updateEntity(MsgDialogTurnEntity entity) {
        this.entity = entity;
        // Before onCreateView the binding is null, and the field alone carries the value into
        // onCreateView.
        if (binding != null) {
            binding.setDialogEntity(entity);
        }
    }

    public void setClickDialogListener(IClickDialogListener listener) {
        this.listener = listener;
        if (binding != null) {
            binding.setListener(listener);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view itself; container only
        // supplies layout params.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_msg, container, false);
        binding.setDialogEntity(entity);
        binding.setListener(listener);
        return binding.getRoot();
    }
}
