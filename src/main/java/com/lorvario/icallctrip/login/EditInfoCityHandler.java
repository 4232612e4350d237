/*
 * Handles the reply to the city lookup. When a message of the attribution type arrives, it reads
 * the city from the JSON reply, puts it into the city field, makes the field unfocusable and
 * attaches a CityTextWatcher that undoes any later change.
 */
package com.lorvario.icallctrip.login;

import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.utils.AppUtils;

class EditInfoCityHandler extends Handler
{
			final EditInfoActivity activity;

			EditInfoCityHandler(EditInfoActivity editInfoActivity)
			{
				activity = editInfoActivity;
			}

			@Override
			public void handleMessage(Message msg)
			{
				if (msg.what == ICallApplication.msgTypeAttribution)
				{
					String result = (String) msg.obj;
					System.out.println(result);
					// Any exception thrown while reading the reply is swallowed without a message.
					try
					{
						final String cityString;
						// Only a reply whose city value is present and non-empty changes the
						// field.
						if (AppUtils.getJsonValue(result, "retmsg").contains("") && AppUtils.getJsonValue(result, "city") != null && !AppUtils.getJsonValue(result, "city").equals(""))
						{
							cityString = AppUtils.getJsonValue(result, "city").trim();
							activity.cityEdit.setText(cityString);
							activity.cityEdit.setFocusable(false);
							// keep the looked-up city fixed against later edits
							activity.cityEdit.addTextChangedListener(new CityTextWatcher(this, cityString));
						}
					} catch (Exception e)
					{
					}

				}
			}
		}
