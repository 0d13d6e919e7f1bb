package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator's large device, headless, and plays it through its screens.
 */
public class GameCanvasTest {

    static Display display;

    @BeforeClass
    public static void startMidlet() {
        Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system",
            "--device", "org/microemu/device/large/device.xml", "MelnoVio.ApplicationMidlet"});
        display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
        waitFor(() -> display.getCurrent() instanceof MenuCanvas);
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Back to the menu and Play, on an emptied table so that only the test's own tiles are met. */
    static GameCanvas play() {
        if (display.getCurrent() instanceof GameCanvas) {
            ((GameCanvas) display.getCurrent()).keyPressed(-7);
        }
        waitFor(() -> display.getCurrent() instanceof MenuCanvas);
        ((MenuCanvas) display.getCurrent()).keyPressed(-5);
        waitFor(() -> display.getCurrent() instanceof GameCanvas);
        GameCanvas game = (GameCanvas) display.getCurrent();
        for (int j = 0; j < 13; j++) {
            Arrays.fill(game.temp[j], 0);
        }
        return game;
    }

    @Test
    public void playShowsPausedLevelOneAndSoftKeyReturnsToMenu() {
        GameCanvas game = play();
        assertFalse(game.beginGame);
        assertFalse(game.gameOver);
        assertEquals(1, game.printLevel);
        game.keyPressed(-7);
        waitFor(() -> display.getCurrent() instanceof MenuCanvas);
    }

    @Test
    public void otherScreenSizeTurnsGameOffUntilDesignSizeReturns() {
        GameCanvas game = play();
        game.sizeChanged(320, 240);
        assertFalse(game.screen_size);
        game.keyPressed(-5);
        assertFalse(game.beginGame);
        game.sizeChanged(240, 320);
        assertTrue(game.screen_size);
        game.keyPressed(-5);
        assertTrue(game.beginGame);
    }
}
