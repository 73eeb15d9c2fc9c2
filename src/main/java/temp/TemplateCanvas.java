package temp;

import com.nokia.mid.ui.FullCanvas;

import java.io.InputStream;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

/**
 * Full-screen canvas that runs the blackjack screens as a numbered state machine. gameState picks
 * what paint draws and which soft-key entries updateSlots shows.
 */
public class TemplateCanvas extends FullCanvas implements Runnable
{
	private Image backBuffer,chipImage,cardImage,bustImage,menuIcon,chipBoxImage,badgeImage,logoImage,arrowImage,cardBackImage,digitImage,betImage,dealerImage,buttonImage,winImage,loseImage,arrowImage2;
	public int canvasWidth, canvasHeight, bottomMargin2=36, panelWidth = 50, panelHeight =141,betAmount=13, cardHeight2=13, cursorWidth=11, chipHeight3=11, chipWidth2=10,chipHeight=14,chipWidth=68,chipHeight2=74,cardWidth=42,cardHeight=61,logoWidth=200,buttonCounter=92,buttonWidth=30,buttonHeight=15;
	public int boxX=45, boxY=78, stakeX=22,bankX=154,bankMaxX=bankX,balanceX=3,balanceY=14,bottomMargin=23,handOffsetY=0,labelWidth=7,colGap=9,iconY=14,iconSpacing=11,arrowX,imageHeight,bannerY,cheatValue=40;
	public int[][] borderTiles = { 
	     { 0, 0, 6, 6 }, { 6, 0, 15, 6 }, { 21, 0, 6, 6 }, { 0, 6, 6, 15 },
	     { 6, 6, 15, 15 }, { 21, 6, 6, 15 }, { 0, 36, 6, 6 },
	     { 6, 36, 15, 6 }, { 21, 36, 6, 6 }}, buttonSlices = { 
	     { 0, 0, 50, 14 }, { 0, 14, 50, 14 }, { 0, 28, 50, 14 }, { 50, 0, 50, 14 }, { 50, 14, 50, 14 }, { 50, 28, 50, 14 }, { 100, 0, 50, 14 }, { 100, 14, 50, 14 }, { 100, 28, 50, 14 }};
	
	public int[][] buttonRects = {{0, 4, 4, 17 }, {14,4,4,17}, { 4, 0, 10, 4 }, {4,21,10,4}, { 0, 0, 4, 4 }, { 14,0,4,4}, 
			{ 0,21,4,4}, {14,21,4,4},  { 0, 0, 0, 0}, {0,0,0,0},{ 18,0,9,6}, { 18,5,9,6}, { 18,11,6,9}, { 23,11,6,9}, { 4,4,10,17}, {0,25,4,17}, { 14,25,4,17}, {4,25,10,17}};
	/**
	 * Equals buttonRects[0][3], i.e. 17. It must stay declared after buttonRects because field
	 * initialisers run in textual order.
	 */
	public int rowHeight = this.buttonRects[0][3];
	private int gameState = 0;
	private Vector entries;
	public int cursor = 0;
	private int gap = 3, itemStart,itemStand,itemDouble,itemOk,itemSplit,itemInfo,itemDown,itemUp,leftSlot = -1,rightSlot = -1,sidePadding = 5;
	public int backColor =0xffffff, shadowColor = 0,highlightColor=0xffffff,shadowColor2=0,textColor=0xffffff,goldColor=0xffc000,borderColor=0x860000,fontHeight=ImageFont.defaultWidth,innerMargin=30,outerMargin=60;
	private boolean doubled=false;
	private int animX=0,animY=0,animStep=0,animCount=0,animPhase=0,selectedIndex = 0;
	private int[] buttonIdsA = {3,4}, betChipIds ={60,61};
	private int stepCount = 2;
	private int[] chipIds ={5,6,7,8,9}, dealerCardIds = {13,15,16,17,18}, actionKeys = {13,14,15,16,17,42,18}, chipIds2 ={30,31};
	public static final String[] languagePrompts = { 
	     "YOUR LANGUAGE ?", "VOTRE LANGUE ?", "IHRE SPRACHE ?",
	     "\u00BF TU IDIOMA ?", "TUA LINGUA ?" }; 
	private int helpFontIndex=29,aboutFontIndex=38; 
	/**
	 * bankTotal refers to the same array as buttonIdsA, so a write through either name shows in
	 * both.
	 */
	private int[] pageIdsB = {30,31},cardBuffer = { 3,3,0 }, bankValues = { 0,0,0 },
	optionValues = { 39,20,40,12 }, bankTotal=buttonIdsA, bankStep = { 0,2,0,0 }, cardIds = { 0,0,0,0 }, animFrames = { 20,21,22 };
	private int switchOffset=0,fontIndex=19;
	private int labelFontA = 15,labelFontB=22;

	private String[] imageNames = new String[] {
		"",
		"",
		"",
	    "menu.png",
	    "bandeau.png", 
	    "signes.png",
	    "tranche.png"
	};

	private Image[] images;
	/**
	 * Eight with the seven names in imageNames.
	 */
	private int loadCount = 0, progressMax = imageNames.length + 1;
	private String[][] poolImageNames = new String[][] {
		{ "cadre_menu.png", "bandeau_message.png", "cadre_gauche.png", "cadre_bord.png", "cadre_droite.png", "deco_tapis.png"},
		{ "tick.png", "deco_tapis.png"},
		{ "", "exl.png" }
	};
	
	private Image[] chipImages;
	private long accumulatedTime = System.currentTimeMillis(), clockTime = accumulatedTime, lastFrameTime = accumulatedTime;
	private boolean active=true;
	private boolean inLanguageScreen = false;
	public Thread animThread;
	public boolean running = true;
	private int gcCounter = 0;
	public int phase = 2 * 1000, delay = phase;
	private int anchor = -10000;
	public int areaWidth, areaHeight;
	public String[] itemNames = { "TOMMY:" , "KATIA:" , "ANITA:" , "DOUG:" , "JACK:"};
	public BlackjackPrefClass game;
	private BlackjackMidlet midlet;
	public InputStream inputStream ;
	public Player midiPlayer; 
	public String message = "";
	public boolean hasExtraItems = false;

	 public TemplateCanvas(BlackjackMidlet midlet)
	    {
		int[] frameIds = { 32, 33, 34, 35, 36, 37 };
		this.midlet = midlet;
	    game = this.midlet.pref;
	    areaWidth=getWidth();
		areaHeight=getHeight();
		canvasWidth=areaWidth;
		canvasHeight=areaHeight;
	    // 6 plus the height of border tile 3 (15), so 21.
	    handOffsetY = (6 + borderTiles[3][3]);
		// Screen width minus 57. On a 240-wide screen this is 183.
		arrowX = (areaWidth - panelWidth + 3) - 10;
	    String s;
	    entries = new Vector();
	    cursor = ImageFont.lineHeight + 2;
        initItems();
	     // The JAD property names a second property. Only a non-empty value of that one sets
	     // message and swaps in the seven-entry actionKeys for dealerCardIds.
	     if((s = midlet.getAppProperty("EXL_MG_FIELD")) != null && !s.equals("")) {
		    message = midlet.getAppProperty(s);
		    if(message != null && !message.equals(""))
		    {
	       	hasExtraItems = true;
	        dealerCardIds = actionKeys;
		    }
		}
		animThread = new Thread(this);
	    }
		
	public void hideNotify()
	{
		markFinished();
	}
	
	public void showNotify()
	{
		checkState();
	}
	
	/**
	 * Packs an icon frame into the entry: 1000 * index + value. For example, addEntry(10,4) stores
	 * 4010. With index 0 or less, value is stored as a plain text index. Returns the entry's
	 * position in entries.
	 */
	public final int addEntry(int value,int index)
    {
        if(index > 0)
            value += 1000 * index;
        entries.addElement(new Integer(value));
        return entries.size() - 1;
    }
	/**
	 * Kind 0 fills the left soft key and kind 2 the right one. Kind 1 changes nothing.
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

    private void clearSlots()
    {
        leftSlot = -1;
        rightSlot = -1;
    }


    /**
     * Draws the soft-key entries. Values below 1000 are text indices, drawn in a gold box. Larger
     * values are frames of the five-frame strip images[5].
     */
    private void drawSlots(Graphics g)
    {
        g.setClip(0, 0, areaWidth, areaHeight);
        final boolean flag = gameState == 14;
        if(flag)
        {
            // During play (state 14) the bottom bannerY pixels are blacked out first, so the keys
            // sit on a clear band.
            g.setColor(0);
            g.fillRect(0, areaHeight - bannerY, areaWidth, bannerY);
        }
        int k;
        if(rightSlot != -1)
        {
        	if((k = ((Integer)entries.elementAt(rightSlot)).intValue()) < 1000)
        	{
	            // The box is text width + 2*gap + 2 wide (text + 8 with gap 3) and is flush with
	            // the right and bottom edges.
	            drawBox(g, ((Canvas) this).getWidth() - (ImageFont.getStringWidth(midlet.font.texts[k]) + 2 * gap + 2), ((Canvas) this).getHeight() - (ImageFont.lineHeight + 2 * gap),ImageFont.getStringWidth(midlet.font.texts[k]) + 2 * gap + 2, ImageFont.lineHeight + 2 * gap, goldColor, borderColor);
	            midlet.font.drawString(g, ((Canvas) this).getWidth() - (ImageFont.getStringWidth(midlet.font.texts[k]) + gap + 1), ((Canvas) this).getHeight() - (ImageFont.lineHeight + gap), midlet.font.texts[k]);
        	}else {
            	   // icon entry: the thousands part selects a frame of the icon strip
            	   int i3 = k / 1000 - 1;
                   // The clip is one frame wide. The strip is shifted left by i3 frames so only
                   // that frame shows. With a 100-wide strip, k = 4010 gives i3 = 3, drawn at
                   // width - 20 - 60.
                   g.setClip(((Canvas) this).getWidth() - images[5].getWidth() / 5, ((Canvas) this).getHeight() - imageHeight,images[5].getWidth() / 5,imageHeight);
                   g.drawImage(images[5], ((Canvas) this).getWidth() - images[5].getWidth() / 5 - images[5].getWidth() / 5 * i3,((Canvas) this).getHeight() - imageHeight,20);
            }
        }
        if(leftSlot != -1)
        {
            if((k = ((Integer)entries.elementAt(leftSlot)).intValue()) < 1000)
            {
                drawBox(g, 0, ((Canvas) this).getHeight() - (ImageFont.lineHeight + 2 * gap), ImageFont.getStringWidth(midlet.font.texts[k]) + 2 * gap + 2, ImageFont.lineHeight + 2 * gap, goldColor, borderColor);
                midlet.font.drawString(g, gap + 1, ((Canvas) this).getHeight() - (ImageFont.lineHeight + gap), midlet.font.texts[k]);
            }
            else {
             	   int i3 = k / 1000 - 1;
                    g.setClip(0, ((Canvas) this).getHeight() - imageHeight, images[5].getWidth() / 5, imageHeight);
                    g.drawImage(images[5], 0 - images[5].getWidth() / 5 * i3, ((Canvas) this).getHeight() - imageHeight, 20);
            }
        }
        // Restores the full clip so the icon clip does not leak into the next paint.
        g.setClip(0, 0, ((Canvas) this).getWidth(), ((Canvas) this).getHeight());
    }
	

    
	 /**
	  * Rebuilds entries from position 0 so the item fields hold fresh indices. Icon frames come
	  * from the thousands part.
	  */
	 public final void initItems()
	    {
	        clearSlots();
	        entries.setSize(0);
	        itemStart = addEntry(1,3);
	        itemStand = addEntry(10,4);
	        itemDouble = addEntry(11,5);
	        itemOk = addEntry(12,1);
	        itemSplit = addEntry(18,2);
	        itemInfo = addEntry(26,2);
	        itemDown = addEntry(27,3);
	        itemUp = addEntry(28,3);
	        updateSlots();
	    }

	
   /**
    * Later setSlot calls overwrite earlier ones. In state 12, Stand takes the right key and OK the
    * left.
    */
   public final void updateSlots()
   {
       clearSlots();
       if (gameState == 1 || gameState == 2 || gameState == 3)
           setSlot((short)2, itemStart);
       
       if ((gameState == 4 || gameState == 5 || gameState == 7 || gameState == 6 || gameState == 12 || gameState == 13 || gameState == 10 || gameState == 16))
           setSlot((short)2, itemStand);
       
       if (gameState == 6)
           setSlot((short)0, itemSplit);
       
       if (gameState == 12)
           setSlot((short)0, itemOk);
       if (gameState == 14)
        if (active)
           setSlot((short)2, itemStand);
        else
        if (!game.tableOpen)
           setSlot((short)0, itemOk);
       
       if (gameState == 10 || gameState == 8 || gameState == 9 || gameState == 11 || gameState == 15)
           setSlot((short)0, itemOk);
       
       if (gameState == 7 || gameState == 13 || gameState == 16)
               setSlot((short)0, itemDouble);
       if (gameState == 9)
    	   setSlot((short)2, itemDown);
       if (gameState == 15)             
    	   setSlot((short)2, itemUp);
       // After doubling, states 4 and 5 show Double on the left key.
       if ((gameState == 4 || gameState == 5) & doubled)
              setSlot((short)0, itemDouble);
       
   }

    /**
     * Command values are entry indices compared with the item fields.
     */
    public final void onCommand(int command)
    {
        if(command == itemStart){nextState();return;}
        if(command == itemDouble)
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
                if(BlackjackMidlet.instance.pref.betPending)
                {
                    setState(12);
                    break;
                }
                setState(6);
                break;
            }
        
        if(command == itemStand)
        {
            // 53 is Canvas.KEY_NUM5, so Stand behaves like pressing 5.
            keyPressed(53);
            return;
        }
        if(command == itemOk)
            if(gameState == 14)
            {
                active = true;
                cardIds[1] = boolToInt(!midlet.pref.quickPlay);
                updateSlots();
            } else
                setState(6);
        if(command == itemSplit)
        {
            setState(7);
            return;
        }
        if(command == itemInfo)
            return;
        if(command == itemDown)
        {
            setState(15);
            return;
        }
        if(command == itemUp){setState(9);}
    }
    
    private void bumpProgress() {
       loadCount ++;
        repaint();
        
    }
    
    public static Image loadImage(String NameImage) {
    	Image image=null;
        try {
            image = Image.createImage("/images/big/"+NameImage);
        } catch (Exception e) {
        	 System.out.println("Failure: /images/big/"+NameImage);
        }
		return image;
   }
    
    public final void loadImages()
   {
   	int i=0;
   	try{
			bumpProgress();
	 		images= new Image[imageNames.length];
			bumpProgress();
			for (; i<imageNames.length;++i)
			{
				// Empty names leave their slot in images null.
				if(imageNames[i] != "")
					images[i] = Image.createImage("/images/big/"+imageNames[i]);
				bumpProgress();
				Thread.sleep(10L);
			}
			
		   // loadImage prints and returns null on failure, so any of these fields may be null.
		   badgeImage = loadImage("bandeau_mises.png");
		   logoImage = loadImage("inscription_blackjack.png");
		   arrowImage = loadImage("curseur_jetons.png");
		   cardBackImage = loadImage("couleurs.png");
		   digitImage = loadImage("chiffres.png");
		   menuIcon = loadImage("sabot.png");
		   chipBoxImage = loadImage("boite_jetons.png");
		   betImage = loadImage("mise.png");
		   dealerImage = loadImage("sprite_cartes.png");
		   buttonImage = loadImage("picto_jeton.png");
		   cardImage = loadImage("carte.png");
		   bustImage = loadImage("dos_carte.png");
		   winImage = loadImage("victoire.png");
		   loseImage = loadImage("defaite.png");
		   arrowImage2 = loadImage("fleche.png");
		   backBuffer = Image.createImage(areaWidth, areaHeight);
		   chipImage = Image.createImage(areaWidth, areaHeight);
		   // Soft-key geometry follows the strip height. A 20-high strip gives bannerY 22 and
		   // bottomMargin 36.
		   imageHeight = images[5].getHeight(); 
		   bannerY = imageHeight + 2;
		   bottomMargin = bannerY + 14;
		   
	 }catch (Exception e) {   
		 System.out.println("Failure: /images/big/"+imageNames[i]);
	 }
	 // Runs even after a load failure, so the state always leaves 0.
	 nextState();
    }
    
    public final void loadPoolImages(int i)
    {

    	int j=0;
    	try
    	{
    		bumpProgress();
    		// Replaces the whole pool. The old array becomes unreachable before gc is asked to
    		// reclaim it.
    		chipImages = new Image[poolImageNames[i].length];
    		System.gc();

            for (; j<poolImageNames[i].length;++j)
            {
            	if (poolImageNames[i][j] != ""){
            		chipImages[j] = Image.createImage("/images/big/"+poolImageNames[i][j]);
            		bumpProgress();
                    Thread.sleep(10L);
            	} else 
            	{
                    // A blank first name falls back to the full-screen image. Other blanks stay
                    // null.
                    if(j==0) chipImages[0] = Image.createImage("/images/240x320.png");
                    System.out.println("Not loaded PoolImageNames["+ i + "][" + j + "] : " + "/images/"+"big"+"/"+ poolImageNames[i][j]);
            	}
            }
            
    	} catch (Exception e){ 
    		System.out.println("Failure: /images/big/"+poolImageNames[i][j]); 
    	}
    } 

    
	private void nextState()
	{
	    // State 1 skips 2 and goes straight to 3.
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
	
	private void setState(int state)
	{
	    // Every state change resets the selection.
	    selectedIndex = 0;
	    gameState = state;
	    switch(gameState)
	    {
	    
	    // Falls through into 2/3, so state 1 also resets delay after loading pool 2.
	    case 1:
	     loadPoolImages(gameState  + 1);
	        
	    case 2:
	    case 3:
	        delay = phase;
       	break;

	    // Falls through into case 5 and loads pool 1 as well.
	    case 6:
	     doubled =true;
	     active = false;
	    case 5:
	     loadPoolImages(1);
	     break;

	        case 4:
		        System.out.println("-1-");
	            // Unless doubled, a launch other than the first skips on to state 5. firstLaunch
	            // is cleared either way.
	            if(!doubled) {
			        System.out.println("-2-");
	            	if (!midlet.pref.firstLaunch){
				        System.out.println("-3-");
	                    setState(gameState + 1);
	                }
	                midlet.pref.firstLaunch = false;
	            }
	     break;

	    case 8: 
	    initScroll(images[6].getHeight() + ((Canvas) this).getHeight() - ((images[6].getHeight() + 2 * outerMargin) + cursor), 25);
	     break;

	    case 9:
	    initScroll(images[6].getHeight() + ((Canvas) this).getHeight() - ((images[6].getHeight() + 2 * outerMargin) + cursor), 23);
	     break;
	       
	      case 13:
		     loadPoolImages(1);

		     // roundNumber is kept at least 1 here.
		     if (game.roundNumber <1)
			    {
			    	game.roundNumber =1;
				}  
		     break;

	       case 14:
	     active = false;
	     loadPoolImages(0);
	     // A loaded game is only redrawn. Otherwise a fresh round starts with the default delays.
	     if (game.resumeGame)
	     {
	         if (midlet.pref.gameLoaded)
	         {
	        	 
	        	 refreshTable();
	         } else
	         {
	        	 startNewRound();
	        	 game.resumeGame = true;
                 game.dealDelay = 1000;
                 game.hitDelay = 1000;
                 game.standDelay = 1000;
                 game.resultDelay = 900;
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
	    		 startNewRound();
	    		 game.roundNumber =1;
	    		 game.dealDelay = 1000;
                 game.hitDelay = 1000;
                 game.standDelay = 1000;
                 game.resultDelay = 900;
	    		 game.newGame = true;
	    		 game.resumeGame = false;
	    	 }
	     }
  
	     game.betPending = false;
	     // Set last, so re-entering state 14 redraws instead of starting a new round.
	     midlet.pref.gameLoaded = true;
         break;

	       case 15:
	     initScroll(images[6].getHeight() + ((Canvas) this).getHeight() - ((images[6].getHeight() + 2 * outerMargin) + cursor), 24);
	     break;
	    }
	    updateSlots();
	}
   
	public void paint(Graphics g)
	{
		
		// State 14 paints its own background, so the blue fill and decoration are skipped there.
		if(gameState != 14)
		{
			g.setClip(0,0,areaWidth,areaHeight);

			//Background
			g.setColor(0x0541ae);
			g.fillRect(0, 0, canvasWidth, canvasHeight);
		
			// The decoration uses pool slot 1, which may be null or not yet loaded. It is hidden
			// on the language screen.
			if (chipImages != null)
	          if (chipImages[1] != null)
			      if (gameState != 4) g.drawImage(chipImages[1], (canvasWidth - logoWidth) / 2 , (canvasHeight * 3 / 4)-(chipImages[1].getHeight() / 2),20);
		}
		switch(gameState)
		{
		case 0:
			drawLoadingScreen(g);
			break;
		
		case 1:
		drawHintIcon(g); 
		break;

		case 3:
		drawOptionIcon(g); 
		break;

		case 4: 
		drawLanguageScreen(g);
		break;
			
		case 5: 
		paintOptions(g);
		break;
			
		case 6: 
		drawSettingsMenu(g);
		break;

		case 7:
		drawSoundMenu(g);
		break;
		
	    case 8: 
	    drawCounterPanel(g);
	    break;
	    
		case 9:
		drawScorePanel(g);
		break;

		case 10:
		drawRulesMenu(g);
		break;

		case 12: 
		drawOptionsMenu(g);
		break;
		
		case 13: 
		drawAboutMenu(g);
		break;
			
		case 14: 
		paintGame2(g);
		break;
		
		case 15: 
		drawTokenPanel(g);
		break;

		case 16:
		drawHighScoreMenu(g);
		break;
		
		case 17: 
		drawPrizeList(g);
		break;
		}
		// Drawn last so the soft keys stay on top of every screen.
		drawSlots(g);

	}
	
}
