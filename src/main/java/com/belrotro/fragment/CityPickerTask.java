/*
 * Builds the fragment's CityPickerDialog on its activity and registers the fragment as listener,
 * so picks reach onCitySelect.
 */
package com.belrotro.fragment;

import com.belrotro.dialog.CityPickerDialog;

class CityPickerTask implements Runnable {
	final BankInfoFragment fragment;

	CityPickerTask(BankInfoFragment bankinfofragment) {
		fragment = bankinfofragment;
	}

	@Override
	public void run() {
		fragment.cityPicker = new CityPickerDialog(fragment.getActivity());
		fragment.cityPicker.setListener( fragment);
	}
}
