/*
 * Decides where the app goes from the welcome screen once a login reply arrives. For messages of
 * the login type it parses the JSON. Errcode "0" with a completed profile stores the credentials,
 * profile fields and head picture and opens MainActivity. Errcode "0" with an incomplete profile
 * opens EditInfoActivity. Any other errcode, or a parse error, shows a toast and opens
 * LoginActivity. Each of these paths finishes the welcome activity, so Back does not return to it.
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

import org.json.JSONException;
import org.json.JSONObject;

class WelcomeResultHandler extends Handler
{
		final WelcomeActivity activity;

		WelcomeResultHandler(WelcomeActivity welcomeActivity)
		{
			activity = welcomeActivity;
		}

		@Override
		public void handleMessage(Message msg)
		{
			// Messages of other types are ignored and leave the welcome screen in place.
			if (msg.what == ICallApplication.msgTypeLogin)
			{
				String result = (String) msg.obj;
				System.out.println(result);
				try
				{
					JSONObject jsonObject = new JSONObject(result);
					String errCode = jsonObject.getString("errcode");
					String errMsg = jsonObject.getString("errmsg");
					if (errCode.equals("0"))
					{
						// The credentials are read from the ICallApplication statics, which must
						// already hold the account being checked, because this handler never sets
						// them.
						if (jsonObject.getJSONObject("value").getString("isCompleted").contains("1"))
						{
							PrefsHelper.getInstance(activity.getApplicationContext()).putString("USERNAME2", ICallApplication.accountNumber, true);
							PrefsHelper.getInstance(activity.getApplicationContext()).putString("PASSWORD2", ICallApplication.accountPassword, true);
							// As in LoginResultHandler, the profile fields and picture are stored
							// only when headImg is not the string "null".
							if (!jsonObject.getJSONObject("value").getString("headImg").equals("null") && jsonObject.getJSONObject("value").getString("headImg") != null)
							{
								String headImg = jsonObject.getJSONObject("value").getString("headImg");

								String sex = jsonObject.getJSONObject("value").optString("");
								// A missing age, region, nickName or sign throws JSONException.
								// That sends the user to the login screen even though USERNAME2
								// and PASSWORD2 were already written.
								String age = jsonObject.getJSONObject("value").getString("age");
								String region = jsonObject.getJSONObject("value").getString("region");
								String nickName = jsonObject.getJSONObject("value").getString("nickName");
								String sign = jsonObject.getJSONObject("value").getString("sign");
								System.out.println("headImg ==" + headImg);

								PrefsHelper.getInstance(activity).putString("icall_sex_" + ICallApplication.accountNumber, sex, true);
								PrefsHelper.getInstance(activity).putString("icall_name_" + ICallApplication.accountNumber, nickName, true);
								// sign is stored under the theme key, the same key the other
								// handlers use for it.
								PrefsHelper.getInstance(activity).putString("icall_theme_" + ICallApplication.accountNumber, sign, true);
								PrefsHelper.getInstance(activity).putString("icall_age_" + ICallApplication.accountNumber, age, true);
								PrefsHelper.getInstance(activity).putString("icall_area_" + ICallApplication.accountNumber, region, true);
								File headPicFile = new File(Environment.getExternalStorageDirectory() + "/icall/headpic/" + ICallApplication.accountNumber + "/headpic.jpg");
								// The picture is downloaded if there is no local file, or if the
								// stored name differs from headImg. For example, a stored "a.jpg",
								// a reply of "a.jpg" and an existing file mean no download and no
								// preference write.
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

							Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
							activity.startActivity(new Intent(activity, MainActivity.class));
							activity.finish();

						} else
						{
							// For an incomplete profile nothing is stored here before the
							// edit-info screen opens.
							activity.startActivity(new Intent(activity, EditInfoActivity.class));
							activity.finish();
						}
					} else
					{
						// A refused login falls back to the login screen, where the user can enter
						// credentials by hand.
						Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
						activity.startActivity(new Intent(activity, LoginActivity.class));
						activity.finish();
					}
				} catch (JSONException e)
				{
					// Parse failures also fall back to the login screen instead of leaving the
					// user on the welcome screen.
					e.printStackTrace();
					Toast.makeText(activity, "",  Toast.LENGTH_SHORT).show();
					activity.startActivity(new Intent(activity, LoginActivity.class));
					activity.finish();
				}
			}
		}
	}
