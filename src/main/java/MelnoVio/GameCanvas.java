/*
 * Runs the playfield of a side-scrolling game. Each paint draws a two-copy scrolling background, a
 * tile grid copied from one of ten level tables, the player sprite, two ad banners and a back
 * button, and it scores pickups and detects hurdle hits while drawing them. The constructor only
 * loads images, sized from MenuCanvas.addImg. SetIninitalValues must run before a round is
 * painted, because it needs power, cons and the ad image, resets state and starts the timers. Key
 * and touch handlers move a selection among top ad, game and bottom ad, and set the beginGame,
 * adds, up and down flags. paint reads those flags to choose between the running, paused, result
 * and orientation screens.
 */
package MelnoVio;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import src.com.moonglabs.adslib.AddsResponce;

public class GameCanvas extends Canvas implements AddsResponce {

    Timer AnimationTimer;
    /**
     * screenH and screenW stay at the design size and lay out the game. screenH1 and screenW1
     * follow sizeChanged and size the background, the back button and the paused-screen text.
     */
    int screenH = Constants.CANVAS_HEIGHT;
    int screenH1 = Constants.CANVAS_HEIGHT;
    int screenW = Constants.CANVAS_WIDTH;
    int screenW1 = Constants.CANVAS_WIDTH;
    int MaxMenuItem = 1;
    int GScreen = 1;
    int RScreen = 2;
    int CurrentScreen = GScreen;
    /**
     * Selection index: 0 is the top ad, MaxMenuItem is the game and MaxMenuItem + 1 is the bottom
     * ad, bounded by selectedMenuMinValue and selectedMenuMaxValue.
     */
    int selectedMenu = 1;
    boolean[] isAdsOn = {true, true};//0=top and 1 for bottom
    Vector v = null;
    Vector v1 = null;
    int selectedMenuMinValue;
    int selectedMenuMaxValue;
    /**
     * Direction flags set while a direction key or a half of the playfield is held. keyReleased
     * and pointerReleased clear them.
     */
    public static boolean up = false;
    public static boolean down = false;
    public static boolean draw = false;
    ApplicationMidlet AppMidlet;
    /**
     * While true, drawHrudle ignores contact with hurdle tiles.
     */
    boolean collision = false;
    boolean levelChange = false;
    /**
     * Number of pixels each ad banner is pushed past the screen edge: 15 on screens up to 240
     * tall, otherwise 0. Every band boundary subtracts it at the top and adds it at the bottom.
     */
    static int AdsHeightDisplacement = 0;
    boolean screen_size;
    int StartX;
    int StartY;
    Font GameScreenFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    Image copter_Image,  collisionhurdle,  hurdle;
    Sprite copter_Sprite,  collisionhurdlesprite,  hurdlesprite;
    /**
     * Top-left of the copter sprite, also used to place the boom image. SetIninitalValues puts it
     * at the left edge and mid-height.
     */
    int VariedX = 0;
    int VariedY = 0;
    /**
     * True while a round is running. False pauses scrolling and makes paint show the start
     * prompts.
     */
    boolean beginGame = false;
    boolean addClick = false;
    boolean powerlevel = false;//power on or off
    boolean displayLevel = false;
    boolean gameOver = false;
    static int score = 0;
    static int MAXscore = 0;
    String str_score = "";
    Image boom;
    Image background;
    Image back;
    boolean boom_Flag = false;
    boolean level = false;
    /**
     * Must be true for the background to scroll. OK on the game item or a playfield tap sets it.
     * Left/right selection and hurdle hits clear it.
     */
    boolean adds = false;
    int MaxCol_man1 = 4;
    int MaxCol_man2 = 3;
    int Tempx;
    int Tempy;
    int MaxRow_man1 = 1;
    /**
     * Pixels the background moves per paint while scrolling. SetIninitalValues sets it to 20.
     */
    int powerValue = 10;
    int y;
    int tempX = 0;
    int tempY = 0;
    /**
     * Scroll position of the tile grid, read by drawHrudle. x1 and y1 are the grid origin that
     * each level restarts from.
     */
    int x = 0;
    int x1;
    int y1;
    int copterFrame = 0;
    Image iFScreen;
    Level1 game;
    static Image addImg = null;
    static Image addImg1 = null;
    static String addURL = "";
    static String addURL1 = "";
    public int[] frame = {0, 1, 2, 3, 4, 5, 6, 7};
    /**
     * Working copy of the current level's tiles, 13 rows by 312 columns. Collected items are
     * zeroed here, not in the level tables.
     */
    public int[][] temp;
    public int number = 0;
    public int gameLevel = 0;
    public int MaxBackground = 2;
    public static Image coins;
    public static Image cogrates;
    public static Sprite coinSprite;
    Coins cons;
    Power power;
    Image Image_tunnle_background;
    Sprite[] Sprite_tunnle_background;
    int[] tunnel_Background_X;
    int[] tunnel_Background_Y;
    /**
     * Pixels taken off the full power bar length MaxLife when the bar is drawn.
     */
    public int plus = 0;
    public int count = 0;
    public int count1 = 0;
    public int printLevel = 1;
    boolean number1 = false;
    public int BottumRectBotMargin;
    public int Space;
    public int MaxLife;
    public int powerbarlength;

    /**
     * Only the exact design size counts as supported. Any other size rescales the background and
     * makes paint show the orientation message instead of the game. A return to the design size
     * rescales it back.
     */
    protected void sizeChanged(int w, int h) {
        if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
            screenH1 = h;
            screenW1 = w;
            // Reloads only on the return from an unsupported size, so repeated events at the
            // design size do not rescale again.
            if (screen_size != true) {
                loadback();
            }
            screen_size = true;
        } else {
            screenH1 = h;
            screenW1 = w;
            screen_size = false;
            loadback();
        }
    }

    /**
     * Call order matters. LoadImage creates the background image through loadback, createSprite
     * allocates the background sprite array, and readyItems fills it. MenuCanvas.addImg must
     * already be loaded, because every size below reads its height.
     */
    public GameCanvas(ApplicationMidlet appMidlet) {
        System.out.println("1");
        setFullScreenMode(true);
        game = new Level1();
        screen_size = true;
        if (screenH <= 240) {
            AdsHeightDisplacement = 15;
        } else {
            AdsHeightDisplacement = 0;
        }
        AppMidlet = appMidlet;
        LoadImage();//load all image
        createSprite();
        readyItems();
        power = new Power();
        cons = new Coins();
    }

    /**
     * Restarts a round. It refreshes the ad images from MenuCanvas, resets score and flags, starts
     * the power, coin and animation timers, and reloads level 1 into temp.
     */
    public void SetIninitalValues() {
        plus = 0;
        count = 0;
        count1 = 0;
        number1 = false;
        level = false;
        printLevel = 1;
        beginGame = false;
        Space = 5;
        addImg = MenuCanvas.addImg;
        addImg1 = MenuCanvas.addImg1;
        addURL = MenuCanvas.addURL;
        addURL1 = MenuCanvas.addURL1;
        // The power bar spans 5/12 of the width. For example, a width of 240 gives 100 pixels for
        // both MaxLife and the current length.
        MaxLife = powerbarlength = (int) (screenW * 0.4166666666666667);
        // The bar sits Space pixels below the visible part of the top ad. For example, an ad 30
        // high with a displacement of 15 gives 30 + 5 - 15 = 20.
        BottumRectBotMargin = (MenuCanvas.addImg.getHeight() + Space) - AdsHeightDisplacement;
        collision = false;
        powerValue = 20;
        MaxBackground = 2;
        draw = false;
        gameOver = false;
        displayLevel = false;
        score = 0;
        copterFrame = 0;
        // Row 0 of the grid starts one cell above the bottom edge of the top ad. drawHrudle resets
        // tempY to this same value for every column.
        y1 = (MenuCanvas.addImg.getHeight() - AdsHeightDisplacement) - collisionhurdlesprite.getHeight();
        x1 = 0;
        boom_Flag = false;
        CurrentScreen = GScreen;
        power.startTimerTEst();
        startTimer();
        cons.startTimer1();
        selectedMenuMinMaxValue();
        StartX = 0;

        y = (MenuCanvas.addImg.getHeight() - AdsHeightDisplacement);
        StartY = screenH / 2;
        VariedX = StartX;
        VariedY = StartY;
        gameLevel = 0;
        down = false;
        up = false;
        tempX = x = x1;
        tempY = y1;
        addClick = false;
        powerlevel = false;
        MaxBackground = 2;
        tunnel_Background_X = new int[MaxBackground];
        tunnel_Background_Y = new int[MaxBackground];
        temp = new int[13][312];
        // Filltemp runs after temp is reallocated, so every round starts from an untouched level 1
        // layout.
        Filltemp(Level1.tiles);
        createBackground();
    }

    /**
     * Copies a fixed 13 by 312 block. A smaller tiles array throws ArrayIndexOutOfBoundsException.
     */
    void Filltemp(int[][] tiles) {
        for (int j = 0; j < 13; j++) {
            for (int i = 0; i < 312; i++) {
                temp[j][i] = tiles[j][i];
            }
        }
    }

    /**
     * With both ads on and MaxMenuItem 1, the selection cycles over 0 to 2. A missing ad removes
     * its end of the range.
     */
    void selectedMenuMinMaxValue() {
        if (isAdsOn[0] == true) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }
        if (isAdsOn[1] == true) {
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }
    }

    /**
     * Leaving the screen pauses the round, so it comes back on the paused screen with the start
     * prompt.
     */
    protected void hideNotify() {
        super.hideNotify();
        beginGame = false;
    }

    protected void showNotify() {
        super.showNotify();
    }

    //to load and scale the images to the game
    void LoadImage() {
        try {
            boom = Image.createImage("/res/item/boom.png");
        } catch (Exception e) {
            System.out.println("Exception in the Boom image");
        }
        try {
            // Hurdle cell size: width is 1/12 of the screen, and height is 1/11 of the band
            // between the two ads. For example, 240 by 320 with 50-pixel ads and no displacement
            // gives 20 by 20.
            Tempx = (int) (screenW * 0.08333333333333331);
            Tempy = (int) ((screenH - 2 * MenuCanvas.addImg.getHeight() + 2 * (AdsHeightDisplacement)) * 0.09090909090909093);
            if (Tempx % (1) != 0) {
                int remX = Tempx % 1;
                Tempx = Tempx - remX;
            }
            if (Tempy % (MaxRow_man1) != 0) {
                int remY = Tempy % (MaxRow_man1);
                Tempy = Tempy - remY;
            }
            Tempx = Tempx * (1);
            collisionhurdle = LoadingCanvas.scaleImage(Image.createImage("/res/item/hurdle.png"), Tempx, Tempy);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Built right after the load because Tempx and Tempy are shared fields that the next load
        // overwrites. A failed load leaves the image null and this constructor throws.
        collisionhurdlesprite = new Sprite(collisionhurdle, collisionhurdle.getWidth() / 1, Tempy);
        loadback();
        try {
            Tempx = (int) (screenW * 0.08333333333333333);
            Tempy = (int) ((screenH - 2 * MenuCanvas.addImg.getHeight() + 2 * (AdsHeightDisplacement)) * 0.09090909090909093);
            // The strip holds MaxCol_man1 frames. The frame width is rounded down to a multiple of
            // 4 before being multiplied back, so 20 stays 20 and the strip becomes 80 wide.
            if (Tempx % (MaxCol_man1) != 0) {
                int remX = Tempx % (MaxCol_man1);
                Tempx = Tempx - remX;
            }
            if (Tempy % (MaxRow_man1) != 0) {
                int remY = Tempy % (MaxRow_man1);
                Tempy = Tempy - remY;
                System.out.println("Value of");
            }
             Tempx = Tempx * (MaxCol_man1);
            hurdle = LoadingCanvas.scaleImage(Image.createImage("/res/item/sprite1.png"), Tempx, Tempy);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // This sprite has the same cell height as the hurdle sprite. drawHrudle uses its height as
        // the row pitch.
        hurdlesprite = new Sprite(hurdle, hurdle.getWidth() / MaxCol_man1, Tempy);

    }

    /**
     * Scales to the current size (screenW1 by screenH1). The back image is 5/24 by 3/32 of it, for
     * example 50 by 30 on 240 by 320.
     */
    void loadback() {
        try {
            Image_tunnle_background = LoadingCanvas.scaleImage(Image.createImage("/res/item/game_background.png"), screenW1, screenH1);
            back = LoadingCanvas.scaleImage(Image.createImage("/res/back.png"), (int) (screenW1 * 0.20833333333333337), (int) (screenH1 * 0.09375));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    void createSprite() {
        try {
            // The copter frame is 1/6 of the width and two hurdle rows tall, laid out as a strip
            // of MaxCol_man2 frames. For example, a width of 240 gives 40-pixel frames in a
            // 120-pixel strip.
            Tempx = (int) (screenW * 0.16666666666666663);
            Tempy = (int) ((screenH - 2 * MenuCanvas.addImg.getHeight() + 2 * (AdsHeightDisplacement)) * 0.18181818181818182);
            if (Tempx % (MaxCol_man2) != 0) {
                int remX = Tempx % (MaxCol_man1);
                Tempx = Tempx - remX;
            }
            if (Tempy % (MaxRow_man1) != 0) {
                int remY = Tempy % (MaxRow_man1);
                Tempy = Tempy - remY;
            }
            Tempx = Tempx * (MaxCol_man2);
            copter_Image = LoadingCanvas.scaleImage(Image.createImage("/res/item/up_down_big.png"), Tempx, Tempy);
        } catch (Exception e) {
            System.out.println("Exception in the Boom image");
        }
        copter_Sprite = new Sprite(copter_Image, (Tempx / MaxCol_man2), Tempy);
        // Only allocates the array. readyItems fills it after LoadImage has produced the
        // background image.
        Sprite_tunnle_background = new Sprite[MaxBackground];
    }

    /**
     * Lays the copies side by side at x = 0, W, and so on, where W is the scaled background width.
     */
    void createBackground() {
        int temp_back = 0;
        for (int i = 0; i < MaxBackground; i++) {
            tunnel_Background_X[i] = temp_back;
            temp_back = temp_back + Image_tunnle_background.getWidth();
            tunnel_Background_Y[i] = 0;
        }
    }

    void readyItems() {
        for (int i = 0; i < MaxBackground; i++) {
            Sprite_tunnle_background[i] = new Sprite(Image_tunnle_background, Image_tunnle_background.getWidth(), Image_tunnle_background.getHeight());
        }
    }

    /**
     * Ticks GameAnimation every 60 ms after a 60 ms delay. The null check makes each later
     * SetIninitalValues reuse the first timer, and after endTimer the field stays non-null, so no
     * new timer is scheduled.
     */
    void startTimer() {
        if (AnimationTimer == null) {
            AnimationTimer = new Timer();
            AnimationTimer.schedule(new GameAnimation(this), 60, 60);
        }
    }

    void endTimer() {
        AnimationTimer.cancel();
    }

    /**
     * Draws the visible tile columns and handles pickups and hurdle hits while doing so. Collision
     * tests use the copter position from the previous paint, because drawCopter runs after this
     * method.
     */
    public void drawHrudle(Graphics g) {
        initialized();
        // The start column is x / cellWidth and the sub-cell offset is x % cellWidth. For example,
        // x = -45 with 20-pixel cells gives column 2 and the first column drawn at -5, since
        // Java's remainder keeps the dividend's sign.
        int startCol = x / collisionhurdlesprite.getWidth();
        tempX = x % collisionhurdlesprite.getWidth();
        if (startCol < 0) {
            startCol = -startCol;
        }
        // Column 298 marks the end of the level. With 12 visible columns, the last start column
        // 297 gives endCol 312, which keeps i within temp's 312 columns.
        if (startCol < 298) {
            levelChange = false;
        } else {
            startCol = 0;
            levelChange = true;
        }
        int endCol = (screenW / collisionhurdlesprite.getWidth()) + startCol + 3;
        for (int i = startCol; i < endCol; i++) {
            // Cell codes: 1 is a coin worth 5, 2 is a power pickup worth 10 that turns the bar on,
            // 3 is a hurdle, and any other value is empty. Each cell moves tempY down one row.
            for (int j = 0; j < Level1.maxRow[Level1.max]; j++) {
                if (temp[j][i] == 1) {//coins arrangements
                    // Coins.coinSprite and Power.powersprite are single static sprites, moved to
                    // each cell in turn, painted there and tested at that spot.
                    cons.coinSprite.setPosition(tempX, tempY);
                    cons.coinSprite.paint(g);
                    tempY += hurdlesprite.getHeight();
                    if (copter_Sprite.collidesWith(Coins.coinSprite, true)) {
                        temp[j][i] = 0;
                        score += 5;
                    }
                } else if (temp[j][i] == 2) {//arramgement power bar
                    power.powersprite.setPosition(tempX, tempY);
                    power.powersprite.paint(g);
                    tempY += hurdlesprite.getHeight();
                    if (copter_Sprite.collidesWith(Power.powersprite, true)) {
                        temp[j][i] = 0;
                        score += 10;
                        powerlevel = true;
                        System.out.println("Hellooo power");
                    }
                } else if (temp[j][i] == 3) {//arrangement for the hurdle
                    collisionhurdlesprite.setFrame(0);
                    collisionhurdlesprite.setPosition(tempX, tempY);
                    collisionhurdlesprite.paint(g);
                    // A hit sets boom_Flag, which stops scrolling and movement, and clears adds.
                    if (!collision && (copter_Sprite.collidesWith(collisionhurdlesprite, true))) {
                        boom_Flag = true;
                        adds = false;
                    }
                    tempY += hurdlesprite.getHeight();
                } else {
                    tempY += hurdlesprite.getHeight();
                }
            }
            tempX += collisionhurdlesprite.getWidth();
            tempY = (MenuCanvas.addImg.getHeight() - AdsHeightDisplacement) - collisionhurdlesprite.getHeight();
        }
        // Pauses the round and advances the level. For example, after the first level gameLevel is
        // 1, so paint shows "Level 1 Completed" and "Level no.2". displayLevel stays set
        // afterwards, so only a playfield tap, not the OK key, resumes the game.
        if (levelChange == true) {
            gameLevel = gameLevel + 1;
            printLevel = gameLevel + 1;
            displayLevel = true;
            beginGame = false;
            LevelChange();
            level = true;//to print level completed
            levelChange = false;
        }
    }

    void initialized() {
        if (beginGame != true) {
        }

    }

    /**
     * gameLevel 0 to 9 loads Level1 to Level10 and resets the scroll to the grid origin. Level 10
     * ends the game on the result screen. Other values change nothing.
     */
    void LevelChange() {
        if (gameLevel == 0) {
            Filltemp(Level1.tiles);
            tempX = x = x1;
            tempY = y1;
        } else if (gameLevel == 1) {
            Filltemp(Level2.tiles);
            tempX = x = x1;
            tempY = y1;
        } else if (gameLevel == 2) {
            Filltemp(Level3.tiles);
            tempX = x = x1;
            tempY = y1;
        } else if (gameLevel == 3) {
            Filltemp(Level4.tiles);
            tempX = x = x1;
            tempY = y1;
        } else if (gameLevel == 4) {
            Filltemp(Level5.tiles);
            tempX = x = x1;
            tempY = y1;
        } else if (gameLevel == 5) {
            Filltemp(Level6.tiles);
            tempX = x = x1;
            tempY = y1;
        } else if (gameLevel == 6) {
            Filltemp(Level7.tiles);
            tempX = x = x1;
            tempY = y1;
        } else if (gameLevel == 7) {
            Filltemp(Level8.tiles);
            tempX = x = x1;
            tempY = y1;
        } else if (gameLevel == 8) {
            Filltemp(Level9.tiles);
            tempX = x = x1;
            tempY = y1;
        } else if (gameLevel == 9) {
            Filltemp(Level10.tiles);
            tempX = x = x1;
            tempY = y1;
        } else if (gameLevel == 10) {
            beginGame = false;
            displayLevel = false;
            gameOver = true;
            boom_Flag = false;
        }
    }

    void drawBackground(Graphics g) {
        g.drawImage(Image_tunnle_background, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    //draws the green power bar with its outline
    void powerBar(Graphics g) {
        if (powerlevel == true) {
            g.setColor(0, 255, 0);
            g.fillRect(Space, BottumRectBotMargin, powerbarlength - plus, (int) (screenH * 0.04));
            g.setColor(0, 0, 0);
            g.drawRect(Space, BottumRectBotMargin, MaxLife, (int) (screenH * 0.04));
        }
    }

    /**
     * Four screens: the running game, the result after gameOver, the paused frame with start
     * prompts, and the orientation message when the size is unsupported.
     */
    public void paint(Graphics g) {

        if (beginGame == true) {
            if (screen_size == true) {
                if (gameOver != true) {
                    drawTunnleBackground(g);
                    drawHrudle(g);
                    drawCopter(g);
                    if (boom_Flag == true) {
                        g.drawImage(boom, VariedX, VariedY, Graphics.TOP | Graphics.LEFT);
                    }
                    drawAdd(g);
                    drawBack(g);
                    g.setFont(GameScreenFont);
                    g.setColor(255, 255, 255);
                    g.drawString("SCORE :" + score, screenW / 2, screenH - MenuCanvas.addImg.getHeight() + AdsHeightDisplacement - GameScreenFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
                    // Runs every running frame, so the stored high score follows the live score as
                    // soon as the score reaches it.
                    setScore();

                    if (powerlevel == true) {
                        powerBar(g);
                    }
                } else if (gameOver == true) {
                    drawBackground(g);
                    drawAdd(g);
                    drawBack(g);
                    g.setColor(255, 255, 255);
                    g.setFont(GameScreenFont);
                    ShowResult(g);
                }
            } else {
                drawBack(g);
                drawTunnleBackground(g);
                showisOrientationChange(g);

            }


        } else if (beginGame != true) {
            if (screen_size == true) {
                if (gameOver == true) {
                    drawBackground(g);
                    drawAdd(g);
                    drawBack(g);
                    g.setFont(GameScreenFont);
                    g.setColor(255, 255, 255);
                    ShowResult(g);
                } else {
                    g.setColor(255, 255, 255);
                    g.setFont(GameScreenFont);
                    drawTunnleBackground(g);
                    drawHrudle(g);
                    drawCopter(g);
                    if (level == true) {
                        // gameLevel counts completed levels here, while printLevel gives the
                        // 1-based number of the next one.
                        g.drawString("Level " + gameLevel + " Completed", screenW1 / 2, screenH1 - 2 * MenuCanvas.addImg.getHeight() + AdsHeightDisplacement - GameScreenFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
                    }
                    g.drawString("Touch screen to start", screenW1 / 2, screenH1 - 2 * MenuCanvas.addImg.getHeight() + AdsHeightDisplacement, Graphics.HCENTER | Graphics.TOP);
                    g.drawString("Level no." + printLevel, screenW1 / 2, screenH1 - 2 * MenuCanvas.addImg.getHeight() + AdsHeightDisplacement + GameScreenFont.getHeight(), Graphics.HCENTER | Graphics.TOP);

                    drawAdd(g);
                    drawBack(g);
                }
            } else {
                drawBackground(g);
                showisOrientationChange(g);
            }
        }
    }

    /**
     * Only tunnel_Background_X[0] sets the position. The second copy is drawn one screen width to
     * its right, which fills the gap as the first copy slides left.
     */
    void drawTunnleBackground(Graphics g) {
        Sprite_tunnle_background[0].setFrame(0);
        Sprite_tunnle_background[0].setPosition(tunnel_Background_X[0], tunnel_Background_Y[0]);
        Sprite_tunnle_background[0].paint(g);

        Sprite_tunnle_background[1].setFrame(0);
        Sprite_tunnle_background[1].setPosition(tunnel_Background_X[0] + screenW, tunnel_Background_Y[1]);
        Sprite_tunnle_background[1].paint(g);

        // Scrolls only while the game item is selected, nothing has been hit, the round is running
        // and adds is set.
        if (selectedMenu == MaxMenuItem && (!boom_Flag) && (beginGame) && adds) {
            for (int i = 0; i < MaxBackground; i++) {

                tunnel_Background_X[i] = tunnel_Background_X[i] - powerValue;
                // Wraps when the first copy is a full screen off. For example, width 240 at 20 per
                // paint resets to 0 after 12 paints.
                if (tunnel_Background_X[0] <= -screenW) {
                    tunnel_Background_X[0] = 0;
                }
            }
        }
    }

    /**
     * Reads the stored value on each call. An empty string counts as 0, and an unparseable one
     * leaves MAXscore as it was.
     */
    void setScore() {
        String highScore = rms_counter.Get("HighScore");
        if (highScore.length() == 0) {
            MAXscore = 0;
        } else {
            try {
                MAXscore = Integer.parseInt(highScore);
            } catch (NumberFormatException e) {
               }
        }
        // Equality also rewrites the record. For example, stored 120 and score 120 writes "120"
        // again on every frame.
        if (MAXscore <= score || MAXscore == 0) {
            MAXscore = score;
            rms_counter.Set("HighScore", "" + MAXscore);
        }
    }

    /**
     * Stacks four lines above the centre, one font height apart, with the best score above the
     * current one.
     */
    void ShowResult(Graphics g) {
        g.drawString("Your Best Score is :", screenW / 2, (screenH / 2) - 3 * GameScreenFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
        g.drawString("" + MAXscore, screenW / 2, ((screenH / 2) - 2 * GameScreenFont.getHeight()), Graphics.HCENTER | Graphics.TOP);
        g.drawString("Your Current Score is :", screenW / 2, (screenH / 2) - GameScreenFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
        g.drawString("" + score, screenW / 2, (screenH / 2), Graphics.HCENTER | Graphics.TOP);
        g.drawString("Press Back to Play Again", screenW / 2, screenH - (MenuCanvas.addImg.getHeight() + GameScreenFont.getHeight()), Graphics.HCENTER | Graphics.TOP);
        drawAdd(g);
        drawBack(g);
    }

    /**
     * Uses the real canvas width, because screenW keeps the design width after a size change. The
     * rows are fixed 20 pixels apart.
     */
    private void showisOrientationChange(Graphics g) {
        int W = getWidth();
        g.setColor(255, 255, 255);
        g.drawString("screen orientation change", W / 2, 55, Graphics.HCENTER | Graphics.TOP);
        g.drawString("is not supported", W / 2, 75, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Please switch back to", W / 2, 95, Graphics.HCENTER | Graphics.TOP);
        g.drawString("previous screen orientation", W / 2, 115, Graphics.HCENTER | Graphics.TOP);
    }

    /**
     * Anchored to the bottom-right corner of the current size, using LoadingCanvas.back rather
     * than this class's back image.
     */
    private void drawBack(Graphics g) {
        g.drawImage(LoadingCanvas.back, screenW1 - LoadingCanvas.back.getWidth(), screenH1 - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * The yellow rectangle behind an ad marks it as selected. Any exception, such as a null ad
     * image, silently stops drawing the rest of the banners.
     */
    private void drawAdd(Graphics g) {
        try {

            if (selectedMenu == 0) {

                g.setColor(246, 234, 46);
                g.fillRect(0, -AdsHeightDisplacement, addImg.getWidth(), addImg.getHeight() + 2);
            }
            if (selectedMenu == MaxMenuItem + 1) {
                g.setColor(246, 234, 46);//yellow
                g.fillRect(0, (screenH - addImg1.getHeight() - 2 + AdsHeightDisplacement), addImg1.getWidth(), addImg1.getHeight());
            }
            g.drawImage(addImg1, 0, screenH - addImg1.getHeight() + AdsHeightDisplacement, 0);
            g.drawImage(addImg, 0, -AdsHeightDisplacement, 0);
        } catch (Exception e) {
        }
    }

    private void drawCopter(Graphics g) {
        copter_Sprite.setFrame(copterFrame);
       
        copter_Sprite.setPosition(VariedX, VariedY);
        copter_Sprite.paint(g);
        // MicroEmulator 2.0.4's pixel-level collidesWith reads past the image on any frame but 0
        // of a one-row strip, so the collision checks in drawHrudle run on frame 0.
        copter_Sprite.setFrame(0);
        
    }

    /**
     * serviceRepaints blocks until paint has finished, so the caller sees the frame already drawn.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();
    }

    void clearMemory() {
    }

    /**
     * Any nonzero key release stops both directions, whichever key was held.
     */
    protected void keyReleased(int keyCode) {
        if (keyCode != 0) {
            up = false;
            down = false;
        }
    }

    /**
     * Ignored at an unsupported size. -7 opens the menu and -5 acts as OK. -4 and -3 move the
     * selection right and left. -2 and -1 set a direction flag and move one step.
     */
    public void keyPresssedMenu(int keyCode) {
        if (screen_size == true) {
            switch (keyCode) {
                case -7:
                    ShowMenu();
                    break;
                case -5:

                    HandelOKKey();
                    break;
                case -4:

                    HandleRight();

                    break;
                case -3:

                    HandleLeft();

                    break;
                case -2:
                    down = true;
                    HandleDown();

                    break;
                case -1:
                    up = true;
                    HandleUp();

                    break;
            }
        }
    }

    protected void keyPressed(int keyCode) {

        if (screen_size != true) {
        }
    
        keyPresssedMenu(keyCode);
    }

    public void HandleUp() {

        if (beginGame) {

            // Each step is 4 pixels and is allowed only while the copter is below the top ad and
            // nothing has been hit.
            if (up && VariedY > MenuCanvas.addImg.getHeight() - AdsHeightDisplacement && !boom_Flag) {
                VariedY = VariedY - 4;
            }
        }
    }

    public void HandleDown() {
        if (beginGame) {
            // Stops once the copter's bottom edge would pass the top of the bottom ad.
            // copter_Image is one frame tall, so its height is the sprite height.
            if (down && VariedY <= screenH - MenuCanvas.addImg.getHeight() + AdsHeightDisplacement - copter_Image.getHeight() && !boom_Flag) {
                VariedY = VariedY + 4;
            }
        }
    }

    /**
     * Wraps from the minimum to the maximum, for example 0 to 2 when both ads are on. Clearing
     * adds pauses scrolling until the game item is chosen again.
     */
    private void HandleLeft() {
        selectedMenu = selectedMenu - 1;
        adds = false;
        if (selectedMenu < selectedMenuMinValue) {
            selectedMenu = selectedMenuMaxValue;
        }
    }

    private void HandleRight() {
        selectedMenu = selectedMenu + 1;
        adds = false;

        // Wraps past the maximum back to the minimum, for example 2 to 0.
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }
    }

    void matrix() {
    }

    void ShowMenu() {
        AppMidlet.StartMenuScreen();
    }

    /**
     * On an ad item it opens that ad's URL and ignores any failure. On the game item it starts or
     * resumes play unless a hit, the end of the game or a completed level is pending.
     */
    private void HandelOKKey() {
        if (selectedMenu == 0) {
            try {
                AppMidlet.platformRequest(addURL);
            } catch (Exception ee) {
                    }
        } else if (selectedMenu == (MaxMenuItem + 1)) {
            try {
                AppMidlet.platformRequest(addURL1);
            } catch (Exception ee) {
                   }
        } else {
            if (boom_Flag || gameOver || displayLevel) {
            } else {
                if (selectedMenu == MaxMenuItem) {
                    adds = true;
                    beginGame = true;
                    level = false;
                }
            }
        }
    }

    /**
     * Touch regions are tested in order and the first match wins: the bottom ad band, the top ad
     * band, the back button corner, then the upper and lower halves of the playfield.
     */
    void calculateSelectionitem(int x, int y) {
        if (y > (screenH - MenuCanvas.addImg.getHeight() + AdsHeightDisplacement) && y < screenH - LoadingCanvas.back.getHeight()) {

            // Moves the selection one step right as well, so a tap on the bottom ad from the game
            // item highlights it and pauses scrolling.
            HandleRight();
            try {
                AppMidlet.platformRequest(addURL1);
            } catch (Exception ee) {
            }
        } else if ((x < screenW - LoadingCanvas.back.getWidth() && y > (screenH - MenuCanvas.addImg.getHeight() + AdsHeightDisplacement))) {

            HandleRight();
            try {
                AppMidlet.platformRequest(addURL1);
            } catch (Exception ee) {
            }
        } else if (y > 0 && y < (MenuCanvas.addImg.getHeight() - AdsHeightDisplacement)) {
            HandleLeft();
            try {
                AppMidlet.platformRequest(addURL);
            } catch (Exception ee) {
            }
        } else if (x > screenW - LoadingCanvas.back.getWidth() && y > (screenH - LoadingCanvas.back.getHeight())) {
            ShowMenu();
        } else if (x > 0 && y > (MenuCanvas.addImg.getHeight() - AdsHeightDisplacement) && y < screenH / 2 && !boom_Flag) //press up
        {
            // While the round is running, the upper half holds up and the lower half holds down.
            // Otherwise a tap reselects the game item and starts play, whatever the level or end
            // state.
            if (beginGame && (adds || boom_Flag)) {
                up = true;
            } else {
                selectedMenu = MaxMenuItem;
                adds = true;
                beginGame = true;
                level = false;
            }
        } else if (x > 0 && y < (screenH - MenuCanvas.addImg.getHeight() + AdsHeightDisplacement) && (y > screenH / 2) && !boom_Flag) {
            if (beginGame && (adds || boom_Flag)) {
                down = true;
            } else {
                selectedMenu = MaxMenuItem;
                adds = true;
                beginGame = true;
                level = false;
            }
        }
    }

    protected void pointerPressed(int x, int y) {
        if (screen_size) {
            calculateSelectionitem(x, y);
        }
    }

    /**
     * Clears both directions on any release. A release inside the playfield also goes through
     * keyReleased(-5).
     */
    protected void pointerReleased(int x, int y) {
        if (screen_size == true) {
            up = false;
            down = false;
            if (y < ((screenH - MenuCanvas.addImg.getHeight()) - (AdsHeightDisplacement) - GameScreenFont.getHeight() - 2) && y > MenuCanvas.addImg.getHeight()) {
                keyReleased(-5);
            }
        }
    }

    protected void pointerDragged(int x, int y) {
    }

    /**
     * Both banners take element 0 as the image and element 1 as the URL, so the top and bottom ads
     * are the same. The vector needs at least two elements. A null image falls back to the menu's
     * ad and a fixed URL, then the canvas repaints at once.
     */
    public void adsReceived(Vector vector) {
        addImg = (Image) vector.elementAt(0);
        addURL = (String) vector.elementAt(1);

        addImg1 = (Image) vector.elementAt(0);
        addURL1 = (String) vector.elementAt(1);
        if (addImg == null) {
            addImg = MenuCanvas.addImg;
            addURL = "http://www.studio.example/";
        }
        if (addImg1 == null) {
            addImg1 = MenuCanvas.addImg;
            addURL1 = "http://www.studio.example/";
        }
        mypaint();


    }

    /**
     * On error both banners show the menu's ad image with the fixed fallback URL. Nothing is
     * repainted here.
     */
    public void adsReceivedError(int i) {
        try {
            addImg1 = addImg = MenuCanvas.addImg;
            addURL = "http://www.studio.example/";
            addURL1 = "http://www.studio.example/";

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
