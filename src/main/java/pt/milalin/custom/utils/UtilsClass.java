/*
 * Holds small UI helpers reached through a lazily created shared instance. They map a contact
 * category to a color resource, format a date as day/month/two-digit year, and hide the soft
 * keyboard.
 */
package pt.milalin.custom.utils;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Calendar;
import java.util.Locale;

import pt.milalin.R;
import pt.milalin.custom.Constants;

public class UtilsClass {

    private static UtilsClass instance;
    public static UtilsClass getInstance(){
        if (instance != null)
            return instance;
        return instance = new UtilsClass();
    }


    /**
     * Returns a color resource id rather than a color value. A category without a case gives 0,
     * which is not a valid resource id. A null argument throws NullPointerException at the switch.
     */
    public int getContactColor(Constants.CONTACT_TYPE contact){
        switch (contact){
            case NURSING:
                return R.color.nursing;
            case PSYCHOLOGY:
                return R.color.psychology;
            case PHYSICAL_THERAPY:
                return R.color.physical_therapy;
            case OCCUPATIONAL_THERAPY:
                return R.color.occupational_therapy;
            case SPEECH_THERAPY:
                return R.color.speech_therapy;
            case NUTRITION:
                return R.color.nutrition;
            case SOCIAL_SERVICES:
                return R.color.social_service;
            default:
                return 0;
        }
    }

    public String getDate(Calendar dataCal){
        String year = String.valueOf(dataCal.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, hence the +1, and only the last two year digits are kept:
        // 5 March 2024 becomes "05/03/24".
        return String.format(Locale.getDefault(),"%02d/%02d/%s",dataCal.get(Calendar.DAY_OF_MONTH), dataCal.get(Calendar.MONTH) + 1,
                year.substring(year.length() - 2));
    }

    public void hideKeyboardFrom(Activity context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The view's window token selects the window whose input method is closed; flags 0
        // requests no special hiding behaviour.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
