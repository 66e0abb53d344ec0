/*
 * Hides layout sections of the activity given to its constructor, using resource ids. Each Close
 * call looks the layouts up again and overwrites the three layout fields.
 */
package com.drabevex.authen;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class ValidateButtonAuthen {

    Context mContext;
    LinearLayout firstLayout;
    LinearLayout secondLayout;
    LinearLayout thirdLayout;
    Activity activity;

    public ValidateButtonAuthen(Activity activity) {

        this.activity = activity;
    }

    /**
     * Each nonzero id must name a LinearLayout in the activity's current content view, or the cast
     * or setVisibility fails. An id of 0 leaves that slot as it is.
     */
    public void Close(int firstId, int secondId, int thirdId) {
        firstLayout = (LinearLayout) activity.findViewById(firstId);
        secondLayout = (LinearLayout) activity.findViewById(secondId);
        thirdLayout = (LinearLayout) activity.findViewById(thirdId);

        if (firstId != 0) {
            firstLayout.setVisibility(View.GONE);
        }
        if (secondId != 0) {
            secondLayout.setVisibility(View.GONE);

        }
        if (thirdId != 0) {
            thirdLayout.setVisibility(View.GONE);

        }

    }
}
