/*
 * Gives list view models a reusable message dialog. showMessageDialog and showDialog build a
 * MsgDialogTurnEntity and show one MsgDialog, created on first use and updated after that; the
 * shared listener sends the clicked button to onDialogEnter or onDialogCancel, which subclasses
 * override, and then dismisses the dialog.
 */
package com.valsato.app.viewModule;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;

import com.valsato.app.R;
import com.valsato.app.dialog.IClickDialogListener;
import com.valsato.app.dialog.MsgDialog;
import com.valsato.app.entity.MsgDialogTurnEntity;
import com.valsato.app.util.ResourceUtil;
import com.rwz.basemode.help.DialogHelp;
import com.rwz.basemode.inf.IListHelper;
import com.rwz.basemode.viewmodule.BaseListViewModule;

public class DialogViewModule extends BaseListViewModule {
    private MsgDialog msgDialog;

    public DialogViewModule(Context context, IListHelper helper) {
        super(context, helper);
    }

    protected void showDialog(MsgDialogTurnEntity dialogEntity) {
        // Needs an AppCompatActivity context for its support FragmentManager; with any other
        // context nothing is shown.
        if (mContext == null || !(mContext instanceof AppCompatActivity)) {
            return;
        }

        AppCompatActivity mActivity = (AppCompatActivity) mContext;

        if (msgDialog == null) {
            msgDialog = MsgDialog.newInstance(dialogEntity);
        } else {
            msgDialog.updateEntity(dialogEntity);
        }
        msgDialog.setClickDialogListener(dialogListener);
        DialogHelp.show(mActivity.getSupportFragmentManager(), msgDialog, "msgDialog");
    }

    protected void showDialog(String title, String message) {
        showDialog(new MsgDialogTurnEntity(title, message, -1));
    }

    /**
     * 显示自定义对话框
     */
    protected void showMessageDialog(@StringRes int msgId) {
        showDialog(ResourceUtil.getString(R.string.dialog_def_title), ResourceUtil.getString(msgId));
    }

    private IClickDialogListener dialogListener = new IClickDialogListener() {
        @Override
        public void onClick(int requestCode, int clickType) {
            // clickType 3265 goes to onDialogEnter and 3266 to onDialogCancel, and any other value
            // only dismisses; dismissing while allowing state loss keeps a click that comes after
            // onSaveInstanceState from throwing.
            if (clickType == 3265) {
                onDialogEnter(requestCode);
            } else if (clickType == 3266) {
                onDialogCancel(requestCode);
            }
            if (msgDialog != null) {
                msgDialog.dismissAllowingStateLoss();
            }
        }
    };

    protected void onDialogEnter(int requestCode) {
    }

    protected void onDialogCancel(int requestCode) {
    }
}
