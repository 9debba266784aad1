/*
 * Runs the update flow in one dialog. onCreateView shows the passed version or, with none, loads
 * one through DataModule and shows it when it arrives. A confirm click with a version whose
 * isResult() is true swaps the dialog's content for a progress layout and starts the download. The
 * download callbacks drive both that progress bar and a notification under one fixed id.
 * Completion turns the notification into a tap target and closes the dialog; failure removes the
 * notification, shows a toast and closes it.
 */
package com.valsato.app.dialog;

import android.app.NotificationManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.valsato.app.R;
import com.valsato.app.config.Constance;
import com.valsato.app.databinding.DialogDownloadBinding;
import com.valsato.app.databinding.DialogUpdateVersionBinding;
import com.valsato.app.entity.NotificationEntity;
import com.valsato.app.entity.UpdateVersionEntity;
import com.valsato.app.help.NotificationHelp;
import com.valsato.app.module.DataModule;
import com.valsato.app.util.CommonDownloadListener;
import com.valsato.app.util.FileDownloadManager;
import com.valsato.app.util.ResourceUtil;
import com.valsato.app.util.ToastUtil;

import rx.functions.Action2;

/**
 * The new version's name and text (or "no update"); without a version given it asks the server.
 * Confirm downloads the APK with a progress dialog and a notification whose tap installs it.
 */
public class UpdateVersionDialog extends DialogFragment implements IClickDialogListener {
    /**
     * With one id, every progress update replaces the same notification and the error path can
     * cancel it.
     */
    private static final int NOTIFICATION_ID = 1000;
    private UpdateVersionEntity entity;
    private DialogUpdateVersionBinding binding;

    public static UpdateVersionDialog newInstance(UpdateVersionEntity entity) {
        UpdateVersionDialog dialog = new UpdateVersionDialog();
        Bundle args = new Bundle();
        args.putParcelable("PARCELABLE_ENTITY", entity);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are absent when the dialog is made without newInstance; the entity then stays
        // null and the version is fetched.
        if (getArguments() != null) {
            entity = getArguments().getParcelable("PARCELABLE_ENTITY");
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_update_version, container, false);
        binding.setVersionEntity(entity);
        binding.setListener(this);
        if (entity == null) {
            loadVersion();
        }
        return binding.getRoot();
    }

    private void loadVersion() {
        DataModule module = new DataModule(getActivity());
        module.setCallback(new Action2<Integer, Object>() {
            @Override
            public void call(Integer code, Object data) {
                // Only this code with an UpdateVersionEntity payload is taken; any other callback
                // leaves the dialog showing what it had.
                if (code == 2 && data instanceof UpdateVersionEntity) {
                    entity = (UpdateVersionEntity) data;
                    binding.setVersionEntity(entity);
                }
            }
        });
        module.loadVersion();
    }

    @Override
    public void onClick(int requestCode, int clickType) {
        // Cancel, or confirm without a loaded version or with isResult() false, does nothing here.
        if (clickType == 3265 && entity != null && entity.isResult()) {
            downloadApk();
        }
    }

    private void downloadApk() {
        final Context context = getActivity().getApplicationContext();
        final DialogDownloadBinding downBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                R.layout.dialog_download, null, false);
        // The existing dialog's content is replaced, so the same window now shows the progress
        // bar.
        getDialog().setContentView(downBinding.getRoot());
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationCompat.Builder builder = NotificationHelp.buildNotification(context,
                new NotificationEntity(entity.getName(), entity.getText(), R.mipmap.ic_launcher));
        FileDownloadManager.getInstance().downloadFile(entity.getUrl(), Constance.PATH.APK_FILE, true, new CommonDownloadListener() {
            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                // 100L makes the multiply long; in int, 100 × soFarBytes overflows past about 21.4
                // million bytes. Example: 2,500,000 of 10,000,000 bytes gives 25, and a total of 0
                // or less gives 0.
                int percent = totalBytes > 0 ? (int) (100L * soFarBytes / totalBytes) : 0;
                downBinding.progressBar.setProgress(percent);
                builder.setProgress(100, percent, false);
                manager.notify(NOTIFICATION_ID, builder.build());
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                // A max of 0 removes the progress bar from the notification before its text and
                // tap intent change.
                builder.setProgress(0, 0, false)
                        .setContentText(ResourceUtil.getString(R.string.update_install))
                        .setContentIntent(NotificationHelp.createPendingIntent(context));
                manager.notify(NOTIFICATION_ID, builder.build());
                // The state-loss variant keeps the dismiss from failing if the host has already
                // saved its state when the download ends.
                dismissAllowingStateLoss();
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                // The same id cancels the notification that the progress updates built.
                manager.cancel(NOTIFICATION_ID);
                ToastUtil.showToast(R.string.download_fail);
                dismissAllowingStateLoss();
            }
        });
    }
}
