/*
 * Gives each of four payment groups a private int from 1 to 4, set through the constructor.
 */
package com.drabevex.variable;

public enum PaymentGroup {

    All(1), ScratchCard(2), MobileCharging(3), FreePoint(4);

    private int value;

    private PaymentGroup(int value) {
        this.value = value;
    }
}
