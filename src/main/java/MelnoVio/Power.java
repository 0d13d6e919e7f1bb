package MelnoVio;

import java.util.Timer;

import javax.microedition.lcdui.game.Sprite;

/**
 * The power item drawn for tile code 2, and the timer that animates it.
 */
public class Power {

    public static Sprite powersprite;
    Timer PowerTimer;

    public Power() {
        powersprite = Coins.loadTile("/res/item/power.png");
    }

    void startTimerTEst() {
        if (PowerTimer == null) {
            PowerTimer = Coins.animate(powersprite);
        }
    }
}
