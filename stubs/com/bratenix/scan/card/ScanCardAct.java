// Stand-in for the own card-number scanner (camera + recogniser on the device, not rebuilt). startForResult
// starts this page for a result as the module does; the page has no camera and closes at once without an answer.
// Its answer, when there is one (a test gives it), is extras respCode ("0000000" = read) and respDesc (the card
// number, or the error text).
package com.bratenix.scan.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ScanCardAct extends Activity {
    public static void startForResult(Activity activity, boolean isDebug, String personCustomId, int requestCode) {
        Intent intent = new Intent(activity, ScanCardAct.class);
        intent.putExtra("isDebug", isDebug);
        intent.putExtra("personCustomId", personCustomId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
