/*
 * Downloads the ad video over HTTP into a file named by the current time under external storage,
 * on whichever thread runs it. Whole-percent progress and the final local path are posted to the
 * UI thread through ProgressReporter and CompleteReporter, which call into MediaCallback. The
 * owner's cancelled flag is polled before each chunk is written; once it is set, copying stops and
 * the partial file is deleted. Failing to create the folder, parse the URL or do I/O reports to
 * the owner's onMediaRequestFailed.
 */
package com.zennorel.android.sdk.external.a.media.ad.player;

import android.os.Environment;

import com.zennorel.android.sdk.core.AdParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

// 下载任务
final class DownloadTask implements Runnable {
	
	private MediaAdPlayer owner;
	private final String url;
	private final MediaCallback listener;
	
	DownloadTask(MediaAdPlayer owner, String url, MediaCallback listener) {
		this.owner = owner;
		this.url = url;
		this.listener = listener;
	}

	@Override
	public final void run() {
		// 存放路径
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.mediasdk/mediasdkAD/media/";
		File root = new File(path);
		// Proceeds if the folder already exists or was just created; otherwise the download fails
		// at once.
		if (root.exists() || root.mkdirs()) {
			// 文件类型
			String fileType = AdParser.getFileExtension(url);
			File file = new File(path + "/" + System.currentTimeMillis() + "." + fileType);
			
			FileOutputStream fileOutputStream = null;
			HttpURLConnection connection = null;
			InputStream is;
			try {
				URL url = new URL(this.url);
				connection = (HttpURLConnection) url.openConnection();
				int mediaSize = connection.getContentLength();
				is = connection.getInputStream();
				byte[] buffer = new byte[2048];
				int downloaded = 0;
				fileOutputStream = new FileOutputStream(file);
				int len;
				while ((len = is.read(buffer)) != -1) {
					// 下载中断
					if (owner.cancelled) {
						break;
					} else {
						fileOutputStream.write(buffer, 0, len);
						// 上次下载百分比
						float last = (float) downloaded / (float) mediaSize;
						downloaded += len;
						float cur = (float) downloaded / (float) mediaSize;
						cur *= 100;
						last *= 100;
						int each = (int) cur;
						// Posts only when the whole percent rises. For example, with a size of
						// 10000, a first chunk of 2048 moves from 0 to 20.48 and posts 20; the
						// next chunk reaches 40.96 and posts 40.
						if (each > (int)last && listener != null && owner.activity != null) {
							owner.activity.runOnUiThread(new ProgressReporter(listener, each));// 下载百分比回调
						}
					}
				}
				fileOutputStream.flush();
				// 彻底取消则删除文件
				if (owner.cancelled && file.exists()) {
					file.delete();
				} else {
					String videoPath = file.getPath();
					if (listener != null) {
						if(owner.activity != null){
							owner.activity.runOnUiThread(new CompleteReporter(listener, videoPath));// 下载完成回调
						}						
					}
				}
				
			} catch (MalformedURLException e) {
				e.printStackTrace();
				owner.onMediaRequestFailed("下载失败");
			} catch (IOException e) {
				e.printStackTrace();
				owner.onMediaRequestFailed("下载失败");
			} catch (ArithmeticException e) {
				// Logged only; no failure is reported to the owner on this path.
				e.printStackTrace();
			}finally{
				// Runs on every path, including cancel and failure, so the connection and file
				// stream are released each time.
				if(connection != null){
					connection.disconnect();
				}
				if(fileOutputStream != null){
					try {
						fileOutputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			owner.onMediaRequestFailed("下载失败");
		}
	}

}
