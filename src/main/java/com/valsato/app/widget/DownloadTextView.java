/*
 * Draws an optional green rounded outline, or a pill-shaped fill, behind its text, and starts a
 * download of the entity's URL when clicked. Control runs from onClick to requestStoragePermission
 * to startDownload. On API 23 and above without write-storage permission, it asks first. A denial
 * shows a message dialog whose confirm action (3265) asks again. startDownload hands a
 * SysDownEntity to FileDownloadUtils for a notification download and logs an analytics event. The
 * view is also an IClickDialogListener that sends confirm actions with code 2 or 4 to
 * FileDownloadManager. The context is cast to Activity, and to AppCompatActivity for the dialog.
 */
package com.valsato.app.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.valsato.app.R;
import com.valsato.app.config.Constance;
import com.valsato.app.dialog.IClickDialogListener;
import com.valsato.app.dialog.MsgDialog;
import com.valsato.app.entity.DownloadEntity;
import com.valsato.app.entity.MsgDialogTurnEntity;
import com.valsato.app.entity.SysDownEntity;
import com.valsato.app.util.FileDownloadManager;
import com.valsato.app.util.FileDownloadUtils;
import com.valsato.app.util.ResourceUtil;
import com.valsato.app.util.TCAgentUtil;
import com.rwz.basemode.help.DialogHelp;
import com.rwz.basemode.inf.IClickListener;
import com.rwz.basemode.permission.OnPermissionCallback;
import com.rwz.basemode.permission.PermissionManager;
import com.rwz.basemode.util.FileUtil;
import com.rwz.basemode.util.LogUtil;
import com.rwz.basemode.weidgt.CenterTextView;

public class DownloadTextView extends CenterTextView implements View.OnClickListener, IClickDialogListener {
    private boolean outlined;
    private boolean filled;
    /**
     * Defaults to true, so clicks start downloads unless the XML turns this off.
     */
    private boolean clickable;
    private int strokeWidth;
    private int strokeColor;
    /**
     * Starts as the h_4 dimension. onDraw replaces it with half the shape's height when filled is
     * set, and the new value is kept for later draws.
     */
    private int cornerRadius;

    private Paint paint;

    private DownloadEntity entity;

    public DownloadTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.DownloadTextView, 0, 0);

        outlined = attributes.getBoolean(R.styleable.DownloadTextView_dtv_outlined, false);
        filled = attributes.getBoolean(R.styleable.DownloadTextView_dtv_filled, false);
        clickable = attributes.getBoolean(R.styleable.DownloadTextView_dtv_clickable, true);

        // Recycled only after every attribute has been read; the remaining values come from
        // resources, not the TypedArray.
        attributes.recycle();
        cornerRadius = ResourceUtil.getDimensionPixelSize(R.dimen.h_4);

        paint = new Paint();
        strokeWidth = ResourceUtil.getDimensionPixelSize(R.dimen.line_size);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        // Stroke style is the default. onDraw switches the paint to FILL when filled is set.
        paint.setStyle(Paint.Style.STROKE);

        strokeColor = ResourceUtil.getColor(R.color.color_green);

        // The view listens to its own clicks, so every tap reaches onClick(View).
        setOnClickListener(this);
    }

    public void setEntity(DownloadEntity entity) {
        this.entity = entity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (outlined || filled) {
            paint.setColor(strokeColor);

            // The rectangle is inset by the stroke width on each side: a 100x40 view with a 2px
            // stroke draws in (2,2,98,38).
            int left = strokeWidth;
            int top = strokeWidth;
            int right = getWidth() - strokeWidth;
            int bottom = getHeight() - strokeWidth;

            if (filled) {
                paint.setStyle(Paint.Style.FILL);
                // Half the rectangle height gives semicircular ends: for top 2 and bottom 38 the
                // radius is 18.
                cornerRadius = (bottom - top) / 2;
            }
            RectF rect = new RectF(left, top, right, bottom);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
        // Runs after the shape is drawn, so the text is painted on top of it.
        super.onDraw(canvas);
    }

    MsgDialog msgDialog;

    @Override
    public void onClick(View view) {
        // Clicks do nothing while the clickable attribute is false, or until setEntity supplies a
        // non-null entity.
        if (clickable && entity != null) {
            requestStoragePermission();
        }
    }

    private void requestStoragePermission() {
        LogUtil.d("hasPermission",
                Build.VERSION.SDK_INT,
                PermissionManager.getInstance().checkPermission(
                        (Activity) getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
        );
        // Below API 23 this goes straight to startDownload. getContext() must be an Activity here,
        // because of the cast.
        if (Build.VERSION.SDK_INT >= 23 && !PermissionManager.getInstance().checkPermission(
                (Activity) getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionManager.getInstance().requestPermission(getContext(), new OnPermissionCallback() {
                @Override
                public void onSuccess(String... permission) {
                    LogUtil.d("requestPermission_onSuccess");
                    startDownload();
                }

                @Override
                public void onFail(String... permission) {
                    LogUtil.d("requestPermission_onFail");
                    // A denial opens the message dialog. Its confirm action calls back into this
                    // method through dialogClickListener.
                    showMessageDialog(R.string.dialog_def_title, R.string.dialog_request_write_permission);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            LogUtil.d("requestPermission_ok");
            startDownload();
        }
    }

    private void showMessageDialog(int title, int msg) {
        // The dialog is built once and reused, so its title and message come from the first call.
        if (msgDialog == null) {
            msgDialog = MsgDialog.newInstance(new MsgDialogTurnEntity(
                    ResourceUtil.getString(title),
                    ResourceUtil.getString(msg),
                    1));
            msgDialog.setClickDialogListener(dialogClickListener);
        }
        // Requires the context to be an AppCompatActivity for its fragment manager.
        DialogHelp.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), msgDialog, "msgDialog");
    }

    MsgDialog confirmDialog;

    private void startDownload() {
        if (entity != null) {
            // The file name is the title plus the extension: an extension "pdf" with title "Guide"
            // gives "Guide.pdf", and an empty extension gives plain "Guide".
            final String extensionName = FileUtil.getFileExtensionName(entity.getDownUrl());
            String suffix = extensionName;
            if (!TextUtils.isEmpty(extensionName)) {
                suffix = "." + extensionName;
            }
            // The request carries the URL, the download directory, the file name, and the entity's
            // title and content.
            SysDownEntity requestEntity = new SysDownEntity(
                    entity.getDownUrl(),
                    Constance.PATH.DOWNLOAD,
                    entity.getTitle() + suffix,
                    entity.getTitle(),
                    entity.getContent()
            );
            FileDownloadUtils.getInstance().downloadWithNotification(requestEntity);
            // The event name is a string resource with the entity title appended.
            TCAgentUtil.onEvent(ResourceUtil.getString(R.string.td_recommend_down) + entity.getTitle());
        }
    }

    private IClickListener clickListener = new IClickListener() {
        @Override
        public void onClick() {
        }
    };
    // 3265: confirm button of the dialog
    private IClickDialogListener dialogClickListener = new IClickDialogListener() {
        @Override
        public void onClick(int code, int action) {
            // Confirm retries the permission request; the dialog is dismissed on any action.
            if (action == 3265) {
                requestStoragePermission();
            }
            if (msgDialog != null) {
                msgDialog.dismissAllowingStateLoss();
            }
        }
    };

    @Override
    public void onClick(int code, int action) {
        // On confirm, code 2 starts a normal download and code 4 a forced one; other codes only
        // dismiss the dialog. The entity must be set, since it is dereferenced here.
        if (action == 3265) {
            if (2 == code) {
                FileDownloadManager.getInstance().download(this.entity, this.entity.getDownloadListener());
            } else if (4 == code) {
                FileDownloadManager.getInstance().downloadForce(this.entity, this.entity.getDownloadListener());
            }
        }
        if (confirmDialog != null) {
            confirmDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Only logs, and reads entity.getStatus(), so the entity must already be set.
     */
    public void setStatus(int status) {
        LogUtil.d("setStatus",
                "status = " + status,
                "mEntity.getStatus() = " + entity.getStatus(),
                "mEntity = " + entity
        );
    }
}
