/*
 * Stand-in for the ad library's callback interface (the ad library itself is not available).
 * Only the two callbacks GameCanvas implements.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

public interface AddsResponce {

    /** A banner arrived: element 0 is its Image, element 1 its link. */
    void adsReceived(Vector vector);

    /** No banner could be had; the code tells why. */
    void adsReceivedError(int i);
}
