package e;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public final class CountryHelper {
    public static final CountryHelper INSTANCE = new CountryHelper();

    /** The lower-case country code of the phone network, else of the default locale. */
    public String getCountry(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony != null ? telephony.getNetworkCountryIso() : null;
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        return country.toLowerCase(Locale.US);
    }

    private CountryHelper() {
    }
}
