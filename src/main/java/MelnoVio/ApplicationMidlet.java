package MelnoVio;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import src.com.moonglabs.adslib.AddsRequest;

/**
 * The MIDlet the phone starts: loading screen, then the menu, then the game.
 */
public class ApplicationMidlet extends MIDlet {

    Display display;
    MenuCanvas menuCanvas;
    GameCanvas gameCanvas;

    protected void startApp() {
        display = Display.getDisplay(this);
        display.setCurrent(new LoadingCanvas(this));
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void StartMenuScreen() {
        if (menuCanvas == null) {
            menuCanvas = new MenuCanvas(this);
        }
        display.setCurrent(menuCanvas);
    }

    /**
     * The game screen is created once, after LoadingCanvas has loaded the banners it is laid out by,
     * and starts a new game on every Play.
     */
    public void StartGameScreen() {
        if (gameCanvas == null) {
            gameCanvas = new GameCanvas(this);
        }
        gameCanvas.SetIninitalValues();
        display.setCurrent(gameCanvas);
        new AddsRequest(gameCanvas).start();
    }
}
