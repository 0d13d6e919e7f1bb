/*
 * Draws the menu: a background, the two banners set by LoadingCanvas at the top and bottom edges,
 * and a yellow Play box in the centre. Key code -5, or a touch inside that box, starts the game
 * through the midlet. The static banner images must be set before the first paint.
 */
package MelnoVio;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The menu: background, both banners and the Play item.
 */
public class MenuCanvas extends Canvas {

    static Image addImg = null;
    static Image addImg1 = null;
    static String addURL = "http://www.studio.example/";
    static String addURL1 = "http://www.studio.example/";
    Image background;
    ApplicationMidlet AppMidlet;
    int PlayW = 80;
    int PlayH = 30;

    public MenuCanvas(ApplicationMidlet appMidlet) {
        setFullScreenMode(true);
        AppMidlet = appMidlet;
        try {
            background = Image.createImage("/res/item/game_background.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    protected void paint(Graphics g) {
        g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(addImg, 0, 0, Graphics.TOP | Graphics.LEFT);
        // The second banner's top sits its own height above the bottom edge, so it ends at the
        // screen's bottom.
        g.drawImage(addImg1, 0, getHeight() - addImg1.getHeight(), Graphics.TOP | Graphics.LEFT);
        g.setColor(246, 234, 46);
        g.fillRect((getWidth() - PlayW) / 2, (getHeight() - PlayH) / 2, PlayW, PlayH);
        g.setColor(0, 0, 0);
        g.drawString("Play", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
    }

    protected void keyPressed(int keyCode) {
        if (keyCode == -5) {
            AppMidlet.StartGameScreen();
        }
    }

    protected void pointerPressed(int x, int y) {
        // A touch counts when it is within half the box size of the centre on both axes: on 240 ×
        // 320 that is x 80 to 160 and y 145 to 175, edges included.
        if (Math.abs(x - getWidth() / 2) <= PlayW / 2 && Math.abs(y - getHeight() / 2) <= PlayH / 2) {
            AppMidlet.StartGameScreen();
        }
    }
}
