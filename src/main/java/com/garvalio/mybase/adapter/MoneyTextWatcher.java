/*
 * Rewrites an EditText's text as it changes. It keeps at most `digits` characters after the
 * decimal point, turns a lone "." into "0.", and cuts a leading zero that is not followed by "."
 * down to just "0". Each rewrite moves the cursor.
 */
package com.garvalio.mybase.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限定小数位数的EditText
 * 
 */
public class MoneyTextWatcher implements TextWatcher
{
	private int digits = 2;
	private EditText editText;

	public MoneyTextWatcher(EditText et)
	{
		editText = et;
	}

	public MoneyTextWatcher setDigits(int digits)
	{
		this.digits = digits;
		return this;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if (s.toString().contains("."))
		{
			// For example, with digits 2 and text "12.345": 6 - 1 - 2 = 3 is greater than 2, so
			// the text becomes subSequence(0, 5) = "12.34".
			if (s.length() - 1 - s.toString().indexOf(".") > digits)
			{
				s = s.toString().subSequence(0, s.toString().indexOf(".") + digits + 1);
				editText.setText(s);
				editText.setSelection(s.length());
			}
		}
		if (s.toString().trim().substring(0).equals("."))
		{
			s = "0" + s;
			editText.setText(s);
			editText.setSelection(2);
		}

		// "05" becomes "0" with the cursor at 1, while "0.5" is left unchanged.
		if (s.toString().startsWith("0") && s.toString().trim().length() > 1)
		{
			if (!s.toString().substring(1, 2).equals("."))
			{
				editText.setText(s.subSequence(0, 1));
				editText.setSelection(1);
				return;
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s)
	{

	}
}
