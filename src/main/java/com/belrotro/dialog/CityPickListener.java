/*
 * Callback that receives the province and city names chosen when the picker's confirm button is
 * pressed.
 */
package com.belrotro.dialog;

public interface CityPickListener {
    void onCitySelect(String province, String city);
}
