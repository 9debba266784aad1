/*
 * Appends one timestamped line holding a tag and message to a log file under a fixed
 * external-storage directory, named from the current date via AdLog.FILE_DATE. Meant to run as a
 * Runnable; I/O errors are printed, not thrown.
 */
package com.zennorel.android.sdk.external.logging;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;

final class LogWriteTask implements Runnable {

	private final String tag;

	private final String message;

	LogWriteTask(String tag, String message) {
		this.tag = tag;
		this.message = message;

	}

	@Override
	public final void run() {
		File dir = new File("/mnt/sdcard/.samplesdk/log/");
		FileOutputStream fos = null;
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, AdLog.FILE_DATE.format(new Date()) + ".log");
		try {
			fos = new FileOutputStream(file, true);
			// Example: tag "Net" and message "ok" give "[<LINE_DATE time>] TAG:Net msg:ok" plus
			// CRLF, encoded as UTF-8.
			fos.write(("[" + AdLog.LINE_DATE.format(new Date()) + "] TAG:" + this.tag + " msg:" + this.message + "\r\n")
					.getBytes("utf-8"));
			fos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				fos = null;
			}
		}
	}

}
