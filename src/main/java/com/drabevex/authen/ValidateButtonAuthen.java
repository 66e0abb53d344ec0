package com.drabevex.authen;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Hides up to three LinearLayouts of an Activity, looked up by resource id.
 */
public class ValidateButtonAuthen {

    Context mContext;
    LinearLayout linrer1;
    LinearLayout linrer2;
    LinearLayout linrer3;
    Activity cc;

    public ValidateButtonAuthen(Activity mcontext) {

        cc = mcontext;
    }

    public void Close(int intone, int inttwo, int valueThree) {
        linrer1 = (LinearLayout) cc.findViewById(intone);
        linrer2 = (LinearLayout) cc.findViewById(inttwo);
        linrer3 = (LinearLayout) cc.findViewById(valueThree);

        // An id of 0 means skip that layout. The lookup above still runs for it, but the result is
        // never used.
        if (intone != 0) {
            linrer1.setVisibility(View.GONE);
        }
        if (inttwo != 0) {
            linrer2.setVisibility(View.GONE);

        }
        if (valueThree != 0) {
            linrer3.setVisibility(View.GONE);

        }

    }
}
