/*
 * Main-thread handler for the update-check reply started by MoreFragment. It dismisses the
 * fragment's loading dialog, parses the JSON reply and either shows a toast or starts ApkUpdater
 * with the new version and download path.
 */
package com.lorvario.icallctrip.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.utils.ApkUpdater;
import com.lorvario.icallctrip.utils.AppUtils;

import org.json.JSONObject;

class MoreHandler extends Handler {
	final MoreFragment fragment;

	MoreHandler(MoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		//BN返回信息
		if (msg.what == ICallApplication.msgTypeExtensionUpdate) {
			// Only messages of this type are handled; any other message is ignored.
			String result = (String) msg.obj;
			System.out.println(result);
			// The null check is needed because the dialog exists only after the update button has
			// been pressed.
			if (fragment.loadingDialog!=null){
				fragment.loadingDialog.dismiss();
			}

			try {
				// Any parse failure or missing key goes to the catch below, so the user sees
				// nothing after the dialog closes.
				JSONObject first = new JSONObject(result);
				//是否正确
				if (first.getString("errcode").equals("0")){
					// Any errcode other than "0" is ignored with no message to the user.
					String newV =  first.getJSONObject("value").getString("banben");
					String apkPath =  first.getJSONObject("value").getString("path");
					
					// An exact string match counts as up to date; any other value, even an older
					// one such as "1.2" against an installed "1.3", starts an update.
					if (newV.equals(AppUtils.getVersionName(fragment.getActivity()))){
						Toast.makeText(fragment.getActivity(), "当前已是最新版本", Toast.LENGTH_SHORT).show();
					}else{
						ApkUpdater apkUpdater = new ApkUpdater(fragment.getActivity());
						apkUpdater.startUpdate(newV, "", apkPath);
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
