// Stand-in for the ABC bank (农行掌银) app helper `util.AbcBankUtil`, which no registry serves: it checks whether
// the bank app is installed and hands a pay token to it by its scheme; the bank app relaunches the caller's class.
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class AbcBankUtil {
    /** The bank app's package. */
    public static final String BANK_PACKAGE = "com.android.bankabc";

    private AbcBankUtil() {}

    public static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(BANK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the bank app with the token; it calls back [callbackClass] of [appPackage] with "from_bankabc_param". */
    public static void startPay(Activity activity, String appPackage, String callbackClass, String method, String token) {
        Uri uri = Uri.parse("bankabc://?method=" + method + "&TokenID=" + token
                + "&appID=" + appPackage + "&callbackID=" + callbackClass);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(BANK_PACKAGE));
    }
}
