/*
 * Copies the spinner's chosen entry into BankCardNumberFragment.selectedBank by looking up the
 * position in bankNames, which is in the same order as the adapter; position 0 gives the
 * placeholder text.
 */
package com.belrotro.fragment;

import android.view.View;
import android.widget.AdapterView;

class BankSpinnerListener implements AdapterView.OnItemSelectedListener {
	final BankCardNumberFragment fragment;

	BankSpinnerListener(BankCardNumberFragment bankcardnumberfragment) {
		fragment = bankcardnumberfragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterview, View view,
			int i, long l) {
		fragment.selectedBank = fragment.bankNames.get(i);
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterview) {
	}
}
