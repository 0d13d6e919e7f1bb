/*
 * Runs the MIDlet headless in MicroEmulator. startMidlet launches it once and waits for the menu.
 * Each test then calls play, which goes back to the menu, presses Play and clears the level table,
 * so that only tiles placed by ahead are met. Tests wait by polling with waitFor or by sleeping
 * whole 60 ms ticks while the game timer runs on its own thread. They share the one GameCanvas the
 * midlet keeps and its static score fields.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Starts the MIDlet in MicroEmulator's large device, headless, and plays it through its screens.
 */
public class GameCanvasTest {

    static Display display;

    @BeforeClass
    public static void startMidlet() {
        // The system class loader puts the MIDlet in the test's own classes, which the instanceof
        // checks and casts below need.
        Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system",
            "--device", "org/microemu/device/large/device.xml", "MelnoVio.ApplicationMidlet"});
        display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
        waitFor(() -> display.getCurrent() instanceof MenuCanvas);
    }

    static void waitFor(BooleanSupplier condition) {
        // Polls every 20 ms and fails with timed out after 10 seconds, so a condition that never
        // holds ends the test instead of hanging it.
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
        // -7 on the game screen returns to the menu; from the menu the wait passes at once.
        if (display.getCurrent() instanceof GameCanvas) {
            ((GameCanvas) display.getCurrent()).keyPressed(-7);
        }
        waitFor(() -> display.getCurrent() instanceof MenuCanvas);
        ((MenuCanvas) display.getCurrent()).keyPressed(-5);
        waitFor(() -> display.getCurrent() instanceof GameCanvas);
        GameCanvas game = (GameCanvas) display.getCurrent();
        // Clearing all 13 rows of temp leaves only the blocks placed by ahead.
        for (int j = 0; j < 13; j++) {
            Arrays.fill(game.temp[j], 0);
        }
        return game;
    }

    /** Puts a tile code into rows first to last of a column that scrolls into the copter soon. */
    static void ahead(GameCanvas game, int first, int last, int code) {
        // The column lies five tiles right of the one at the current scroll offset: at x 600 with
        // 20-pixel tiles that is column 30 + 5 = 35.
        int col = game.x / game.collisionhurdlesprite.getWidth() + 5;
        for (int j = first; j <= last; j++) {
            game.temp[j][col] = code;
        }
    }

    static void ticks(int n) throws InterruptedException {
        // One tick is the game timer's 60 ms period.
        Thread.sleep(60 * n);
    }

    @Test
    public void playShowsPausedLevelOneAndSoftKeyReturnsToMenu() {
        GameCanvas game = play();
        // After Play the game waits at level 1 for -5 before scrolling.
        assertFalse(game.beginGame);
        assertFalse(game.gameOver);
        assertEquals(1, game.printLevel);
        game.keyPressed(-7);
        waitFor(() -> display.getCurrent() instanceof MenuCanvas);
    }

    @Test
    public void otherScreenSizeTurnsGameOffUntilDesignSizeReturns() {
        GameCanvas game = play();
        // A size other than 240 × 320 clears screen_size, and -5 cannot start the run until that
        // size returns.
        game.sizeChanged(320, 240);
        assertFalse(game.screen_size);
        game.keyPressed(-5);
        assertFalse(game.beginGame);
        game.sizeChanged(240, 320);
        assertTrue(game.screen_size);
        game.keyPressed(-5);
        assertTrue(game.beginGame);
    }

    @Test
    public void okRunsTheScrollAndHidingPausesIt() throws Exception {
        GameCanvas game = play();
        game.keyPressed(-5);
        waitFor(() -> game.x > 100);
        // hideNotify stops the scroll: x must not move for five ticks, and -5 resumes it.
        game.hideNotify();
        int x = game.x;
        ticks(5);
        assertEquals(x, game.x);
        game.keyPressed(-5);
        waitFor(() -> game.x > x);
    }

    @Test
    public void heldUpMovesTheCopterUntilTheTopBanner() throws Exception {
        GameCanvas game = play();
        game.keyPressed(-5);
        game.keyPressed(-1);
        waitFor(() -> game.VariedY <= MenuCanvas.addImg.getHeight());
        ticks(5);
        // Held up, the copter stops 2 pixels above the top banner's lower edge; once down is held
        // and released, VariedY stays put.
        assertEquals(MenuCanvas.addImg.getHeight() - 2, game.VariedY);
        game.keyReleased(-1);
        game.keyPressed(-2);
        ticks(5);
        game.keyReleased(-2);
        int y = game.VariedY;
        assertTrue(y > MenuCanvas.addImg.getHeight());
        ticks(5);
        assertEquals(y, game.VariedY);
    }

    @Test
    public void hurdleEndsOnResultAndKeepsTheBestScore() throws Exception {
        GameCanvas game = play();
        game.keyPressed(-5);
        GameCanvas.score = 100000;
        // Rows 1 to 11 are every row outside the banner rows 0 and 12, so the copter cannot pass
        // this column.
        ahead(game, 1, 11, 3);
        waitFor(() -> game.gameOver);
        assertTrue(game.boom_Flag);
        assertEquals("100000", rms_counter.Get("HighScore"));

        // play returns the canvas the midlet keeps, so game is the running game again. Its lower
        // score of 5 must leave HighScore and MAXscore unchanged.
        play().keyPressed(-5);
        GameCanvas.score = 5;
        ahead(game, 1, 11, 3);
        waitFor(() -> game.gameOver);
        assertEquals("100000", rms_counter.Get("HighScore"));
        assertEquals(100000, GameCanvas.MAXscore);
    }

    @Test
    public void coinIsCollectedOnce() throws Exception {
        GameCanvas game = play();
        game.keyPressed(-5);
        ahead(game, 7, 7, 1);
        // A coin adds 5; ten more ticks must not count it again.
        waitFor(() -> GameCanvas.score == 5);
        ticks(10);
        assertEquals(5, GameCanvas.score);
    }

    @Test
    public void powerShieldsFromHurdlesUntilTheBarRunsOut() throws Exception {
        GameCanvas game = play();
        game.keyPressed(-5);
        ahead(game, 7, 7, 2);
        waitFor(() -> game.powerlevel);
        // The power item adds 10. While its bar runs, a full hurdle column causes no boom. Once
        // the bar runs out, collision is cleared and the next column ends the run.
        assertEquals(10, GameCanvas.score);
        ahead(game, 1, 11, 3);
        ticks(12);
        assertFalse(game.boom_Flag);
        waitFor(() -> !game.powerlevel);
        assertFalse(game.collision);
        ahead(game, 1, 11, 3);
        waitFor(() -> game.boom_Flag);
    }

    @Test
    public void completedLevelsLoadTheNextAfterTheCompletedDisplay() {
        GameCanvas game = play();
        // At column 297 the scroll is one column short of 298, which completes a level, so the
        // first ticks after -5 finish level 1.
        game.x = 297 * game.collisionhurdlesprite.getWidth();
        game.keyPressed(-5);
        waitFor(() -> game.gameLevel == 1);
        assertEquals(2, game.printLevel);
        // The next level's table is now in temp. -5 is ignored during the Completed display, and a
        // -5 after it resumes play.
        assertTrue(Arrays.deepEquals(Level2.tiles, game.temp));
        game.keyPressed(-5);
        assertFalse(game.beginGame);
        waitFor(() -> !game.displayLevel);
        game.keyPressed(-5);
        assertTrue(game.beginGame);
        game.x = 297 * game.collisionhurdlesprite.getWidth();
        waitFor(() -> game.gameLevel == 2);
        assertEquals(3, game.printLevel);
    }

    @Test
    public void finishingLevelTenEndsTheGame() {
        GameCanvas game = play();
        // gameLevel counts completed levels from 0, so 9 is the tenth level; finishing it ends the
        // game with gameLevel at 10.
        game.gameLevel = 9;
        game.x = 297 * game.collisionhurdlesprite.getWidth();
        game.keyPressed(-5);
        waitFor(() -> game.gameOver);
        assertEquals(10, game.gameLevel);
    }

    static int pixel(GameCanvas game, int x, int y) {
        // The canvas is painted into an off-screen 240 × 320 image so that single pixels can be
        // read; the mask drops the alpha byte.
        Image screen = Image.createImage(240, 320);
        game.paint(screen.getGraphics());
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    @Test
    public void receivedAdIsPaintedAndOkOnItsBannerOpensItsLink() throws Exception {
        final Vector requested = new Vector();
        // Collects the texts of MicroEmulator's messages; the banner's link is expected to appear
        // among them when it is opened.
        Message.addListener((level, title, text, throwable) -> requested.addElement(text));
        GameCanvas game = play();
        ticks(5); // the ad request that Play made has answered
        Image banner = Image.createImage(240, 50);
        Graphics g = banner.getGraphics();
        g.setColor(0xff0000);
        g.fillRect(0, 0, 240, 50);
        Vector ad = new Vector();
        ad.addElement(banner);
        ad.addElement("http://ad.example/");
        // A solid red banner is handed over as a received ad, and both banner positions must then
        // show red.
        game.adsReceived(ad);
        assertEquals(0xff0000, pixel(game, 120, 10));
        assertEquals(0xff0000, pixel(game, 20, 300));

        // -3 then -5 opens the banner's link without starting the run; -4 twice and -5 does not
        // start it either.
        game.keyPressed(-3);
        game.keyPressed(-5);
        waitFor(() -> requested.toString().contains("http://ad.example/"));
        assertFalse(game.beginGame);
        game.keyPressed(-4);
        game.keyPressed(-4);
        game.keyPressed(-5);
        assertFalse(game.beginGame);
        game.keyPressed(-3); // back on the game, where the next Play's OK starts the run

        // After an error the top banner shows 0x008080 at its centre, and the link returns to
        // MenuCanvas's address.
        game.adsReceivedError(1);
        assertEquals(pixel(game, 120, 10), 0x008080);
        assertEquals("http://www.studio.example/", game.addURL);
    }
}
