/* STAND-IN for the MidaRex ad SDK's ad fetch listener (com.midarex.MidaRexAdGroupListener). */
package com.midarex;

public interface MidaRexAdGroupListener {

	void onReceiveAds(MidaRexAdGroup ads);

	void onFailedToReceiveAds(int resultCode);
}
