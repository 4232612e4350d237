/*
 * Offers an app update in a dialog and, on confirmation, downloads the APK on a background thread.
 * It then returns to the handler's thread either to open the package installer or to show a
 * failure toast. startUpdate must run on a UI thread, and the handler field ties the completion
 * step to the thread that built this object.
 */
package com.lorvario.icallctrip.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ApkUpdater {

	private Context context;
	/**
	 * Handler() binds to the Looper of the constructing thread, and the completion Runnable runs
	 * there, so this object should be built on the main thread.
	 */
	private Handler handler = new Handler();

	public ApkUpdater(Context context) {
		this.context = context;
	}

	// asks, then downloads the APK and hands it to the installer
	public void startUpdate(String version, String desc, final String apkUrl) {
		new AlertDialog.Builder(context)
				.setTitle(R.string.update)
				.setMessage(version + "\n" + desc)
				.setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						download(apkUrl);
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	private void download(final String apkUrl) {
		new Thread() {
			public void run() {
				// The file name is fixed in the temp directory, so each download overwrites the
				// last one.
				final File apk = new File(ICallApplication.tempDirectory, "update.apk");
				boolean ok = false;
				try {
					apk.getParentFile().mkdirs();
					InputStream in = new URL(apkUrl).openStream();
					FileOutputStream out = new FileOutputStream(apk);
					byte[] buffer = new byte[8192];
					int n;
					// read returns -1 at end of stream, which ends the copy; short reads of fewer
					// than 8192 bytes are written as they arrive.
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
					out.close();
					in.close();
					// Set only after both streams close without error; any IOException leaves it
					// false, which leads to the toast.
					ok = true;
				} catch (IOException e) {
					e.printStackTrace();
				}
				// An effectively final copy, so the anonymous Runnable can capture the outcome.
				final boolean done = ok;
				handler.post(new Runnable() {
					public void run() {
						if (done) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
							// Needed to start an activity from a context that may not be an
							// Activity.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						} else {
							Toast.makeText(context, R.string.download_fail, Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}.start();
	}
}
