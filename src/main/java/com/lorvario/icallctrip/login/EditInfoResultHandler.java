/*
 * Handles the server's reply to saving the edited profile. It dismisses the progress dialog and
 * parses the JSON reply. On errcode "0" it shows the server message, downloads the head picture
 * when it is missing or has changed, stores the credentials and the activity's profile fields
 * under account-keyed preference keys, then opens MainActivity and finishes. Any other errcode
 * only shows the server message, and a parse failure is printed while the screen stays open.
 */
package com.lorvario.icallctrip.login;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.MainActivity;
import com.lorvario.icallctrip.utils.ImageDownloadTask;
import com.lorvario.icallctrip.utils.PrefsHelper;

import java.io.File;

import org.json.JSONObject;

class EditInfoResultHandler extends Handler
{
			final EditInfoActivity activity;

			EditInfoResultHandler(EditInfoActivity editInfoActivity)
			{
				activity = editInfoActivity;
			}
			@Override
			public void handleMessage(Message msg)
			{
				// The dialog is closed before any parsing, so it goes away whether the reply
				// succeeds, fails or cannot be parsed.
				if (activity.progressDialog != null)
				{
					activity.progressDialog.dismiss();
				}
				System.out.println("");
				super.handleMessage(msg);
				// There is no msg.what check, so every message is treated as the save reply.
				// msg.obj must be non-null because toString() runs outside the try.
				String result = msg.obj.toString();
				try
				{
					System.out.println(result);
					JSONObject jsonObject = new JSONObject(result);
					String errCode = jsonObject.getString("errcode");
					String errMsg = jsonObject.getString("errmsg");
					if (errCode.equals("0"))
					{
						System.out.println("");
						Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
						// The head picture is handled only when the reply's headImg is not the
						// literal string "null".
						if (!jsonObject.getJSONObject("value").getString("headImg").equals("null") && jsonObject.getJSONObject("value").getString("headImg") != null)
						{
							String headImg = jsonObject.getJSONObject("value").getString("headImg");
							System.out.println("headImg ==" + headImg);
							// The local copy is kept per account, under
							// /icall/headpic/<accountNumber>/headpic.jpg on external storage.
							File headPicFile = new File(Environment.getExternalStorageDirectory() + "/icall/headpic/" + ICallApplication.accountNumber + "/headpic.jpg");
							// If a local file exists, the picture is downloaded only when the
							// stored picture name differs from headImg. For example, a stored
							// "a.jpg" and a reply of "b.jpg" triggers a download and stores
							// "b.jpg". If there is no file, the picture is always downloaded and
							// the name recorded.
							if (headPicFile.exists())
							{
								String oldPic = PrefsHelper.getInstance(activity).getString("icall_headpic_" + ICallApplication.accountNumber, "");
								if (!oldPic.equals(headImg))
								{
									System.out.println("!equals");
									new ImageDownloadTask("1").execute("http://media.service.example/icall/" + headImg, ICallApplication.accountNumber);
									PrefsHelper.getInstance(activity).putString("icall_headpic_" + ICallApplication.accountNumber, headImg, true);
								}
							} else
							{
								System.out.println("!exists");
								new ImageDownloadTask("1").execute("http://media.service.example/icall/" + headImg, ICallApplication.accountNumber);
								PrefsHelper.getInstance(activity).putString("icall_headpic_" + ICallApplication.accountNumber, headImg, true);
							}
						}
						// The credentials come from the ICallApplication statics that the login or
						// register handler set earlier, not from this reply.
						PrefsHelper.getInstance(activity.getApplicationContext()).putString("login_password", ICallApplication.accountPassword, true);
						PrefsHelper.getInstance(activity.getApplicationContext()).putString("login_username", ICallApplication.accountNumber, true);
						PrefsHelper.getInstance(activity.getApplicationContext()).putString("USERNAME2", ICallApplication.accountNumber, true);
						PrefsHelper.getInstance(activity.getApplicationContext()).putString("PASSWORD2", ICallApplication.accountPassword, true);
						// The profile values come from the activity's own fields. Each is keyed by
						// the account number, for example icall_name_ followed by the account.
						PrefsHelper.getInstance(activity).putString("icall_sex_" + ICallApplication.accountNumber, activity.sex, true);
						PrefsHelper.getInstance(activity).putString("icall_name_" + ICallApplication.accountNumber, activity.nickname, true);
						PrefsHelper.getInstance(activity).putString("icall_theme_" + ICallApplication.accountNumber, activity.theme, true);
						PrefsHelper.getInstance(activity).putString("icall_age_" + ICallApplication.accountNumber, activity.age, true);
						PrefsHelper.getInstance(activity).putString("icall_area_" + ICallApplication.accountNumber, activity.area, true);
						// Finishing after starting MainActivity removes the edit screen, so Back
						// from the main screen does not return to it.
						activity.startActivity(new Intent(activity, MainActivity.class));
						activity.finish();
					} else
					{
						Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
					}

				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
