/*
 * Locks the city field to one value: after every edit, if the field's text differs from the stored
 * city, the text is put back and the field is made unfocusable.
 */
package com.lorvario.icallctrip.login;

import android.text.Editable;
import android.text.TextWatcher;

class CityTextWatcher implements TextWatcher
{

	private final String expectedCity;
	final EditInfoCityHandler cityHandler;

	CityTextWatcher(EditInfoCityHandler editinfocityhandler, String expectedCity)
	{
		super();
		cityHandler = editinfocityhandler;
		this.expectedCity = expectedCity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void afterTextChanged(Editable s)
	{
		if (!cityHandler.activity.cityEdit.getText().toString().equals(expectedCity))
		{
			// setText fires afterTextChanged again, but the text then equals expectedCity, so the
			// check ends the loop after one reset.
			cityHandler.activity.cityEdit.setText(expectedCity);
			cityHandler.activity.cityEdit.setFocusable(false);
		}
	}

}
