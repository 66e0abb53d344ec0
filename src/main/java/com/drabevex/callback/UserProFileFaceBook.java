/*
 * A callback with a single method that gets a UserProFileFacebook object.
 */
package com.drabevex.callback;

import com.drabevex.classsetget.UserProFileFacebook;

public interface UserProFileFaceBook {
    void onResult(UserProFileFacebook userProFileFacebook);
}
