/*
 * A callback that gets a UserProFile on success or an exception message string on failure.
 */
package com.drabevex.callback;

import com.drabevex.GetAll.UserProFile;

public interface UserProFileLsitener {
    public void onAuthenSuccess(UserProFile userProFile);

    public void onAuthenFail(String messageException);
}
