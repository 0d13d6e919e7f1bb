/*
 * Loads the top and bottom banner image that the menu and the game share, and a scaled back image,
 * on a worker thread while a black screen reads Loading. After that it hands control to the
 * midlet's menu screen. The thread is started from showNotify, so loading begins once the canvas
 * is shown. scaleImage is also used to size the coin and power tiles.
 */
package MelnoVio;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The first screen: it loads the images the menu and the game share, then opens the menu.
 */
public class LoadingCanvas extends Canvas implements Runnable {

    /**
     * Set by run to 50 by 30 pixels: 240 × 0.2083 gives 50 and 320 × 0.09375 gives 30, both cut
     * down by the int cast.
     */
    static Image back;
    ApplicationMidlet AppMidlet;

    public LoadingCanvas(ApplicationMidlet appMidlet) {
        setFullScreenMode(true);
        AppMidlet = appMidlet;
    }

    protected void showNotify() {
        // Loading runs on its own thread so that paint can show the Loading text meanwhile.
        new Thread(this).start();
    }

    public void run() {
        try {
            // Both banner fields start as the one image; MenuCanvas draws them at the top and the
            // bottom, and the tiles are sized from its height.
            MenuCanvas.addImg = MenuCanvas.addImg1 = Image.createImage("/res/add.png");
            back = scaleImage(Image.createImage("/res/back.png"), (int) (Constants.CANVAS_WIDTH * 0.20833333333333337), (int) (Constants.CANVAS_HEIGHT * 0.09375));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The menu is opened even when a load above throws.
        AppMidlet.StartMenuScreen();
    }

    protected void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 255);
        g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
    }

    /**
     * Nearest-neighbour scaling to exactly width x height, keeping the transparency.
     */
    static Image scaleImage(Image image, int width, int height) {
        int imageW = image.getWidth();
        int imageH = image.getHeight();
        int[] source = new int[imageW * imageH];
        image.getRGB(source, 0, imageW, 0, 0, imageW, imageH);
        int[] scaled = new int[width * height];
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                // Each target pixel copies the source pixel at the proportional position, rounded
                // down by integer division: a 100-wide row scaled to 50 reads columns 0, 2, 4 and
                // so on, and scaled to 200 reads each column twice.
                scaled[j * width + i] = source[(j * imageH / height) * imageW + i * imageW / width];
            }
        }
        // true keeps the alpha byte of each ARGB value from getRGB, so transparent pixels stay
        // transparent.
        return Image.createRGBImage(scaled, width, height, true);
    }
}
