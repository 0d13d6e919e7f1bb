package MelnoVio;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The coin drawn for tile code 1, and the timer that animates it.
 */
public class Coins {

    public static Sprite coinSprite;
    Timer CoinTimer;

    public Coins() {
        coinSprite = loadTile("/res/item/coin.png");
    }

    /**
     * Loads an item as one tile, scaled as GameCanvas scales hurdle.png.
     */
    static Sprite loadTile(String name) {
        int tileW = (int) (Constants.CANVAS_WIDTH * 0.08333333333333331);
        int tileH = (int) ((Constants.CANVAS_HEIGHT - 2 * MenuCanvas.addImg.getHeight() + 2 * (GameCanvas.AdsHeightDisplacement)) * 0.09090909090909093);
        try {
            return new Sprite(LoadingCanvas.scaleImage(Image.createImage(name), tileW, tileH));
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    void startTimer1() {
        if (CoinTimer == null) {
            CoinTimer = animate(coinSprite);
        }
    }

    /**
     * A timer that steps the sprite's frames.
     */
    static Timer animate(final Sprite sprite) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                sprite.nextFrame();
            }
        }, 100, 100);
        return timer;
    }
}
