/*
 * Holds preference key names as string constants, plus an array listing both keys in declaration
 * order.
 */
package brireza.in.endlesswikipediaarticles.pref;

public class SharedPreferencesBean {

    public static final String KEY_LOGIN_DETAILS = "login_credentials";
    public static final String KEY_FORM_DATA = "form_data";

    public static final String Array_KEY_SHARED_PREFERENCES[] = {KEY_LOGIN_DETAILS, KEY_FORM_DATA};
}
