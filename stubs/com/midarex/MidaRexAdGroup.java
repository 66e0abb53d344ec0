/* STAND-IN for the MidaRex ad SDK's ad group (com.midarex.MidaRexAdGroup): the ads of one fetch. */
package com.midarex;

import java.util.ArrayList;

public class MidaRexAdGroup extends ArrayList<MidaRexAd> {
}
