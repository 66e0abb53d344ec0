/*
 * A callback that gets a list of Slot items on success or an error string on failure.
 */
package com.drabevex.callback;

import com.drabevex.classsetget.Slot;

import java.util.ArrayList;

public interface OnCallBackSlot {
    void onSuccess(ArrayList<Slot> slots);
    void onFail(String error);
}
