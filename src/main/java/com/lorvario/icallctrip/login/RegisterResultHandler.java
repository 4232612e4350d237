/*
 * Handles three server replies for the register screen, chosen by msg.what after the progress
 * dialog is dismissed: registration, sending a code and fetching a code. Each branch parses JSON
 * with errcode and errmsg and treats "0" as success. On failure errmsg is shown as a toast, and
 * parse errors are only printed.
 */
package com.lorvario.icallctrip.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.utils.DesCipher;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterResultHandler extends Handler
{
		final RegisterActivity activity;
		RegisterResultHandler(RegisterActivity registerActivity)
		{
			activity = registerActivity;
		}
		@Override
		public void handleMessage(Message msg)
		{
			if (activity.progressDialog != null)
			{
				activity.progressDialog.dismiss();
			}
			if (msg.what == ICallApplication.msgTypeRegister)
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
						Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
						// A successful registration makes the typed phone number and password the
						// current account, which EditInfoResultHandler later reads. The edit-info
						// screen then opens and this screen finishes.
						ICallApplication.accountNumber = activity.phoneEdit.getText().toString();
						ICallApplication.accountPassword = activity.passwordEdit.getText().toString();
						Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
						activity.startActivity(new Intent(activity, EditInfoActivity.class));
						activity.finish();
					} else
					{
						Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			} else if (msg.what == ICallApplication.msgTypeSendCode)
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
						// The countdown starts only after the server confirms the code was sent; a
						// failed send leaves the button as it was.
						activity.beforeCountdown();
						Toast.makeText(activity, "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001", Toast.LENGTH_SHORT).show();
						activity.startCountdown();

					} else
					{
						Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e)
				{
					e.printStackTrace();
				}

			} else if (msg.what == ICallApplication.msgTypeFetchCode)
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
						// On a successful fetch, errmsg carries the code in encrypted form. It is
						// decrypted with DesCipher and written into the code field; if decryption
						// fails, the error is printed and the field is left unchanged.
						try
						{
							System.out.println("code == " + DesCipher.decrypt(errMsg));
							activity.codeEdit.setText(DesCipher.decrypt(errMsg));
						} catch (Exception e)
						{
							e.printStackTrace();
						}
					} else
					{
						Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e)
				{
					e.printStackTrace();
				}

			}
		}
	}
