/*
 * Receives the gender label chosen when the picker popup is confirmed.
 */
package com.belrotro.popup;

public interface GenderSelectListener{
    void onGenderSelect(String genderName);
}
