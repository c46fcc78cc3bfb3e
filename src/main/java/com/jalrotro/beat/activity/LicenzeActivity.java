/*
 * Shows the license layout and attaches a LicenseCloseListener, built with this activity, to the
 * close button.
 */
package com.jalrotro.beat.activity;

import android.app.Activity;
import android.os.Bundle;

import com.jalrotro.beat.R;
import com.jalrotro.beat.components.TypedButton;

public class LicenzeActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.license_activity_layout);
		
		TypedButton clickBtn = (TypedButton)findViewById(R.id.close);
		clickBtn.setOnClickListener(new LicenseCloseListener(this));
	}
}
