/*
 * Hands downloads to the system DownloadManager with a visible notification, and looks up where a
 * finished download was written. The singleton fetches the DownloadManager from the application
 * context when it is built; downloadWithNotification enqueues a Wi-Fi-only request, and
 * getDownloadedFilePath queries the system by a download id.
 */
package com.valsato.app.util;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.valsato.app.base.BaseApplication;
import com.valsato.app.entity.SysDownEntity;
import com.rwz.basemode.util.FileUtil;
import com.rwz.basemode.util.LogUtil;

public class FileDownloadUtils {
	private static FileDownloadUtils instance;
	private DownloadManager downloadManager = (DownloadManager) BaseApplication.getContext().getSystemService(Context.DOWNLOAD_SERVICE);

	public static FileDownloadUtils getInstance() {
		if (instance == null) {
			synchronized (FileDownloadUtils.class) {
				if (instance == null) {
					instance = new FileDownloadUtils();
				}
			}
		}
		return instance;
	}

	public void downloadWithNotification(SysDownEntity entity) {
		if (entity == null)
			return;

		ToastUtil.showToastAsync("开始下载：" + entity.getNotifyTitle());

		String downUrl = entity.getDownUrl();
		String savePath = entity.getFileDir();

		LogUtil.d("startDownloadWithNotification", "下载url = " + downUrl, "\n savePath = " + savePath + entity.getFileName());

		// Creating the directory doubles as the storage-permission check; on failure a toast is
		// shown and nothing is enqueued.
		if (!FileUtil.createDir(savePath)) {
			ToastUtil.showToastAsync("没有读写文件权限,不能下载哦");
			return;
		}

		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downUrl));

		// 只允许wifi下载
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);

		// 在通知栏中显示
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

		request.setTitle(entity.getNotifyTitle());
		request.setDescription(entity.getNotifyDes());

		// 移动网络情况下是否允许漫游
		request.setAllowedOverRoaming(false);

		// The MIME type comes from the file name's extension, e.g. a.apk gives the Android package
		// type; an unknown extension yields null.
		request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtil.getFileExtensionName(entity.getFileName())));

		request.setVisibleInDownloadsUi(true);
		Context context = BaseApplication.getContext();

		LogUtil.d("file_path", savePath + entity.getFileName());

		// The destination is getExternalFilesDir(fileDir)/fileName, so fileDir acts as a subfolder
		// inside the app's external files area.
		request.setDestinationInExternalFilesDir(context, savePath, entity.getFileName());

		//可以理解为加入到下载队列
		if (downloadManager != null)
			downloadManager.enqueue(request);
	}

	public String getDownloadedFilePath(long id) {
		// Returns the COLUMN_LOCAL_URI string, which is a file URI rather than a plain path, or an
		// empty string when the manager is missing or no row matches the id.
		String address = "";
		if (downloadManager == null) {
			return address;
		}
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(id);
		Cursor c = downloadManager.query(query);
		if (c.moveToFirst()) {
			address = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
			LogUtil.d("queryDownFilePath", "address = " + address);

		}
		c.close();
		return address;
	}
}
