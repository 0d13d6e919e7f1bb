package MelnoVio;

import java.util.TimerTask;

/**
 * The game's 60 ms tick: scrolls the level, moves the copter while a key or touch is held, runs
 * the power bar, the boom and the level-complete display, then paints.
 */
public class GameAnimation extends TimerTask {

    GameCanvas gameCanvas;

    public GameAnimation(GameCanvas gameCanvas) {
        this.gameCanvas = gameCanvas;
    }

    public void run() {
        GameCanvas gc = gameCanvas;
        // The same condition that scrolls the background in drawTunnleBackground.
        if (gc.selectedMenu == gc.MaxMenuItem && (!gc.boom_Flag) && (gc.beginGame) && gc.adds) {
            gc.x = gc.x + gc.powerValue;
            gc.copterFrame = (gc.copterFrame + 1) % gc.MaxCol_man2;
        }
        if (GameCanvas.up) {
            gc.HandleUp();
        }
        if (GameCanvas.down) {
            gc.HandleDown();
        }
        if (gc.powerlevel) {
            gc.collision = true;
            gc.plus++;
            if (gc.plus >= gc.MaxLife) {
                gc.powerlevel = false;
                gc.collision = false;
                gc.plus = 0;
            }
        }
        // About a second of boom, then the result screen.
        if (gc.boom_Flag && ++gc.count > 16) {
            gc.gameOver = true;
        }
        // About two seconds of "Level N Completed" before OK may resume.
        if (gc.displayLevel && ++gc.count1 > 33) {
            gc.displayLevel = false;
            gc.count1 = 0;
        }
        gc.mypaint();
    }
}
