/*
 * A callback that gets an AccontMap on success, or an error message and a network-error flag on
 * failure.
 */
package com.drabevex.callback;

import com.drabevex.GetAll.AccontMap;

public interface AccontMapListener {
    void onAuthenSuccess(AccontMap accontMap);

    void onAuthenFail(String msgError, boolean isNetwordError);
}
