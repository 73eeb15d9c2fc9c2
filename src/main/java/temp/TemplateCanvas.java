/*
 * Draws and drives every screen of a blackjack MIDlet on one full-screen canvas: the loading bar,
 * the splash screens, the language, sound and option menus, the scrolling text pages, the prize
 * list and the table itself. gameState picks the screen. setState does each screen's setup,
 * updateSlots picks its soft-key icons, and paint and keyPressed both dispatch on the same value.
 * On the table (state 14) the shared BlackjackPrefClass in game holds the round and a set of phase
 * flags. run, on animThread, advances game.step and repaints, and paintTableScreen draws one frame
 * per call for the first phase whose flag is set. Most phases end by setting the next phase's flag
 * and putting step back to -1. backBuffer keeps the painted table so moving sprites can be erased,
 * tableCopy keeps the bare table, and loadImages must have run before any screen that reads
 * images.
 */
package temp;

import com.nokia.mid.ui.FullCanvas;

import java.io.InputStream;
import java.util.Vector;
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.rms.RecordStore;

/**
 * Full-screen canvas that runs the blackjack screens as a numbered state machine. gameState picks
 * what paint draws and which soft-key entries updateSlots shows.
 * <p>
 * Paints the blackjack table, card faces, hand totals, the menu and the result panels. Layout
 * sizes come from the public fields, and game state comes from game.
 * <p>
 * The blackjack table canvas. paintGame draws the table in place and runs the card, chip and panel
 * animations one frame per call, reading and writing the flags of game.
 * <p>
 * A full-screen canvas that also runs as a Runnable. Its fields hold the screen layout sizes and
 * image handles used by the paint code.
 */
public class TemplateCanvas extends FullCanvas implements Runnable
{
	/**
	 * backBuffer: off-screen copy of the static table. Animation frames erase a moving sprite by
	 * copying this image back inside the sprite's old rectangle, so anything that must outlive the
	 * next frame has to be painted here as well as on screen.
	 */
	private Image backBuffer,tableCopy,cardImage,cardBackImage,shoeImage,chipBoxImage,chipValuesImage,logoImage,chipCursorImage,suitImage,digitImage,betImage,cardSpriteImage,chipIcon,winImage,loseImage,handArrowImage;
	/**
	 * Pixel sizes used by the layout code. The player's card row sits at 7 * (canvasHeight -
	 * bottomMargin2) / 10, for example 7 * (208 - 36) / 10 = 120 on a 208-pixel-high screen. Most
	 * table x positions are built from cardWidth fractions. The centre pair of card slots starts
	 * at canvasWidth / 2 - 3 * cardWidth / 4 and canvasWidth / 2 - cardWidth / 4, which is 57 and
	 * 78 on a 176-pixel-wide screen with cardWidth 42.
	 */
	public int canvasWidth, canvasHeight, bottomMargin2=36, panelWidth = 50, panelHeight =141,suitWidth=13, suitHeight=13, digitWidth=11, digitHeight=11, betDigitWidth=10,betDigitHeight=14,spriteWidth=68,spriteHeight=74,cardWidth=42,cardHeight=61,logoWidth=200,decoOffsetY=92,chipIconWidth=30,chipIconHeight=15;
	// minFrameTime: switched between 40 and 666 by key 0 during play.
	public int shoeWidth=45, chipBoxWidth=78, dealerRowY=22,endImageWidth=154,endImageHeight=endImageWidth,balanceX=3,balanceY=14,bottomMargin=23,bannerHeight=0,handArrowWidth=7,handArrowHeight=9,doubleLabelWidth=14,doubleLabelHeight=11,arrowX,softKeyIconHeight,softKeyBarHeight,minFrameTime=40;
	/**
	 * Source rectangles {x, y, width, height} for drawClippedImage. borderTiles cut the banner
	 * image into a 3 x 3 kit. Indices 0 to 2 are the top row (6-pixel corners around a 15-pixel
	 * edge), 3 to 5 the 15-pixel-high middle row, and 6 to 8 the bottom row. buttonSlices are nine
	 * 50 x 14 cells of the panel image, three per column. borderTiles[3][3] = 15 makes
	 * bannerHeight 6 + 15 = 21.
	 */
	public int[][] borderTiles = { 
	     { 0, 0, 6, 6 }, { 6, 0, 15, 6 }, { 21, 0, 6, 6 }, { 0, 6, 6, 15 },
	     { 6, 6, 15, 15 }, { 21, 6, 6, 15 }, { 0, 36, 6, 6 },
	     { 6, 36, 15, 6 }, { 21, 36, 6, 6 }}, buttonSlices = { 
	     { 0, 0, 50, 14 }, { 0, 14, 50, 14 }, { 0, 28, 50, 14 }, { 50, 0, 50, 14 }, { 50, 14, 50, 14 }, { 50, 28, 50, 14 }, { 100, 0, 50, 14 }, { 100, 14, 50, 14 }, { 100, 28, 50, 14 }};
	
	/**
	 * Source rectangles in images[3] for drawFrame, drawOptionTable and drawScrollPage. 0 and 1
	 * are 4 x 17 side edges, 2 and 3 are 10 x 4 top and bottom edges, 4 to 7 are 4 x 4 corners,
	 * and 14 is the 10 x 17 fill. 10 and 11 are the pieces at the ends of the scroll bar, and 12
	 * and 13 are the pieces drawn left and right of an option value. These sizes set the menu
	 * grid: each row is 17 pixels, and the frame adds 4 pixels on each side.
	 */
	public int[][] buttonRects = {{0, 4, 4, 17 }, {14,4,4,17}, { 4, 0, 10, 4 }, {4,21,10,4}, { 0, 0, 4, 4 }, { 14,0,4,4}, 
			{ 0,21,4,4}, {14,21,4,4},  { 0, 0, 0, 0}, {0,0,0,0},{ 18,0,9,6}, { 18,5,9,6}, { 18,11,6,9}, { 23,11,6,9}, { 4,4,10,17}, {0,25,4,17}, { 14,25,4,17}, {4,25,10,17}};
	/**
	 * drawFrame steps edge tiles by buttonRects[0][3], so rowHeight must match it for text and
	 * highlights to line up with the frame.
	 * <p>
	 * Equals buttonRects[0][3], i.e. 17. It must stay declared after buttonRects because field
	 * initialisers run in textual order.
	 */
	public int rowHeight = this.buttonRects[0][3];
	/**
	 * Only setState assigns it. Values run from 0 (loading) to 17 (prize list). paint has no case
	 * for states 2 and 11, so they show only the background and the soft keys.
	 */
	private int gameState = 0;
	/**
	 * Soft-key labels registered by addEntry, stored as Integer codes. leftSlot and rightSlot hold
	 * indexes into this Vector, or -1 for an empty key.
	 */
	private Vector entries;
	public int lineSpacing = 0;
	/**
	 * itemNext to itemUp are the Vector positions returned by addEntry, 0 to 7 in initItems order,
	 * and onCommand compares a slot's index against them. gap is the padding in pixels around
	 * soft-key boxes, banners and boxes. sidePadding is the left and right margin of scrolled
	 * text.
	 */
	private int gap = 3, itemNext,itemSelect,itemBack,itemMenu,itemExit,itemInfo,itemDown,itemUp,leftSlot = -1,rightSlot = -1,sidePadding = 5;
	/**
	 * fontHeight serves as horizontal padding on each side of the widest text in calcGridWidth and
	 * calcTableWidth. innerMargin is the margin of the loading bar and makes the minimum menu
	 * width the screen width minus 60. outerMargin places most menus and the scroll box below
	 * their banners.
	 */
	public int backColor =0xffffff, shadowColor = 0,highlightColor=0xffffff,shadowColor2=0,textColor=0xffffff,goldColor=0xffc000,borderColor=0x860000,fontHeight=ImageFont.defaultWidth,innerMargin=30,outerMargin=60;
	/**
	 * Set when state 6 is entered and never cleared afterwards. It sends the language and sound
	 * screens back to options instead of onward, and it adds Back to states 4 and 5.
	 */
	private boolean mainMenuReached=false;
	/**
	 * State of the scrolling text pages. initScroll sets these fields, the scroll key handlers
	 * move the window, and drawScrollPage reads them. selectedIndex is the highlighted entry of
	 * whichever menu is showing, and every setState call resets it to 0.
	 */
	private int scrollTotalLines=0,scrollVisibleLines=0,scrollStartLine=0,scrollEndLine=0,scrollHeight=0,selectedIndex = 0;
	/**
	 * Arrays of indexes into midlet.font.texts used as menu entries. Their lengths bound the
	 * wrap-around of selectedIndex in the key handlers.
	 */
	private int[] yesNoIds = {3,4}, gameTypeIds ={60,61};
	private int soundTitleId = 2;
	/**
	 * When a more-games address is configured, the constructor swaps mainMenuIds for
	 * moreGamesMenuIds. handleMainMenuKey shifts its switch when the menu has five entries.
	 */
	private int[] languageIds ={5,6,7,8,9}, mainMenuIds = {13,15,16,17,18}, moreGamesMenuIds = {13,15,16,17,42,18}, continueIds ={30,31};
	/**
	 * Indexed by BlackjackPrefClass.languageIndex.
	 */
	public static final String[] languagePrompts = { 
	     "YOUR LANGUAGE ?", "VOTRE LANGUE ?", "IHRE SPRACHE ?",
	     "\u00BF TU IDIOMA ?", "TUA LINGUA ?" }; 
	/**
	 * Text indexes of the titles drawn by drawContinueMenu and drawGameTypeMenu.
	 */
	private int continueTitleId=29,gameTypeTitleId=38; 
	/**
	 * pauseValueIds refers to the same array as yesNoIds, so a write through either name shows in
	 * both. pauseMenuIds, pauseValueIds, pauseValueCounts and pauseValueChoices are the pause menu's
	 * fields: pauseValueCounts holds the number of values per option, pauseValueChoices the selected
	 * value per option.
	 */
	private int[] pageIdsB = {30,31},prizeValueCounts = { 3,3,0 }, prizeValueChoices = { 0,0,0 },
	pauseMenuIds = { 39,20,40,12 }, pauseValueIds=yesNoIds, pauseValueCounts = { 0,2,0,0 }, pauseValueChoices = { 0,0,0,0 }, optionsIds = { 20,21,22 };
	/**
	 * switchOffset is never assigned after this initialiser, so handleOptionsMenuKey in effect
	 * switches on selectedIndex alone. exitTitleId is the exit screen's title text.
	 */
	private int switchOffset=0,exitTitleId=19;
	/**
	 * Title text indexes for the options and reset screens.
	 */
	private int optionsTitleId = 15,resetTitleId=22;

	/**
	 * loadImages loads these into images at the same indexes. Empty names are skipped and leave
	 * null, so only indexes 3 to 6 get filled. Index 3 is the frame kit for menus and scroll bars,
	 * 4 the header drawn at the top centre, 5 a soft-key icon strip five frames wide, and 6 the
	 * tile that drawBackdrop repeats across the top.
	 */
	private String[] imageNames = new String[] {
		"",
		"",
		"",
	    "menu.png",
	    "bandeau.png", 
	    "signes.png",
	    "tranche.png"
	};

	/**
	 * Filled by loadImages. The menu code reads indexes 3 to 6 directly, so menus need loadImages
	 * to have run first.
	 */
	private Image[] images;
	/**
	 * Progress of the loading bar. progressMax is imageNames.length + 1 = 8, and drawLoadingScreen
	 * scales the bar by loadCount / progressMax. bumpProgress raises loadCount in both loadImages
	 * and loadPoolImages.
	 */
	private int loadCount = 0, progressMax = imageNames.length + 1;
	/**
	 * The three sets for loadPoolImages. Set 0 is the table: panel slices at 0, banner kit at 1,
	 * bottom edge pieces at 2 to 4 and decoration at 5. Set 1 is for the menus, with the tick at 0
	 * and decoration at 1. Set 2 serves the splash screens, and its empty first name is replaced
	 * by a fixed full-screen image.
	 */
	private String[][] poolImageNames = new String[][] {
		{ "cadre_menu.png", "bandeau_message.png", "cadre_gauche.png", "cadre_bord.png", "cadre_droite.png", "deco_tapis.png"},
		{ "tick.png", "deco_tapis.png"},
		{ "", "exl.png" }
	};
	
	/**
	 * Holds only the set most recently passed to loadPoolImages, so the same index means different
	 * images on different screens. poolImages[5] exists only while set 0 is loaded.
	 */
	private Image[] poolImages;
	/**
	 * Wall-clock times in milliseconds, all starting at construction. run moves clockTime forward
	 * on each pass. accumulatedTime grows by every paused interval and by any clock jump during
	 * play, and handleRestartKey resets it to clockTime.
	 */
	private long accumulatedTime = System.currentTimeMillis(), clockTime = accumulatedTime, lastFrameTime = accumulatedTime;
	/**
	 * Starts true. In state 14 it makes the pause menu replace the table. In run it selects the
	 * branch that only repaints. setState for states 6 and 14, startNewRound, refreshTable and the
	 * pause and restart handlers clear it.
	 */
	private boolean paused=true;
	/**
	 * True while the restart question shows. paintTableScreen and handleTableKey test it before
	 * paused, and handlePauseMenuKey sets both together.
	 */
	private boolean restartConfirmOpen = false;
	/**
	 * Created in the constructor around this canvas but not started there. run executes only once
	 * the thread is started.
	 */
	public Thread animThread;
	/**
	 * Loop condition of run. startNewRound and refreshTable set it to true, and no code in this
	 * class sets it to false.
	 */
	public boolean running = true;
	/**
	 * Pass counter of run, used to request a garbage collection every 20 passes.
	 */
	private int gcCounter = 0;
	/**
	 * Splash time in milliseconds. run counts delay down by 40 per pass while gameState is 1, 2 or
	 * 3, so 2000 lasts 50 passes.
	 */
	public int splashTime = 2 * 1000, delay = splashTime;
	/**
	 * Game action of the last key, from getGameAction. -10000 is stored when that call throws. It
	 * matches none of the Canvas action constants, so handlers then react only to the key code.
	 */
	private int gameAction = -10000;
	/**
	 * Screen size from getWidth and getHeight in the constructor, the same values copied into
	 * canvasWidth and canvasHeight.
	 */
	public int areaWidth, areaHeight;
	/**
	 * Five names. paintTable and drawPrizeList index them by level - 1, and the level-up screen by
	 * level - 2.
	 */
	public String[] opponentNames = { "TOMMY:" , "KATIA:" , "ANITA:" , "DOUG:" , "JACK:"};
	/**
	 * The MIDlet's preferences object, shared with it. All round state and table animation flags
	 * live here.
	 */
	public BlackjackPrefClass game;
	private BlackjackMidlet midlet;
	/**
	 * The MIDI stream and player created by playMusic. stopMusic closes both and clears
	 * midiPlayer.
	 */
	public InputStream inputStream ;
	public Player midiPlayer; 
	/**
	 * Set from the application properties in the constructor. hasMoreGames also means the main
	 * menu has six entries.
	 */
	public String moreGamesUrl = "";
	public boolean hasMoreGames = false;

	 /**
	  * Copies the screen size into both size pairs, derives the banner height and chip cursor x,
	  * and builds the soft-key entries. game must be set before initItems, because updateSlots can
	  * read it. No image is loaded here, since loadImages does that later.
	  */
	 public TemplateCanvas(BlackjackMidlet midlet)
	    {
		this.midlet = midlet;
	    game = this.midlet.pref;
	    areaWidth=getWidth();
		areaHeight=getHeight();
		canvasWidth=areaWidth;
		canvasHeight=areaHeight;
	    // With borderTiles[3][3] = 15 this is 21: one 6-pixel top row plus one 15-pixel middle row
	    // of the banner.
	    bannerHeight = (6 + borderTiles[3][3]);
		// X of the chip cursor, left of the right-hand panel, for example 176 - 50 + 3 - 10 = 119
		// on a 176-pixel-wide screen.
		arrowX = (areaWidth - panelWidth + 3) - 10;
	    String s;
	    entries = new Vector();
	    // Line pitch used by the menu and scroll layout: one font line plus 2 pixels.
	    lineSpacing = ImageFont.lineHeight + 2;
        initItems();
	     // The JAD property names a second property. Only a non-empty value of that one sets
	     // moreGamesUrl and swaps in the six-entry moreGamesMenuIds for mainMenuIds.
	     if((s = midlet.getAppProperty("EXL_MG_FIELD")) != null && !s.equals("")) {
		    // The first property only names a second one. Its value, when present and not empty,
		    // becomes the address that the sixth main menu entry opens.
		    moreGamesUrl = midlet.getAppProperty(s);
		    if(moreGamesUrl != null && !moreGamesUrl.equals(""))
		    {
	       	hasMoreGames = true;
	        mainMenuIds = moreGamesMenuIds;
		    }
		}
		// The thread is only constructed here. Once started, it loops in run until running is
		// false.
		animThread = new Thread(this);
	    }
		
	/**
	 * The platform calls this when the canvas leaves the screen. openPauseMenu pauses only when
	 * the table is showing.
	 */
	public void hideNotify()
	{
		openPauseMenu();
	}
	
	/**
	 * Called when the canvas is shown again. checkState rebuilds the table and restarts the music
	 * on the later menu screens.
	 */
	public void showNotify()
	{
		checkState();
	}
	
	/**
	 * Packs a soft-key label into one int. A value under 1000 is a text index, and index > 0 adds
	 * 1000 * index to mark an icon that drawSlots draws as frame index - 1 of the strip in
	 * images[5]. For example, addEntry(1, 3) stores 3001, drawn as frame 2. The return value is
	 * the new element's position, which onCommand later compares against.
	 */
	public final int addEntry(int value,int index)
    {
        if(index > 0)
            value += 1000 * index;
        entries.addElement(new Integer(value));
        return entries.size() - 1;
    }
	/**
	 * kind 0 fills the left key and kind 2 the right key. Kind 1 and any other value change
	 * nothing.
	 */
	public final void setSlot(short kind, int index)
    {
        switch(kind)
        {
        case 0:
            leftSlot = index;
            return;

        case 1:
            return;

        case 2:
            rightSlot = index;
            break;
        }
    }

    /**
     * Both keys become empty, and drawSlots skips a key holding -1.
     */
    private void clearSlots()
    {
        leftSlot = -1;
        rightSlot = -1;
    }


    /**
     * Draws the soft-key labels over the finished frame. A code under 1000 is a text in a bordered
     * gold box at a bottom corner, and 1000 or more is a frame of the icon strip. Every entry that
     * initItems registers is 1000 or more, so those keys show icons.
     */
    private void drawSlots(Graphics g)
    {
        g.setClip(0, 0, areaWidth, areaHeight);
        final boolean flag = gameState == 14;
        if(flag)
        {
            // During play (state 14) the bottom softKeyBarHeight pixels are blacked out first, so
            // the keys sit on a clear band.
            g.setColor(0);
            g.fillRect(0, areaHeight - softKeyBarHeight, areaWidth, softKeyBarHeight);
        }
        int k;
        if(rightSlot != -1)
        {
        	// Box width is text width plus two gaps plus 2 pixels, set against the right edge. The
        	// text starts one gap plus one pixel inside the box.
        	if((k = ((Integer)entries.elementAt(rightSlot)).intValue()) < 1000)
        	{
	            drawBox(g, getWidth() - (ImageFont.getStringWidth(midlet.font.texts[k]) + 2 * gap + 2), getHeight() - (ImageFont.lineHeight + 2 * gap),ImageFont.getStringWidth(midlet.font.texts[k]) + 2 * gap + 2, ImageFont.lineHeight + 2 * gap, goldColor, borderColor);
	            midlet.font.drawString(g, getWidth() - (ImageFont.getStringWidth(midlet.font.texts[k]) + gap + 1), getHeight() - (ImageFont.lineHeight + gap), midlet.font.texts[k]);
        	}else {
            	   // icon entry: the thousands part selects a frame of the icon strip
            	   int i3 = k / 1000 - 1;
                   // A frame is the strip width / 5 wide. The clip is one frame at the
                   // bottom-right corner, and the strip is shifted left by i3 frames so frame i3
                   // falls inside. With a 100-pixel strip on a 176-pixel screen, frame 3 has its
                   // clip at x 156 and the strip drawn at 156 - 60 = 96.
                   g.setClip(getWidth() - images[5].getWidth() / 5, getHeight() - softKeyIconHeight,images[5].getWidth() / 5,softKeyIconHeight);
                   g.drawImage(images[5], getWidth() - images[5].getWidth() / 5 - images[5].getWidth() / 5 * i3,getHeight() - softKeyIconHeight,20);
            }
        }
        if(leftSlot != -1)
        {
            if((k = ((Integer)entries.elementAt(leftSlot)).intValue()) < 1000)
            {
                // Left text key: box from x 0, text one gap plus one pixel in.
                drawBox(g, 0, getHeight() - (ImageFont.lineHeight + 2 * gap), ImageFont.getStringWidth(midlet.font.texts[k]) + 2 * gap + 2, ImageFont.lineHeight + 2 * gap, goldColor, borderColor);
                midlet.font.drawString(g, gap + 1, getHeight() - (ImageFont.lineHeight + gap), midlet.font.texts[k]);
            }
            else {
             	   int i3 = k / 1000 - 1;
                    // The same frame selection against the left edge: clip at x 0, with the strip
                    // drawn at -frameWidth * i3.
                    g.setClip(0, getHeight() - softKeyIconHeight, images[5].getWidth() / 5, softKeyIconHeight);
                    g.drawImage(images[5], 0 - images[5].getWidth() / 5 * i3, getHeight() - softKeyIconHeight, 20);
            }
        }
        // Leaves a full-screen clip for whatever paints next.
        g.setClip(0, 0, getWidth(), getHeight());
    }
	

    
	 /**
	  * Rebuilds the soft-key table from scratch, so the item indexes always come out 0 to 7 in
	  * this order, then reassigns the keys for the current state. The language handler calls it
	  * again on every move.
	  */
	 public final void initItems()
	    {
	        clearSlots();
	        entries.setSize(0);
	        // Stored codes are 3001, 4010, 5011, 1012, 2018, 2026, 3027 and 3028, which are icon
	        // frames 2, 3, 4, 0, 1, 1, 2 and 2.
	        itemNext = addEntry(1,3);
	        itemSelect = addEntry(10,4);
	        itemBack = addEntry(11,5);
	        itemMenu = addEntry(12,1);
	        itemExit = addEntry(18,2);
	        itemInfo = addEntry(26,2);
	        itemDown = addEntry(27,3);
	        itemUp = addEntry(28,3);
	        updateSlots();
	    }

	
   /**
    * Later setSlot calls overwrite earlier ones. In state 12, Select takes the right key and Menu the
    * left.
    */
   public final void updateSlots()
   {
       // Starts from two empty keys each time, so a state named in none of the tests below shows
       // no keys.
       clearSlots();
       // The timed splash states 1 to 3 offer Next on the right.
       if (gameState == 1 || gameState == 2 || gameState == 3)
           setSlot((short)2, itemNext);
       
       // Screens with a selectable list put Select on the right.
       if ((gameState == 4 || gameState == 5 || gameState == 7 || gameState == 6 || gameState == 12 || gameState == 13 || gameState == 10 || gameState == 16))
           setSlot((short)2, itemSelect);
       
       // Main menu: Exit on the left.
       if (gameState == 6)
           setSlot((short)0, itemExit);
       
       // Continue screen: Menu on the left.
       if (gameState == 12)
           setSlot((short)0, itemMenu);
       // The else belongs to the inner if. A paused table shows Select on the right, and an
       // unpaused table shows Menu on the left only while game.tableOpen is false.
       if (gameState == 14)
        if (paused)
           setSlot((short)2, itemSelect);
        else
        if (!game.tableOpen)
           setSlot((short)0, itemMenu);
       
       // The text pages, options and state 11 get Menu on the left. For state 10 this adds to the
       // Select set above.
       if (gameState == 10 || gameState == 8 || gameState == 9 || gameState == 11 || gameState == 15)
           setSlot((short)0, itemMenu);
       
       // These three states take Back on the left.
       if (gameState == 7 || gameState == 13 || gameState == 16)
               setSlot((short)0, itemBack);
       // Page 9 links forward to page 15 with Down, and page 15 links back to page 9 with Up.
       if (gameState == 9)
    	   setSlot((short)2, itemDown);
       if (gameState == 15)             
    	   setSlot((short)2, itemUp);
       // Once the main menu has been reached, states 4 and 5 show Back on the left key.
       if ((gameState == 4 || gameState == 5) & mainMenuReached)
              setSlot((short)0, itemBack);
       
   }

    /**
     * command is a Vector position from a slot, so the -1 of an empty key matches no item and does
     * nothing. The item positions are all distinct, so at most one branch acts, even where a
     * branch does not return.
     */
    public final void onCommand(int command)
    {
        // Next advances the state just as the splash timer would.
        if(command == itemNext){nextState();return;}
        // Back: the language, sound and reset screens return to options, and the exit screen
        // returns to the main menu. The game type screen returns to the continue screen once a
        // round end has been shown, and to the main menu otherwise.
        if(command == itemBack)
            switch(gameState)
            {
            default:
                break;

            case 4:
            case 5:
            case 16:
                setState(10);
                break;

            case 7:
                setState(6);
                break;

            case 13:
                if(BlackjackMidlet.instance.pref.roundEndShown)
                {
                    setState(12);
                    break;
                }
                setState(6);
                break;
            }
        
        // Select behaves exactly like pressing 5 on the current screen.
        if(command == itemSelect)
        {
            keyPressed(KEY_NUM5);
            return;
        }
        // On the table, Menu opens the pause menu and syncs its sound row, value 0 for sound on
        // and 1 for sound off. On other screens it goes to the main menu.
        if(command == itemMenu)
            if(gameState == 14)
            {
                paused = true;
                pauseValueChoices[1] = boolToInt(!midlet.pref.soundOn);
                updateSlots();
            } else
                setState(6);
        if(command == itemExit)
        {
            setState(7);
            return;
        }
        // Info has no action.
        if(command == itemInfo)
            return;
        // Down and Up move between the two help pages, 9 and 15.
        if(command == itemDown)
        {
            setState(15);
            return;
        }
        if(command == itemUp){setState(9);}
    }
    
    /**
     * Each call widens the loading bar by one step and requests a repaint.
     */
    private void bumpProgress() {
       loadCount ++;
        repaint();
        
    }
    
    /**
     * Loads one image from /images/big/. On any exception it prints the path and returns null, so
     * the field it is stored in stays null.
     */
    public static Image loadImage(String name) {
    	Image image=null;
        try {
            image = Image.createImage("/images/big/"+name);
        } catch (Exception e) {
        	 System.out.println("Failure: /images/big/"+name);
        }
		return image;
   }
    
    /**
     * Runs the loading screen. Each named image bumps the progress bar, with a 10 ms pause so the
     * bar can be repainted. The table sprites are loaded next, and two blank screen-sized images
     * are created. Finally nextState moves from state 0 to the first splash.
     */
    public final void loadImages()
   {
   	// i is declared outside the loop so the catch can print the name that the loop reached.
   	int i=0;
   	try{
			bumpProgress();
	 		images= new Image[imageNames.length];
			bumpProgress();
			for (; i<imageNames.length;++i)
			{
				// Empty names are skipped, which leaves null at that index.
				if(imageNames[i] != "")
					images[i] = Image.createImage("/images/big/"+imageNames[i]);
				bumpProgress();
				Thread.sleep(10L);
			}
			
		   // From here on each image goes through loadImage, which returns null instead of
		   // throwing.
		   chipValuesImage = loadImage("bandeau_mises.png");
		   logoImage = loadImage("inscription_blackjack.png");
		   chipCursorImage = loadImage("curseur_jetons.png");
		   suitImage = loadImage("couleurs.png");
		   digitImage = loadImage("chiffres.png");
		   shoeImage = loadImage("sabot.png");
		   chipBoxImage = loadImage("boite_jetons.png");
		   betImage = loadImage("mise.png");
		   cardSpriteImage = loadImage("sprite_cartes.png");
		   chipIcon = loadImage("picto_jeton.png");
		   cardImage = loadImage("carte.png");
		   cardBackImage = loadImage("dos_carte.png");
		   winImage = loadImage("victoire.png");
		   loseImage = loadImage("defaite.png");
		   handArrowImage = loadImage("fleche.png");
		   // backBuffer and tableCopy are mutable screen-sized images. paintTableScreen fills both
		   // with the bare table whenever the table is set up.
		   backBuffer = Image.createImage(areaWidth, areaHeight);
		   tableCopy = Image.createImage(areaWidth, areaHeight);
		   // Soft-key geometry follows the strip height. A 20-high strip gives softKeyBarHeight 22 and
		   // bottomMargin 36.
		   softKeyIconHeight = images[5].getHeight(); 
		   softKeyBarHeight = softKeyIconHeight + 2;
		   bottomMargin = softKeyBarHeight + 14;
		   
	 }catch (Exception e) {   
		 System.out.println("Failure: /images/big/"+imageNames[i]);
	 }
	 // State 0 ends here, and nextState moves to state 1.
	 nextState();
    }
    
    /**
     * Replaces poolImages with a new array for set i. The previous set's images are no longer
     * referenced when System.gc is requested. Any exception stops the rest of the set and leaves
     * later entries null.
     */
    public final void loadPoolImages(int i)
    {

    	int j=0;
    	try
    	{
    		bumpProgress();
    		poolImages = new Image[poolImageNames[i].length];
    		System.gc();

            for (; j<poolImageNames[i].length;++j)
            {
            	// An empty name loads nothing, except that index 0 falls back to a fixed image.
            	// Set 2 has the only empty name.
            	if (poolImageNames[i][j] != ""){
            		poolImages[j] = Image.createImage("/images/big/"+poolImageNames[i][j]);
            		bumpProgress();
                    Thread.sleep(10L);
            	} else 
            	{
                    if(j==0) poolImages[0] = Image.createImage("/images/240x320.png");
                    System.out.println("Not loaded PoolImageNames["+ i + "][" + j + "] : " + "/images/"+"big"+"/"+ poolImageNames[i][j]);
            	}
            }
            
    	} catch (Exception e){ 
    		System.out.println("Failure: /images/big/"+poolImageNames[i][j]); 
    	}
    } 

    
	/**
	 * Advances to the next state. From state 1 it skips state 2 and goes straight to 3.
	 */
	private void nextState()
	{
	    if(gameState == 1)
	    {
	        setState(3);
	        return;
	    } else
	    {
	        setState(gameState + 1);
	        return;
	    }
	}
	
	/**
	 * Switches screens. selectedIndex is reset first, so every screen opens on its first entry.
	 * The per-state setup runs next, and updateSlots runs last so the keys match the new state.
	 * Cases 1 and 6 have no break and carry on into the next case.
	 */
	private void setState(int state)
	{
	    selectedIndex = 0;
	    gameState = state;
	    switch(gameState)
	    {
	    
	    // State 1 loads pool set 2, then continues into the delay setup shared with states 2 and
	    // 3.
	    case 1:
	     loadPoolImages(gameState  + 1);
	        
	    case 2:
	    case 3:
	        // Each timed screen restarts the countdown at splashTime.
	        delay = splashTime;
       	break;

	    // State 6 marks the main menu as reached and unpauses, then continues into state 5, which
	    // loads menu pool set 1.
	    case 6:
	     mainMenuReached =true;
	     paused = false;
	    case 5:
	     loadPoolImages(1);
	     break;

	        case 4:
		        System.out.println("-1-");
	            // Unless mainMenuReached, a launch other than the first skips on to state 5. firstLaunch
	            // is cleared either way.
	            if(!mainMenuReached) {
			        System.out.println("-2-");
	            	if (!midlet.pref.firstLaunch){
				        System.out.println("-3-");
	                    // Recursive call. The nested setState switches to 5, loads set 1 and sets
	                    // that screen's keys. When it returns, this case breaks and updateSlots
	                    // runs again for state 5.
	                    setState(gameState + 1);
	                }
	                midlet.pref.firstLaunch = false;
	            }
	     break;

	    // Text pages. initScroll gets getHeight() - 2 * outerMargin - lineSpacing, because the
	    // images[6] height cancels out, for example 208 - 120 - 12 = 76 pixels with lineSpacing
	    // 12. The second argument is the body text index that the matching draw method shows.
	    case 8: 
	    initScroll(images[6].getHeight() + getHeight() - ((images[6].getHeight() + 2 * outerMargin) + lineSpacing), 25);
	     break;

	    case 9:
	    initScroll(images[6].getHeight() + getHeight() - ((images[6].getHeight() + 2 * outerMargin) + lineSpacing), 23);
	     break;
	       
	      // Game type screen: menu pool set 1. Keeping level at least 1 keeps opponentNames[level
	      // - 1] in range on the table.
	      case 13:
		     loadPoolImages(1);

		     // level is kept at least 1 here.
		     if (game.level <1)
			    {
			    	game.level =1;
				}  
		     break;

	       // Table: unpauses and loads pool set 0, which paintTable and the table panels index
	       // into.
	       case 14:
	     paused = false;
	     loadPoolImages(0);
	     // A loaded game is only redrawn. Otherwise a fresh round starts with the starting money
	     // (bank, cash, bankroll) and bet limit.
	     if (game.trainingMode)
	     {
	         // gameLoaded means a round is already in memory, so refreshTable redraws it from game
	         // instead of resetting it.
	         if (midlet.pref.gameLoaded)
	         {
	        	 
	        	 refreshTable();
	         } else
	         {
	        	 startNewRound();
	        	 // Training starts with 1000 in levelGoal, cash and bankroll and a bet limit of
	        	 // 900, the same values a new match gets at level 1.
	        	 game.trainingMode = true;
                 game.levelGoal = 1000;
                 game.cash = 1000;
                 game.bankroll = 1000;
                 game.betLimit = 900;
	         }
 
	     } else 
	     if (game.newGame)
	     {
	    	 if (midlet.pref.gameLoaded)
	         {
	        	 refreshTable();
	         }
	    	 else
	    	 {
	    		 // A new match starts at level 1. When neither trainingMode nor newGame is set,
	    		 // neither branch runs and game is left as it is.
	    		 startNewRound();
	    		 game.level =1;
	    		 game.levelGoal = 1000;
                 game.cash = 1000;
                 game.bankroll = 1000;
                 game.betLimit = 900;
	    		 game.newGame = true;
	    		 game.trainingMode = false;
	    	 }
	     }
  
	     // Every entry to the table clears roundEndShown and marks a game as loaded, so a later
	     // visit through the continue screen can resume it.
	     game.roundEndShown = false;
	     midlet.pref.gameLoaded = true;
         break;

	       case 15:
	     initScroll(images[6].getHeight() + getHeight() - ((images[6].getHeight() + 2 * outerMargin) + lineSpacing), 24);
	     break;
	    }
	    updateSlots();
	}
   
	/**
	 * Draws the current screen. Every state except the table first gets a blue background and,
	 * when the pool holds one, the pool's second image near three quarters of the height, except
	 * on the language screen. Soft keys are drawn last, over everything else.
	 */
	public void paint(Graphics g)
	{
		
		// The table screen is not cleared here, because its frames paint only the parts that
		// change.
		if(gameState != 14)
		{
			g.setClip(0,0,areaWidth,areaHeight);

			//Background
			g.setColor(0x0541ae);
			g.fillRect(0, 0, canvasWidth, canvasHeight);
		
			if (poolImages != null)
	          if (poolImages[1] != null)
			      if (gameState != 4) g.drawImage(poolImages[1], (canvasWidth - logoWidth) / 2 , (canvasHeight * 3 / 4)-(poolImages[1].getHeight() / 2),20);
		}
		// States 2 and 11 have no case, so they show only the background and the keys.
		switch(gameState)
		{
		case 0:
			drawLoadingScreen(g);
			break;
		
		case 1:
		drawFirstSplash(g); 
		break;

		case 3:
		drawSecondSplash(g); 
		break;

		case 4: 
		drawLanguageScreen(g);
		break;
			
		case 5: 
		drawSoundMenu(g);
		break;
			
		case 6: 
		drawMainMenu(g);
		break;

		case 7:
		drawExitMenu(g);
		break;
		
	    case 8: 
	    drawAboutPanel(g);
	    break;
	    
		case 9:
		drawHelpPanel(g);
		break;

		case 10:
		drawOptionsMenu(g);
		break;

		case 12: 
		drawContinueMenu(g);
		break;
		
		case 13: 
		drawGameTypeMenu(g);
		break;
			
		case 14: 
		paintTableScreen(g);
		break;
		
		case 15: 
		drawHelpPanel2(g);
		break;

		case 16:
		drawResetMenu(g);
		break;
		
		case 17: 
		drawPrizeList(g);
		break;
		}
		// Soft keys go on top after the state's drawing.
		drawSlots(g);

	}
	

	/**
	 * Animation and timing loop for the whole canvas. On each pass, while not paused, it picks one
	 * branch from the game flags in a fixed priority. It usually increments game.step, sleeps that
	 * branch's delay, then calls repaint and serviceRepaints, so paint has drawn frame step before
	 * the next pass. The first matching flag wins. Paint and key code write these flags, and the
	 * loop only reads them, apart from step and the few flags it sets itself. Exceptions in a pass
	 * are printed and the loop continues.
	 */
	public void run() {
		while (running) {
			try {
				// Start of this pass, used by the minimum-frame wait at the end.
				long startTime = System.currentTimeMillis();
				if (!paused) {
					Math.abs(clockTime - accumulatedTime);
					lastFrameTime = System.currentTimeMillis();
					// A jump of more than five seconds (or backwards) means the clock was suspended
					if (lastFrameTime - clockTime > 5000L || lastFrameTime - clockTime < 0L) {
						// The skipped time is added to the total before openPauseMenu runs, so it
						// sees the updated total.
						accumulatedTime += lastFrameTime - clockTime;
						openPauseMenu();
					}
					// clockTime now marks this pass for the next jump test.
					clockTime = lastFrameTime;
						// Until paintTableScreen has built the table, it is repainted every half
						// second with step unchanged.
						if(!game.initialized)
						{
							repaint();
							serviceRepaints();
							Thread.sleep(500L);
						}
						else if(game.betPanelActive)
						{
							if(game.bettingPhase)
							{
								game.step++;
								Thread.sleep(80L);
								repaint();
								serviceRepaints();
								// After a deal is pressed while a banner shows, the slide-out
								// starts only once the banner is hidden.
								if(!game.bannerVisible && game.dealAfterChips)
								{
									game.panelSlidingOut = true;
								}
							}
							else
							{
								game.step++;
								Thread.sleep(80L);
								repaint();
								serviceRepaints();
							}
						}
						else if(game.revealing||game.pendingReveal)
						{
							game.step++;
							Thread.sleep(12L);
							repaint();
							serviceRepaints();
						}
						else if(game.pendingDouble||game.pendingSplit)
						{
							game.step++;
							Thread.sleep(8L);
							repaint();
							serviceRepaints();
						}
						else if(game.showingResult)
						{
							if(game.resultDelay)
							{
								Thread.sleep(400L);
								game.resultDelay = false;
								game.resultReady = true;
							}
							else
							{
								if(game.fastResult)
								{
									game.step++;
									Thread.sleep(12L);
								}
								else
								{
									game.step++;
									Thread.sleep(80L);
								}
								repaint();
								serviceRepaints();
							}
						}
						else if(!game.dealerFinished)
						{
							game.step++;
							Thread.sleep(8L);
							repaint();
							serviceRepaints();
						}
						else if(game.movingChips)
						{
							game.step++;
							Thread.sleep(100L);
							repaint();
							serviceRepaints();
						}
						else if(game.movingBank)
						{
							game.step++;
							Thread.sleep(100L);
							repaint();
							serviceRepaints();
						}

						else if(game.movingPot)
						{
							game.step++;
							Thread.sleep(100L);
							repaint();
							serviceRepaints();
						}
						else if(game.dealing)
						{
							game.step++;
							Thread.sleep(12L);
							repaint();
							serviceRepaints();
						}
						else if(game.waiting)
						{
							Thread.sleep(300L);
							repaint();
							serviceRepaints();
						}
						else if(game.pausing)
						{
							Thread.sleep(2000L);
							repaint();
							serviceRepaints();
						}
						else if (game.awaitingKey) {

						    repaint();
						    serviceRepaints();
						}
						else
						{
							repaint();
							serviceRepaints();
						}
				} else {
					Math.abs(clockTime - accumulatedTime);
					lastFrameTime = System.currentTimeMillis();
					accumulatedTime += lastFrameTime - clockTime;
					clockTime = lastFrameTime;
					repaint();
					serviceRepaints();
				}
				// gcCounter is tested before it is incremented, so the first pass and every 20th
				// pass after it request a collection.
				if (gcCounter++ % 20 == 0) {
					Runtime.getRuntime().gc();
				}
				// Timed screens advance on their own once the delay runs out
				if (gameState == 1 || gameState == 2 || gameState == 3) {
					// delay drops by a fixed 40 per pass rather than by measured time. With
					// minFrameTime at 666, the 50 passes of a 2000 ms splash take over 33 seconds.
					delay -= 40;
					if (delay <= 0) {
						nextState();
					}
				}
					// Each pass waits at least one 3 ms sleep, then keeps sleeping until
					// minFrameTime ms have passed since startTime. So minFrameTime sets the minimum
					// frame length, and a value of 0 still costs 3 ms.
					do {
						Thread.sleep(3L);
					} while (System.currentTimeMillis() - startTime < minFrameTime);
			} catch (Exception ie) {ie.printStackTrace();}
		} // while
	}

	/**
	 * Entry point for all keys. gameAction is computed first because every handler compares
	 * against it. Soft keys go to onCommand with the Vector position held in that slot, and every
	 * other key goes to the current state's handler. Key code -10 is dropped before anything else.
	 */
	public void keyPressed (int keyCode) {
		if (keyCode == -10 ) return;
		
		try{
			// The player's state is queried and the result discarded, and any exception is
			// ignored.
			if(midiPlayer!=null){
				midiPlayer.getState();
			}
		} catch(Exception e){}

  
		// getGameAction may throw for a code the platform does not map, hence the guard.
		try{gameAction = getGameAction(keyCode);}		
		catch(Exception e){gameAction = -10000;}
		

		// KEY_SOFTKEY1 and KEY_SOFTKEY2 are the left and right soft keys of the Nokia FullCanvas.
		// They act only through the slots and return here.
		if (keyCode == KEY_SOFTKEY1) {
			onCommand(leftSlot);
			return;
		}
		if (keyCode == KEY_SOFTKEY2) {
			onCommand(rightSlot);
			return;
		}
		switch (gameState) {
		case 0:
		handleLoadingKey(keyCode);
		break;
		case 1:
		handleFirstSplashKey(keyCode);
		break;
		case 2:
		handleCreditsKey(keyCode);
		break;
		case 3:
		handleSecondSplashKey(keyCode);
		break;
		case 4:
		handleLanguageKey(keyCode);
		break;
		case 5:
		handleSoundMenuKey(keyCode);
		break;
		case 6:
		handleMainMenuKey(keyCode);
		break;
		case 7:
		handleExitMenuKey(keyCode);
		break;
		case 8:
		handleAboutKey(keyCode);
		break;
		case 9:
		handleHelpKey(keyCode);
		break;
		case 10:
		handleOptionsMenuKey(keyCode);
		break;
		case 11:
		handleIdleKey(keyCode);
		break;
		case 12:
		handleContinueKey(keyCode);
		break;
		case 13:
		handleGameTypeKey(keyCode);
		break;
		case 14:
		handleTableKey(keyCode);
		break;
		case 15:
		handleHelpKey2(keyCode);
		break;
		case 16:
		handleResetKey(keyCode);
		break;
		case 17:
		handlePrizeListKey(keyCode);
		break;
		default:
		break;
		}
		// Prints the current bet after every key.
		System.out.println("pref.bet : "+game.bet);
	}

	/**
	 * Loading screen: text 0 in the middle with a bar below it. The fill is (width - 2 *
	 * innerMargin - 3) * loadCount / progressMax wide, so a 176-pixel screen at loadCount 4 of 8
	 * gives 113 * 4 / 8 = 56 pixels. Multiplying before dividing keeps the integer result from
	 * rounding to 0.
	 */
	private void drawLoadingScreen(Graphics g) {
		g.setClip(0, 0, getWidth(), getHeight());
		g.setColor(backColor);
		g.fillRect(0, 0, getWidth(), getHeight());
		midlet.font.drawStringCentered(g, getWidth() / 2, getHeight() / 2, midlet.font.texts[0]);
		// The clip is the bar's outline box, 7 pixels high, sitting one font line below the
		// middle.
		g.setClip(innerMargin, getHeight() / 2 + ImageFont.lineHeight, getWidth() - 2 * innerMargin + 1, 7);
		g.setColor(shadowColor);
		g.drawRect(innerMargin, getHeight() / 2 + ImageFont.lineHeight, getWidth() - 2 * innerMargin, 6);
		g.setColor(highlightColor);
		g.fillRect(innerMargin + 1, getHeight() / 2 + ImageFont.lineHeight + 1, getWidth() - (2 * innerMargin + 1), 5);
		g.setColor(shadowColor);
		g.fillRect(innerMargin + 2, getHeight() / 2 + ImageFont.lineHeight + 2, (getWidth() - (2 * innerMargin + 3)) * loadCount / progressMax, 3);
	}

	/**
	 * The loading screen ignores every key.
	 */
	private void handleLoadingKey(int key) {
		if (key == KEY_SOFTKEY1) {
			return;
		}
		if (key == KEY_SOFTKEY2) {
			return;
		}
	}

	/**
	 * State 2: 5 or fire moves on to state 3.
	 */
	private void handleCreditsKey(int key) {
		if (key == KEY_NUM5 || gameAction == Canvas.FIRE ) {
			nextState();
		}
	}

	/**
	 * Splash 1 shows the second image of pool set 2 on textColor. Any exception while drawing is
	 * swallowed.
	 */
	private void drawFirstSplash(Graphics g) {
		try {
			paintBackground(g, textColor, poolImages[1]);
		} catch (Exception e) { }
	}

	/**
	 * 5 or fire cuts the splash short. Otherwise run advances it when delay runs out.
	 */
	private void handleFirstSplashKey(int key) {
		if (key == KEY_NUM5 || gameAction == Canvas.FIRE ) {
			nextState();
		}
	}

	/**
	 * Splash 2 shows the first image of pool set 2, the fixed fallback image, on shadowColor2.
	 */
	private void drawSecondSplash(Graphics g) {
		paintBackground(g, shadowColor2, poolImages[0]);
	}

	private void handleSecondSplashKey(int key) {
		if (key == KEY_NUM5 || gameAction == Canvas.FIRE ) {
			nextState();
		}
	}

	/**
	 * Main menu under the header: the menu's offset is the header image's height.
	 */
	private void drawMainMenu(Graphics g) {
		drawBackdrop(g);
		drawMenu(g, images[3], mainMenuIds, images[4].getHeight(), selectedIndex);
	}

	private void handleMainMenuKey(int key) {
		// Entries from the fifth on are shifted by one when the extra item is hidden
		int targetIndex = 0;
		// targetIndex is 1 only when the menu has five entries and the cursor is on the last one,
		// so that entry acts as Exit (case 5). With six entries, case 4 opens the more-games
		// address and case 5 is Exit.
		if (selectedIndex >= 4) {
			targetIndex = boolToInt(!hasMoreGames);
		}
		if (key == KEY_NUM5 || gameAction == Canvas.FIRE ) {
			switch (selectedIndex + targetIndex) {
				case 0:
				// New game: a game in memory goes to the continue screen (12), and otherwise play
				// goes straight to the game type screen (13).
				if (midlet.pref.gameLoaded) {
					setState(12);
					return;
				}
				setState(13);
				return;
				case 1:
				setState(10);
				return;
				case 2:
				setState(9);
				return;
				case 3:
				setState(8);
				return;
				case 4:
				// Hands the configured address to the platform. ConnectionNotFoundException is
				// ignored, and the menu stays up.
				try { midlet.platformRequest(moreGamesUrl); } catch (ConnectionNotFoundException ex) { }
				return;
				case 5:
				setState(7);
				break;
				default:
				break;
			} // switch
		} else if (key == KEY_NUM2 || gameAction == Canvas.UP) {
			// Up and down wrap around the menu length.
			if (--selectedIndex < 0) {
				selectedIndex = mainMenuIds.length - 1;
			}
		} else if (key == KEY_NUM8 || gameAction == Canvas.DOWN) {
			selectedIndex = (1 + selectedIndex) % mainMenuIds.length;
		}
	}

	/**
	 * Exit question: title banner at outerMargin, with the yes and no entries below it.
	 */
	private void drawExitMenu(Graphics g) {
		drawBackdrop(g);
		drawTextBanner(g, midlet.font.texts[exitTitleId], outerMargin);
		drawMenu(g, images[3], yesNoIds, outerMargin + rowHeight + gap * 2, selectedIndex);
	}

	/**
	 * Entry 0 quits the application, and entry 1 returns to the main menu.
	 */
	private void handleExitMenuKey(int key) {
		if (key == KEY_NUM5 || gameAction == Canvas.FIRE ) {
			if (selectedIndex == 0) {
				BlackjackMidlet.quitApp();
				return;
			}
			setState(6);
		} else if (key == KEY_NUM2 || gameAction == Canvas.UP) {
			if (--selectedIndex < 0) {
				selectedIndex = yesNoIds.length - 1;
			}
		} else if (key == KEY_NUM8 || gameAction == Canvas.DOWN) {
			selectedIndex = (1 + selectedIndex) % yesNoIds.length;
		}
	}

	/**
	 * Page 8: the header centred at the top (anchor 17 is TOP | HCENTER), then banner text 17 and
	 * body text 25 through drawScrollPage.
	 */
	private void drawAboutPanel(Graphics g) {
		g.setClip(0, 0, getWidth(), getHeight());
		g.drawImage(images[4], getWidth() / 2, 0, 17);
		drawScrollPage(g, scrollHeight, 17, 25, scrollStartLine, scrollEndLine, scrollVisibleLines, scrollTotalLines);
	}

	// Scrolls the counter page up or down by one line.
	private void handleAboutKey(int key) {
		if (key == KEY_NUM2 || gameAction == Canvas.UP) {
			// scrollStartLine stays at 1 or above, and scrollEndLine never goes past
			// scrollTotalLines. Both always move together by one.
			if (scrollStartLine - 1 <= 0) {
				return;
			}
			--scrollStartLine;
			scrollEndLine = scrollEndLine - 1;
		} else if (key == KEY_NUM8 || gameAction == Canvas.DOWN) {
			if (scrollEndLine + 1 > scrollTotalLines) {
				return;
			}
			++scrollStartLine;
			scrollEndLine = scrollEndLine + 1;
		}
	}

	/**
	 * Page 15: banner text 27 and body text 24.
	 */
	private void drawHelpPanel2(Graphics g) {
		g.setClip(0, 0, getWidth(), getHeight());
		g.drawImage(images[4], getWidth() / 2, 0, 17);
		drawScrollPage(g, scrollHeight, 27, 24, scrollStartLine, scrollEndLine, scrollVisibleLines, scrollTotalLines);
	}

	/**
	 * Page 9: banner text 16 and body text 23.
	 */
	private void drawHelpPanel(Graphics g) {
		g.setClip(0, 0, getWidth(), getHeight());
		g.drawImage(images[4], getWidth() / 2, 0, 17);
		drawScrollPage(g, scrollHeight, 16, 23, scrollStartLine, scrollEndLine, scrollVisibleLines, scrollTotalLines);
	}

	// Scrolls the token page up or down by one line.
	private void handleHelpKey(int key) {
		if (key == KEY_NUM2 || gameAction == Canvas.UP) {
			if (scrollStartLine - 1 <= 0) {
				return;
			}
			--scrollStartLine;
			scrollEndLine = scrollEndLine - 1;
		} else if (key == KEY_NUM8 || gameAction == Canvas.DOWN) {
			if (scrollEndLine + 1 > scrollTotalLines) {
				return;
			}
			++scrollStartLine;
			scrollEndLine = scrollEndLine + 1;
		}
	}

	// Scrolls the score page up or down by one line.
	private void handleHelpKey2(int key) {
		if (key == KEY_NUM2 || gameAction == Canvas.UP) {
			if (scrollStartLine - 1 <= 0) {
				return;
			}
			--scrollStartLine;
			scrollEndLine = scrollEndLine - 1;
		} else if (key == KEY_NUM8 || gameAction == Canvas.DOWN) {
			if (scrollEndLine + 1 > scrollTotalLines) {
				return;
			}
			++scrollStartLine;
			scrollEndLine = scrollEndLine + 1;
		}
	}

	/**
	 * Options: a title banner at the backdrop tile's height, with the three entries below.
	 */
	private void drawOptionsMenu(Graphics g) {
		drawBackdrop(g);
		drawTextBanner(g, midlet.font.texts[optionsTitleId], images[6].getHeight());
		drawMenu(g, images[3], optionsIds, (outerMargin + rowHeight + 2 * gap), selectedIndex);
	}

	/**
	 * Entry 0 opens the sound screen, 1 the language screen and 2 the reset question. With
	 * mainMenuReached set, each of those screens returns here.
	 */
	private void handleOptionsMenuKey(int key) {
		if (key == KEY_NUM5 || gameAction == Canvas.FIRE ) {
			switch (selectedIndex + switchOffset) {
				case 0:
				setState(5);
				return;
				case 1:
				setState(4);
				return;
				case 2:
				setState(16);
				return;
				default:
				return;
			} // switch
		} else if (key == KEY_NUM2 || gameAction == Canvas.UP) {
			if (--selectedIndex < 0) {
				selectedIndex = optionsIds.length - 1;
			}
		} else if (key == KEY_NUM8 || gameAction == Canvas.DOWN) {
			selectedIndex = (1 + selectedIndex) % optionsIds.length;
		}
	}

	/**
	 * Reset question. The yes/no menu is pushed down by the title's wrapped height plus two gaps,
	 * so a two-line title moves it one more font line.
	 */
	private void drawResetMenu(Graphics g) {
		drawBackdrop(g);
		drawTextBanner(g, midlet.font.texts[resetTitleId], images[6].getHeight());
		int titleLines = ImageFont.countWrappedLines(getWidth(), midlet.font.texts[resetTitleId]);
		drawMenu(g, images[3], yesNoIds, images[6].getHeight() + ImageFont.lineHeight * titleLines + 2 * gap, selectedIndex);
	}

	// Confirming the first entry wipes the saved preferences.
	private void handleResetKey(int key) {
		if (key == KEY_NUM5 || gameAction == Canvas.FIRE ) {
			// Entry 0 deletes the whole record store named by BlackjackPrefClass.recordStoreName.
			if (selectedIndex == 0) {
				try { 
					// A failed delete is only logged. Both answers return to state 10. The game in
					// memory is forgotten too, so the next save does not bring it back.
					midlet.pref.gameLoaded = false;
					RecordStore.deleteRecordStore(BlackjackPrefClass.recordStoreName); 
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
			// Both answers, and a failed delete, end on the options screen.
			setState(10);
		} else if (key == KEY_NUM2 || gameAction == Canvas.UP) {
			if (--selectedIndex < 0) {
				selectedIndex = yesNoIds.length - 1;
			}
		} else if (key == KEY_NUM8 || gameAction == Canvas.DOWN) {
			selectedIndex = (1 + selectedIndex) % yesNoIds.length;
		}
	}

	/**
	 * State 11 ignores every key. Only its Menu soft key, handled before this, does anything.
	 */
	private void handleIdleKey(int key) {
		if (key == KEY_SOFTKEY1) {
			return;
		}
	}

	/**
	 * Continue question: title banner and two entries.
	 */
	private void drawContinueMenu(Graphics g) {
		drawBackdrop(g);
		drawTextBanner(g, midlet.font.texts[continueTitleId], images[6].getHeight());
		drawMenu(g, images[3], continueIds, outerMargin + rowHeight + gap * 2, selectedIndex);
	}

	private void handleContinueKey(int key) {
		if (key == KEY_SOFTKEY1) {
			return;
		}
		if (key == KEY_SOFTKEY2) {
			return;
		}
		if (key == KEY_NUM5 || gameAction == Canvas.FIRE ) {
			// Entry 0 (Continue) sets gameLoaded and any other entry clears it. The next screen
			// then depends on gameLoaded and on trainingMode.
			midlet.pref.gameLoaded = (selectedIndex == 0);
			if (midlet.pref.gameLoaded) {
				if (game.trainingMode) {
					setState(14);
					return;
				}
				// A resumed match shows the prize list first, while a resumed training game goes
				// straight to the table.
				setState(17);
				return;
			}
			setState(13);
		} else if (key == KEY_NUM6 || gameAction == Canvas.RIGHT) {
			return;
		} else if (key == KEY_NUM4 || gameAction == Canvas.LEFT) {
			return;
		} else if (key == KEY_NUM2 || gameAction == Canvas.UP
				|| key == KEY_NUM8 || gameAction == Canvas.DOWN) {
			// With two entries, XOR with 1 flips between 0 and 1 for both up and down.
			selectedIndex ^= 1;
		}
	}

	/**
	 * Game type question: two entries below a title at outerMargin.
	 */
	private void drawGameTypeMenu(Graphics g) {
		drawBackdrop(g);
		drawTextBanner(g, midlet.font.texts[gameTypeTitleId], outerMargin);
		drawMenu(g, images[3], gameTypeIds, outerMargin + rowHeight + gap * 2, selectedIndex);
	}

	/**
	 * Entry 0 picks training and entry 1 a new match, and exactly one of the two flags ends up
	 * true. Training goes to the table, and a match goes to the prize list first.
	 */
	private void handleGameTypeKey(int key) {
		if (key == KEY_NUM5 || gameAction == Canvas.FIRE ) {
			game.trainingMode = (selectedIndex == 0);
			game.newGame = (selectedIndex == 1);
			if (game.trainingMode) {
				setState(14);
				return;
			}
			setState(17);
		} else if (key == KEY_NUM2  || gameAction == Canvas.UP
				|| key == KEY_NUM8  || gameAction == Canvas.DOWN ) {
			selectedIndex ^= 1;
		}
	}

	// Lists the prize levels; the current level is highlighted and passed ones are ticked.
	private void drawPrizeList(Graphics g) {
		drawBackdrop(g);
		drawTextBanner(g, midlet.font.texts[73], images[6].getHeight());
		// Rows start a third of the way down, 17 pixels apart (buttonRects[0][3]), with prizes
		// 1000, 2000, 4000, 8000 and 16000.
		int currentY = areaHeight / 3;
		int currentPrize = 1000;
		g.setClip(0, 0, areaWidth, areaHeight);
		for (int i = 0; i < opponentNames.length; ++i) {
			int rowY = currentY + i * buttonRects[0][3];
			// The row for the current level is gold, and the others are dark red.
			g.setColor(i == game.level - 1 ? 0xffc600 : 0x910202);
			g.fillRect(0, rowY, areaWidth, buttonRects[0][3]);
			midlet.font.drawString(g, areaWidth / 5, rowY, opponentNames[i]);
			midlet.font.drawString(g, 2 * areaWidth / 3, rowY, "$" + currentPrize);
			if (i < game.level - 1) {
				// poolImages[0] is the tick of pool set 1, placed 3 pixels left of the amount and
				// centred in the row.
				g.drawImage(poolImages[0], 2 * areaWidth / 3 - poolImages[0].getWidth() - 3, rowY + (buttonRects[0][3] - poolImages[0].getHeight()) / 2, 0);
			}
			currentPrize *= 2;
		}
		// A one-entry menu with text 13 near the bottom, always highlighted.
		drawMenu(g, images[3], new int[] { 13 }, areaHeight * 4 / 5, 0);
	}

	// Up/down picks a row, left/right cycles the value of that row.
	private void handlePrizeListKey(int key) {
		if (key == KEY_NUM5 || gameAction == Canvas.FIRE) {
			// Fire starts the table.
			setState(14);
		} else if (key == KEY_NUM6 || gameAction == Canvas.RIGHT) {
			// prizeValueCounts holds how many values each row has, and prizeValueChoices cycles from 0 to
			// count-1. With a count of 3, right goes from 2 to 0. A count of 0 or less leaves the
			// value unchanged.
			if (prizeValueCounts[selectedIndex] > 0) {
				prizeValueChoices[selectedIndex] = (1 + prizeValueChoices[selectedIndex])
						% prizeValueCounts[selectedIndex];
			}
		} else if (key == KEY_NUM4 || gameAction == Canvas.LEFT) {
			if (prizeValueCounts[selectedIndex] > 0 && --prizeValueChoices[selectedIndex] < 0) {
				prizeValueChoices[selectedIndex] = prizeValueCounts[selectedIndex] - 1;
			}
		} else if (key == KEY_NUM2 || gameAction == Canvas.UP) {
			if (--selectedIndex < 0) {
				selectedIndex = prizeValueCounts.length - 1;
			}
		} else if (key == KEY_NUM8 || gameAction == Canvas.DOWN) {
			// Moving up or down wraps across all rows in prizeValueCounts.
			selectedIndex = (1 + selectedIndex) % prizeValueCounts.length;
		}
	}

	// Draws an image anchored at its top-left corner.
	public static void drawImageTopLeft(Graphics g, int posX, int posY, Image image) {
		g.drawImage(image, posX, posY, Graphics.TOP | Graphics.LEFT);
	}


/**
 * Paints the bare table into g. That is blue felt above the soft-key bar, decoration and logo, the
 * bottom edge row with its two end pieces, the shoe at top right and the chip box at top centre.
 * It also draws the opponent or training name at top left and a level text at bottom left. It
 * reads pool set 0, so it works only on the table screen. paintTableScreen paints it into both
 * backBuffer and tableCopy.
 */
public final void paintTable(Graphics g)
{
 // Заливка фона
        g.setColor(0x0541AE);
        g.fillRect(0, 0, canvasWidth, canvasHeight-softKeyBarHeight);
        g.setClip(0,0,areaWidth,areaHeight);
        // Отрисовка фоновых изображений
        g.drawImage(poolImages[5], (canvasWidth - logoWidth) / 2, (canvasHeight-softKeyBarHeight) / 2-decoOffsetY, 0);
        g.drawImage(logoImage, (canvasWidth - logoWidth) / 2, (canvasHeight-softKeyBarHeight) / 2, 0);
        // Рисуем нижнюю границу стола
        for (int x = 0; x < areaWidth; x += poolImages[3].getWidth()) {
            g.drawImage(poolImages[3], x, areaHeight-softKeyBarHeight, Graphics.BOTTOM | Graphics.LEFT);
        }
                g.drawImage(poolImages[2], 0, areaHeight-softKeyBarHeight, Graphics.BOTTOM | Graphics.LEFT);
                g.drawImage(poolImages[4], areaWidth, areaHeight-softKeyBarHeight, Graphics.BOTTOM | Graphics.RIGHT);
        // Отрисовка иконок меню и ставки
g.setClip(0,0,areaWidth,areaHeight);
        // The shoe goes at top right and the chip box is centred at the top. The name drawn next
        // uses text 58 in training and opponentNames[level - 1] otherwise, so level must be 1 to 5
        // here.
        g.drawImage(shoeImage, canvasWidth - shoeWidth, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(chipBoxImage, canvasWidth/2-chipBoxWidth/2, 0, Graphics.TOP | Graphics.LEFT);

        // Отрисовка текста
        midlet.font.drawString(g, 3, 0,
            game.trainingMode?midlet.font.texts[58]:opponentNames[game.level - 1]);
// The level text sits bottomMargin above the screen bottom. A match shows text 61 + level, so
// level 1 gives 62, the same text training always shows.
g.setClip(0,0,canvasWidth,canvasHeight);
        midlet.font.drawString(g, 3, canvasHeight - bottomMargin,
            !game.trainingMode?midlet.font.texts[61 + game.level]:midlet.font.texts[62]);
}
/**
 * Draws one card face: the blank card image, then the rank glyph in a digitWidth x digitHeight
 * window 3 pixels in and 4 pixels down, then the suit below it. suitIndex carries the card code
 * given to rankOf and suitOf, type is the x and cardValue the y. The clip is left at canvasWidth x
 * areaHeight.
 */
public final void paintCard(Graphics g, int suitIndex, int type, int cardValue, Image cardImage) {
        // Column offset of the rank glyph in digitImage. Rank 3 gives 33 with digitWidth 11.
        int val = (BlackjackPrefClass.rankOf(suitIndex)*digitWidth);
        drawImageTopLeft(g, type, cardValue, cardImage);
        g.setClip(type+3,cardValue+4,digitWidth,digitHeight);
        // Suits 0 and 1 take the rank glyph from the top row of digitImage, suits 2 and 3 from the
        // row digitHeight lower. Each rank is digitWidth wide, so val selects the column.
        if (BlackjackPrefClass.suitOf(suitIndex) == 0) {
            drawImageTopLeft(g, type + 3 - val, cardValue + 4, digitImage);
            g.setClip(type + 4, cardValue + 6+digitHeight, suitWidth, suitHeight);
            drawImageTopLeft(g, type + 4, cardValue + 6+digitHeight, suitImage);
        } else
        if (BlackjackPrefClass.suitOf(suitIndex) == 1) {
            drawImageTopLeft(g, type + 3 - val, cardValue + 4, digitImage);
            g.setClip(type + 4, cardValue + 6+digitHeight, suitWidth, suitHeight);
            // The suit strip is shifted left by suit * suitWidth so that suit's slice falls inside
            // the clip set just above.
            drawImageTopLeft(g, type + 4 - suitWidth, cardValue + 6+digitHeight, suitImage);
        } else
        if (BlackjackPrefClass.suitOf(suitIndex) == 2) {
            // Suits 2 and 3 raise digitImage by digitHeight so its second glyph row shows. Rank 3
            // in suit 2 draws the strip at x + 3 - 33, y + 4 - 11.
            drawImageTopLeft(g, type + 3 - val, cardValue + 4-digitHeight, digitImage);
            g.setClip(type + 4, cardValue + 6+digitHeight, suitWidth, suitHeight);
            drawImageTopLeft(g, type + 4 - 2 * suitWidth, cardValue + 6+digitHeight, suitImage);
        } else
        if (BlackjackPrefClass.suitOf(suitIndex) == 3) {
            drawImageTopLeft(g, type + 3 - val, cardValue + 4-digitHeight, digitImage);
            g.setClip(type + 4, cardValue + 6+digitHeight, suitWidth, suitHeight);
            drawImageTopLeft(g, type + 4 - 3 * suitWidth, cardValue + 6+digitHeight, suitImage);
        }
        g.setClip(0,0,canvasWidth,areaHeight);
    }
/**
 * Writes levelGoal, floored at 0, after a dollar sign at balanceX, balanceY. It first covers a box
 * five bet digits wide with table blue. Nothing is drawn while outcome is 1.
 */
public final void paintBalance(Graphics g)
{
g.setClip(0,0,canvasWidth,areaHeight);        // Отрисовка баланса
        if(game.outcome==1)return;
        g.setColor(0x0541AE);
        g.fillRect(balanceX, balanceY, 5 * betDigitWidth, betDigitHeight);
        String balance = "$" + Math.max(0, game.levelGoal);
        midlet.font.drawString(g, balanceX, balanceY, balance);

}
/**
 * Writes text 59 with the cash amount, floored at 0, right-aligned 3 pixels from the edge and
 * bottomMargin above the bottom. It is skipped while a banner shows or is about to show, since the
 * banner covers that area. Once the table is set up, the right half of the banner strip is first
 * restored from backBuffer to erase the old amount.
 */
public final void paintBetInfo(Graphics g)
{
   // Отрисовка информации о ставке
        if (!game.bannerVisible && !game.bannerShowPending) {
          if(game.initialized)
          {
            g.setClip(canvasWidth/2,areaHeight-softKeyBarHeight-bannerHeight,canvasWidth/2,bannerHeight);
            g.drawImage(backBuffer, 0, 0, 20);
          }
            g.setClip(0,0,areaWidth,areaHeight);        String betInfo = midlet.font.texts[59] + " $" + Math.max(0, game.cash);
            midlet.font.drawString(g, areaWidth-ImageFont.getStringWidth(betInfo)-3, areaHeight - bottomMargin, betInfo);
        }

}
/**
 * Draws the bet as up to three right-aligned glyphs from betImage, after restoring the three-slot
 * box from backBuffer. A bet of 0 shows the leftmost part of betImage in the right slot.
 */
public final void paintBet(Graphics g, int x, int y) {
        g.setClip(x, y, 3 * betDigitWidth, betDigitHeight);
        g.drawImage(backBuffer, 0, 0, 0);
        if (game.bet == 0) {
            g.setClip(x + 2 * betDigitWidth, y, betDigitWidth, betDigitHeight);
            g.drawImage(betImage, x + 2 * betDigitWidth, y, 20);
        } else {
            int   value = game.bet;
            // Counts decimal digits: 125 gives 3. A bet of 0 is handled above.
            int digitCount = 0;
            for (; value > 0; digitCount++) {value /= 10;}
            value = game.bet;
            for (int j = digitCount-1; j >=0; j--)
            {
                // Digits are right-aligned in three slots. For bet 25, digitCount is 2, so 5
                // lands in slot 2 and 2 in slot 1. Four or more digits give a negative offset and
                // spill left of x.
                int offsetWidth = (3 - digitCount + j) * betDigitWidth;
                g.setClip(x + offsetWidth, y, betDigitWidth, betDigitHeight);
                // betImage is a strip of digit glyphs, each betDigitWidth wide. Shifting it left by
                // digit * betDigitWidth under a one-glyph clip shows only that digit.
                g.drawImage(betImage, x + offsetWidth-value%10*betDigitWidth, y, 20);
                value /= 10;
            }
        }
        g.setClip(0,0,canvasWidth,areaHeight);
    }
/**
 * Draws a hand total in two right-aligned digit slots after restoring three slots from backBuffer.
 * cardArray[0] is the number of totals, and entries from 1 on are the totals. The highest total
 * not over 21 is shown, or the first total when all are over. For {2, 7, 17} that is 17: 7 goes in
 * slot 1 and 1 in slot 0.
 */
public final void paintPlayerHand(Graphics g, int x, int y, int[] cardArray) {
        g.setClip(x, y, 3 * digitWidth, digitHeight);
        drawImageTopLeft(g, 0, 0, backBuffer);
               int i = 0;
            for (int j = 1; j <= cardArray[0]; j++) {
                if (cardArray[j] <= 21 && cardArray[j] > i) {
                    i = cardArray[j];
                }
            }
            if (i == 0) {
                i = cardArray[1];
            }
            int value = i;
            int digitCount = 0;
            for (; value > 0; digitCount++) {value /= 10;}


            value = i;
            for (int j = digitCount-1; j >=0; j--)
            {

                // Two slots, so a one-digit total lands in slot 1, e.g. 5 drawn at x + 11.
                int offsetWidth = (2 - digitCount + j) * digitWidth;
                g.setClip(x + offsetWidth, y, digitWidth, digitHeight);
                // The glyph row sits 2 * digitHeight below the top of digitImage. A total of 0
                // counts no digits and leaves the slots blank.
                g.drawImage(digitImage, x + offsetWidth-value%10*digitWidth, y-2*digitHeight, Graphics.TOP | Graphics.LEFT);

                value /= 10;
            }

        g.setClip(0,0,canvasWidth,areaHeight);
    }
/**
 * Draws digits like paintPlayerHand but picks the total differently: the last entry from 17 to 21,
 * else the last entry under 17, else the first. {7, 17} shows 17, {6, 16} shows 16, and {22, 26}
 * shows 22.
 */
public final void paintDealerHand(Graphics g, int x, int y, int[] cardArray) {
        g.setClip(x, y, 3 * digitWidth, digitHeight);
        drawImageTopLeft(g, 0, 0, backBuffer);

            int i = 0;
            for (int j = 1; j <= cardArray[0]; j++) {
                if (cardArray[j] <= 21 && cardArray[j] > 16) {
                    i = cardArray[j];
                }
            }
            if (i == 0) {
                for (int j = 1; j <= cardArray[0]; j++) {
                    if (cardArray[j] < 17)
                        i = cardArray[j];
                }
            }
            if (i == 0) {
                i = cardArray[1];
            }
            int value = i;
            int digitCount = 0;
            for (;value > 0;digitCount++) {value /= 10;}
            value = i;
            for (int j = digitCount-1; j >=0; j--)
            {

                int offsetWidth = (2 - digitCount + j) * digitWidth;
                g.setClip(x + offsetWidth, y, digitWidth, digitHeight);
                g.drawImage(digitImage, x + offsetWidth-value%10*digitWidth, y-2*digitHeight, Graphics.TOP | Graphics.LEFT);

                value /= 10;
            }
        g.setClip(0,0,canvasWidth,areaHeight);
    }
/**
 * Resets the hands through game and puts both next-card x values at the right slot of the centre
 * pair, 78 on a 176-pixel screen with cardWidth 42. step -1 leaves every animation idle until run
 * advances it.
 */
public final void startNewRound() {
        paused = false;
        game.resetHands();
        game.nextCardX = canvasWidth/2-cardWidth/4;
        game.dealerCardX = canvasWidth/2-cardWidth/4;
        game.step = -1;
        running = true;
    }
/**
 * Asks for a full rebuild of the table. initialized false makes paintTableScreen repaint both
 * background images on the next frame, and needsRedraw makes the phase in progress redraw the
 * cards from game. The banner flag is cleared because the rebuilt background has no banner.
 */
public final void refreshTable() {
          game.needsRedraw = true;
        paused = false;
        game.initialized = false;
        running = true;
        game.bannerVisible = false;
repaint();
    }
/**
 * Draws the four-action panel on the right: header slice, four rows with texts 54 to 57, footer
 * slice, and the chip cursor beside row actionCursor. It is 6 * 14 = 84 pixels high, with its top
 * at (canvasHeight - 84) / 4, or / 10 on screens under 160 pixels. On 208 pixels that is 31. The
 * area is first restored from backBuffer, offset by g's translation so that slides erase
 * correctly.
 */
public final void paintMenu(Graphics g)
{
 int topDivisor = areaHeight < 160 ? 10 : 4;
        int x = g.getTranslateX();
        int menuHeight = 6 * buttonSlices[0][3];
        g.setClip(canvasWidth - panelWidth-17-x, (canvasHeight - menuHeight) / topDivisor, panelWidth+17, menuHeight);
        g.drawImage(backBuffer, -x, 0, 0);
        g.translate(-x, 0);
        // paintBetInfo is drawn untranslated, so the cash text stays put while the panel slides.
        paintBetInfo(g);
        g.translate(x, 0);
        drawClippedImage(g, poolImages[0], buttonSlices[3], canvasWidth - panelWidth, (canvasHeight - menuHeight) / topDivisor);
        // Row slice 1 marks the cursor row, and slice 7 marks a disabled row (row 2 without
        // splitAllowed, row 3 without doubleAllowed). All other rows use slice 4.
        for (int i = 0; i < 4; i++) {
            drawClippedImage(g, poolImages[0],
                buttonSlices[(i==game.actionCursor?1:(i==2&&!game.splitAllowed||i==3&&!game.doubleAllowed?7:4))], canvasWidth - panelWidth,
                (canvasHeight - menuHeight) / topDivisor + (i+1) * buttonSlices[0][3]);
            midlet.font.drawStringCentered(g, canvasWidth - panelWidth / 2, (canvasHeight - menuHeight) / topDivisor + (i+1) * buttonSlices[0][3] - 2, midlet.font.texts[54 + i]);
        }
        drawClippedImage(g, poolImages[0], buttonSlices[5], canvasWidth - panelWidth, (canvasHeight - menuHeight) / topDivisor + 5 * buttonSlices[0][3]);
        // The cursor sits 17 pixels below the panel top plus actionCursor * 14.
        drawImageTopLeft(g, arrowX - 10, (canvasHeight - menuHeight) / topDivisor + 17 + (game.actionCursor * buttonSlices[0][3]), chipCursorImage);
g.setClip(0,0,canvasWidth,canvasHeight);


    }
/**
 * Draws the message banner above the soft-key bar: one top row and three middle rows of
 * borderTiles, then text 43 + textOffset. The clip stops at the top of the soft-key bar, so with a
 * lift of 0 or less the lower rows are cut off.
 */
public final void paintFrame(Graphics g, int textOffset, int lift)
{
g.setClip(0,0,areaWidth,areaHeight-softKeyBarHeight);
            Image bannerImage=poolImages[1];
           int i;
           // lift raises the whole panel above the banner edge.
           drawClippedImage(g, bannerImage, borderTiles[0], 0, areaHeight -softKeyBarHeight-  6 - borderTiles[3][3] - lift);
          // Edge tiles step 15 pixels from x 6 while they fit, and one more is placed flush
          // against the right corner. On 176 pixels the loop places 11 tiles from 6 to 156, the
          // extra one at 155 overlaps the last, and the corner goes at 170.
          for ( i = 6; i <= areaWidth - 6 - borderTiles[1][2] + 1; i += borderTiles[1][2]) {
              drawClippedImage(g, bannerImage, borderTiles[1], i, areaHeight -softKeyBarHeight-  6 - borderTiles[3][3] - lift);
          }
          drawClippedImage(g, bannerImage, borderTiles[1], areaWidth - 6 - borderTiles[1][2], areaHeight -softKeyBarHeight- 6 - borderTiles[3][3] - lift);
          drawClippedImage(g, bannerImage, borderTiles[2], areaWidth - 6, areaHeight -softKeyBarHeight- 6 - borderTiles[3][3] - lift);
          // Middle rows are 15 pixels apart. With lift 0 only the first falls inside the clip, and
          // with lift 21 the second shows fully.
          for (int j = 0; j < 3; j++) {
              drawClippedImage(g, bannerImage, borderTiles[3], 0, areaHeight -softKeyBarHeight- borderTiles[3][3] - lift + j * borderTiles[3][3]);
              for (i = 6; i <= areaWidth - 6 - borderTiles[1][2] + 1; i += borderTiles[1][2]) {
                  drawClippedImage(g, bannerImage, borderTiles[4], i, areaHeight -softKeyBarHeight- borderTiles[3][3] - lift + j * borderTiles[3][3]);
              }
              drawClippedImage(g, bannerImage, borderTiles[4], areaWidth - 6 - borderTiles[1][2], areaHeight -softKeyBarHeight- borderTiles[3][3] - lift + j * borderTiles[3][3]);
              drawClippedImage(g, bannerImage, borderTiles[5], areaWidth - 6, areaHeight -softKeyBarHeight- borderTiles[3][3] - lift + j * borderTiles[3][3]);
          }
        midlet.font.drawWrappedLines(g, areaWidth / 2, (areaHeight -softKeyBarHeight)-4-borderTiles[3][3]-lift,
            areaWidth-6,0,10, midlet.font.texts[43 + textOffset],true);
}
/**
 * Draws a result banner in two steps of game.step. Step 0 draws a 12-pixel-high sliver. Step 1
 * draws the full 21-pixel banner, marks it visible and ends the round when levelGoal or cash is
 * gone. The text is 43 + scaledTextOffset / bannerHeight, and callers pass multiples of
 * bannerHeight, so 3 * bannerHeight gives texts[46]. Other step values draw nothing.
 */
public final void drawResult(Graphics g, int scaledTextOffset)
{
g.setClip(0,0,areaWidth,areaHeight-softKeyBarHeight);
        // Set here and cleared by the caller after the call returns.
        game.busy=true;
        Image bannerImage = poolImages[1];
        int i;
        // startNewRound sets step to -1, which matches no case, so only busy changes.
        switch (game.step) {
          case 0:
              drawClippedImage(g, bannerImage, borderTiles[0], 0, areaHeight-softKeyBarHeight - 12);
              for (i = 6; i <= areaWidth - 6 - borderTiles[1][2] + 1; i += borderTiles[1][2]) {

                  drawClippedImage(g, bannerImage, borderTiles[1], i, areaHeight-softKeyBarHeight - 12);
              }
              drawClippedImage(g, bannerImage, borderTiles[1], areaWidth - 6 - borderTiles[1][2], areaHeight-softKeyBarHeight - 12);
              drawClippedImage(g, bannerImage, borderTiles[2], areaWidth - 6, areaHeight-softKeyBarHeight - 12);
              drawClippedImage(g, bannerImage, borderTiles[3], 0, areaHeight-softKeyBarHeight - 6);
              for (i = 6; i <= areaWidth - 6 - borderTiles[1][2] + 1; i += borderTiles[1][2]) {
                  drawClippedImage(g, bannerImage, borderTiles[4], i, areaHeight-softKeyBarHeight - 6);
              }
              drawClippedImage(g, bannerImage, borderTiles[4], areaWidth - 6 - borderTiles[1][2], areaHeight-softKeyBarHeight - 6);
              drawClippedImage(g, bannerImage, borderTiles[5], areaWidth - 6, areaHeight-softKeyBarHeight - 6);
            midlet.font.drawWrappedLines(g, areaWidth / 2, ((areaHeight-softKeyBarHeight) - 10),
                areaWidth-6,0,10, midlet.font.texts[43 + scaledTextOffset/bannerHeight],true);

            break;
            case 1:
              drawClippedImage(g, bannerImage, borderTiles[0], 0, areaHeight-softKeyBarHeight - 6 - borderTiles[3][3]);
              for (i = 6; i <= areaWidth - 6 - borderTiles[1][2] + 1; i += borderTiles[1][2]) {
                  drawClippedImage(g, bannerImage, borderTiles[1], i, areaHeight-softKeyBarHeight - 6 - borderTiles[3][3]);
              }
              drawClippedImage(g, bannerImage, borderTiles[1], areaWidth - 6 - borderTiles[1][2], areaHeight-softKeyBarHeight - 6 - borderTiles[3][3]);
              drawClippedImage(g, bannerImage, borderTiles[2], areaWidth - 6, areaHeight-softKeyBarHeight - 6 - borderTiles[3][3]);
              drawClippedImage(g, bannerImage, borderTiles[3], 0, areaHeight-softKeyBarHeight - borderTiles[3][3]);
              for (i = 6; i <= areaWidth - 6 - borderTiles[1][2] + 1; i += borderTiles[1][2]) {
                  drawClippedImage(g, bannerImage, borderTiles[4], i, areaHeight-softKeyBarHeight - borderTiles[3][3]);
              }
              drawClippedImage(g, bannerImage, borderTiles[4], areaWidth - 6 - borderTiles[1][2], areaHeight-softKeyBarHeight - borderTiles[3][3]);
              drawClippedImage(g, bannerImage, borderTiles[5], areaWidth - 6, areaHeight-softKeyBarHeight - borderTiles[3][3]);
              midlet.font.drawWrappedLines(g, areaWidth / 2, (areaHeight-softKeyBarHeight)-4-borderTiles[3][3],
                   areaWidth - 11,0,10, midlet.font.texts[43 + scaledTextOffset/bannerHeight],true);
              game.bannerVisible = true;
              game.bannerShowPending = false;

              if(game.levelGoal<=0||game.cash<=0){
              game.showingResult=false;
              game.gameOver=true;}
            break;
        }
g.setClip(0,0,canvasWidth,canvasHeight);
    }

  /**
   * Like drawResult, but with two banners. The bottom one shows text 43 + selectedFrame /
   * bannerHeight, and a second one at the top edge shows text 43 + nextFrame / bannerHeight. Step
   * 0 has both partly in view, and step 1 shows both fully. Step 1 also clears busy and ends the
   * round when levelGoal or cash is gone.
   */
  public final void drawResultAt(Graphics g, int selectedFrame, int nextFrame) {
		// The clip stops above the bottom softKeyBarHeight rows, so nothing drawn here covers that strip.
		g.setClip(0, 0, this.areaWidth, this.areaHeight - this.softKeyBarHeight);

		int i;
		Image imgPreview = this.poolImages[1];
		this.game.busy = true;
		switch (this.game.step) {
		case 0:
			drawClippedImage(g, imgPreview, this.borderTiles[0], 0, this.areaHeight - this.softKeyBarHeight - 12);

			for (i = 6; i <= this.areaWidth - 6 - this.borderTiles[1][2] + 1; i += this.borderTiles[1][2]) {
				drawClippedImage(g, imgPreview, this.borderTiles[1], i, this.areaHeight - this.softKeyBarHeight - 12);
			}
			drawClippedImage(g, imgPreview, this.borderTiles[1], this.areaWidth - 6 - this.borderTiles[1][2], this.areaHeight
					- this.softKeyBarHeight - 12);
			drawClippedImage(g, imgPreview, this.borderTiles[2], this.areaWidth - 6, this.areaHeight - this.softKeyBarHeight - 12);

			drawClippedImage(g, imgPreview, this.borderTiles[3], 0, this.areaHeight - this.softKeyBarHeight - 6);
			for (i = 6; i <= this.areaWidth - 6 - this.borderTiles[1][2] + 1; i += this.borderTiles[1][2]) {
				drawClippedImage(g, imgPreview, this.borderTiles[4], i, this.areaHeight - this.softKeyBarHeight - 6);
			}
			drawClippedImage(g, imgPreview, this.borderTiles[4], this.areaWidth - 6 - this.borderTiles[1][2], this.areaHeight
					- this.softKeyBarHeight - 6);
			drawClippedImage(g, imgPreview, this.borderTiles[5], this.areaWidth - 6, this.areaHeight - this.softKeyBarHeight
					- 6);
			// Text index 43 plus the cell number, e.g. frame 40 with bannerHeight 20 picks texts[45].
			this.midlet.font.drawWrappedLines(g, this.areaWidth / 2, this.areaHeight - this.softKeyBarHeight - 10, this.areaWidth
					- 6, 0, 10, this.midlet.font.texts[43 + selectedFrame / this.bannerHeight], true);

			// Top banner at step 0: a middle row at y -6, of which 9 pixels show, and the bottom
			// row at y 9.
			drawClippedImage(g, imgPreview, this.borderTiles[3], 0, -6);
			for (i = 6; i <= this.areaWidth - 6 - this.borderTiles[1][2] + 1; i += this.borderTiles[1][2]) {
				drawClippedImage(g, imgPreview, this.borderTiles[4], i, -6);
			}
			drawClippedImage(g, imgPreview, this.borderTiles[4], this.areaWidth - 6 - this.borderTiles[1][2], -6);
			drawClippedImage(g, imgPreview, this.borderTiles[5], this.areaWidth - 6, -6);
			drawClippedImage(g, imgPreview, this.borderTiles[6], 0, this.borderTiles[3][3] - 6);
			for (i = 6; i <= this.areaWidth - 6 - this.borderTiles[1][2] + 1; i += this.borderTiles[1][2]) {
				drawClippedImage(g, imgPreview, this.borderTiles[7], i, this.borderTiles[3][3] - 6);
			}
			drawClippedImage(g, imgPreview, this.borderTiles[7], this.areaWidth - 6 - this.borderTiles[1][2],
					this.borderTiles[3][3] - 6);
			drawClippedImage(g, imgPreview, this.borderTiles[8], this.areaWidth - 6, this.borderTiles[3][3] - 6);
			this.midlet.font.drawWrappedLines(g, this.areaWidth / 2, -2, this.areaWidth - 16, 0, 10, this.midlet.font.texts[43 + nextFrame / this.bannerHeight], true);
			break;
		case 1:
			drawClippedImage(g, imgPreview, this.borderTiles[0], 0, this.areaHeight - this.softKeyBarHeight - 6
					- this.borderTiles[3][3]);
			for (i = 6; i <= this.areaWidth - 6 - this.borderTiles[1][2] + 1; i += this.borderTiles[1][2]) {
				drawClippedImage(g, imgPreview, this.borderTiles[1], i, this.areaHeight - this.softKeyBarHeight - 6
						- this.borderTiles[3][3]);
			}
			drawClippedImage(g, imgPreview, this.borderTiles[1], this.areaWidth - 6 - this.borderTiles[1][2], this.areaHeight
					- this.softKeyBarHeight - 6 - this.borderTiles[3][3]);
			drawClippedImage(g, imgPreview, this.borderTiles[2], this.areaWidth - 6, this.areaHeight - this.softKeyBarHeight
					- 6 - this.borderTiles[3][3]);

			drawClippedImage(g, imgPreview, this.borderTiles[3], 0, this.areaHeight - this.softKeyBarHeight - this.borderTiles[3][3]);
			for (i = 6; i <= this.areaWidth - 6 - this.borderTiles[1][2] + 1; i += this.borderTiles[1][2]) {
				drawClippedImage(g, imgPreview, this.borderTiles[4], i, this.areaHeight - this.softKeyBarHeight - this.borderTiles[3][3]);
			}

			drawClippedImage(g, imgPreview, this.borderTiles[4], this.areaWidth - 6 - this.borderTiles[1][2], this.areaHeight
					- this.softKeyBarHeight - this.borderTiles[3][3]);
			drawClippedImage(g, imgPreview, this.borderTiles[5], this.areaWidth - 6, this.areaHeight - this.softKeyBarHeight
					- this.borderTiles[3][3]);
			this.midlet.font.drawWrappedLines(g, this.areaWidth / 2, this.areaHeight - this.softKeyBarHeight - 3 - this.borderTiles[3][3], this.areaWidth
					- this.borderTiles[3][3], 0, 10, this.midlet.font.texts[43 + selectedFrame / this.bannerHeight], true);

			// At step 1 the top banner has its middle row at 0 and its bottom row at 15.
			drawClippedImage(g, imgPreview, this.borderTiles[3], 0, 0);
			for (i = 6; i <= this.areaWidth - 6 - this.borderTiles[1][2] + 1; i += this.borderTiles[1][2]) {
				drawClippedImage(g, imgPreview, this.borderTiles[4], i, 0);
			}
			drawClippedImage(g, imgPreview, this.borderTiles[4], this.areaWidth - 6 - this.borderTiles[1][2], 0);
			drawClippedImage(g, imgPreview, this.borderTiles[5], this.areaWidth - 6, 0);
			drawClippedImage(g, imgPreview, this.borderTiles[6], 0, this.borderTiles[3][3]);
			for (i = 6; i <= this.areaWidth - 6 - this.borderTiles[1][2] + 1; i += this.borderTiles[1][2]) {
				drawClippedImage(g, imgPreview, this.borderTiles[7], i, this.borderTiles[3][3]);
			}
			drawClippedImage(g, imgPreview, this.borderTiles[7], this.areaWidth - 6 - this.borderTiles[1][2], this.borderTiles[3][3]);
			drawClippedImage(g, imgPreview, this.borderTiles[8], this.areaWidth - 6, this.borderTiles[3][3]);
			this.midlet.font.drawWrappedLines(g, this.areaWidth / 2, 0, this.areaWidth - 16, 0, 10, this.midlet.font.texts[43 + nextFrame / this.bannerHeight], true);

			this.game.bannerVisible = true;
			this.game.bannerShowPending = false;
			this.game.busy = false;
			if (this.game.levelGoal <= 0 || this.game.cash <= 0) {
				this.game.showingResult = false;
				this.game.gameOver = true;
			}
			break;
		}

		g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
	}

	/**
	 * Fills the card-sized area at (x, y) of g with 344494, the decimal value of the 0x0541AE used
	 * for the felt. The clip keeps the fill to cardWidth x cardHeight.
	 */
	public final void fillBackground(Graphics g, int x, int y) {
		g.setColor(344494);
		g.setClip(x, y, this.cardWidth, this.cardHeight);
		g.fillRect(x, y, x + this.cardWidth, y + this.cardHeight);
	}

	/**
	 * Moves card spots[4] left across a hand's fan in two steps of game.step. Step 0 blanks the
	 * slot half a card left of xPos in backBuffer, copies it to the screen and draws the card one
	 * card width left of xPos. Step 1 paints it at xPos - 3 * cardWidth / 2 on screen and in
	 * backBuffer. It then moves the dealer's or the player's next-card x back by the same amount,
	 * 63 with cardWidth 42.
	 */
	public final void animateDeal(Graphics g, int[] spots, int xPos, int yPos) {
		switch (this.game.step) {
		case 0:
			g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
			fillBackground(this.backBuffer.getGraphics(), xPos - this.cardWidth / 2, yPos);
			g.setClip(xPos - this.cardWidth / 2, yPos, this.cardWidth, this.cardHeight);
			g.drawImage(this.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
			
			paintCard(g, spots[4], xPos - this.cardWidth, yPos, this.cardImage);
			// Clearing autoDeal here stops the dealer branch from forcing step back to 0 on the
			// next frame, so step 1 can follow.
			this.game.autoDeal = false;
			break;
		case 1:
			g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
			drawImageTopLeft(g, xPos - 3 * this.cardWidth / 2, yPos, this.cardImage);
			drawImageTopLeft(this.backBuffer.getGraphics(), xPos - 3 * this.cardWidth / 2, yPos, this.cardImage);
			fillBackground(this.backBuffer.getGraphics(), xPos - this.cardWidth, yPos);
			g.setClip(xPos - this.cardWidth, yPos, this.cardWidth, this.cardHeight);
			g.drawImage(this.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawImage(this.cardImage, xPos - 3 * this.cardWidth / 2, yPos, Graphics.TOP | Graphics.LEFT);
			paintCard(g, spots[4], xPos - 3 * this.cardWidth / 2, yPos, this.cardImage);
			paintCard(this.backBuffer.getGraphics(), spots[4], xPos - 3 * this.cardWidth / 2, yPos, this.cardImage);
			this.game.step = -1;
			// holeCardShown means the dealer row is being compacted, and otherwise it is the
			// player's row.
			if (this.game.holeCardShown) {
				this.game.dealerCardX -= 3 * this.cardWidth / 2;
			} else {
				this.game.nextCardX -= 3 * this.cardWidth / 2;
			}
			// cardsCompacted lets the normal card flight run for the next card.
			this.game.cardsCompacted = true;
			break;
		}
	}

	/**
	 * Draws the betting panel for the phase in progress. That is a slide in over steps 0 to 7, a
	 * slide out over steps 0 to 8, a message banner shown or hidden in two steps, or the still
	 * panel. Each slide moves panelWidth / 8 per step. Slide-in step 7 leaves the panel 50 - 43 =
	 * 7 pixels out, and the next still frame draws it in place.
	 */
	public final void drawPanel(Graphics g) {
		g.setClip(this.canvasWidth - this.panelWidth, (this.canvasHeight - this.panelHeight) / 2, this.panelWidth, this.panelHeight);
		if (this.game.panelOpening) {
			// slide the panel in from the right edge, one eighth per step
			this.game.busy = true;
			g.translate(this.panelWidth - this.game.step * this.panelWidth / 8, 0);
			drawTable(g, true);
			g.translate(-this.panelWidth + this.game.step * this.panelWidth / 8, 0);
			if (this.game.step == 7) {
				this.game.panelOpening = false;
				this.game.busy = false;
			}
		} else if (this.game.panelSlidingOut) {
			this.game.busy = true;
			// Betting ends as soon as the slide-out starts, so chip keys stop acting on the bet.
			this.game.bettingPhase = false;
			g.translate((this.game.step + 1) * this.panelWidth / 8, 0);
			drawTable(g, true);
			g.translate(-(this.game.step + 1) * this.panelWidth / 8, 0);
			if (this.game.step == 8) {
				this.game.panelSlidingOut = false;
				this.game.betPanelActive = false;
				this.game.step = -1;
				// revealing hands over to the player's first-card flight in paintTableScreen.
				this.game.revealing = true;
				this.game.busy = false;

			}
		} else if (this.game.bannerShowPending && !this.game.bannerVisible) {
			// Step 0 draws the banner half lowered with text 43. Step 1 draws it fully with text
			// 42 + messageId, which is 43 for messageId 1.
			switch (this.game.step) {
			case 0:
				paintFrame(g, 0, -this.bannerHeight / 2);
				break;
			case 1:
				paintFrame(g, this.game.messageId - 1, 0);
				this.game.bannerVisible = true;
				this.game.bannerShowPending = false;
				break;
			}
		} else if (this.game.bannerHidePending && this.game.bannerVisible) {
			// Hiding restores the banner strip from backBuffer. After step 1 the strip is erased
			// and the banner flags are idle.
			switch (this.game.step) {
			case 0:
				g.setClip(0, this.canvasHeight - this.bannerHeight - this.softKeyBarHeight, this.canvasWidth, this.bannerHeight);
				g.drawImage(this.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
				paintFrame(g, 0, -this.bannerHeight / 2);
				break;
			case 1:
				g.setClip(0, this.canvasHeight - this.bannerHeight - this.softKeyBarHeight, this.canvasWidth, this.bannerHeight);
				g.drawImage(this.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
				this.game.step = -1;
				this.game.bannerVisible = false;
				this.game.bannerHidePending = false;
				break;
			}
		} else {
			drawTable(g, true);
		}
	}

	/**
	 * Draws the betting panel in place, allowing for g's translation. It restores from backBuffer,
	 * then draws a header slice, eight rows in pairs for the four chip buttons, a footer slice,
	 * texts 52 and 53, and the chip values picture over the rows. The cash text and bet counter
	 * are drawn untranslated. When the flag is set, the chip cursor goes beside the selected pair.
	 * Cursor 0 and cursor 5 draw no arrow, because the header or footer slice shows the selection
	 * instead.
	 */
	public final void drawTable(Graphics g, boolean fillBackground) {
		int translateX = g.getTranslateX();
		// The panel top is (canvasHeight - panelHeight) / 2, or / 4 under 160 pixels. A 141-pixel
		// panel on a 208-pixel screen gives 33.
		int panelDivisor = (this.areaHeight < 160) ? 4 : 2;
		g.setClip(this.arrowX - translateX, (this.canvasHeight - this.panelHeight) / panelDivisor, this.chipCursorImage.getWidth() + this.panelWidth,
				this.panelHeight);
		g.drawImage(this.backBuffer, -translateX, 0, 0);
		g.setClip(0, 0, this.areaWidth, this.areaHeight);

		// Header slice: 6 when bet is 0, 0 when option 0 is selected, 3 otherwise.
		drawClippedImage(g, this.poolImages[0], this.buttonSlices[this.game.bet == 0 ? 6 : this.game.betCursor == 0 ? 0 : 3],
				this.canvasWidth - this.panelWidth, (this.canvasHeight - this.panelHeight) / panelDivisor);
		this.midlet.font.drawStringCentered(g, this.canvasWidth - this.panelWidth / 2, (this.canvasHeight - this.panelHeight) / panelDivisor - 1,
				this.midlet.font.texts[52]);

		// Rows 2k and 2k + 1 share a highlight when betCursor is k + 1, so each chip button is two
		// 14-pixel rows.
		for (int row = 0; row < 8; row++) {
			drawClippedImage(g, this.poolImages[0], this.buttonSlices[(row / 2 == this.game.betCursor - 1) ? 1 : 4], this.canvasWidth - this.panelWidth,
					(this.canvasHeight - this.panelHeight) / panelDivisor + (row + 1) * this.buttonSlices[0][3]);
		}

		// Footer slice: 8 with no bet, 2 when cursor 5 is on it, and 5 otherwise.
		drawClippedImage(g, this.poolImages[0],
				this.buttonSlices[this.game.bet == 0 ? 8 : this.game.betCursor == 5 ? 2 : 5],
				this.canvasWidth - this.panelWidth,
				(this.canvasHeight - this.panelHeight) / panelDivisor + 9 * this.buttonSlices[0][3]);
		this.midlet.font.drawStringCentered(g, this.canvasWidth - this.panelWidth / 2, (this.canvasHeight - this.panelHeight) / panelDivisor
				+ 9 * this.buttonSlices[0][3] - 3, this.midlet.font.texts[53]);

		g.setClip(0, 0, this.areaWidth, this.areaHeight);
		drawImageTopLeft(g, this.canvasWidth - (this.panelWidth - this.chipValuesImage.getWidth()) / 2 - this.chipValuesImage.getWidth(),
				(this.canvasHeight - this.panelHeight) / panelDivisor + this.buttonSlices[0][3], this.chipValuesImage);

		g.translate(-translateX, 0);
		paintBetInfo(g);
		// The bet counter sits left of the centre pair, one chip icon below the card row: x 21 and
		// y 135 on 176 x 208 with the default sizes.
		paintBet(g, this.canvasWidth / 2 - 3 * this.cardWidth / 4 - this.chipIconWidth - 6, 7 * (this.canvasHeight - this.bottomMargin2) / 10
				+ this.chipIconHeight);
    g.translate(translateX, 0);
		g.setClip(0, 0, this.areaWidth, this.areaHeight);
		if (fillBackground) {
      Graphics arrowGc;
      int arrowX;
      int arrowY;
			switch (this.game.betCursor) {
			case 1:
        arrowGc = g;
        arrowX = this.arrowX;
        // Each chip button spans two rows, so the arrow moves 28 pixels per cursor step from 22
        // below the panel top.
        arrowY = 22 + (this.canvasHeight - this.panelHeight) / panelDivisor;
        break;
			case 2:
        arrowGc = g;
        arrowX = this.arrowX;
        arrowY = 22 + (this.canvasHeight - this.panelHeight) / panelDivisor + 2 * this.buttonSlices[1][3];
        break;
			case 3:
        arrowGc = g;
        arrowX = this.arrowX;
        arrowY = 22 + (this.canvasHeight - this.panelHeight) / panelDivisor + 4 * this.buttonSlices[1][3];
        break;
			case 4:
        arrowGc = g;
        arrowX = this.arrowX;
        arrowY = 22 + (this.canvasHeight - this.panelHeight) / panelDivisor + 6 * this.buttonSlices[1][3];
        break;
      default:
        return;
			}
			
			drawImageTopLeft(arrowGc, arrowX, arrowY, this.chipCursorImage);
		}
	}

    /**
     * Paints one step of the table per call and returns early after it. step is only reset to
     * -1 here, never advanced, so whatever drives repaints must step it. A pending needsRedraw
     * takes precedence over everything else and uses up the call. Otherwise at most one of panel
     * slide-in, panel slide-out, dealing or the plain menu runs, in that order. game.busy is
     * true while a multi-frame sequence is in progress and false once it ends.
     */
    public final void paintGame(Graphics g) {
        // Rebuild after refreshTable: the player's cards for the current split state, the dealer's
        // first card, the card back over the hole slot and the player's total. Cards are baked
        // into backBuffer where the code paints them twice.
        if (this.game.needsRedraw) {
            this.game.busy = true;
            if (this.game.splitState == 0) {
                if (this.game.handCards[0] < 5) {
                    // Up to four cards fan out half a card apart. Slot i is at canvasWidth / 2 - 5
                    // * cardWidth / 4 + i * cardWidth / 2, which gives 57, 78, 99 and 120 on 176
                    // pixels with cardWidth 42.
                    for (int i = 1; i <= this.game.handCards[0]; i++) {
                        g.setClip((this.canvasWidth / 2) - ((this.cardWidth * 5) / 4) + (i * (this.cardWidth / 2)), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                        paintCard(this.backBuffer.getGraphics(), this.game.handCards[i], (this.canvasWidth / 2) - ((this.cardWidth * 5) / 4) + (i * (this.cardWidth / 2)), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        paintCard(g, this.game.handCards[i], (this.canvasWidth / 2) - ((this.cardWidth * 5) / 4) + (i * (this.cardWidth / 2)), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
                        paintPlayerHand(g, this.game.playerHandX, (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.cardHeight) + 4, this.game.playerTotals);
                    }
                } else {
                    // Five or more cards show only the first and the last, in the two centre
                    // slots.
                    g.setClip((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                    paintCard(this.backBuffer.getGraphics(), this.game.handCards[1], (this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                    paintCard(g, this.game.handCards[1], (this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                    g.setClip((this.canvasWidth / 2) - (this.cardWidth / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                    paintCard(this.backBuffer.getGraphics(), this.game.handCards[this.game.handCards[0]], (this.canvasWidth / 2) - (this.cardWidth / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                    paintCard(g, this.game.handCards[this.game.handCards[0]], (this.canvasWidth / 2) - (this.cardWidth / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                    g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
                    paintPlayerHand(g, this.game.playerHandX, (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.cardHeight) + 4, this.game.playerTotals);
                }
                this.game.busy = false;
            } else if (this.game.splitState == 1) {
                // The x reduces to chipIconWidth + 4 + cardWidth/2 - handArrowWidth/2, e.g.
                // 30 + 4 + 20 - 10 = 44 with chipIconWidth 30 and handArrowWidth 20. The y puts the
                // arrow handArrowHeight + 2 pixels above the card row.
                g.setClip(((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4)) - ((((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4)) - this.chipIconWidth) - 4) + (this.cardWidth / 2) - (this.handArrowWidth / 2), (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) - this.handArrowHeight) - 2, this.handArrowWidth, this.handArrowHeight);
                drawImageTopLeft(g, ((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4)) - ((((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4)) - this.chipIconWidth) - 4) + (this.cardWidth / 2) - (this.handArrowWidth / 2), (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) - this.handArrowHeight) - 2, this.handArrowImage);
                drawImageTopLeft(this.backBuffer.getGraphics(), ((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4)) - ((((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4)) - this.chipIconWidth) - 4) + (this.cardWidth / 2) - (this.handArrowWidth / 2), (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) - this.handArrowHeight) - 2, this.handArrowImage);
                // In this layout the first hand fans right from chipIconWidth + 8, leaving room for
                // the button column at x = 4.
                if (this.game.handCards[0] == 1) {
                    g.setClip(this.chipIconWidth + 8, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                    paintCard(g, this.game.handCards[1], this.chipIconWidth + 8, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                } else if (this.game.handCards[0] < 5) {
                    for (int i = 1; i <= this.game.handCards[0]; i++) {
                        g.setClip(((this.chipIconWidth + 8) - (this.cardWidth / 2)) + (i * (this.cardWidth / 2)), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                        paintCard(g, this.game.handCards[i], ((this.chipIconWidth + 8) - (this.cardWidth / 2)) + (i * (this.cardWidth / 2)), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                    }
                } else {
                    g.setClip(this.chipIconWidth + 8, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                    paintCard(g, this.game.handCards[1], this.chipIconWidth + 8, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                    g.setClip((this.chipIconWidth + 8) + (this.cardWidth / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                    paintCard(g, this.game.handCards[this.game.handCards[0]], (this.chipIconWidth + 8) + (this.cardWidth / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                }
                // The split hand shows only its first card, at canvasWidth - cardWidth -
                // chipIconWidth - 8, e.g. 176 - 40 - 30 - 8 = 98.
                g.setClip(((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 8, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 8, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                // Each hand gets a button image level with its cards at the outer edge, with its
                // bet painted one chipIconHeight below. In this state both go to backBuffer as well
                // as the screen.
                g.setClip((this.canvasWidth - this.chipIconWidth) - 4, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.chipIconWidth, this.chipIconHeight);
                drawImageTopLeft(this.backBuffer.getGraphics(), (this.canvasWidth - this.chipIconWidth) - 4, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.chipIcon);
                drawImageTopLeft(g, (this.canvasWidth - this.chipIconWidth) - 4, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.chipIcon);
                g.setClip((this.canvasWidth - this.chipIconWidth) - 4, ((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.chipIconHeight, this.chipIconWidth, this.chipIconHeight);
                paintBet(this.backBuffer.getGraphics(), (this.canvasWidth - this.chipIconWidth) - 4, ((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.chipIconHeight);
                paintBet(g, (this.canvasWidth - this.chipIconWidth) - 4, ((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.chipIconHeight);
                g.setClip(4, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.chipIconWidth, this.chipIconHeight);
                drawImageTopLeft(this.backBuffer.getGraphics(), 4, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.chipIcon);
                drawImageTopLeft(g, 4, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.chipIcon);
                g.setClip(4, ((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.chipIconHeight, this.chipIconWidth, this.chipIconHeight);
                paintBet(this.backBuffer.getGraphics(), 4, ((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.chipIconHeight);
                paintBet(g, 4, ((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.chipIconHeight);
                g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
                paintPlayerHand(g, this.game.splitHandX, (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.cardHeight) + 4, this.game.splitTotals);
                g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
                paintPlayerHand(g, this.game.playerHandX, (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.cardHeight) + 4, this.game.playerTotals);
                this.game.busy = false;
            } else if (this.game.splitState == 2) {
                g.setClip((this.canvasWidth / 2) - (this.cardWidth / 4) - (this.handArrowWidth / 2), (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) - this.handArrowHeight) - 2, this.handArrowWidth, this.handArrowHeight);
                drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4) - (this.handArrowWidth / 2), (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) - this.handArrowHeight) - 2, this.handArrowImage);
                drawImageTopLeft(this.backBuffer.getGraphics(), (this.canvasWidth / 2) - (this.cardWidth / 4) - (this.handArrowWidth / 2), (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) - this.handArrowHeight) - 2, this.handArrowImage);
                // Once the second hand is in play, the first hand shrinks to its last card at
                // chipIconWidth + 8.
                g.setClip(this.chipIconWidth + 8, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                paintCard(g, this.game.handCards[this.game.handCards[0]], this.chipIconWidth + 8, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                if (this.game.splitCards[0] == 1) {
                    g.setClip((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                    paintCard(g, this.game.splitCards[1], (this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                } else if (this.game.splitCards[0] < 5) {
                    for (int i = 1; i <= this.game.splitCards[0]; i++) {
                        g.setClip(((this.canvasWidth / 2) - ((this.cardWidth * 5) / 4)) + (i * (this.cardWidth / 2)), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                        paintCard(g, this.game.splitCards[i], ((this.canvasWidth / 2) - ((this.cardWidth * 5) / 4)) + (i * (this.cardWidth / 2)), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                    }
                } else {
                    g.setClip((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                    paintCard(g, this.game.splitCards[1], (this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                    g.setClip((this.canvasWidth / 2) - (this.cardWidth / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                    paintCard(g, this.game.splitCards[this.game.splitCards[0]], (this.canvasWidth / 2) - (this.cardWidth / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                }
                g.setClip((this.canvasWidth - this.chipIconWidth) - 4, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.chipIconWidth, this.chipIconHeight);
                drawImageTopLeft(this.backBuffer.getGraphics(), (this.canvasWidth - this.chipIconWidth) - 4, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.chipIcon);
                drawImageTopLeft(g, (this.canvasWidth - this.chipIconWidth) - 4, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.chipIcon);
                g.setClip((this.canvasWidth - this.chipIconWidth) - 4, ((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.chipIconHeight, this.chipIconWidth, this.chipIconHeight);
                // Here only the chip icons go into backBuffer. The bet digits are drawn on screen
                // only.
                paintBet(g, (this.canvasWidth - this.chipIconWidth) - 4, ((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.chipIconHeight);
                g.setClip(4, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.chipIconWidth, this.chipIconHeight);
                drawImageTopLeft(this.backBuffer.getGraphics(), 4, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.chipIcon);
                drawImageTopLeft(g, 4, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.chipIcon);
                g.setClip(4, ((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.chipIconHeight, this.chipIconWidth, this.chipIconHeight);
                paintBet(g, 4, ((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.chipIconHeight);
                g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
                paintPlayerHand(g, this.game.splitHandX, (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.cardHeight) + 4, this.game.splitTotals);
                g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
                paintPlayerHand(g, this.game.playerHandX, (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.cardHeight) + 4, this.game.playerTotals);
            }
            // The dealer row sits at dealerRowY + canvasHeight/50, e.g. 20 + 4 = 24 with dealerRowY 20 and
            // canvasHeight 208. The first dealer card goes in the left slot of the centre pair.
            g.setClip((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardWidth, this.cardHeight);
            paintCard(this.backBuffer.getGraphics(), this.game.dealerCards[1], (this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardImage);
            paintCard(g, this.game.dealerCards[1], (this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardImage);
            // cardBackImage is clipped to spriteWidth x spriteHeight and drawn only on screen, which is
            // why each animation frame redraws it after restoring from backBuffer.
            g.setClip((this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.spriteWidth, this.spriteHeight);
            drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardBackImage);
            paintPlayerHand(g, this.game.playerHandX, (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.cardHeight) + 4, this.game.playerTotals);
            // The rebuild uses up this call, and no animation frame is drawn with it.
            this.game.needsRedraw = false;
            this.game.busy = false;
            return;
        }
        // The rest paints at most one animation frame, with the clip starting as the action
        // panel's area.
        g.setClip(this.canvasWidth - this.panelWidth, (this.canvasHeight - this.panelHeight) / 2, this.panelWidth, this.panelHeight);
        // Slide-in of the action panel over steps 0 to 7 at panelWidth / 8 per step, as drawPanel
        // does for the betting panel.
        if (this.game.panelSlidingIn) {
            this.game.busy = true;
            System.out.println(this.panelWidth / (this.game.step + 1));
            g.translate(this.panelWidth - ((this.game.step * this.panelWidth) / 8), 0);
            paintMenu(g);
            g.translate(0 - (this.panelWidth - ((this.game.step * this.panelWidth) / 8)), 0);
            if (this.game.step == 7) {
                this.game.panelSlidingIn = false;
                this.game.busy = false;
                System.out.println();
                return;
            }
        } else if (this.game.panelSlidingOut) {
            this.game.busy = true;
            g.translate(0 + (((this.game.step + 1) * this.panelWidth) / 8), 0);
            paintMenu(g);
            g.translate(0 - (((this.game.step + 1) * this.panelWidth) / 8), 0);
            // Frame 8 ends the slide-out and turns the panel choice into game state. step -1
            // is the idle value every sequence here returns to.
            if (this.game.step == 8) {
                this.game.animating = false;
                this.game.panelSlidingOut = false;
                this.game.step = -1;
                // Finishing a slide-out ends the turn, after a bust or Stand on a single hand as on
                // the second split hand. After Double the turn ends once its card is dealt.
                if (this.game.actionCursor != 3) {
                    this.game.playerTurn = false;
                }
                if (this.game.menuChoice == 2) {
                    this.game.handOver = true;
                }
                // actionCursor 3 chains straight into the dealing animation, which starts from
                // the idle step set above.
                if (this.game.actionCursor == 3) {
                    this.game.animating = true;
                    this.game.dealing = true;
                }
                this.game.busy = false;
                System.out.println();
                return;
            }
        } else if (this.game.dealing) {
            // A third card with no split: the first two cards are painted again, on screen and
            // into backBuffer, before the new one flies in.
            if (this.game.handCards[0] == 3 && this.game.splitState == 0) {
                System.out.println("----Carte Supl----");
                this.game.busy = true;
                g.setClip((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                paintCard(g, this.game.handCards[1], (this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                paintCard(this.backBuffer.getGraphics(), this.game.handCards[1], (this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                g.setClip((this.canvasWidth / 2) - (this.cardWidth / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                paintCard(g, this.game.handCards[2], (this.canvasWidth / 2) - (this.cardWidth / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                paintCard(this.backBuffer.getGraphics(), this.game.handCards[2], (this.canvasWidth / 2) - (this.cardWidth / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                this.game.busy = false;
            }
            // After a split, the left half of the second hand's first card is repainted at the
            // centre-left slot.
            if (this.game.hasSplit) {
                this.game.busy = true;
                g.setClip((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth / 2, this.cardHeight);
                paintCard(g, this.game.splitCards[1], (this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                paintCard(this.backBuffer.getGraphics(), this.game.splitCards[1], (this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                this.game.busy = false;
            }
            // actionCursor 3 runs its own 13-frame slide, frames 0 to 12. Unlike the regular
            // deal below, it draws the "x2" label, does not repaint the menu, and does not put the
            // final card into backBuffer.
            if (this.game.actionCursor == 3) {
                paintBetInfo(g);
                // per-frame step of the sliding chip, from the top right corner towards the next card slot
                int stepX = ((this.game.nextCardX - 14) - ((this.canvasWidth - this.spriteWidth) + 5)) / 6;
                // stepY is the card row y / 6, which is 120 / 6 = 20 on 208 pixels, so six steps
                // carry the sprite from -5 to 115. With nextCardX 99, a 176-pixel screen and
                // spriteWidth 68, the start x is 113 and stepX is (85 - 113) / 6 = -4, truncated
                // toward zero.
                int stepY = ((((7 * (this.canvasHeight - this.bottomMargin2)) / 10) - 5) + 5) / 6;
                g.fillRect(0, this.areaHeight - this.softKeyBarHeight, this.areaWidth, this.softKeyBarHeight);
                g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
                this.tableCopy.getGraphics().setClip(0, 0, this.canvasWidth, this.canvasHeight);
                // The label is drawn both into tableCopy and on screen, left of the centre pair,
                // at x = 58 - 30 - 4 = 24 in the worked example and below the left button.
                this.midlet.font.drawStringCentered(this.tableCopy.getGraphics(), (((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4)) - this.chipIconWidth) - 4, ((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.chipIconHeight + this.digitHeight + 4, "x2");
                this.midlet.font.drawStringCentered(g, (((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4)) - this.chipIconWidth) - 4, ((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.chipIconHeight + this.digitHeight + 4, "x2");
                // Frames 0 to 7 fly the sprite, frame 8 shows a card back on the card row, frames
                // 9 to 11 animate in place, and frame 12 lays the card. Each frame first restores
                // the previous sprite rectangle from backBuffer, then redraws the dealer's card
                // back over the hole slot, which backBuffer does not hold.
                switch (this.game.step) {
                    case 0:
                        this.game.busy = true;
                        g.setClip((this.canvasWidth - this.spriteWidth) + 5, -5, this.spriteWidth, this.spriteHeight);
                        drawImageTopLeft(g, (this.canvasWidth - this.spriteWidth) + 5, -5, this.cardSpriteImage);
                        return;
                    case 1:
                        g.setClip((this.canvasWidth - this.spriteWidth) + 5, -5, this.spriteWidth, this.spriteHeight);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardBackImage);
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + stepX, -5 + stepY, this.spriteWidth, this.spriteHeight);
                        // Clip and draw position differ here. The image is shifted left by one
                        // spriteWidth under a clip one spriteWidth wide, so a different spriteWidth-wide
                        // part of cardSpriteImage shows. Frames use shifts of 0, 1 or 2 spriteWidths,
                        // and frames 9 to 11 also shift up by spriteHeight.
                        drawImageTopLeft(g, (((this.canvasWidth - this.spriteWidth) + 5) + stepX) - this.spriteWidth, -5 + stepY, this.cardSpriteImage);
                        return;
                    case 2:
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + stepX, -5 + stepY, this.spriteWidth, this.spriteHeight);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardBackImage);
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 2), -5 + (stepY * 2), this.spriteWidth, this.spriteHeight);
                        drawImageTopLeft(g, (((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 2)) - this.spriteWidth, -5 + (stepY * 2), this.cardSpriteImage);
                        return;
                    case 3:
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 2), -5 + (stepY * 2), this.spriteWidth, this.spriteHeight);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardBackImage);
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 3), -5 + (stepY * 3), this.spriteWidth, this.spriteHeight);
                        drawImageTopLeft(g, ((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 3), -5 + (stepY * 3), this.cardSpriteImage);
                        return;
                    case 4:
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 3), -5 + (stepY * 3), this.spriteWidth, this.spriteHeight);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardBackImage);
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 4), -5 + (stepY * 4), this.spriteWidth, this.spriteHeight);
                        drawImageTopLeft(g, ((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 4), -5 + (stepY * 4), this.cardSpriteImage);
                        return;
                    case 5:
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 4), -5 + (stepY * 4), this.spriteWidth, this.spriteHeight);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardBackImage);
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 5), -5 + (stepY * 5), this.spriteWidth, this.spriteHeight);
                        drawImageTopLeft(g, (((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 5)) - (this.spriteWidth * 2), -5 + (stepY * 5), this.cardSpriteImage);
                        return;
                    case 6:
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 5), -5 + (stepY * 5), this.spriteWidth, this.spriteHeight);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardBackImage);
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.spriteWidth, this.spriteHeight);
                        drawImageTopLeft(g, (((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6)) - (this.spriteWidth * 2), -11 + (stepY * 6), this.cardSpriteImage);
                        return;
                    case 7:
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.spriteWidth, this.spriteHeight);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardBackImage);
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.spriteWidth, this.spriteHeight);
                        drawImageTopLeft(g, (((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6)) - (this.spriteWidth * 2), -11 + (stepY * 6), this.cardSpriteImage);
                        return;
                    case 8:
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.spriteWidth, this.spriteHeight);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardBackImage);
                        g.setClip((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.spriteWidth, this.spriteHeight);
                        drawImageTopLeft(g, this.game.nextCardX, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardBackImage);
                        return;
                    case 9:
                        g.setClip((this.canvasWidth / 2) - ((this.cardWidth * 3) / 4), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.spriteWidth, this.spriteHeight);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardBackImage);
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.spriteWidth, this.spriteHeight);
                        // Frames 9 to 11 keep the sprite in place and only change which part of
                        // cardSpriteImage shows. The extra spriteHeight shift moves to a lower band of
                        // the image.
                        drawImageTopLeft(g, (((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6)) - this.spriteWidth, (-11 + (stepY * 6)) - this.spriteHeight, this.cardSpriteImage);
                        return;
                    case 10:
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.spriteWidth, this.spriteHeight);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardBackImage);
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.spriteWidth, this.spriteHeight);
                        drawImageTopLeft(g, (((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6)) - this.spriteWidth, (-11 + (stepY * 6)) - this.spriteHeight, this.cardSpriteImage);
                        return;
                    case 11:
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.spriteWidth, this.spriteHeight);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardBackImage);
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.spriteWidth, this.spriteHeight);
                        drawImageTopLeft(g, (((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6)) - (this.spriteWidth * 2), (-11 + (stepY * 6)) - this.spriteHeight, this.cardSpriteImage);
                        return;
                    case 12:
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.spriteWidth, this.spriteHeight);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardBackImage);
                        // Frame 12 paints the new card at nextCardX and the new total, then moves
                        // nextCardX half a card to the right for the next card.
                        g.setClip(this.game.nextCardX, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                        paintCard(g, this.game.handCards[this.game.handCards[0]], this.game.nextCardX, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
                        paintPlayerHand(g, this.game.playerHandX, (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.cardHeight) + 4, this.game.playerTotals);
                        this.game.nextCardX += this.cardWidth / 2;
                        this.game.dealRequested = false;
                        this.game.dealPending = false;
                        this.game.dealing = false;
                        this.game.animating = false;
                        // Back to idle: step is -1 and every deal flag is cleared, so the
                        // next call with dealing false falls through to the menu branch.
                        this.game.step = -1;
                        this.game.playerTurn = false;
                        this.game.busy = false;
                        return;
                    default:
                        return;
                }
            }
            // Regular deal, also used for split hands.
            this.game.busy = true;
            if (this.game.splitState == 0) {
                // A fifth card in an unsplit hand, or in the second split hand, first runs
                // animateDeal until cardsCompacted is set.
                if (!this.game.cardsCompacted && this.game.handCards[0] == 5) {
                    animateDeal(g, this.game.handCards, this.game.nextCardX, (7 * (this.canvasHeight - this.bottomMargin2)) / 10);
                }
            } else if (this.game.hasSplit && this.game.splitState == 2 && !this.game.cardsCompacted && this.game.splitCards[0] == 5) {
                animateDeal(g, this.game.splitCards, this.game.nextCardX, (7 * (this.canvasHeight - this.bottomMargin2)) / 10);
            }
            // The flight runs for fewer than five cards, after compaction, or in any split state.
            if (this.game.handCards[0] < 5 || ((this.game.handCards[0] >= 5 && this.game.cardsCompacted) || this.game.splitState != 0)) {
                // per-frame step of the sliding card, from the top right corner towards the next card slot
                int stepX = ((this.game.nextCardX - 14) - ((this.canvasWidth - this.spriteWidth) + 5)) / 6;
                int stepY = ((((7 * (this.canvasHeight - this.bottomMargin2)) / 10) - 5) + 5) / 6;
                // The same 13-frame flight as the double-down one, except that each frame also
                // repaints the action panel. For split hands it also repaints the active hand's
                // earlier cards, fanned left of nextCardX.
                switch (this.game.step) {
                    case 0:
                        g.setClip((this.canvasWidth - this.spriteWidth) + 5, -5, this.spriteWidth, this.spriteHeight);
                        drawImageTopLeft(g, (this.canvasWidth - this.spriteWidth) + 5, -5, this.cardSpriteImage);
                        return;
                    case 1:
                        g.setClip((this.canvasWidth - this.spriteWidth) + 5, -5, this.spriteWidth, this.spriteHeight);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        paintMenu(g);
                        drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardBackImage);
                        if (this.game.splitState == 1) {
                            // First split hand: cards 1 to count - 1 go at nextCardX minus i half
                            // cards, and the second hand's first card goes on the right.
                            for (int i = this.game.handCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.handCards[this.game.handCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                            g.setClip(((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                            paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        }
                        if (this.game.splitState == 2 && this.game.splitCards[0] < 5) {
                            for (int i = this.game.splitCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.splitCards[this.game.splitCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + stepX, -5 + stepY, this.spriteWidth, this.spriteHeight);
                        drawImageTopLeft(g, (((this.canvasWidth - this.spriteWidth) + 5) + stepX) - this.spriteWidth, -5 + stepY, this.cardSpriteImage);
                        return;
                    case 2:
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + stepX, -5 + stepY, this.spriteWidth, this.spriteHeight);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        paintMenu(g);
                        drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardBackImage);
                        if (this.game.splitState == 1) {
                            for (int i = this.game.handCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.handCards[this.game.handCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                            g.setClip(((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                            paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        }
                        if (this.game.splitState == 2 && this.game.splitCards[0] < 5) {
                            for (int i = this.game.splitCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.splitCards[this.game.splitCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 2), -5 + (stepY * 2), this.spriteWidth, this.spriteHeight);
                        drawImageTopLeft(g, (((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 2)) - this.spriteWidth, -5 + (stepY * 2), this.cardSpriteImage);
                        return;
                    case 3:
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 2), -5 + (stepY * 2), this.spriteWidth, this.spriteHeight);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        paintMenu(g);
                        drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardBackImage);
                        if (this.game.splitState == 1) {
                            for (int i = this.game.handCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.handCards[this.game.handCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                            g.setClip(((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                            paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        }
                        if (this.game.splitState == 2 && this.game.splitCards[0] < 5) {
                            for (int i = this.game.splitCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.splitCards[this.game.splitCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 3), -5 + (stepY * 3), this.spriteWidth, this.spriteHeight);
                        // Frames 3 and 4 draw with no shift, showing the leftmost part of
                        // cardSpriteImage.
                        drawImageTopLeft(g, ((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 3), -5 + (stepY * 3), this.cardSpriteImage);
                        return;
                    case 4:
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 3), -5 + (stepY * 3), this.spriteWidth, this.spriteHeight);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        paintMenu(g);
                        drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardBackImage);
                        if (this.game.splitState == 1) {
                            for (int i = this.game.handCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.handCards[this.game.handCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                            g.setClip(((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                            paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        }
                        if (this.game.splitState == 2 && this.game.splitCards[0] < 5) {
                            for (int i = this.game.splitCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.splitCards[this.game.splitCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 4), -5 + (stepY * 4), this.spriteWidth, this.spriteHeight);
                        drawImageTopLeft(g, ((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 4), -5 + (stepY * 4), this.cardSpriteImage);
                        return;
                    case 5:
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 4), -5 + (stepY * 4), this.spriteWidth, this.spriteHeight);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        paintMenu(g);
                        drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardBackImage);
                        if (this.game.splitState == 1) {
                            for (int i = this.game.handCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.handCards[this.game.handCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                            g.setClip(((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                            paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        }
                        if (this.game.splitState == 2 && this.game.splitCards[0] < 5) {
                            for (int i = this.game.splitCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.splitCards[this.game.splitCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 5), -5 + (stepY * 5), this.spriteWidth, this.spriteHeight);
                        drawImageTopLeft(g, (((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 5)) - (this.spriteWidth * 2), -5 + (stepY * 5), this.cardSpriteImage);
                        return;
                    case 6:
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 5), -5 + (stepY * 5), this.spriteWidth, this.spriteHeight);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        paintMenu(g);
                        drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardBackImage);
                        if (this.game.splitState == 1) {
                            for (int i = this.game.handCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.handCards[this.game.handCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                            g.setClip(((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                            paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        }
                        if (this.game.splitState == 2 && this.game.splitCards[0] < 5) {
                            for (int i = this.game.splitCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.splitCards[this.game.splitCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.spriteWidth, this.spriteHeight);
                        drawImageTopLeft(g, (((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6)) - (this.spriteWidth * 2), -11 + (stepY * 6), this.cardSpriteImage);
                        return;
                    case 7:
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.spriteWidth, this.spriteHeight);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        paintMenu(g);
                        drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardBackImage);
                        if (this.game.splitState == 1) {
                            for (int i = this.game.handCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.handCards[this.game.handCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                            g.setClip(((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                            paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        }
                        if (this.game.splitState == 2 && this.game.splitCards[0] < 5) {
                            for (int i = this.game.splitCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.splitCards[this.game.splitCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.spriteWidth, this.spriteHeight);
                        drawImageTopLeft(g, (((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6)) - (this.spriteWidth * 2), -11 + (stepY * 6), this.cardSpriteImage);
                        return;
                    case 8:
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.spriteWidth, this.spriteHeight);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        paintMenu(g);
                        drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardBackImage);
                        if (this.game.splitState == 1) {
                            for (int i = this.game.handCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.handCards[this.game.handCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                            g.setClip(((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                            paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        }
                        if (this.game.splitState == 2 && this.game.splitCards[0] < 5) {
                            for (int i = this.game.splitCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.splitCards[this.game.splitCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        // Frame 8 draws cardBackImage at the target slot, nextCardX on the card row.
                        g.setClip(this.game.nextCardX, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.spriteWidth, this.spriteHeight);
                        drawImageTopLeft(g, this.game.nextCardX, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardBackImage);
                        return;
                    case 9:
                        g.setClip(this.game.nextCardX, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.spriteWidth, this.spriteHeight);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        paintMenu(g);
                        drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardBackImage);
                        if (this.game.splitState == 1) {
                            for (int i = this.game.handCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.handCards[this.game.handCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                            g.setClip(((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                            paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        }
                        if (this.game.splitState == 2 && this.game.splitCards[0] < 5) {
                            for (int i = this.game.splitCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.splitCards[this.game.splitCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.spriteWidth, this.spriteHeight);
                        drawImageTopLeft(g, (((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6)) - this.spriteWidth, (-11 + (stepY * 6)) - this.spriteHeight, this.cardSpriteImage);
                        return;
                    case 10:
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.spriteWidth, this.spriteHeight);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        paintMenu(g);
                        drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardBackImage);
                        if (this.game.splitState == 1) {
                            for (int i = this.game.handCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.handCards[this.game.handCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                            g.setClip(((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                            paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        }
                        if (this.game.splitState == 2 && this.game.splitCards[0] < 5) {
                            for (int i = this.game.splitCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.splitCards[this.game.splitCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.spriteWidth, this.spriteHeight);
                        drawImageTopLeft(g, (((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6)) - this.spriteWidth, (-11 + (stepY * 6)) - this.spriteHeight, this.cardSpriteImage);
                        return;
                    case 11:
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.spriteWidth, this.spriteHeight);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        paintMenu(g);
                        drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardBackImage);
                        if (this.game.splitState == 1) {
                            for (int i = this.game.handCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.handCards[this.game.handCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                            g.setClip(((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                            paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        }
                        if (this.game.splitState == 2 && this.game.splitCards[0] < 5) {
                            for (int i = this.game.splitCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.splitCards[this.game.splitCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.spriteWidth, this.spriteHeight);
                        drawImageTopLeft(g, (((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6)) - (this.spriteWidth * 2), (-11 + (stepY * 6)) - this.spriteHeight, this.cardSpriteImage);
                        return;
                    case 12:
                        g.setClip(((this.canvasWidth - this.spriteWidth) + 5) + (stepX * 6), -11 + (stepY * 6), this.spriteWidth, this.spriteHeight);
                        g.drawImage(this.backBuffer, 0, 0, 20);
                        paintMenu(g);
                        drawImageTopLeft(g, (this.canvasWidth / 2) - (this.cardWidth / 4), this.dealerRowY + (this.canvasHeight / 50), this.cardBackImage);
                        if (this.game.splitState == 1) {
                            for (int i = this.game.handCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.handCards[this.game.handCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                            g.setClip(((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                            paintCard(g, this.game.splitCards[1], ((this.canvasWidth - this.cardWidth) - this.chipIconWidth) - 6, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                        }
                        if (this.game.splitState == 2 && this.game.splitCards[0] < 5) {
                            for (int i = this.game.splitCards[0] - 1; i > 0; i--) {
                                g.setClip(this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                                paintCard(g, this.game.splitCards[this.game.splitCards[0] - i], this.game.nextCardX - ((i * this.cardWidth) / 2), (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        // Frame 12 lays the card on the active hand. Only an unsplit hand's card
                        // is baked into backBuffer.
                        g.setClip(this.game.nextCardX, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardWidth, this.cardHeight);
                        if (this.game.splitState == 2) {
                            paintCard(g, this.game.splitCards[this.game.splitCards[0]], this.game.nextCardX, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            paintPlayerHand(g, this.game.splitHandX, (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.cardHeight) + 4, this.game.splitTotals);
                            paintBetInfo(g);
                            System.out.println("zob?");
                        } else {
                            paintCard(g, this.game.handCards[this.game.handCards[0]], this.game.nextCardX, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
                            paintPlayerHand(g, this.game.playerHandX, (((7 * (this.canvasHeight - this.bottomMargin2)) / 10) + this.cardHeight) + 4, this.game.playerTotals);
                            if (this.game.splitState == 0) {
                                paintCard(this.backBuffer.getGraphics(), this.game.handCards[this.game.handCards[0]], this.game.nextCardX, (7 * (this.canvasHeight - this.bottomMargin2)) / 10, this.cardImage);
                            }
                        }
                        // nextCardX moves half a card right while the hand still fans its cards.
                        if ((!this.game.hasSplit && this.game.handCards[0] < 5) || this.game.splitState == 1) {
                            this.game.nextCardX += this.cardWidth / 2;
                        }
                        if (this.game.hasSplit && this.game.splitCards[0] < 5) {
                            this.game.nextCardX += this.cardWidth / 2;
                        }
                        // The deal is over, and its request flags are cleared together.
                        this.game.dealRequested = false;
                        this.game.dealPending = false;
                        this.game.dealing = false;
                        // A finished hand. In the first split hand, play moves to the second hand
                        // through splitAnimating. Otherwise the action panel slides out to end the
                        // turn.
                        if (this.game.handOver) {
                            if (this.game.splitState == 1) {
                                this.game.splitAnimating = true;
                                this.game.splitState = 2;
                                this.game.isSplit = true;
                                this.game.nextCardX = (this.canvasWidth / 2) - (this.cardWidth / 4);
                                this.game.handOver = false;
                                this.game.step = -1;
                                this.game.animating = false;
                            } else {
                                this.game.handOver = false;
                                this.game.step = -1;
                                this.game.animating = true;
                                this.game.panelSlidingOut = true;
                            }
                        }
                        this.game.busy = false;
                        return;
                    default:
                        return;
                }
            }
        } else if (!this.game.menuHidden) {
            paintMenu(g);
        }
    }


/**
 * Draws one frame of the table screen. Overlays come first, then the one-time setup of the two
 * background images, then the first active phase in this order. The phases are betting panel,
 * player's first card, dealer's first card, player's second card, hole card, split animation,
 * player's turn, dealer's turn, result and end screens. Most phases end by setting the next
 * phase's flag and putting step back to -1, and run advances step between calls.
 */
private void paintTableScreen(Graphics graphics)
{
    // The restart confirmation and the pause menu take over the whole frame and skip all game
    // drawing.
    if(restartConfirmOpen)
    {
        drawRestartConfirm(graphics);
        return;
    }
    if(paused)
    {
        drawPauseMenu(graphics);
        return;
    }
    if(!game.initialized)
    {
        // Both images start as the same bare table. Cards, buttons and arrows are later drawn into
        // backBuffer and stay there. tableCopy gets nothing more, so it is the copy used to clear
        // places where backBuffer would bring back a baked-in card or label.
        paintTable(backBuffer.getGraphics());
        // tableCopy gets the same bare table, and later drawing never touches it.
        paintTable(tableCopy.getGraphics());
        graphics.drawImage(backBuffer, 0, 0, 20);
        // Balance, cash and the bet chip are drawn on screen only, not into backBuffer.
        paintBalance(graphics);
        paintBetInfo(graphics);
        if(game.splitState == 0)
        {
            // Chip icon and bet counter go left of the centre pair: x 21 and the card row y on 176
            // x 208. areaHeight and canvasHeight hold the same constructor value here.
            graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, 7 * (areaHeight - bottomMargin2) / 10, chipIconWidth, chipIconHeight);
            drawImageTopLeft(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, 7 * (areaHeight - bottomMargin2) / 10, chipIcon);
            paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, (7 * (areaHeight - bottomMargin2) / 10 + chipIconHeight) - 0);
        }
        // With step -1 here, the first betting frame after run's increment is step 0.
        game.initialized = true;
        game.step = -1;
        // With needsRedraw set, betPanelActive and the update flags are left as they are, and the
        // frame ends after this block.
        if(!game.needsRedraw)
        {
            // A fresh table opens the betting panel: it slides in and the chip keys become active.
            game.betPanelActive = true;
            game.panelOpening = true;
            game.bettingPhase = true;
            return;
        }
    } else
    {
        // During betting, drawPanel draws every frame.
        if(game.betPanelActive)
        {
            drawPanel(graphics);
            return;
        }
        if(game.revealing)
        {
            // The player's first card flies to the centre-left slot over steps 0 to 10. Each frame
            // also redraws the bet counter and the chip icon, because the set-up frame drew them
            // on screen only, not into backBuffer.
            game.busy = true;
            // This is the per-step x offset that moves the dealer sprite from its start x
            // (canvasWidth - spriteWidth + 5) to 14 pixels left of the first card slot in six steps.
            // It is negative, so the sprite moves left. For example, with canvasWidth 176,
            // cardWidth 40 and spriteWidth 30: target 44, start 151, (44 - 151) / 6 = -17, because
            // Java division truncates toward zero. Six steps give -102, which ends at 49, not 44.
            int i = (canvasWidth / 2 - 3 * cardWidth / 4 - 14 - ((canvasWidth - spriteWidth) + 5)) / 6;
            // i1 is the card row y / 6, which is 20 on 208 pixels.
            int i1 = ((7 * (areaHeight - bottomMargin2) / 10 - 5) + 5) / 6;
            // One frame of the dealer sprite moving towards the table per step
            switch(game.step)
            {
            // Step 0: the sprite at its start, partly off the top-right corner.
            case 0:
                graphics.setClip(canvasWidth - spriteWidth + 5, -5, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, canvasWidth - spriteWidth + 5, -5 - 0, cardSpriteImage);
                break;

            case 1:
                graphics.setClip(canvasWidth - spriteWidth + 5, -5, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, (7 * (areaHeight - bottomMargin2) / 10 + chipIconHeight) - 0);
                graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, 7 * (areaHeight - bottomMargin2) / 10, chipIconWidth, chipIconHeight);
                drawImageTopLeft(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, 7 * (areaHeight - bottomMargin2) / 10, chipIcon);
                // From step 1 the sprite has moved one step and shows the part of cardSpriteImage
                // one spriteWidth in.
                graphics.setClip((canvasWidth - spriteWidth + 5) + i, (-5 + i1) - 0, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5 + i - spriteWidth) - 0, (-5 + i1) - 0, cardSpriteImage);
                break;

            case 2:
                graphics.setClip((canvasWidth - spriteWidth + 5) + i, (-5 + i1) - 0, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, (7 * (areaHeight - bottomMargin2) / 10 + chipIconHeight) - 0);
                graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, 7 * (areaHeight - bottomMargin2) / 10, chipIconWidth, chipIconHeight);
                drawImageTopLeft(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, 7 * (areaHeight - bottomMargin2) / 10, chipIcon);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 2 * i, (-5 + 2 * i1) - 0, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5 + 2 * i - spriteWidth) - 0, (-5 + 2 * i1) - 0, cardSpriteImage);
                break;

            // Steps 3 and 4 show the leftmost part of the strip, and steps 5 to 7 the part two
            // spriteWidths in. From step 6 the sprite is 6 pixels higher.
            case 3:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 2 * i, (-5 + 2 * i1) - 0, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, (7 * (areaHeight - bottomMargin2) / 10 + chipIconHeight) - 0);
                graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, 7 * (areaHeight - bottomMargin2) / 10, chipIconWidth, chipIconHeight);
                drawImageTopLeft(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, 7 * (areaHeight - bottomMargin2) / 10, chipIcon);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 3 * i, (-5 + 3 * i1) - 0, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5) + 3 * i, (-5 + 3 * i1) - 0, cardSpriteImage);
                break;

            case 4:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 3 * i, (-5 + 3 * i1) - 0, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, (7 * (areaHeight - bottomMargin2) / 10 + chipIconHeight) - 0);
                graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, 7 * (areaHeight - bottomMargin2) / 10, chipIconWidth, chipIconHeight);
                drawImageTopLeft(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, chipIcon);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 4 * i, (-5 + 4 * i1) - 0, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5) + 4 * i, (-5 + 4 * i1) - 0, cardSpriteImage);
                break;

            case 5:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 4 * i, (-5 + 4 * i1) - 0, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, (7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight) - 0);
                graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, chipIconWidth, chipIconHeight);
                drawImageTopLeft(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, chipIcon);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 5 * i, (-5 + 5 * i1) - 0, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5 + 5 * i - 2 * spriteWidth) - 0, (-5 + 5 * i1) - 0, cardSpriteImage);
                break;

            case 6:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 5 * i, (-5 + 5 * i1) - 0, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, (7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight) - 0);
                graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, chipIconWidth, chipIconHeight);
                drawImageTopLeft(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, chipIcon);
                graphics.setClip(canvasWidth - spriteWidth + 5 + 6 * i, (-5 + 6 * i1) - 6, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5) + 6 * i - 2 * spriteWidth, (-5 + 6 * i1) - 6, cardSpriteImage);
                break;

            case 7:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * i, (-5 + 6 * i1) - 6, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, (7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight) - 0);
                graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, chipIconWidth, chipIconHeight);
                drawImageTopLeft(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, chipIcon);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * i, (-5 + 6 * i1) - 6, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5) + 6 * i - 2 * spriteWidth, (-5 + 6 * i1) - 6, cardSpriteImage);
                break;

            case 8:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * i, (-5 + 6 * i1) - 6, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, (7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight) - 0);
                graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, chipIconWidth, chipIconHeight);
                drawImageTopLeft(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, chipIcon);
                // At step 8 cardBackImage covers the first dealer slot, and the card replaces it at
                // step 10.
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardBackImage);
                break;

            // Step 9 shows the part one spriteWidth in on the strip's lower band.
            case 9:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * i, (-5 + 6 * i1) - 6, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, (7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight) - 0);
                graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, chipIconWidth, chipIconHeight);
                drawImageTopLeft(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, chipIcon);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * i, (-5 + 6 * i1) - 6, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5 + 6 * i - spriteWidth) - 0, (-5 + 6 * i1) - 6 - spriteHeight, cardSpriteImage);
                break;

            case 10:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * i, (-5 + 6 * i1) - 6, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, (7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight) - 0);
                graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, chipIconWidth, chipIconHeight);
                drawImageTopLeft(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10, chipIcon);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.handCards[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                // Hands over to the dealer's first card.
                game.revealing = false;
                game.step = -1;
                game.pendingReveal = true;
                break;
            }
            return;
        }
        // Dealer's first card. The same flight aims at the dealer row over steps 0 to 12 and ends
        // in the dealer's left slot, painted into backBuffer as well.
        if(game.pendingReveal)
        {
            game.busy = true;
            // After a refresh during this phase, the player's first card is repainted once.
            if(game.needsRedraw)
            {
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.handCards[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                game.needsRedraw = false;
            }
            // Same x step as the player's first card. j1 is the dealer row y / 6, e.g. (22 + 4) /
            // 6 = 4.
            int j = (canvasWidth / 2 - 3 * cardWidth / 4 - 14 - ((canvasWidth - spriteWidth) + 5)) / 6;
            int j1 = ((dealerRowY + canvasHeight / 50) - 5 + 5) / 6;
            switch(game.step)
            {
            case 0:
                graphics.setClip(canvasWidth - spriteWidth + 5, -5, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, canvasWidth - spriteWidth + 5, -5 - 0, cardSpriteImage);
                break;

            case 1:
                graphics.setClip(canvasWidth - spriteWidth + 5, -5, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - spriteWidth + 5) + j, (-5 + j1) - 0, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5 + j - spriteWidth) - 0, (-5 + j1) - 0, cardSpriteImage);
                break;

            case 2:
                graphics.setClip((canvasWidth - spriteWidth + 5) + j, (-5 + j1) - 0, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 2 * j, (-5 + 2 * j1) - 0, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5 + 2 * j - spriteWidth) - 0, (-5 + 2 * j1) - 0, cardSpriteImage);
                break;

            case 3:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 2 * j, (-5 + 2 * j1) - 0, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 3 * j, (-5 + 3 * j1) - 0, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5) + 3 * j, (-5 + 3 * j1) - 0, cardSpriteImage);
                break;

            case 4:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 3 * j, (-5 + 3 * j1) - 0, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 4 * j, (-5 + 4 * j1) - 0, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5) + 4 * j, (-5 + 4 * j1) - 0, cardSpriteImage);
                break;

            case 5:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 4 * j, (-5 + 4 * j1) - 0, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 5 * j, (-5 + 5 * j1) - 0, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5 + 5 * j - 2 * spriteWidth) - 0, (-5 + 5 * j1) - 0, cardSpriteImage);
                break;

            case 6:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 5 * j, (-5 + 5 * j1) - 0, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth - spriteWidth + 5 + 6 * j, (-5 + 6 * j1) - 6, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5) + 6 * j - 2 * spriteWidth, (-5 + 6 * j1) - 6, cardSpriteImage);
                break;

            case 7:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * j, (-5 + 6 * j1) - 6, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * j, (-5 + 6 * j1) - 6, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5) + 6 * j - 2 * spriteWidth, (-5 + 6 * j1) - 6, cardSpriteImage);
                break;

            case 8:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * j, (-5 + 6 * j1) - 6, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, dealerRowY + canvasHeight / 50, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, canvasWidth / 2 - 3 * cardWidth / 4, dealerRowY + canvasHeight / 50, cardBackImage);
                break;

            case 9:
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, dealerRowY + canvasHeight / 50, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * j, (-5 + 6 * j1) - 6, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5 + 6 * j - spriteWidth) - 0, (-5 + 6 * j1) - 6 - spriteHeight, cardSpriteImage);
                break;

            case 10:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * j, (-5 + 6 * j1) - 6, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * j, (-5 + 6 * j1) - 6, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5 + 6 * j - spriteWidth) - 0, (-5 + 6 * j1) - 6 - spriteHeight, cardSpriteImage);
                break;

            case 11:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * j, (-5 + 6 * j1) - 6, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * j, (-5 + 6 * j1) - 6, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5) + 6 * j - 2 * spriteWidth, (-5 + 6 * j1) - 6 - spriteHeight, cardSpriteImage);
                break;

            case 12:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * j, (-5 + 6 * j1) - 6, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, dealerRowY + canvasHeight / 50, cardWidth, cardHeight);
                paintCard(graphics, game.dealerCards[1], canvasWidth / 2 - 3 * cardWidth / 4, dealerRowY + canvasHeight / 50, cardImage);
                paintCard(backBuffer.getGraphics(), game.dealerCards[1], canvasWidth / 2 - 3 * cardWidth / 4, dealerRowY + canvasHeight / 50, cardImage);
                // Next is the player's second card. panelSlidingIn is set now and takes effect
                // once paintGame runs.
                game.pendingReveal = false;
                game.step = -1;
                game.pendingDouble = true;
                game.panelSlidingIn = true;
                break;
            }
            return;
        }
        // The player's second card flies to the centre-right slot. From step 2, handCards[1] is
        // repainted each frame because the sprite passes over it.
        if(game.pendingDouble)
        {
            game.busy = true;
            if(game.needsRedraw)
            {
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.handCards[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, dealerRowY + canvasHeight / 50, cardWidth, cardHeight);
                paintCard(backBuffer.getGraphics(), game.dealerCards[1], canvasWidth / 2 - 3 * cardWidth / 4, dealerRowY + canvasHeight / 50, cardImage);
                paintCard(graphics, game.dealerCards[1], canvasWidth / 2 - 3 * cardWidth / 4, dealerRowY + canvasHeight / 50, cardImage);
                game.needsRedraw = false;
            }
            // k aims at the centre-right slot, so it is based on a target cardWidth / 2 further
            // right than i.
            int k = (canvasWidth / 2 - cardWidth / 4 - 14 - ((canvasWidth - spriteWidth) + 5)) / 6;
            int k1 = ((7 * (canvasHeight - bottomMargin2) / 10 - 5) + 5) / 6;
            switch(game.step)
            {
            case 0:
                graphics.setClip(canvasWidth - spriteWidth + 5, -5, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, canvasWidth - spriteWidth + 5, -5 - 0, cardSpriteImage);
                break;

            case 1:
                graphics.setClip(canvasWidth - spriteWidth + 5, -5, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - spriteWidth + 5) + k, (-5 + k1) - 0, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5 + k - spriteWidth) - 0, (-5 + k1) - 0, cardSpriteImage);
                break;

            case 2:
                graphics.setClip((canvasWidth - spriteWidth + 5) + k, (-5 + k1) - 0, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.handCards[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 2 * k, (-5 + 2 * k1) - 0, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5 + 2 * k - spriteWidth) - 0, (-5 + 2 * k1) - 0, cardSpriteImage);
                break;

            case 3:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 2 * k, (-5 + 2 * k1) - 0, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.handCards[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 3 * k, (-5 + 3 * k1) - 0, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5) + 3 * k, (-5 + 3 * k1) - 0, cardSpriteImage);
                break;

            case 4:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 3 * k, (-5 + 3 * k1) - 0, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.handCards[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 4 * k, (-5 + 4 * k1) - 0, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5) + 4 * k, (-5 + 4 * k1) - 0, cardSpriteImage);
                break;

            case 5:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 4 * k, (-5 + 4 * k1) - 0, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.handCards[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 5 * k, (-5 + 5 * k1) - 0, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5 + 5 * k - 2 * spriteWidth) - 0, (-5 + 5 * k1) - 0, cardSpriteImage);
                break;

            case 6:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 5 * k, (-5 + 5 * k1) - 0, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.handCards[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * k, (-5 + 6 * k1) - 6, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5) + 6 * k - 2 * spriteWidth, (-5 + 6 * k1) - 6, cardSpriteImage);
                break;

            case 7:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * k, (-5 + 6 * k1) - 6, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.handCards[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * k, (-5 + 6 * k1) - 6, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5) + 6 * k - 2 * spriteWidth, (-5 + 6 * k1) - 6, cardSpriteImage);
                break;

            case 8:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * k, (-5 + 6 * k1) - 6, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.handCards[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip(canvasWidth / 2 - cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, canvasWidth / 2 - cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardBackImage);
                break;

            case 9:
                graphics.setClip(canvasWidth / 2 - cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.handCards[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * k, (-5 + 6 * k1) - 6, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5 + 6 * k - spriteWidth) - 0, (-5 + 6 * k1) - 6 - spriteHeight, cardSpriteImage);
                break;

            case 10:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * k, (-5 + 6 * k1) - 6, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.handCards[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * k, (-5 + 6 * k1) - 6, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5 + 6 * k - spriteWidth) - 0, (-5 + 6 * k1) - 6 - spriteHeight, cardSpriteImage);
                break;

            case 11:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * k, (-5 + 6 * k1) - 6, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.handCards[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * k, (-5 + 6 * k1) - 6, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5) + 6 * k - 2 * spriteWidth, (-5 + 6 * k1) - 6 - spriteHeight, cardSpriteImage);
                break;

            case 12:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * k, (-5 + 6 * k1) - 6, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.handCards[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip(canvasWidth / 2 - cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.handCards[2], canvasWidth / 2 - cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                // The total goes under the centre, with playerHandX = canvasWidth / 2 -
                // digitWidth, which is 77 on 176 pixels. The next card will go at 78 + 21 = 99.
                game.playerHandX = canvasWidth / 2 - digitWidth;
                graphics.setClip(0, 0, canvasWidth, canvasHeight);
                paintPlayerHand(graphics, game.playerHandX, 7 * (canvasHeight - bottomMargin2) / 10 + cardHeight + 4, game.playerTotals);
                game.nextCardX = (canvasWidth / 2 - cardWidth / 4) + cardWidth / 2;
                game.pendingDouble = false;
                game.step = -1;
                game.pendingSplit = true;
                game.panelSlidingIn = true;
                break;
            }
            return;
        }
        // Hole card. The sprite ends as a card back on the dealer's right slot at step 8. It is
        // not baked into backBuffer here, so later frames redraw it.
        if(game.pendingSplit)
        {
            game.busy = true;
            if(game.needsRedraw)
            {
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.handCards[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, dealerRowY + canvasHeight / 50, cardWidth, cardHeight);
                paintCard(backBuffer.getGraphics(), game.dealerCards[1], canvasWidth / 2 - 3 * cardWidth / 4, dealerRowY + canvasHeight / 50, cardImage);
                paintCard(graphics, game.dealerCards[1], canvasWidth / 2 - 3 * cardWidth / 4, dealerRowY + canvasHeight / 50, cardImage);
                graphics.setClip(canvasWidth / 2 - cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.handCards[2], canvasWidth / 2 - cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                game.needsRedraw = false;
            }
            int l = (canvasWidth / 2 - cardWidth / 4 - 14 - ((canvasWidth - spriteWidth) + 5)) / 6;
            int l1 = ((dealerRowY + canvasHeight / 50) - 5 + 5) / 6;
            switch(game.step)
            {
            case 0:
                graphics.setClip(canvasWidth - spriteWidth + 5, -5, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, canvasWidth - spriteWidth + 5, -5 - 0, cardSpriteImage);
                break;

            case 1:
                graphics.setClip(canvasWidth - spriteWidth + 5, -5, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - spriteWidth + 5) + l, (-5 + l1) - 0, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5 + l - spriteWidth) - 0, (-5 + l1) - 0, cardSpriteImage);
                break;

            case 2:
                graphics.setClip((canvasWidth - spriteWidth + 5) + l, (-5 + l1) - 0, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 2 * l, (-5 + 2 * l1) - 0, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5 + 2 * l - spriteWidth) - 0, (-5 + 2 * l1) - 0, cardSpriteImage);
                break;

            case 3:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 2 * l, (-5 + 2 * l1) - 0, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 3 * l, (-5 + 3 * l1) - 0, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5) + 3 * l, (-5 + 3 * l1) - 0, cardSpriteImage);
                break;

            case 4:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 3 * l, (-5 + 3 * l1) - 0, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 4 * l, (-5 + 4 * l1) - 0, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5) + 4 * l, (-5 + 4 * l1) - 0, cardSpriteImage);
                break;

            case 5:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 4 * l, (-5 + 4 * l1) - 0, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 5 * l, (-5 + 5 * l1) - 0, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5 + 5 * l - 2 * spriteWidth) - 0, (-5 + 5 * l1) - 0, cardSpriteImage);
                break;

            case 6:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 5 * l, (-5 + 5 * l1) - 0, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth - spriteWidth + 5 + 6 * l, (-5 + 6 * l1) - 6, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5) + 6 * l - 2 * spriteWidth, (-5 + 6 * l1) - 6, cardSpriteImage);
                break;

            case 7:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * l, (-5 + 6 * l1) - 6, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * l, (-5 + 6 * l1) - 6, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5) + 6 * l - 2 * spriteWidth, (-5 + 6 * l1) - 6, cardSpriteImage);
                break;

            case 8:
                graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * l, (-5 + 6 * l1) - 6, spriteWidth, spriteHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - cardWidth / 4, dealerRowY + canvasHeight / 50, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, canvasWidth / 2 - cardWidth / 4, dealerRowY + canvasHeight / 50, cardBackImage);
                game.pendingSplit = false;
                game.step = -1;
                // The turn opens unless a result is already pending. Outcome 0, which the deal
                // sets on a 21, closes the turn again and marks the result as pending.
                if(!game.resultPending)
                    game.playerTurn = true;
                if(game.outcome == 0)
                {
                    game.playerTurn = false;
                    game.resultPending = true;
                }
                game.panelSlidingIn = true;
                game.busy = false;
                break;
            }
            return;
        }
        // Split animations. In split state 1 the two cards slide apart. Otherwise the first hand
        // is collapsed and the second hand's card slides into the centre.
        if(game.splitAnimating)
        {
            paintBetInfo(graphics);
            if(game.splitState == 1)
            {
                game.busy = true;
                // Both split hands slide apart over six steps
                int m = ((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 4) / 6;
                switch(game.step)
                {
                // Step 0 has no case and draws nothing. From step 1 the cards and chip move m
                // further out each step, and their old places are erased from tableCopy and
                // backBuffer.
                case 1:
                    graphics.setClip(canvasWidth / 2 - digitWidth, 7 * (canvasHeight - bottomMargin2) / 10 + cardHeight + 4, 2 * digitWidth, digitHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - m, 7 * (canvasHeight - bottomMargin2) / 10, chipIconWidth, chipIconHeight);
                    drawImageTopLeft(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - m, 7 * (canvasHeight - bottomMargin2) / 10, chipIcon);
                    graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    // tableCopy, not backBuffer, clears the old card slots. backBuffer may already
                    // hold a card baked in at those places.
                    graphics.drawImage(tableCopy, 0, 0, 20);
                    graphics.setClip(canvasWidth / 2 - cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    graphics.drawImage(tableCopy, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.handCards[1], (canvasWidth / 2 - 3 * cardWidth / 4) - m, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    graphics.setClip((canvasWidth / 2 - cardWidth / 4) + m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.splitCards[1], (canvasWidth / 2 - cardWidth / 4) + m, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    return;

                case 2:
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - m, 7 * (canvasHeight - bottomMargin2) / 10, chipIconWidth, chipIconHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    graphics.drawImage(tableCopy, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - cardWidth / 4) + m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    graphics.drawImage(tableCopy, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - 2 * m, 7 * (canvasHeight - bottomMargin2) / 10, chipIconWidth, chipIconHeight);
                    drawImageTopLeft(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - 2 * m, 7 * (canvasHeight - bottomMargin2) / 10, chipIcon);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - 2 * m, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight, chipIconWidth, chipIconHeight);
                    paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - 2 * m, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - 2 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.handCards[1], (canvasWidth / 2 - 3 * cardWidth / 4) - 2 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    graphics.setClip((canvasWidth / 2 - cardWidth / 4) + 2 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.splitCards[1], (canvasWidth / 2 - cardWidth / 4) + 2 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    return;

                case 3:
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - 2 * m, 7 * (canvasHeight - bottomMargin2) / 10, chipIconWidth, chipIconHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - 2 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    graphics.drawImage(tableCopy, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - cardWidth / 4) + 2 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    graphics.drawImage(tableCopy, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - 2 * m, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight, chipIconWidth, chipIconHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - 3 * m, 7 * (canvasHeight - bottomMargin2) / 10, chipIconWidth, chipIconHeight);
                    drawImageTopLeft(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - 3 * m, 7 * (canvasHeight - bottomMargin2) / 10, chipIcon);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - 3 * m, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight, chipIconWidth, chipIconHeight);
                    paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - 3 * m, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - 3 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.handCards[1], (canvasWidth / 2 - 3 * cardWidth / 4) - 3 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    graphics.setClip((canvasWidth / 2 - cardWidth / 4) + 3 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.splitCards[1], (canvasWidth / 2 - cardWidth / 4) + 3 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    return;

                case 4:
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - 3 * m, 7 * (canvasHeight - bottomMargin2) / 10, chipIconWidth, chipIconHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - 3 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    graphics.drawImage(tableCopy, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - cardWidth / 4) + 3 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    graphics.drawImage(tableCopy, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - 3 * m, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight, chipIconWidth, chipIconHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - 4 * m, 7 * (canvasHeight - bottomMargin2) / 10, chipIconWidth, chipIconHeight);
                    drawImageTopLeft(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - 4 * m, 7 * (canvasHeight - bottomMargin2) / 10, chipIcon);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - 4 * m, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight, chipIconWidth, chipIconHeight);
                    paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - 4 * m, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - 4 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.handCards[1], (canvasWidth / 2 - 3 * cardWidth / 4) - 4 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    graphics.setClip((canvasWidth / 2 - cardWidth / 4) + 4 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.splitCards[1], (canvasWidth / 2 - cardWidth / 4) + 4 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    return;

                case 5:
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - 4 * m, 7 * (canvasHeight - bottomMargin2) / 10, chipIconWidth, chipIconHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - 4 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    graphics.drawImage(tableCopy, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - cardWidth / 4) + 4 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    graphics.drawImage(tableCopy, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - 4 * m, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight, chipIconWidth, chipIconHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - 4 * m, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight, chipIconWidth, chipIconHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - 5 * m, 7 * (canvasHeight - bottomMargin2) / 10, chipIconWidth, chipIconHeight);
                    drawImageTopLeft(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - 5 * m, 7 * (canvasHeight - bottomMargin2) / 10, chipIcon);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - 5 * m, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight, chipIconWidth, chipIconHeight);
                    paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - 5 * m, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - 5 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.handCards[1], (canvasWidth / 2 - 3 * cardWidth / 4) - 5 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    graphics.setClip((canvasWidth / 2 - cardWidth / 4) + 5 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.splitCards[1], (canvasWidth / 2 - cardWidth / 4) + 5 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    return;

                case 6:
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - 5 * m, 7 * (canvasHeight - bottomMargin2) / 10, chipIconWidth, chipIconHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - 5 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    graphics.drawImage(tableCopy, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - cardWidth / 4) + 5 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    graphics.drawImage(tableCopy, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6 - 5 * m, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight, chipIconWidth, chipIconHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 4 - 6 * m, 7 * (canvasHeight - bottomMargin2) / 10, chipIconWidth, chipIconHeight);
                    drawImageTopLeft(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 4 - 6 * m, 7 * (canvasHeight - bottomMargin2) / 10, chipIcon);
                    drawImageTopLeft(backBuffer.getGraphics(), (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 4 - 6 * m, 7 * (canvasHeight - bottomMargin2) / 10, chipIcon);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 4 - 6 * m, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight, chipIconWidth, chipIconHeight);
                    paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 4 - 6 * m, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight);
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - 6 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.handCards[1], (canvasWidth / 2 - 3 * cardWidth / 4) - 6 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    graphics.setClip((canvasWidth / 2 - cardWidth / 4) + 6 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.splitCards[1], (canvasWidth / 2 - cardWidth / 4) + 6 * m, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    graphics.setClip(canvasWidth - chipIconWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10, chipIconWidth, chipIconHeight);
                    drawImageTopLeft(graphics, canvasWidth - chipIconWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10, chipIcon);
                    drawImageTopLeft(backBuffer.getGraphics(), canvasWidth - chipIconWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10, chipIcon);
                    graphics.setClip(canvasWidth - chipIconWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight, chipIconWidth, chipIconHeight);
                    paintBet(graphics, canvasWidth - chipIconWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight);
                    paintBet(backBuffer.getGraphics(), canvasWidth - chipIconWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight);
                    // Final step. Both chip icons, the hand totals, nextCardX and the arrow over
                    // the first hand are set up for playing the first hand, with the chips and the
                    // arrow baked into backBuffer.
                    game.playerHandX = canvasWidth / 2 - cardWidth / 4 - digitWidth - 6 * m;
                    game.splitHandX = (canvasWidth / 2 + cardWidth / 4) - digitWidth + 6 * m;
                    graphics.setClip(0, 0, canvasWidth, canvasHeight);
                    paintPlayerHand(graphics, game.splitHandX, 7 * (canvasHeight - bottomMargin2) / 10 + cardHeight + 4, game.splitTotals);
                    graphics.setClip(0, 0, canvasWidth, canvasHeight);
                    paintPlayerHand(graphics, game.playerHandX, 7 * (canvasHeight - bottomMargin2) / 10 + cardHeight + 4, game.playerTotals);
                    game.nextCardX = (canvasWidth / 2 - 3 * cardWidth / 4) - 6 * m + cardWidth / 2;
                    graphics.setClip(((canvasWidth / 2 - 3 * cardWidth / 4) - 6 * m + cardWidth / 2) - handArrowWidth / 2, 7 * (canvasHeight - bottomMargin2) / 10 - handArrowHeight - 2, handArrowWidth, handArrowHeight);
                    drawImageTopLeft(graphics, ((canvasWidth / 2 - 3 * cardWidth / 4) - 6 * m + cardWidth / 2) - handArrowWidth / 2, 7 * (canvasHeight - bottomMargin2) / 10 - handArrowHeight - 2, handArrowImage);
                    drawImageTopLeft(backBuffer.getGraphics(), ((canvasWidth / 2 - 3 * cardWidth / 4) - 6 * m + cardWidth / 2) - handArrowWidth / 2, 7 * (canvasHeight - bottomMargin2) / 10 - handArrowHeight - 2, handArrowImage);
                    game.splitAnimating = false;
                    game.step = -1;
                    game.busy = false;
                    break;
                }
                return;
            }
            // Split state 2, reached after Stand or a bust on the first hand.
            game.busy = true;
            if(game.collapseCount > 0)
            {
                switch(game.step)
                {
                case 0:
                    // A pending collapse draws the last dealer card one half-card step further
                    // left per frame, then decreases collapseCount. With chipIconWidth 24 and
                    // cardWidth 40, counts 3, 2 and 1 give x = 71, 51 and 31. The clip is 1.5
                    // cards wide, so it also clears the half card to the right.
                    graphics.setClip(chipIconWidth + 7 + ((game.collapseCount - 1) * cardWidth) / 2, 7 * (canvasHeight - bottomMargin2) / 10, (3 * cardWidth) / 2, cardHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    paintCard(graphics, game.handCards[game.handCards[0]], chipIconWidth + 7 + ((game.collapseCount - 1) * cardWidth) / 2, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    game.collapseCount--;
                    game.step = -1;
                    break;
                }
                return;
            }
            // n is one sixth of the distance from the split card's start x to the first slot. For
            // example, with canvasWidth 176, cardWidth 40 and chipIconWidth 24: n = (78 - 24 - 4) /
            // 6 = 8 and the start x is 108. Step 6 then places the card exactly at the slot, 58,
            // instead of 108 - 48 = 60.
            int n = (canvasWidth / 2 - cardWidth / 4 - chipIconWidth - 4) / 6;
            // Steps 1 to 6 move the second hand's last card n pixels left per step, and step 1
            // first clears the old arrow and total. Step 6 places the card at the centre-left
            // slot, puts the arrow over the centre-right slot and opens the second hand's turn
            // with the cursor on row 0.
            switch(game.step)
            {
            case 1:
                graphics.setClip((chipIconWidth + 4 + cardWidth / 2) - handArrowWidth / 2, 7 * (canvasHeight - bottomMargin2) / 10 - handArrowHeight - 2, 2 * handArrowWidth, handArrowHeight);
                // This clears the arrow label with tableCopy. The arrow was baked into backBuffer,
                // so copying from backBuffer would bring it back.
                drawImageTopLeft(graphics, 0, 0, tableCopy);
                graphics.setClip(game.splitHandX, 7 * (canvasHeight - bottomMargin2) / 10 + cardHeight + 4, 3 * digitWidth, digitHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth - cardWidth - chipIconWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth - cardWidth - chipIconWidth - 4 - n, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.splitCards[game.splitCards[0]], canvasWidth - cardWidth - chipIconWidth - 4 - n, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                return;

            case 2:
                graphics.setClip(canvasWidth - cardWidth - chipIconWidth - 4 - n, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth - cardWidth - chipIconWidth - 4 - 2 * n, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.splitCards[game.splitCards[0]], canvasWidth - cardWidth - chipIconWidth - 4 - 2 * n, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                return;

            case 3:
                graphics.setClip(canvasWidth - cardWidth - chipIconWidth - 4 - 2 * n, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth - cardWidth - chipIconWidth - 4 - 3 * n, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.splitCards[game.splitCards[0]], canvasWidth - cardWidth - chipIconWidth - 4 - 3 * n, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                return;

            case 4:
                graphics.setClip(canvasWidth - cardWidth - chipIconWidth - 4 - 3 * n, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth - cardWidth - chipIconWidth - 4 - 4 * n, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.splitCards[game.splitCards[0]], canvasWidth - cardWidth - chipIconWidth - 4 - 4 * n, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                return;

            case 5:
                graphics.setClip(canvasWidth - cardWidth - chipIconWidth - 4 - 4 * n, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth - cardWidth - chipIconWidth - 4 - 5 * n, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.splitCards[game.splitCards[0]], canvasWidth - cardWidth - chipIconWidth - 4 - 5 * n, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                return;

            case 6:
                graphics.setClip(canvasWidth - cardWidth - chipIconWidth - 4 - 5 * n, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                graphics.drawImage(backBuffer, 0, 0, 20);
                graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                paintCard(graphics, game.splitCards[game.splitCards[0]], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                game.splitHandX = canvasWidth - cardWidth / 2 - chipIconWidth - 4 - 6 * n;
                graphics.setClip(0, 0, canvasWidth, canvasHeight);
                paintPlayerHand(graphics, game.splitHandX, 7 * (canvasHeight - bottomMargin2) / 10 + cardHeight + 4, game.splitTotals);
                game.nextCardX = canvasWidth / 2 - cardWidth / 4;
                graphics.setClip(canvasWidth / 2 - cardWidth / 4 - handArrowWidth / 2, 7 * (canvasHeight - bottomMargin2) / 10 - handArrowHeight - 2, handArrowWidth, handArrowHeight);
                drawImageTopLeft(graphics, canvasWidth / 2 - cardWidth / 4 - handArrowWidth / 2, 7 * (canvasHeight - bottomMargin2) / 10 - handArrowHeight - 2, handArrowImage);
                drawImageTopLeft(backBuffer.getGraphics(), canvasWidth / 2 - cardWidth / 4 - handArrowWidth / 2, 7 * (canvasHeight - bottomMargin2) / 10 - handArrowHeight - 2, handArrowImage);
                graphics.setClip(0, 0, canvasWidth, canvasHeight);
                game.splitAnimating = false;
                game.actionCursor = 0;
                game.playerTurn = true;
                game.step = -1;
                game.busy = false;
                game.hasSplit = true;
                break;
            }
            return;
        }
        // During the player's turn, all drawing goes through paintGame.
        if(game.playerTurn)
        {
            paintGame(graphics);
            return;
        }
        // Dealer's turn. The hole card is revealed first, then further cards are drawn while
        // dealComplete is true.
        if(!game.dealerFinished)
        {
            // Rebuild after refreshTable: the player's side for the split or unsplit hand, then
            // the dealer row, hidden or open.
            if(game.needsRedraw)
            {
                if(game.isSplit)
                {
                    graphics.setClip(chipIconWidth + 8, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.handCards[game.handCards[0]], chipIconWidth + 8, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    if(game.splitCards[0] == 1)
                    {
                        graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                        paintCard(graphics, game.splitCards[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    } else
                    if(game.splitCards[0] < 5)
                    {
                        for(int i2 = 1; i2 <= game.splitCards[0]; i2++)
                        {
                            graphics.setClip((canvasWidth / 2 - 5 * cardWidth / 4) + i2 * (cardWidth / 2), 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                            paintCard(graphics, game.splitCards[i2], (canvasWidth / 2 - 5 * cardWidth / 4) + i2 * (cardWidth / 2), 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                        }
                    }
                    graphics.setClip(canvasWidth - chipIconWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10, chipIconWidth, chipIconHeight);
                    drawImageTopLeft(backBuffer.getGraphics(), canvasWidth - chipIconWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10, chipIcon);
                    drawImageTopLeft(graphics, canvasWidth - chipIconWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10, chipIcon);
                    graphics.setClip(canvasWidth - chipIconWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight, chipIconWidth, chipIconHeight);
                    paintBet(graphics, canvasWidth - chipIconWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight);
                    graphics.setClip(4, 7 * (canvasHeight - bottomMargin2) / 10, chipIconWidth, chipIconHeight);
                    drawImageTopLeft(backBuffer.getGraphics(), 4, 7 * (canvasHeight - bottomMargin2) / 10, chipIcon);
                    drawImageTopLeft(graphics, 4, 7 * (canvasHeight - bottomMargin2) / 10, chipIcon);
                    graphics.setClip(4, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight, chipIconWidth, chipIconHeight);
                    paintBet(graphics, 4, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight);
                    graphics.setClip(0, 0, canvasWidth, canvasHeight);
                    paintPlayerHand(graphics, game.splitHandX, 7 * (canvasHeight - bottomMargin2) / 10 + cardHeight + 4, game.splitTotals);
                } else
                if(game.handCards[0] < 5)
                {
                    for(int i2 = 1; i2 <= game.handCards[0]; i2++)
                    {
                        graphics.setClip((canvasWidth / 2 - 5 * cardWidth / 4) + i2 * (cardWidth / 2), 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                        paintCard(graphics, game.handCards[i2], (canvasWidth / 2 - 5 * cardWidth / 4) + i2 * (cardWidth / 2), 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    }
                } else
                {
                    graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.handCards[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    graphics.setClip(canvasWidth / 2 - cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                    paintCard(graphics, game.handCards[game.handCards[0]], canvasWidth / 2 - cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                }
                graphics.setClip(0, 0, canvasWidth, canvasHeight);
                paintPlayerHand(graphics, game.playerHandX, 7 * (canvasHeight - bottomMargin2) / 10 + cardHeight + 4, game.playerTotals);
                // Before the hole card is shown, the second slot in the dealerRowY row is covered by
                // cardBackImage instead of a card.
                if(!game.holeCardShown)
                {
                    graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, dealerRowY + canvasHeight / 50, cardWidth, cardHeight);
                    paintCard(graphics, game.dealerCards[1], canvasWidth / 2 - 3 * cardWidth / 4, dealerRowY + canvasHeight / 50, cardImage);
                    paintCard(backBuffer.getGraphics(), game.dealerCards[1], canvasWidth / 2 - 3 * cardWidth / 4, dealerRowY + canvasHeight / 50, cardImage);
                    graphics.setClip(canvasWidth / 2 - cardWidth / 4, dealerRowY + canvasHeight / 50, spriteWidth, spriteHeight);
                    drawImageTopLeft(graphics, canvasWidth / 2 - cardWidth / 4, dealerRowY + canvasHeight / 50, cardBackImage);
                    graphics.setClip(0, 0, canvasWidth, canvasHeight);
                    paintPlayerHand(graphics, game.playerHandX, 7 * (canvasHeight - bottomMargin2) / 10 + cardHeight + 4, game.playerTotals);
                } else
                {
                    // Each pass repaints one dealer card on screen and into backBuffer, sets
                    // dealerCardX just right of it and redraws the total, so dealerCardX ends past
                    // the last card.
                    for(int i2 = 1; i2 <= game.dealerCards[0]; i2++)
                    {
                        graphics.setClip((canvasWidth / 2 - 5 * cardWidth / 4) + i2 * (cardWidth / 2), dealerRowY + canvasHeight / 50, cardWidth, cardHeight);
                        paintCard(graphics, game.dealerCards[i2], (canvasWidth / 2 - 5 * cardWidth / 4) + i2 * (cardWidth / 2), dealerRowY + canvasHeight / 50, cardImage);
                        paintCard(backBuffer.getGraphics(), game.dealerCards[i2], (canvasWidth / 2 - 5 * cardWidth / 4) + i2 * (cardWidth / 2), dealerRowY + canvasHeight / 50, cardImage);
                        game.dealerCardX = (canvasWidth / 2 - 5 * cardWidth / 4) + i2 * (cardWidth / 2) + cardWidth / 2;
                        graphics.setClip(0, 0, canvasWidth, canvasHeight);
                        paintDealerHand(graphics, canvasWidth / 2 - digitWidth, dealerRowY + canvasHeight / 50 + cardHeight + 4, game.dealerTotals);
                    }
                }
                game.needsRedraw = false;
            }
            // Hole card reveal over steps 0 to 4. A sprite hovers up and left of dealerCardX, its
            // box restored from backBuffer each time, and then both dealer cards are painted.
            if(!game.holeCardShown)
            {
                game.busy = true;
                game.cardsCompacted = false;
                switch(game.step)
                {
                case 0:
                    // Outside mode 0, the arrow label above the second slot is cleared with
                    // tableCopy at the start of the animation.
                    if(game.splitState != 0)
                    {
                        graphics.setClip(canvasWidth / 2 - cardWidth / 4 - handArrowWidth / 2, 7 * (canvasHeight - bottomMargin2) / 10 - handArrowHeight - 2, handArrowWidth, handArrowHeight);
                        drawImageTopLeft(graphics, 0, 0, tableCopy);
                    }
                    // Steps 0 and 1 show the part one spriteWidth in on the strip's lower band,
                    // and steps 2 and 3 the part two spriteWidths in.
                    graphics.setClip(game.dealerCardX - 14, (dealerRowY + canvasHeight / 50) - 10, spriteWidth, spriteHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    drawImageTopLeft(graphics, game.dealerCardX - 14 - spriteWidth, (dealerRowY + canvasHeight / 50) - 13 - spriteHeight, cardSpriteImage);
                    return;

                case 1:
                    graphics.setClip(game.dealerCardX - 14, (dealerRowY + canvasHeight / 50) - 10, spriteWidth, spriteHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    drawImageTopLeft(graphics, game.dealerCardX - 14 - spriteWidth, (dealerRowY + canvasHeight / 50) - 13 - spriteHeight, cardSpriteImage);
                    return;

                case 2:
                    graphics.setClip(game.dealerCardX - 14, (dealerRowY + canvasHeight / 50) - 10, spriteWidth, spriteHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    drawImageTopLeft(graphics, game.dealerCardX - 14 - 2 * spriteWidth, (dealerRowY + canvasHeight / 50) - 13 - spriteHeight, cardSpriteImage);
                    return;

                case 3:
                    graphics.setClip(game.dealerCardX - 14, (dealerRowY + canvasHeight / 50) - 10, spriteWidth, spriteHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    drawImageTopLeft(graphics, game.dealerCardX - 14 - 2 * spriteWidth, (dealerRowY + canvasHeight / 50) - 13 - spriteHeight, cardSpriteImage);
                    return;

                case 4:
                    // This restores a chipBoxWidth-wide strip, centred horizontally, from the top of the
                    // screen down to the dealerRowY row. It removes the sprite before the second card
                    // is drawn.
                    graphics.setClip((canvasWidth - chipBoxWidth) / 2, 0, chipBoxWidth, dealerRowY + canvasHeight / 50);
                    drawImageTopLeft(graphics, 0, 0, backBuffer);
                    graphics.setClip(0, 0, canvasWidth, canvasHeight);
                    paintCard(graphics, game.dealerCards[1], canvasWidth / 2 - 3 * cardWidth / 4, dealerRowY + canvasHeight / 50, cardImage);
                    graphics.setClip(0, 0, canvasWidth, canvasHeight);
                    paintCard(graphics, game.dealerCards[2], game.dealerCardX, dealerRowY + canvasHeight / 50, cardImage);
                    paintCard(backBuffer.getGraphics(), game.dealerCards[2], game.dealerCardX, dealerRowY + canvasHeight / 50, cardImage);
                    graphics.setClip(0, 0, canvasWidth, canvasHeight);
                    paintDealerHand(graphics, canvasWidth / 2 - digitWidth, dealerRowY + canvasHeight / 50 + cardHeight + 4, game.dealerTotals);
                    game.dealerCardX += cardWidth / 2;
                    // Every dealerTotals entry updates resultPending, so the last entry compared
                    // sets its final value. A 21 at any position still sets outcome 1 and resets
                    // step.
                    for(int i2 = 1; i2 <= game.dealerTotals[0]; i2++)
                        if(game.dealerTotals[i2] == 21)
                        {
                            game.step = -1;
                            game.resultPending = true;
                            game.outcome = 1;
                        } else
                        {
                            game.resultPending = false;
                        }

                    if(game.resultPending)
                        game.dealerFinished = false;
                    else
                        game.dealComplete = game.checkHandState();
                    game.holeCardShown = true;
                    game.step = -1;
                    game.busy = false;
                    break;
                }
                return;
            }
            // dealComplete false: the dealer stops, dealerFinished and resultPending are set, and
            // the result is settled on the next frame.
            if(!game.dealComplete)
            {
                game.step = -1;
                game.dealerFinished = true;
                game.resultPending = true;
                return;
            }
            game.busy = true;
            // Before a fifth card is drawn, the fan is compacted through animateDeal instead of the
            // slide animation. When autoDeal is set, step is put back to 0 first.
            if(!game.cardsCompacted && game.dealerCards[0] == 4)
            {
                if(game.autoDeal)
                    game.step = 0;
                animateDeal(graphics, game.dealerCards, game.dealerCardX, dealerRowY + canvasHeight / 50);
            }
            // The draw animation runs with fewer than four cards, or with four or more only after
            // compacted is set, so the fifth card is drawn once, after the compaction.
            if(game.dealerCards[0] < 4 || game.dealerCards[0] >= 4 && game.cardsCompacted)
            {
                // The same six-step flight as the other cards, aimed 14 pixels left of dealerCardX
                // on the dealer row.
                int p = (game.dealerCardX - 14 - ((canvasWidth - spriteWidth) + 5)) / 6;
                int p1 = ((dealerRowY + canvasHeight / 50) - 5 + 5) / 6;
                switch(game.step)
                {
                // The card is taken from the deck and marked used at step 0, before any frame
                // shows it.
                case 0:
                    int card = game.drawCard();
                    game.dealerCards[0]++;
                    game.usedCards[card] = true;
                    game.dealerCards[game.dealerCards[0]] = card;
                    // dealerTotals is updated as soon as the card is drawn, before the animation
                    // shows it. Code that reads dealerTotals during steps 1 to 13 already sees the
                    // new card.
                    BlackjackPrefClass.addToTotals(BlackjackPrefClass.cardValue(BlackjackPrefClass.rankOf(game.dealerCards[game.dealerCards[0]])), game.dealerTotals);
                    break;

                case 1:
                    break;

                // Steps 2 to 8 fly the sprite. Step 9 shows a card back at dealerCardX, steps 10
                // to 12 animate in place, and step 13 lays the card.
                case 2:
                    graphics.setClip(canvasWidth - spriteWidth + 5, -5, spriteWidth, spriteHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth - spriteWidth + 5) + p, -5 + p1, spriteWidth, spriteHeight);
                    drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5 + p) - spriteWidth, -5 + p1, cardSpriteImage);
                    return;

                case 3:
                    graphics.setClip((canvasWidth - spriteWidth + 5) + p, -5 + p1, spriteWidth, spriteHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth - spriteWidth + 5) + 2 * p, -5 + 2 * p1, spriteWidth, spriteHeight);
                    drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5 + 2 * p) - spriteWidth, -5 + 2 * p1, cardSpriteImage);
                    return;

                case 4:
                    graphics.setClip((canvasWidth - spriteWidth + 5) + 2 * p, -5 + 2 * p1, spriteWidth, spriteHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth - spriteWidth + 5) + 3 * p, -5 + 3 * p1, spriteWidth, spriteHeight);
                    drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5) + 3 * p, -5 + 3 * p1, cardSpriteImage);
                    return;

                case 5:
                    graphics.setClip((canvasWidth - spriteWidth + 5) + 3 * p, -5 + 3 * p1, spriteWidth, spriteHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth - spriteWidth + 5) + 4 * p, -5 + 4 * p1, spriteWidth, spriteHeight);
                    drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5) + 4 * p, -5 + 4 * p1, cardSpriteImage);
                    return;

                case 6:
                    graphics.setClip((canvasWidth - spriteWidth + 5) + 4 * p, -5 + 4 * p1, spriteWidth, spriteHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth - spriteWidth + 5) + 5 * p, -5 + 5 * p1, spriteWidth, spriteHeight);
                    drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5 + 5 * p) - 2 * spriteWidth, -5 + 5 * p1, cardSpriteImage);
                    return;

                case 7:
                    graphics.setClip((canvasWidth - spriteWidth + 5) + 5 * p, -5 + 5 * p1, spriteWidth, spriteHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * p, -11 + 6 * p1, spriteWidth, spriteHeight);
                    drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5 + 6 * p) - 2 * spriteWidth, -11 + 6 * p1, cardSpriteImage);
                    return;

                case 8:
                    graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * p, -11 + 6 * p1, spriteWidth, spriteHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * p, -11 + 6 * p1, spriteWidth, spriteHeight);
                    drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5 + 6 * p) - 2 * spriteWidth, -11 + 6 * p1, cardSpriteImage);
                    return;

                case 9:
                    graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * p, -11 + 6 * p1, spriteWidth, spriteHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip(game.dealerCardX, dealerRowY + canvasHeight / 50, spriteWidth, spriteHeight);
                    drawImageTopLeft(graphics, game.dealerCardX, dealerRowY + canvasHeight / 50, cardBackImage);
                    return;

                case 10:
                    graphics.setClip(game.dealerCardX, dealerRowY + canvasHeight / 50, spriteWidth, spriteHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * p, -11 + 6 * p1, spriteWidth, spriteHeight);
                    drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5 + 6 * p) - spriteWidth, (-11 + 6 * p1) - spriteHeight, cardSpriteImage);
                    return;

                case 11:
                    graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * p, -11 + 6 * p1, spriteWidth, spriteHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * p, -11 + 6 * p1, spriteWidth, spriteHeight);
                    drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5 + 6 * p) - spriteWidth, (-11 + 6 * p1) - spriteHeight, cardSpriteImage);
                    return;

                case 12:
                    graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * p, -11 + 6 * p1, spriteWidth, spriteHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * p, -11 + 6 * p1, spriteWidth, spriteHeight);
                    drawImageTopLeft(graphics, (canvasWidth - spriteWidth + 5 + 6 * p) - 2 * spriteWidth, (-11 + 6 * p1) - spriteHeight, cardSpriteImage);
                    return;

                case 13:
                    graphics.setClip((canvasWidth - spriteWidth + 5) + 6 * p, -11 + 6 * p1, spriteWidth, spriteHeight);
                    graphics.drawImage(backBuffer, 0, 0, 20);
                    graphics.setClip(game.dealerCardX, dealerRowY + canvasHeight / 50, cardWidth, cardHeight);
                    paintCard(graphics, game.dealerCards[game.dealerCards[0]], game.dealerCardX, dealerRowY + canvasHeight / 50, cardImage);
                    // With exactly four cards the card is not baked into backBuffer here, because
                    // the compaction that follows repaints that row.
                    if(game.dealerCards[0] != 4)
                        paintCard(backBuffer.getGraphics(), game.dealerCards[game.dealerCards[0]], game.dealerCardX, dealerRowY + canvasHeight / 50, cardImage);
                    graphics.setClip(0, 0, canvasWidth, canvasHeight);
                    paintDealerHand(graphics, canvasWidth / 2 - digitWidth, dealerRowY + canvasHeight / 50 + cardHeight + 4, game.dealerTotals);
                    if(game.dealerCards[0] < 5)
                        game.dealerCardX += cardWidth / 2;
                    game.step = -1;
                    // checkHandState decides whether another card follows.
                    game.dealComplete = game.checkHandState();
                    game.busy = false;
                    return;

                default:
                    return;
                }
                // Steps 0 and 1 show the dealer sprite at its start position
                graphics.setClip(canvasWidth - spriteWidth + 5, -5, spriteWidth, spriteHeight);
                drawImageTopLeft(graphics, canvasWidth - spriteWidth + 5, -5, cardSpriteImage);
            }
        } else
        {
            // Result phase: the result is settled once, then banners are shown until a key is
            // pressed.
            if(game.resultPending)
            {
                if(game.outcome == 6)
                {
                    // Outcome 6 is settled here by comparing the highest entry under 22 in
                    // playerTotals with the highest in dealerTotals. Entries of 22 or more are
                    // ignored. A best of 0 means no entry was under 22, or the list was empty, and
                    // it gives outcome 4. A tie gives 5. For example, {17, 27} against {18} gives
                    // 17 < 18, so outcome 4. {18} against {18} gives 5.
                    int handBest = 0;
                    for(int q = 1; q <= game.playerTotals[0]; q++)
                        if(game.playerTotals[q] > handBest && game.playerTotals[q] < 22)
                            handBest = game.playerTotals[q];

                    int otherBest = 0;
                    for(int q = 1; q <= game.dealerTotals[0]; q++)
                        if(game.dealerTotals[q] > otherBest && game.dealerTotals[q] < 22)
                            otherBest = game.dealerTotals[q];

                    if(handBest == 0 || handBest < otherBest)
                        game.outcome = 4;
                    else
                        game.outcome = 5;
                }
                if(game.splitState == 2)
                {
                    // In mode 2 the outcome is remapped to codes 7, 8 and 9 for the split result.
                    // Outcome 1 stays 1. When splitState is 2, or the split hand has no total
                    // under 22, outcomes 2 and 4 become 8 and anything else becomes 7. Otherwise,
                    // a split total at least as high as the best dealerTotals entry becomes 9,
                    // unless the outcome is 2 or 4, which gives 7. A lower split total gives 8 for
                    // outcomes 2 and 4, and 7 for the rest.
                    int result;
                    if(game.outcome == 1)
                    {
                        result = 1;
                    } else
                    if(game.splitResult == 2)
                    {
                        if(game.outcome == 2 || game.outcome == 4)
                            result = 8;
                        else
                            result = 7;
                    } else
                    {
                        int otherBest = 0;
                        for(int q = 1; q <= game.dealerTotals[0]; q++)
                            if(game.dealerTotals[q] > otherBest && game.dealerTotals[q] < 22)
                                otherBest = game.dealerTotals[q];

                        int splitBest = 0;
                        for(int q = 1; q <= game.splitTotals[0]; q++)
                            if(game.splitTotals[q] > splitBest && game.splitTotals[q] < 22)
                                splitBest = game.splitTotals[q];

                        // For example, splitTotals {19} against dealerTotals {18} with outcome 5
                        // gives 9. The same hands with outcome 4 give 7.
                        if(splitBest == 0)
                        {
                            if(game.outcome == 2 || game.outcome == 4)
                                result = 8;
                            else
                                result = 7;
                        } else
                        if(splitBest >= otherBest)
                        {
                            if(game.outcome != 2 && game.outcome != 4)
                                result = 9;
                            else
                                result = 7;
                        } else
                        if(game.outcome == 2 || game.outcome == 4)
                            result = 8;
                        else
                            result = 7;
                    }
                    game.outcome = result;
                }
                // settleBets works with the outcome after any split remapping.
                game.settleBets();
                // After a Double (actionCursor 3), tableCopy clears the x2 label under the left bet.
                if(game.actionCursor == 3)
                {
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight + digitHeight + 4, doubleLabelWidth, doubleLabelHeight);
                    drawImageTopLeft(graphics, 0, 0, tableCopy);
                }
                game.resultPending = false;
                game.step = -1;
                // From the next frame on, the banner for the outcome is drawn.
                game.showingResult = true;
                return;
            }
            // Result display. After a refresh the hands are redrawn, then the banner for the
            // outcome is drawn for the current step.
            if(game.showingResult)
            {
                if(game.needsRedraw)
                {
                    if(game.handCards[0] < 5)
                    {
                        for(int q = 1; q <= game.handCards[0]; q++)
                        {
                            graphics.setClip((canvasWidth / 2 - 5 * cardWidth / 4) + q * (cardWidth / 2), 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                            paintCard(graphics, game.handCards[q], (canvasWidth / 2 - 5 * cardWidth / 4) + q * (cardWidth / 2), 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                        }
                    } else
                    {
                        graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                        paintCard(graphics, game.handCards[1], canvasWidth / 2 - 3 * cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                        graphics.setClip(canvasWidth / 2 - cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardWidth, cardHeight);
                        paintCard(graphics, game.handCards[game.handCards[0]], canvasWidth / 2 - cardWidth / 4, 7 * (canvasHeight - bottomMargin2) / 10, cardImage);
                    }
                    // Outcomes 0 and 2 redraw the dealerRowY row with only the first card and
                    // cardBackImage over the second slot, the same as before the hole card is shown.
                    // All other outcomes show the full hand.
                    if(game.outcome != 0 && game.outcome != 2)
                    {
                        if(game.dealerCards[0] < 5)
                        {
                            for(int q = 1; q <= game.dealerCards[0]; q++)
                            {
                                graphics.setClip((canvasWidth / 2 - 5 * cardWidth / 4) + q * (cardWidth / 2), dealerRowY + canvasHeight / 50, cardWidth, cardHeight);
                                paintCard(graphics, game.dealerCards[q], (canvasWidth / 2 - 5 * cardWidth / 4) + q * (cardWidth / 2), dealerRowY + canvasHeight / 50, cardImage);
                            }
                        } else
                        {
                            graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, dealerRowY + canvasHeight / 50, cardWidth, cardHeight);
                            paintCard(graphics, game.dealerCards[1], canvasWidth / 2 - 3 * cardWidth / 4, dealerRowY + canvasHeight / 50, cardImage);
                            graphics.setClip(canvasWidth / 2 - cardWidth / 4, dealerRowY + canvasHeight / 50, cardWidth, cardHeight);
                            paintCard(graphics, game.dealerCards[game.dealerCards[0]], canvasWidth / 2 - cardWidth / 4, dealerRowY + canvasHeight / 50, cardImage);
                        }
                        graphics.setClip(0, 0, canvasWidth, canvasHeight);
                        paintDealerHand(graphics, canvasWidth / 2 - digitWidth, dealerRowY + canvasHeight / 50 + cardHeight + 4, game.dealerTotals);
                    } else
                    {
                        graphics.setClip(canvasWidth / 2 - 3 * cardWidth / 4, dealerRowY + canvasHeight / 50, cardWidth, cardHeight);
                        paintCard(graphics, game.dealerCards[1], canvasWidth / 2 - 3 * cardWidth / 4, dealerRowY + canvasHeight / 50, cardImage);
                        paintCard(backBuffer.getGraphics(), game.dealerCards[1], canvasWidth / 2 - 3 * cardWidth / 4, dealerRowY + canvasHeight / 50, cardImage);
                        graphics.setClip(canvasWidth / 2 - cardWidth / 4, dealerRowY + canvasHeight / 50, spriteWidth, spriteHeight);
                        drawImageTopLeft(graphics, canvasWidth / 2 - cardWidth / 4, dealerRowY + canvasHeight / 50, cardBackImage);
                    }
                    if(game.splitState == 0)
                    {
                        graphics.setClip(0, 0, canvasWidth, canvasHeight);
                        paintPlayerHand(graphics, game.playerHandX, 7 * (canvasHeight - bottomMargin2) / 10 + cardHeight + 4, game.playerTotals);
                    } else
                    {
                        graphics.setClip(0, 0, canvasWidth, canvasHeight);
                        paintPlayerHand(graphics, game.playerHandX, 7 * (canvasHeight - bottomMargin2) / 10 + cardHeight + 4, game.playerTotals);
                        graphics.setClip(0, 0, canvasWidth, canvasHeight);
                        paintPlayerHand(graphics, game.splitHandX, 7 * (canvasHeight - bottomMargin2) / 10 + cardHeight + 4, game.splitTotals);
                    }
                    game.needsRedraw = false;
                }
                // Outcome banners: 0 gives texts[51], sliding in, and 1 gives texts[50] with
                // texts[45] on top. 2 gives texts[46], 3 and 7 give texts[44], 4 and 8 give
                // texts[50], and 5 and 9 give texts[49]. Outcome 6 has already become 4 or 5 when
                // the result was settled.
                game.busy = true;
                // Result banner for the round's outcome code
                switch(game.outcome)
                {
                // Outcome 0 slides its banner down by half a bannerHeight per step, from
                // -bannerHeight / 2 to bannerHeight, and ends the round at step 3. The other outcomes
                // draw a fixed banner on every frame.
                case 0:
                    switch(game.step)
                    {
                    case 0:
                        paintFrame(graphics, 8, -bannerHeight / 2);
                        break;

                    case 1:
                        paintFrame(graphics, 8, 0);
                        break;

                    case 2:
                        paintFrame(graphics, 8, bannerHeight / 2);
                        break;

                    case 3:
                        paintFrame(graphics, 8, bannerHeight);
                        game.bannerVisible = true;
                        game.bannerShowPending = false;
                        // A levelGoal or bankroll at or below zero stops the result display and
                        // hands over to the gameOver branch on a later frame.
                        if(game.levelGoal <= 0 || game.cash <= 0)
                        {
                            game.showingResult = false;
                            game.gameOver = true;
                        }
                        break;
                    }
                    game.busy = false;
                    break;

                case 1:
                    drawResultAt(graphics, 7 * bannerHeight, 2 * bannerHeight);
                    game.busy = false;
                    break;

                case 2:
                    drawResult(graphics, 3 * bannerHeight);
                    game.busy = false;
                    break;

                case 3:
                    drawResult(graphics, bannerHeight);
                    game.busy = false;
                    break;

                case 4:
                    drawResult(graphics, 7 * bannerHeight);
                    game.busy = false;
                    break;

                case 5:
                    drawResult(graphics, 6 * bannerHeight);
                    game.busy = false;
                    break;

                case 7:
                    drawResult(graphics, bannerHeight);
                    game.busy = false;
                    break;

                case 8:
                    drawResult(graphics, 7 * bannerHeight);
                    game.busy = false;
                    break;

                case 9:
                    drawResult(graphics, 6 * bannerHeight);
                    game.busy = false;
                    break;
                }
                // Cash, balance and bet counters are redrawn on every result frame. Split play has
                // one counter at each side.
                paintBetInfo(graphics);
                paintBalance(graphics);
                if(game.splitState == 0)
                {
                    graphics.setClip((canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight, chipIconWidth, chipIconHeight);
                    paintBet(graphics, (canvasWidth / 2 - 3 * cardWidth / 4) - chipIconWidth - 6, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight);
                } else
                {
                    graphics.setClip(canvasWidth - chipIconWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight, chipIconWidth, chipIconHeight);
                    paintBet(graphics, canvasWidth - chipIconWidth - 4, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight);
                    graphics.setClip(4, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight, chipIconWidth, chipIconHeight);
                    paintBet(graphics, 4, 7 * (canvasHeight - bottomMargin2) / 10 + chipIconHeight);
                }
                // resultShown lets the next fire key start a new round.
                game.resultShown = true;
                return;
            }
            if(game.gameOver)
            {
                game.busy = true;
                if(!game.gameLost && !game.trainingMode)
                {
                    // The level advances first and then its limit and goal are set. Level 6 has no
                    // case, so it keeps the level 5 values and is treated as the final win further
                    // below. A training match never advances.
                    game.level++;
                    switch(game.level)
                    {
                    case 2:
                        game.betLimit = 700;
                        game.levelGoal = 3000;
                        break;

                    case 3:
                        game.betLimit = 500;
                        game.levelGoal = 8000;
                        break;

                    case 4:
                        game.betLimit = 250;
                        game.levelGoal = 14000;
                        break;

                    case 5:
                        game.betLimit = 100;
                        game.levelGoal = 20000;
                        break;
                    }
                }
                game.gameOver = false;
                game.showEndScreen = true;
                game.playing = false;
                // The flags above are set before updateSlots is called, so whatever it reads
                // already sees the end screen pending and play stopped.
                updateSlots();
                return;
            }
            // This resets the hands for the next deal. nextCardX and dealerCardX start at the second
            // card slot, because the first card there is placed by the deal animation.
            if(game.restartPending)
            {
                game.resetHands();
                game.nextCardX = canvasWidth / 2 - cardWidth / 4;
                game.dealerCardX = canvasWidth / 2 - cardWidth / 4;
                game.autoDeal = true;
                game.dealComplete = false;
                game.restartPending = false;
                return;
            }
            if(game.showEndScreen)
            {
                game.busy = true;
                // A loss clears gameLoaded unless trainingMode is on. awaitingKey then holds the
                // screen until a key is pressed.
                if(game.gameLost)
                {
                    if(!game.trainingMode)
                        game.gameLoaded = false;
                    graphics.setClip(0, 0, canvasWidth, canvasHeight);
                    graphics.setColor(344494);
                    graphics.fillRect(0, 0, canvasWidth, areaHeight);
                    // The poolImages[5] logo is drawn only when that entry exists and is not null.
                    if(poolImages.length > 5 && poolImages[5] != null)
                        graphics.drawImage(poolImages[5], (canvasWidth - logoWidth) / 2, (canvasHeight * 3) / 4 - poolImages[0].getHeight() / 2, 20);
                    drawImageTopLeft(graphics, (canvasWidth - endImageWidth) / 2, (canvasHeight - endImageHeight) / 2, loseImage);
                    midlet.font.drawStringCentered(graphics, areaWidth / 2, areaHeight / 8, midlet.font.texts[67]);
                    drawMenu(graphics, images[3], new int[] {69}, (areaHeight * 4) / 5, 0);
                    game.showEndScreen = false;
                    game.resultShown = false;
                    game.awaitingKey = true;
                    game.busy = false;
                    game.playing = false;
                    return;
                }
                if(game.trainingMode)
                {
                    graphics.setClip(0, 0, canvasWidth, canvasHeight);
                    graphics.setColor(344494);
                    graphics.fillRect(0, 0, canvasWidth, areaHeight);
                    if(poolImages.length > 5 && poolImages[5] != null)
                        graphics.drawImage(poolImages[5], (canvasWidth - logoWidth) / 2, (canvasHeight * 3) / 4 - poolImages[0].getHeight() / 2, 20);
                    drawImageTopLeft(graphics, (canvasWidth - endImageWidth) / 2, (canvasHeight - endImageHeight) / 2, winImage);
                    midlet.font.drawStringCentered(graphics, areaWidth / 2, areaHeight / 8, (new StringBuffer()).append(midlet.font.texts[68]).append(" ").append(midlet.font.texts[71]).toString());
                    drawMenu(graphics, images[3], new int[] {69}, (areaHeight * 4) / 5, 0);
                    System.out.println("on est ds victoire training!!!");
                    game.showEndScreen = false;
                    game.gameLoaded = false;
                    game.resultShown = false;
                    game.awaitingKey = true;
                    game.busy = false;
                    return;
                }
                if(game.level != 0)
                {
                    // At level 6 awaitingKey is set like on the other end screens, so a key leaves
                    // for the main menu.
                    if(game.level == 6)
                    {
                        graphics.setClip(0, 0, canvasWidth, canvasHeight);
                        graphics.setColor(344494);
                        graphics.fillRect(0, 0, canvasWidth, areaHeight);
                        if(poolImages.length > 5 && poolImages[5] != null)
                            graphics.drawImage(poolImages[5], (canvasWidth - logoWidth) / 2, (canvasHeight * 3) / 4 - poolImages[0].getHeight() / 2, 20);
                        drawImageTopLeft(graphics, (canvasWidth - endImageWidth) / 2, (canvasHeight - endImageHeight) / 2, winImage);
                        midlet.font.drawStringCentered(graphics, areaWidth / 2, areaHeight / 8, midlet.font.texts[72]);
                        drawMenu(graphics, images[3], new int[] {69}, (areaHeight * 4) / 5, 0);
                        game.showEndScreen = false;
                        game.gameLoaded = false;
                        game.awaitingKey = true;
                        game.busy = false;
                        return;
                    }
                    graphics.setClip(0, 0, canvasWidth, canvasHeight);
                    graphics.setColor(344494);
                    graphics.fillRect(0, 0, canvasWidth, areaHeight);
                    if(poolImages.length > 5 && poolImages[5] != null)
                        graphics.drawImage(poolImages[5], (canvasWidth - logoWidth) / 2, (canvasHeight * 3) / 4 - poolImages[0].getHeight() / 2, 20);
                    drawImageTopLeft(graphics, (canvasWidth - endImageWidth) / 2, (canvasHeight - endImageHeight) / 2, winImage);
                    // opponentNames is indexed by level - 2, which needs level to be at least 2. When
                    // the level is not 0, the increment at line 1316 raises it from 1 to 2 before
                    // this point.
                    midlet.font.drawStringCentered(graphics, areaWidth / 2, areaHeight / 8, (new StringBuffer()).append(midlet.font.texts[68]).append(" ").append(opponentNames[game.level - 2]).toString());
                    drawMenu(graphics, images[3], new int[] {70}, (areaHeight * 4) / 5, 0);
                    game.showEndScreen = false;
                    game.awaitingKey = true;
                    game.busy = false;
                    return;
                }
            } else
            if(game.levelChange)
            {
                System.out.println("on est ds do chgt level de paint");
                game.resetHands();
                game.nextCardX = canvasWidth / 2 - cardWidth / 4;
                game.dealerCardX = canvasWidth / 2 - cardWidth / 4;
                game.autoDeal = true;
                game.dealComplete = false;
                game.awaitingKey = false;
            }
        }
    }
}

	private void drawRestartConfirm(Graphics g){
		drawTextBanner(g, BlackjackMidlet.instance.font.texts[41], images[6].getHeight());
		drawMenu(g, images[3], yesNoIds, 0, selectedIndex);
	}

	private void drawPauseMenu(Graphics g) {
		drawOptionTable(g, images[3], pauseMenuIds, 0, selectedIndex, pauseValueIds, pauseValueCounts, pauseValueChoices);
	}

	private void handleTableKey(int key) {
	        // The restart confirmation is checked before the menu because entering it leaves paused set
	        // as well.
	        if (this.restartConfirmOpen) {
	        	handleRestartKey(key);
	            return;
	        } else if (this.paused) {
	        	handlePauseMenuKey(key);
	        } else {
	            handleGameKey(key);
	        }
	    }
	 
	    private void handleRestartKey(int key) {
	        if ((key == KEY_NUM8) || (gameAction == DOWN)) {
	            selectedIndex = (selectedIndex + 1) % 2;
	        } else if ((key == KEY_NUM2) || (gameAction == UP)) {
	            selectedIndex = (selectedIndex + 1) % 2;
	        } else if (key == KEY_NUM5 || gameAction == FIRE){
	            // Entry 0 resets the clock, turns off continue and leaves the menu for state 14;
	            // either entry closes the restart confirmation.
	            if (selectedIndex == 0) {
	                accumulatedTime = clockTime;
	                midlet.pref.gameLoaded = false;
	                setState(14);
	                this.paused = false;
	            }
	            this.restartConfirmOpen = false;
	            updateSlots();
	        }
	    }

	    private void handlePauseMenuKey(int key) {
	         if ((key == KEY_NUM5) || (gameAction == FIRE)) {
	             switch (selectedIndex + 0) {
	                 case 0:
	                     refreshTable();
	                     this.paused = false;
	                     break;
	                 // The forced repaint runs while paused is false, so one frame is drawn in
	                 // game mode before the restart confirmation flags are set.
	                 case 2:
	                     refreshTable();
	                     this.paused = false;
	                     super.repaint();
	                     super.serviceRepaints();
	                     this.paused = true;
	                     this.restartConfirmOpen = true;
	                     selectedIndex = 0;
	                     break;
	                 case 3:
						 paused = true;
						 BlackjackMidlet.instance.pref.save();
						 setState(6);
	                     break;
	             }
	             updateSlots();
	         //Right key: next value of the selected option
	         } else if (key == KEY_NUM6 || (gameAction == RIGHT)) {
	             // The pauseValueCounts guard skips options with no values and avoids a modulo by zero.
	             // With 3 values, 2 steps to 0.
	             if (pauseValueCounts[selectedIndex] > 0) {
	                pauseValueChoices[selectedIndex]++;
	                pauseValueChoices[selectedIndex] %= pauseValueCounts[selectedIndex];
	             }

	             switch (selectedIndex) {
	                 case 1: // sound on/off
						 BlackjackMidlet.instance.pref.soundOn = !BlackjackMidlet.instance.pref.soundOn;
	                     if (midlet.pref.soundOn) {
							 playMusic(0);
						 } else {
							 stopMusic();
						 }
	             }

	         //Left key: previous value of the selected option
	         } else if (key == KEY_NUM4 || (gameAction == LEFT)) {
	             if (pauseValueCounts[selectedIndex] > 0) {
	                 pauseValueChoices[selectedIndex]--;
	                 if (pauseValueChoices[selectedIndex] < 0) {
	                     pauseValueChoices[selectedIndex] = (pauseValueCounts[selectedIndex] - 1);
	                 }
	             }

	             switch (selectedIndex) {
	                 case 1: // sound on/off
					     BlackjackMidlet.instance.pref.soundOn = !BlackjackMidlet.instance.pref.soundOn;
	                     if (midlet.pref.soundOn) {
							 playMusic(0);
						 } else {
							 stopMusic();
						 }
	             }

	         //Up key
	         } else if (key == KEY_NUM2 || (gameAction == UP)) {
	             selectedIndex--;
	             if (selectedIndex < 0) {
	                 selectedIndex = pauseMenuIds.length - 1;
	             }
	         //Down key
	         } else if ((key == KEY_NUM8) || (gameAction == DOWN)) {
	             selectedIndex = (selectedIndex + 1) % pauseMenuIds.length;
	         }
	    }
	    
	    private void handleGameKey(int key) {

	        if (key == KEY_SOFTKEY1) {
	            return;
	        } else if (key == KEY_SOFTKEY2) {
	            return;
	        } else if (key == KEY_NUM5 || (gameAction == FIRE)) {
	            // Each play action sets busy, so FIRE, up and down are ignored until it is
	            // cleared.
	            if (!this.game.busy) {
	                // betting: cursor 0 deals, 1 to 4 add a chip, 5 takes the bet back
	                if (this.game.bettingPhase) {
	                    if (this.game.betCursor == 0) {
	                        if (this.game.bet != 0) {
	                            if (this.game.bannerVisible) {
	                                this.game.step = -1;
	                                this.game.bannerHidePending = true;
	                                this.game.dealAfterChips = true;
	                            } else {
	                                this.game.step = -1;
	                                this.game.panelSlidingOut = true;
	                            }

	                            int tmpCardNo;
	                            tmpCardNo = this.game.drawCard();
	                            this.game.usedCards[tmpCardNo] = true;
	                            this.game.handCards[1] = tmpCardNo;
	                            this.game.handCards[0]++;

	                            BlackjackPrefClass.addToTotals(BlackjackPrefClass.cardValue(BlackjackPrefClass.rankOf(this.game.handCards[1])), this.game.playerTotals);

	                            tmpCardNo = this.game.drawCard();
	                            this.game.usedCards[tmpCardNo] = true;
	                            this.game.dealerCards[1] = tmpCardNo;
	                            this.game.dealerCards[0]++;

	                            BlackjackPrefClass.addToTotals(BlackjackPrefClass.cardValue(BlackjackPrefClass.rankOf(this.game.dealerCards[1])), this.game.dealerTotals);

	                            tmpCardNo = this.game.drawCard();
	                            this.game.usedCards[tmpCardNo] = true;
	                            this.game.handCards[2] = tmpCardNo;
	                            this.game.handCards[0]++;

	                            BlackjackPrefClass.addToTotals(BlackjackPrefClass.cardValue(BlackjackPrefClass.rankOf(this.game.handCards[2])), this.game.playerTotals);

	                            tmpCardNo = this.game.drawCard();
	                            this.game.usedCards[tmpCardNo] = true;
	                            this.game.dealerCards[2] = tmpCardNo;
	                            this.game.dealerCards[0]++;

	                            BlackjackPrefClass.addToTotals(BlackjackPrefClass.cardValue(BlackjackPrefClass.rankOf(this.game.dealerCards[2])), this.game.dealerTotals);

	                            /* Split is offered when the first two cards have the same value
	                             * and the bankroll covers twice the bet.
	                             */
	                            if (BlackjackPrefClass.cardValue(BlackjackPrefClass.rankOf(this.game.handCards[1])) == BlackjackPrefClass.cardValue(BlackjackPrefClass.rankOf(this.game.handCards[2])) && (this.game.bet * 2 < this.game.bankroll)) {
	                                this.game.splitOffered = true;
	                                this.game.splitAllowed = true;
	                            }

	                            /*
	                             * Double is offered on a total of 9, 10 or 11; a total of 21 ends the hand.
	                             */
	                            for (int j = 1; j <= this.game.playerTotals[0]; j++) {

	                                if ((this.game.playerTotals[j] == 9 || this.game.playerTotals[j] == 10 || this.game.playerTotals[j] == 11)) {
	                                    if ((this.game.bet * 2 < this.game.bankroll)) {
	                                        this.game.step = -1;
	                                        this.game.doubleAllowed = true;
	                                    }
	                                }
	                                if (this.game.playerTotals[j] == 21) {
	                                    this.game.outcome = 0;
	                                    this.game.step = -1;
	                                    this.game.handOver = true;
	                                }

	                            }

	                        }
	                    } else if (this.game.betCursor == 1) {
	                        if ((this.game.bet + 50) <= this.game.bankroll && (this.game.bet + 50) <= this.game.levelGoal && (this.game.bet + 50) <= this.game.betLimit) {
	                            if (this.game.bannerVisible) {
	                                this.game.step = -1;
	                                this.game.bannerHidePending = true;
	                            }
	                            this.game.bet += 50;
	                            this.game.cash -= 50;
	                        } else {
	                            this.game.messageId = 1;
	                            this.game.step = -1;
	                            if (this.game.bannerVisible) {
	                                this.game.bannerShowPending = false;
	                            } else {
	                                this.game.bannerShowPending = true;
	                            }

	                        }
	                    } else if (this.game.betCursor == 2) {
	                        if ((this.game.bet + 25) <= this.game.bankroll && (this.game.bet + 25) <= this.game.levelGoal && (this.game.bet + 25) <= this.game.betLimit) {
	                            if (this.game.bannerVisible) {
	                                this.game.step = -1;
	                                this.game.bannerHidePending = true;
	                            }
	                            this.game.bet += 25;
	                            this.game.cash -= 25;

	                        } else {
	                            this.game.messageId = 1;
	                            this.game.step = -1;
	                            if (this.game.bannerVisible) {
	                                this.game.bannerShowPending = false;
	                            } else this.game.bannerShowPending = true;
	                        }
	                    } else if (this.game.betCursor == 3) {
	                        if ((this.game.bet + 10) <= this.game.bankroll && (this.game.bet + 10) <= this.game.levelGoal && (this.game.bet + 10) <= this.game.betLimit) {
	                            if (this.game.bannerVisible) {
	                                this.game.step = -1;
	                                this.game.bannerHidePending = true;
	                            }
	                            this.game.bet += 10;
	                            this.game.cash -= 10;
	                        } else {
	                            this.game.messageId = 1;
	                            this.game.step = -1;

	                            if (this.game.bannerVisible) {
	                                this.game.bannerShowPending = false;
	                            } else this.game.bannerShowPending = true;


	                        }
	                    } else if (this.game.betCursor == 4) {
	                        if ((this.game.bet + 5) <= this.game.bankroll && (this.game.bet + 5) <= this.game.levelGoal && (this.game.bet + 5) <= this.game.betLimit) {
	                            this.game.bet += 5;
	                            this.game.cash -= 5;
	                        } else {
	                            this.game.messageId = 1;
	                            this.game.step = -1;
	                            if (this.game.bannerVisible) {
	                                this.game.bannerShowPending = false;
	                            } else this.game.bannerShowPending = true;

	                        }
	                    } else if (this.game.betCursor == 5) {
	                        this.game.step = -1;
	                        this.game.bannerHidePending = true;
	                        this.game.cash = this.game.cash + this.game.bet;
	                        this.game.bet = 0;
	                        this.game.betCursor = 1;
	                    }

	                }
	                if (this.game.playerTurn) {
	                    this.game.step = -1;
	                    //Hit
	                    if (this.game.actionCursor == 0) {
	                        this.game.busy = true;
	                        if (this.game.splitState == 2) {
	                            int tmpCardNo;
	                            tmpCardNo = this.game.drawCard();
	                            this.game.splitCards[0]++;
	                            this.game.usedCards[tmpCardNo] = true;
	                            this.game.splitCards[this.game.splitCards[0]] = tmpCardNo;

	                            BlackjackPrefClass.addToTotals(BlackjackPrefClass.cardValue(BlackjackPrefClass.rankOf(this.game.splitCards[this.game.splitCards[0]])), this.game.splitTotals);

	                            this.game.dealing = true;
	                            boolean someValueInArray = false;
	                            for (int j = 1; j <= this.game.splitTotals[0]; j++) {
	                                if (this.game.splitTotals[j] <= 21) {
	                                    someValueInArray = true;
	                                }
	                            }
	                            if (!someValueInArray) {
	                                this.game.splitResult = 2;
	                                this.game.step = -1;
	                                this.game.handOver = true;
	                                return;
	                            }

	                        } else {

	                            int tmpCardNo;
	                            tmpCardNo = this.game.drawCard();
	                            this.game.handCards[0]++;
	                            this.game.usedCards[tmpCardNo] = true;
	                            this.game.handCards[this.game.handCards[0]] = tmpCardNo;
	                            BlackjackPrefClass.addToTotals(BlackjackPrefClass.cardValue(BlackjackPrefClass.rankOf(this.game.handCards[this.game.handCards[0]])), this.game.playerTotals);

	                            this.game.dealing = true;
	                            boolean someValueInArray = false;
	                            for (int j = 1; j <= this.game.playerTotals[0]; j++) {

	                                if (this.game.playerTotals[j] <= 21) {
	                                    someValueInArray = true;
	                                }
	                            }
	                            if (!someValueInArray) {
	                                if (this.game.splitState == 1) {
	                                    this.game.collapseCount = this.game.handCards[0];
	                                } else {
	                                    this.game.step = -1;
	                                }
	                                this.game.handOver = true;
	                                this.game.outcome = 2;
	                                return;
	                            }

	                        }
	                    } else if (this.game.actionCursor == 1) {
	                        //Stand
	                        this.game.busy = true;
	                        if (this.game.splitState == 1) {
	                            this.game.splitAnimating = true;
	                            this.game.collapseCount = this.game.handCards[0];
	                            this.game.splitState = 2;
	                            this.game.isSplit = true;

	                            return;
	                        } else {
	                            this.game.panelSlidingOut = true;
	                            this.game.step = -1;
	                            this.game.playerTurnOpen = false;
	                            return;
	                        }

	                        //Split
	                    } else if (this.game.actionCursor == 2) {
	                        this.game.busy = true;
	                        this.game.cash -= this.game.bet;
	                        this.game.step = -1;

	                        this.game.splitAnimating = true;

	                        BlackjackPrefClass.fill(this.game.splitCards, 22, -1);
	                        BlackjackPrefClass.fill(this.game.splitTotals, 10, 0);
	                        BlackjackPrefClass.fill(this.game.playerTotals, 10, 0);


	                        this.game.splitCards[0] = 1;
	                        this.game.splitCards[1] = this.game.handCards[2];


	                        this.game.handCards[0] = 1;
	                        this.game.handCards[2] = -1;


	                        if (BlackjackPrefClass.cardValue(BlackjackPrefClass.rankOf(this.game.handCards[1])) == 1) {
	                            this.game.playerTotals[0] = 2;
	                            this.game.playerTotals[1] = 1;
	                            this.game.playerTotals[2] = 11;

	                            this.game.splitTotals[0] = 2;
	                            this.game.splitTotals[1] = 1;
	                            this.game.splitTotals[2] = 11;

	                        } else {
	                            this.game.playerTotals[0] = 1;
	                            this.game.playerTotals[1] = BlackjackPrefClass.cardValue(BlackjackPrefClass.rankOf(this.game.handCards[1]));

	                            this.game.splitTotals[0] = 1;
	                            this.game.splitTotals[1] = BlackjackPrefClass.cardValue(BlackjackPrefClass.rankOf(this.game.splitCards[1]));
	                        }

	                        this.game.splitState = 1;

	                        this.game.splitAllowed = false;

	                        this.game.actionCursor = 0;
	                        return;

	                        //Double
	                    } else if (this.game.actionCursor == 3) {
	                        this.game.busy = true;
	                        this.game.cash -= this.game.bet;
	                        this.game.bet *= 2;
	                        this.game.doubled = true;
	                        int tmpCardNo;
	                        tmpCardNo = this.game.drawCard();
	                        this.game.usedCards[tmpCardNo] = true;
	                        this.game.handCards[0]++;
	                        this.game.handCards[this.game.handCards[0]] = tmpCardNo;
	                        BlackjackPrefClass.addToTotals(BlackjackPrefClass.cardValue(BlackjackPrefClass.rankOf(this.game.handCards[this.game.handCards[0]])), this.game.playerTotals);
	                        boolean someValueInArray = false;
	                        for (int j = 1; j <= this.game.playerTotals[0]; j++) {

	                            if (this.game.playerTotals[j] <= 21) {
	                                someValueInArray = true;
	                            }
	                        }
	                        if (!someValueInArray) {
	                            this.game.outcome = 2;
	                            this.game.step = -1;
	                            this.game.handOver = true;
	                        }


	                        this.game.panelSlidingOut = true;
	                        return;
	                    }
	                    return;
	                }

	                if (this.game.awaitingKey || this.game.roundEndShown) {
					    if (!this.game.gameLost && !this.game.gameOver) {
						    this.game.awaitingKey = false;
						    this.game.levelChange = true;
						    this.game.roundEndShown = true;
						    if (this.game.level == 6) {
							    setState(6);
						    } else {
							    setState(13);
						    }
					    } else {
						    setState(6);
						    System.out.println("ExlBlackJack.instance.menu.reInit();");
						    System.out.println("ExlBlackJack.instance.launch();");
					    }

	                } else if (this.game.resultShown) {
	                    this.game.showingResult = false;
	                    this.game.resultShown = false;
	                    this.game.step = -1;
	                    this.game.restartPending = true;
	                    return;
	                }
	            }
	        } else if (key == KEY_NUM2 || (gameAction == UP)) {
	            if (!this.game.busy) {
	                if (this.game.bettingPhase) {
	                    if (this.game.betCursor == 0) {
	                        if (this.game.bet == 0) {
	                            this.game.betCursor = 4;
	                        } else {
	                            this.game.betCursor = 5;
	                        }
	                    } else if (this.game.betCursor == 1) {
	                        if (this.game.bet == 0) {
	                            this.game.betCursor = 4;
	                        } else {
	                            this.game.betCursor--;
	                        }
	                    } else {
	                        this.game.betCursor--;
	                    }
	                } else if (this.game.playerTurn) {
	                    if (this.game.splitAllowed && this.game.doubleAllowed) {
	                        if (this.game.actionCursor == 0) {
	                            this.game.actionCursor = 3;
	                        } else {
	                            this.game.actionCursor--;
	                        }
	                    } else if (this.game.splitAllowed) {
	                        if (this.game.actionCursor == 0) {
	                            this.game.actionCursor = 2;
	                        } else {
	                            this.game.actionCursor--;
	                        }
	                    } else if (this.game.doubleAllowed) {
	                        if (this.game.actionCursor == 0) {
	                            this.game.actionCursor = 3;
	                        } else if (this.game.actionCursor == 3) {
					            this.game.actionCursor = 1;
					        } else {
	                            this.game.actionCursor--;
	                        }
	                    } else {
	                        if (this.game.actionCursor == 0) {
	                            this.game.actionCursor = 1;
	                        } else {
	                            this.game.actionCursor--;
	                        }
	                    }
	                }
	            }
	        } else if (key == KEY_NUM8 || (gameAction == DOWN)) {
	            if (!this.game.busy) {
	                if (this.game.bettingPhase) {
	                    if (this.game.betCursor == 5) {
	                        if (this.game.bet == 0) {
	                            this.game.betCursor = 1;
	                        } else {
	                            this.game.betCursor = 0;
	                        }
	                    } else if (this.game.betCursor == 4 && this.game.bet == 0) {
	                        this.game.betCursor = 1;
	                    } else {
	                        this.game.betCursor++;
	                    }
	                } else if (this.game.playerTurn) {
	                    if (this.game.splitAllowed && this.game.doubleAllowed) {
	                        if (this.game.actionCursor == 3) {
	                            this.game.actionCursor = 0;
	                        } else {
	                            this.game.actionCursor++;
	                        }
	                    } else if (this.game.splitAllowed) {
	                        if (this.game.actionCursor == 2) {
	                            this.game.actionCursor = 0;
	                        } else {
	                            this.game.actionCursor++;
	                        }
	                    } else if (this.game.doubleAllowed) {
	                        if (this.game.actionCursor == 3) {
	                            this.game.actionCursor = 0;
	                        } else if (this.game.actionCursor == 1) {
	                            this.game.actionCursor = 3;
	                        } else {
	                            this.game.actionCursor++;
	                        }
	                    } else {
	                        if (this.game.actionCursor == 1) {
	                            this.game.actionCursor = 0;
	                        } else {
	                            this.game.actionCursor++;
	                        }
	                    }
	                }
	            }
	        }
	        // cheat keys
	        else if (key == KEY_NUM0) {
	        	// Pressing 0 switches between 40 and 666; from the initial 40 the first press gives
	        	// 666.
	        	this.minFrameTime = (this.minFrameTime == 40) ? 666 : 40;
	        	return;
	        } else if (key == KEY_NUM1) {
	                this.game.doubleAllowed = true;
	                return;

	            } else if (key == KEY_NUM3) {
	                this.game.splitAllowed = true;
	                return;

	            } else if (key == KEY_NUM7) {
	                this.game.levelGoal = 0;
	                return;
	            } else if (key == KEY_NUM9) {
	               this.game.cash = 0;
	                return;
	            } else if (key == KEY_NUM4) {
	                this.game.outcome = 0;
	                return;

	            } else if (key == KEY_NUM6) {
	                this.game.outcome = 1;
	                return;
	            }
	    }

	    private void drawLanguageScreen(Graphics g) {
	        drawBackdrop(g);
	        drawTextBanner(g, languagePrompts[BlackjackPrefClass.languageIndex], images[6].getHeight());
	        // The menu starts two gaps below one row under outerMargin: 60 + rowHeight + 6 with the
	        // default values.
	        drawMenu(g, images[3], languageIds, outerMargin + rowHeight + gap*2, selectedIndex);
	    }
	

    private void handleLanguageKey(int keyCode) {

        if (keyCode == KEY_NUM5 || gameAction == FIRE) {

            if (BlackjackPrefClass.languageIndex != selectedIndex) {

                BlackjackPrefClass.languageIndex = selectedIndex;
                this.midlet.font.loadLanguage(BlackjackPrefClass.languageIndex);
            }
            this.midlet.pref.save();

            if (this.mainMenuReached) {
                this.setState(10);
            } else {
                this.nextState();
            }

        } else {

            if (keyCode == KEY_NUM2 || gameAction == UP) {
                selectedIndex -= 1;
                if (selectedIndex < 0) {
                    selectedIndex = (this.languageIds.length - 1);
                }
                this.initItems();

            } else if (keyCode == KEY_NUM8 || gameAction == DOWN) {
                // The selection wraps over languageIds.length entries in both directions, so it stays
                // within 0..4.
                selectedIndex = (selectedIndex + 1) % this.languageIds.length;
                this.initItems();
            }
        }
    }

    private void drawSoundMenu(Graphics g) {
        this.drawBackdrop(g);
        this.drawTextBanner(g, midlet.font.texts[soundTitleId], this.images[6].getHeight());
        this.drawMenu(g, this.images[3], yesNoIds, outerMargin + rowHeight + gap * 2, this.selectedIndex);
    }

    private void handleSoundMenuKey(int keyCode) {

        if (keyCode == KEY_NUM5 || gameAction == FIRE) {

            this.midlet.pref.soundOn = this.selectedIndex == 0;
            this.midlet.pref.save();

            if (this.midlet.pref.soundOn) {
                this.playMusic(0);
            } else {
                this.stopMusic();
            }
            if (this.mainMenuReached) {
                this.setState(10);
                return;
            }

            this.setState(6);

            return;

        }

        if (keyCode == KEY_NUM8 || gameAction == DOWN || keyCode == KEY_NUM2 || gameAction == UP) {

            this.selectedIndex = (this.selectedIndex + 1) % 2;
            return;
        }
    }

    public final void playMusic(int id) {

        if (this.midlet.pref.soundOn) {
            try {
                this.stopMusic();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (id == 0) {
                this.inputStream = this.getClass().getResourceAsStream("/midi/sound1.mid");
            } else {
                this.inputStream = this.getClass().getResourceAsStream("/midi/sound2.mid");
            }

            try {
                this.midiPlayer = Manager.createPlayer(this.inputStream, "audio/midi");
                this.midiPlayer.addPlayerListener(new PlayerListener() {
                    public final void playerUpdate(Player player, String event, Object eventData) {
                        if (BlackjackMidlet.instance.pref.soundOn) {
                            try {
                                if (event.equals("deviceUnavailable")) {
                                    player.stop();
                                } else if (event.equals("deviceAvailable")) {
                                    player.start();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                this.midiPlayer.realize();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // the first tune loops forever, the other plays once
                this.midiPlayer.setLoopCount(id == 0 ? -1 : 1);
                this.midiPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public final void stopMusic() {
        try {
            if (this.midiPlayer != null) {
                this.midiPlayer.stop();

                // close has its own try so a failure there still clears the field. Clearing it
                // makes repeated calls a no-op. Closing releases the player and its stream.
                try {
                    this.midiPlayer.close();
                    this.inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                this.midiPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void openPauseMenu() {
        // paused is set only while in state 14.
        if (this.gameState == 14) {
            this.paused = true;
        }

    }

    public final void checkState() {

        if (this.gameState == 14) {
            this.refreshTable();
        }

        if (this.gameState != 14 && this.gameState != 0 && this.gameState != 1
                && this.gameState != 3 && this.gameState != 4 && this.gameState != 2
                && this.gameState != 5) {
            this.playMusic(0);
        }
    }

    private void paintBackground(Graphics g, int color, Image img) {

        g.setClip(0, 0, this.getWidth(), this.getHeight());
        g.setColor(color);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.drawImage(img, this.getWidth() / 2, this.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);

    }

    // Draws the part of the image given by rect ({x, y, width, height}) at (x, y), keeping the current clip.
    private static final void drawClippedImage(Graphics g, Image image, int[] rect, int x, int y) {

        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();

        g.clipRect(x, y, rect[2], rect[3]);
        g.drawImage(image, x - rect[0], y - rect[1], Graphics.TOP | Graphics.LEFT);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    private static int boolToInt(boolean value) {
        return value ? 1 : 0;
    }

    private int maxTextWidth(int[] textIds) {

        int maxWidth = 0;

        for (int index = 0; index < textIds.length; ++index) {
            maxWidth = Math.max(maxWidth, ImageFont.getStringWidth(this.midlet.font.texts[textIds[index]]));
        }

        return maxWidth;
    }

    private int maxRowWidth(int[] labelIds, int[] valueIds, int[] valueCounts) {

        int maxWidth = 0;
        int valueBase = 0;
        for (int index = 0; index < valueCounts.length; ++index) {
            if (valueCounts[index] > 0) {
                for (int value = 0; value < valueCounts[index]; ++value) {
                    maxWidth = Math.max(maxWidth, labelIds == null
                            ? ImageFont.getStringWidth(this.midlet.font.texts[valueIds[value + valueBase]]) + buttonRects[12][2] + buttonRects[13][2] + ImageFont.defaultWidth * 2
                            : ImageFont.getStringWidth(this.midlet.font.texts[labelIds[index]])
                            + ImageFont.getStringWidth(this.midlet.font.texts[valueIds[value + valueBase]])
                            + buttonRects[12][2] + buttonRects[13][2] + ImageFont.defaultWidth * 3
                            + ImageFont.letterSpacing + ImageFont.getCharWidth(':'));
                }

                valueBase += valueCounts[index];
            } else if (labelIds != null) {
                maxWidth = Math.max(maxWidth, ImageFont.getStringWidth(this.midlet.font.texts[labelIds[index]]));
            }
        }

        return maxWidth;
    }

    private int calcGridWidth(int[] item) {

        int columnWidth = maxTextWidth(item);
        columnWidth = Math.max(this.getWidth() - 2 * this.innerMargin, columnWidth + 2 * this.fontHeight);

        int w = 0;
        if (buttonRects[2][2] != 0) {
            w = columnWidth / buttonRects[2][2] + TemplateCanvas.boolToInt(columnWidth % buttonRects[2][2] != 0);
        }

        return w * buttonRects[2][2] + buttonRects[4][2] + buttonRects[5][2];
    }

    private int calcTableWidth(int[] labelIds, int[] valueIds, int[] valueCounts) {

        int width = this.maxRowWidth(labelIds, valueIds, valueCounts);
        width = Math.max(this.areaWidth - (this.innerMargin << 1), width + (this.fontHeight << 1));
        int tiles = 0;
        if (buttonRects[2][2] != 0) {
            tiles = width / buttonRects[2][2] + boolToInt(width % buttonRects[2][2] != 0);
        }

        return tiles * buttonRects[2][2] + buttonRects[4][2] + buttonRects[5][2];
    }

    private static int countNonZero(int[] values) {
        int count = 0;
        for (int index = 0; index < values.length; ++index) {
            if (values[index] != 0) {
                ++count;
            }
        }

        return count;
    }

    private void drawOptionTable(Graphics g, Image image, int[] labelIds, int topY, int selected, int[] valueIds, int[] valueCounts, int[] valueOffsets) {

        int rowCount = (countNonZero(valueCounts) << 1) + (labelIds.length - countNonZero(valueCounts));
        int tableWidth = Math.max(calcGridWidth(labelIds), calcTableWidth(null, valueIds, valueCounts));
        int contentBottom = topY + lineSpacing + this.rowHeight * rowCount + buttonRects[4][3] + buttonRects[5][3];

        // true when each value goes on its own row below its label
        boolean stacked;

        if (contentBottom <= this.areaHeight) {
            topY += (this.areaHeight - contentBottom) >> 1;
            stacked = true;
        } else if (contentBottom - topY <= this.areaHeight) {
            topY = (this.areaHeight - (contentBottom - topY)) >> 1;
            stacked = true;
        } else {
            stacked = false;
            rowCount = labelIds.length;
            tableWidth = this.calcTableWidth(labelIds, valueIds, valueCounts);
            topY += (this.areaHeight - contentBottom) >> 1;
        }

        g.setClip(0, 0, this.getWidth(), this.getHeight());
        int drawX = (this.areaWidth - tableWidth) >> 1;
        int drawY = topY;
        this.drawFrame(g, image, drawX, drawY, tableWidth, rowCount);
        int drawY2 = drawY;
        drawY = drawY2 + ((this.rowHeight - ImageFont.lineHeight) >> 1) + buttonRects[4][3];
        drawY2 += buttonRects[4][3] - this.rowHeight;
        int valueBase = 0;

        for (int index = 0; index < labelIds.length; ++index) {
            drawY2 += this.rowHeight;
            if (valueCounts[index] > 0 && stacked) {
                drawY2 += this.rowHeight;
            }

            if (index == selected && labelIds.length != 1) {
                int highlightX = 0;
                int highlightWidth = 0;
                int highlightHeight = 0;
                int highlightY = 0;
                g.setClip(0, 0, this.getWidth(), this.getHeight());
                g.setColor(this.goldColor);
                highlightX = ((this.areaWidth - tableWidth) >> 1) + buttonRects[4][2];
                highlightY = drawY2;
                highlightWidth = tableWidth - buttonRects[4][2] - buttonRects[5][2];
                highlightHeight = this.rowHeight;
                g.fillRect(highlightX, highlightY, highlightWidth, highlightHeight);
            }

            if (valueCounts != null && valueCounts[index] > 0) {
                if (!stacked) {
                    drawX = (this.areaWidth - (ImageFont.getStringWidth(this.midlet.font.texts[labelIds[index]] + this.midlet.font.texts[valueIds[valueBase + valueOffsets[index]]])
                            + ImageFont.letterSpacing + ImageFont.getCharWidth(':') + buttonRects[12][2] + buttonRects[13][2]
                            + ImageFont.defaultWidth * 3)) >> 1;
                    this.midlet.font.drawString(g, drawX, drawY, this.midlet.font.texts[labelIds[index]] + ":");
                    drawX += ImageFont.getStringWidth(this.midlet.font.texts[labelIds[index]])
                            + ImageFont.letterSpacing + ImageFont.getCharWidth(':') + ImageFont.defaultWidth;
                    drawClippedImage(g, image, buttonRects[12], drawX, drawY + (ImageFont.lineHeight >> 1) - (buttonRects[12][3] >> 1));
                    drawX += buttonRects[12][2] + ImageFont.defaultWidth;
                    this.midlet.font.drawString(g, drawX, drawY, this.midlet.font.texts[valueIds[valueBase + valueOffsets[index]]]);
                    drawX += ImageFont.getStringWidth(this.midlet.font.texts[valueIds[valueBase + valueOffsets[index]]]) + ImageFont.defaultWidth;
                    drawClippedImage(g, image, buttonRects[13], drawX, drawY + (ImageFont.lineHeight >> 1) - (buttonRects[12][3] >> 1));
                    valueBase += valueCounts[index];
                } else {
                    drawX = (this.areaWidth - (ImageFont.getStringWidth(this.midlet.font.texts[valueIds[valueBase + valueOffsets[index]]])
                            + buttonRects[12][2] + buttonRects[13][2] + ImageFont.defaultWidth * 2)) >> 1;
                    this.midlet.font.drawStringCentered(g, this.areaWidth >> 1, drawY, this.midlet.font.texts[labelIds[index]] + ":");
                    drawY += this.rowHeight;
                    drawClippedImage(g, image, buttonRects[12], drawX, drawY + (ImageFont.lineHeight >> 1) - (buttonRects[12][3] >> 1));
                    drawX += buttonRects[12][2] + ImageFont.defaultWidth;
                    this.midlet.font.drawString(g, drawX, drawY, this.midlet.font.texts[valueIds[valueBase + valueOffsets[index]]]);
                    drawX += ImageFont.getStringWidth(this.midlet.font.texts[valueIds[valueBase + valueOffsets[index]]]) + ImageFont.defaultWidth;
                    drawClippedImage(g, image, buttonRects[13], drawX, drawY + (ImageFont.lineHeight >> 1) - (buttonRects[12][3] >> 1));
                    valueBase += valueCounts[index];
                }
            } else {
                this.midlet.font.drawStringCentered(g, this.areaWidth >> 1, drawY, this.midlet.font.texts[labelIds[index]]);
            }

            drawY += this.rowHeight;
        }

        g.setClip(0, 0, this.areaWidth, this.areaHeight);
    }

    private void drawFrame(Graphics g, Image image, int x, int y, int width, int rows) {

        int textHeight = y;
        int gridCols = (width - buttonRects[4][2] - buttonRects[5][2]) / buttonRects[2][2];

        int adjustedHeight = rows * rowHeight + buttonRects[4][3] + buttonRects[6][3];

        int fieldX = x;

        int row;
        int col;
        for (row = 0; row < rows; ++row) {
            for (col = 0; col < gridCols; ++col) {
                drawClippedImage(g, image, buttonRects[14],
                        fieldX + buttonRects[4][2] + col * buttonRects[14][2],
                        textHeight + buttonRects[4][3] + row * buttonRects[14][3]);
            }
        }

        for (row = 0; row < rows; ++row) {
            drawClippedImage(g, image, buttonRects[0], fieldX, textHeight + buttonRects[4][3] + row * buttonRects[0][3]);
            drawClippedImage(g, image, buttonRects[1], fieldX + width - buttonRects[1][2],
                    textHeight + buttonRects[5][3] + row * buttonRects[1][3]);
        }

        for (col = 0; col < gridCols; ++col) {
            drawClippedImage(g, image, buttonRects[2], fieldX + buttonRects[4][2] + col * buttonRects[2][2], textHeight);
            drawClippedImage(g, image, buttonRects[3], fieldX + buttonRects[4][2] + col * buttonRects[3][2],
                    textHeight + adjustedHeight - buttonRects[3][3]);
        }

        drawClippedImage(g, image, buttonRects[4], fieldX, textHeight);
        drawClippedImage(g, image, buttonRects[5], fieldX + width - buttonRects[5][2], textHeight);
        drawClippedImage(g, image, buttonRects[6], fieldX, textHeight + adjustedHeight - buttonRects[6][3]);
        drawClippedImage(g, image, buttonRects[7], fieldX + width - buttonRects[7][2],
                textHeight + adjustedHeight - buttonRects[7][3]);
    }

    private void drawMenu(Graphics g, Image image, int[] strIds, int rows, int selected) {

        int gridWidth = this.calcGridWidth(strIds);

        // rows is used as a y offset, not a count. gridY works out to centering the frame between
        // y = rows and the screen bottom, lowered by nothing and raised by half of lineSpacing.
        int gridHeight = rows + lineSpacing + rowHeight * strIds.length + buttonRects[4][3] + buttonRects[5][3];
        int gridY = rows + (this.getHeight() - gridHeight) / 2;

        g.setClip(0, 0, this.getWidth(), this.getHeight());
        this.drawFrame(g, image, (this.getWidth() - gridWidth) / 2, gridY, gridWidth, strIds.length);

        for (int index = 0; index < strIds.length; ++index) {

            if (index == selected) {
                g.setClip(0, 0, this.getWidth(), this.getHeight());
                g.setColor(goldColor);
                g.fillRect(((this.getWidth() - gridWidth) / 2) + buttonRects[4][2],
                        gridY + rowHeight * index + buttonRects[4][3], gridWidth - buttonRects[4][2] - buttonRects[5][2], rowHeight);

                g.setColor(borderColor);
                g.drawLine(((this.getWidth() - gridWidth) / 2) + buttonRects[4][2],
                        gridY + rowHeight * index + buttonRects[4][3],
                        ((this.getWidth() - gridWidth) / 2) + buttonRects[4][2] + gridWidth - (buttonRects[4][2] + buttonRects[5][2]) - 1,
                        gridY + rowHeight * index + buttonRects[4][3]);

                g.drawLine(((this.getWidth() - gridWidth) / 2) + buttonRects[4][2],
                        gridY + rowHeight * index + buttonRects[4][3] + rowHeight,
                        ((this.getWidth() - gridWidth) / 2) + buttonRects[4][2] + gridWidth - (buttonRects[4][2] + buttonRects[5][2]) - 1,
                        gridY + rowHeight * index + buttonRects[4][3] + rowHeight);
            }

            this.midlet.font.drawStringCentered(g, this.getWidth() / 2, gridY + rowHeight * index + (rowHeight - ImageFont.lineHeight) / 2 + buttonRects[4][3], this.midlet.font.texts[strIds[index]]);

        }
    }

    private int drawTextBanner(Graphics g, String text, int topY) {
        int lines = ImageFont.countWrappedLines(this.getWidth(), text);

        this.drawBox(g, -gap, topY, this.getWidth() + 2 * gap, ImageFont.lineHeight * lines + 2 * gap, this.goldColor, this.borderColor);

        this.midlet.font.drawWrappedLines(g, this.getWidth() >> 1, topY + gap, this.getWidth(), 1, lines, text, true);
        g.setClip(0, 0, this.getWidth(), this.getHeight());

        return ImageFont.lineHeight * lines + 2 * gap;
    }

    private void drawBox(Graphics g, int x, int y, int width, int height, int color, int color2) {
        g.setClip(0, 0, this.getWidth(), this.getHeight());

        g.setColor(color);
        g.fillRect(x, y, width, height);
        g.setColor(color2);
        g.drawRect(x, y, width - 1, height - 1);
        g.setColor(color);
        g.drawRect(x + 1, y + 1, width - 3, height - 3);
        g.setColor(color2);
        g.drawRect(x + 2, y + 2, width - 5, height - 5);
    }

    private void initScroll(int height, int index) {

        scrollTotalLines = ImageFont.countWrappedLines(this.getWidth() - 2 * sidePadding, this.midlet.font.texts[index]);
        scrollHeight = height;
        // This is the number of whole lines that fit in height-1 pixels. For example, 100 with
        // 12-pixel lines gives 8.
        scrollVisibleLines = (scrollHeight - 1) / ImageFont.lineHeight;
        scrollStartLine = 1;
        scrollEndLine = scrollVisibleLines;
    }

    private void drawScrollPage(Graphics g, int height, int bannerIndex, int bodyIndex, int startPos, int currentLine, int visibleLines, int totalLines) {

        this.drawBackdrop(g);
        this.drawTextBanner(g, midlet.font.texts[bannerIndex], images[4].getHeight());
        int totalHeight = height;
        this.drawBox(g, -gap, this.images[4].getHeight() + this.outerMargin, this.getWidth() + 2 * gap, totalHeight, this.goldColor, this.borderColor);

        this.midlet.font.drawWrappedLines(g, sidePadding, this.images[4].getHeight() + this.outerMargin + gap, this.getWidth() - 2 * sidePadding, startPos, currentLine, this.midlet.font.texts[bodyIndex], false);

        // scroll bar with arrows when the text does not fit
        if (totalLines > visibleLines) {

            g.setClip(0, 0, this.getWidth(), this.getHeight());
            g.setColor(this.borderColor);
            g.drawLine(this.getWidth() - buttonRects[10][2] / 2 - 2, this.images[4].getHeight() + this.outerMargin + this.gap,
                    this.getWidth() - buttonRects[10][2] / 2 - 2, this.images[4].getHeight() + this.outerMargin - this.gap + totalHeight - 1);

            g.setColor(this.borderColor);
            g.fillRect(this.getWidth() - buttonRects[10][2] / 2 - 3, this.images[4].getHeight() + this.outerMargin + this.gap
                    + buttonRects[10][3] + (totalHeight - 2 * buttonRects[10][3] - 2 * this.gap)
                    * ((startPos - 1) * 100 / (totalLines - visibleLines + 1)) / 100,
                    3, Math.max(1, (totalHeight - 2 * buttonRects[10][3] - 2 * this.gap) / (totalLines - visibleLines + 1)));

            g.setClip(this.getWidth() - buttonRects[10][2] - 1, this.images[4].getHeight() + this.outerMargin
                    + this.gap, buttonRects[10][2], buttonRects[10][3]);
            g.drawImage(this.images[3], this.getWidth() - buttonRects[10][2] - buttonRects[10][0] - 1,
                    this.images[4].getHeight() + this.outerMargin + this.gap - buttonRects[10][1], 20);

            g.setClip(this.getWidth() - buttonRects[11][2] - 1, this.images[4].getHeight() + this.outerMargin - this.gap + totalHeight
                    - buttonRects[11][3], buttonRects[11][2], buttonRects[11][3]);
            g.drawImage(this.images[3], this.getWidth() - buttonRects[11][2] - buttonRects[11][0] - 1,
                    this.images[4].getHeight() + this.outerMargin - this.gap + totalHeight - buttonRects[11][3] - buttonRects[11][1], 20);

        }

        g.setClip(0, 0, this.getWidth(), this.getHeight());

    }

    private void drawBackdrop(Graphics g) {

        g.setClip(0, 0, this.getWidth(), this.getHeight());

        int tileX = 0;
        while (tileX < this.areaWidth) {
            g.drawImage(this.images[6], tileX, 0, 0);
            tileX += this.images[6].getWidth();
        }

        g.drawImage(this.images[4], this.getWidth() / 2, (this.images[6].getHeight() - this.images[4].getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
    }
}
