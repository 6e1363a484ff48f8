/*
 * Static helpers for configuration lookup, connectivity checks and toasts. Settings come from the
 * private "config" SharedPreferences and fall back to a string resource of the same name.
 * isInternetAvailable relies on initialize having stored the application context first.
 */
package helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.net.InetAddress;

public class AppHelper {

    public static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static String getString(Context context, String key) {
        int defaultId = context.getResources().getIdentifier(key, "string", context.getPackageName());
        // Example: for key internet_host, a stored preference wins. Otherwise the string resource
        // internet_host is used, and if no such resource exists getIdentifier returns 0 and the
        // default is the empty string.
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, defaultId == 0 ? "" : context.getString(defaultId));
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static boolean isInternetAvailable() {
        try {
            return InetAddress.getByName(getString(appContext, "internet_host")) != null;
        } catch (Exception e) {
            // A failed name lookup, or a null appContext when initialize was never called, both
            // end here and report no internet.
            return false;
        }
    }

    public static void showMessage(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
