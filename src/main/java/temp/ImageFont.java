/*
 * Draws text with a bitmap font and loads a table of localized strings. Each glyph is drawn by
 * clipping one sprite-sheet image to that glyph's cell, using per-character tables indexed by char
 * code for width and sheet position. The string methods move x by the glyph width plus
 * letterSpacing after each character. countWrappedLines and drawWrappedLines break lines by the
 * same rules, so a count taken before drawing matches the lines drawn. The constructor loads the
 * sheet first and then fills texts from the chosen language file.
 */
package temp;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageFont {
/**
 * Filled by loadLanguage with one file line per entry, in order.
 */
public String texts[] = new String[74];
private Image fontImage;
public static int wrapChar=92;
/**
 * Used as the clip height of every glyph, as the row step in charY and as the line step in
 * drawWrappedLines.
 */
public static int lineHeight=15;
public static int defaultWidth=6;
/**
 * Added after every character's width, so with -1 each next glyph starts one pixel left of where
 * the previous glyph's width ends.
 */
public static int letterSpacing=-1;
/**
 * Indexed directly by char code, so a char past the end of the table cannot be looked up. A zero
 * width gives an empty clip, so nothing is drawn and x moves only by letterSpacing. The
 * defaultWidth entry copies its value when the class initializes, so changing defaultWidth later
 * does not change it.
 */
private static int charWidths [] =
new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
           defaultWidth, 4, 9, 9, 8, 0, 8, 4, 5, 5, 9, 9, 4, 8, 4, 10, 8, 5, 8, 8, 8, 8, 8, 8, 8, 8, 4, 4, 0, 8, 0, 8, 11, 8,
           8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 10, 8, 8, 8, 8, 8, 8, 8, 8, 8, 10, 8, 8, 8, 5, 0, 5, 0, 0, 0, 7, 7, 7,
           7, 7, 7, 7, 7, 4, 5, 7, 4, 10, 7, 7, 7, 7, 7, 7, 7, 7, 7, 10, 7, 7, 7, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
           0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 0, 0, 0, 0, 0, 0, 0,
           11, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 8, 8, 8, 8, 0, 8, 0, 0, 0, 8, 8, 8,
           8, 8, 8, 8, 8, 0, 8, 8, 8, 8, 0, 8, 0, 0, 8, 8, 8, 8, 0, 7, 8, 7, 7, 7, 0, 7, 0, 0, 8, 7, 7, 7, 7, 4, 4,
           6, 6, 0, 7, 7, 7, 7, 0, 7, 0, 10, 7, 7, 7, 7, 0, 0, 0};
/**
 * Left edge of each glyph inside the sheet image, in pixels; read together with charY at the same
 * index.
 */
private static int charX [] =
new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
           189, 1, 5, 14, 131, 0, 33, 41, 45, 50, 55, 64, 73, 77, 85, 89, 99, 107, 112, 120, 128, 136, 144, 0, 8,
           16, 24, 28, 0, 32, 0, 40, 48, 59, 67, 75, 83, 91, 99, 107, 115, 123, 131, 0, 8, 16, 26, 34, 42, 50, 58,
           66, 74, 82, 90, 98, 108, 116, 124, 45, 0, 50, 0, 0, 0, 89, 96, 103, 110, 117, 0, 7, 14, 21, 25, 30, 37,
           41, 51, 58, 65, 72, 79, 86, 93, 100, 107, 0, 10, 17, 24, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
           0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 132, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
           0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 19, 27, 35, 0, 43, 0, 0, 0, 51, 59, 67, 75,
           83, 91, 99, 107, 0, 115, 123, 0, 8, 0, 16, 0, 0, 34, 42, 50, 58, 0, 66, 73, 31, 38, 45, 0, 52, 0, 0, 81,
           59, 66, 73, 80, 87, 91, 95, 101, 0, 107, 0, 7, 14, 0, 21, 0, 24, 28, 35, 42, 49, 0, 0, 0};
/**
 * Top edge of each glyph in the sheet as a whole number of lineHeight rows. This is an instance
 * field, so the products are computed when each ImageFont is built.
 */
private int charY []=
new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
           102, 0, 0, 0, 3*lineHeight, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, lineHeight,
           lineHeight, lineHeight, lineHeight, lineHeight, 0, lineHeight, 0, lineHeight, lineHeight,
           lineHeight, lineHeight, lineHeight, lineHeight, lineHeight, lineHeight, lineHeight, lineHeight,
           lineHeight, lineHeight, 2*lineHeight, 2*lineHeight, 2*lineHeight, 2*lineHeight,
           2*lineHeight, 2*lineHeight, 2*lineHeight, 2*lineHeight, 2*lineHeight, 2*lineHeight,
           2*lineHeight, 2*lineHeight, 2*lineHeight, 2*lineHeight, 2*lineHeight, 2*lineHeight, 0, 0,
           0, 0, 0, 0, 4*lineHeight, 4*lineHeight, 4*lineHeight, 4*lineHeight, 4*lineHeight,
           5*lineHeight, 5*lineHeight, 5*lineHeight, 5*lineHeight, 5*lineHeight, 5*lineHeight,
           5*lineHeight, 5*lineHeight, 5*lineHeight, 5*lineHeight, 5*lineHeight, 5*lineHeight,
           5*lineHeight, 5*lineHeight, 5*lineHeight, 5*lineHeight, 5*lineHeight, 6*lineHeight,
           6*lineHeight, 6*lineHeight, 6*lineHeight, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
           0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2*lineHeight, 0, 0, 0, 0, 0, 0, 0,
           3*lineHeight, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3*lineHeight,
           3*lineHeight, 3*lineHeight, 3*lineHeight, 3*lineHeight, 3*lineHeight, 0, 0, 0,
           3*lineHeight, 3*lineHeight, 3*lineHeight, 3*lineHeight, 3*lineHeight, 3*lineHeight,
           3*lineHeight, 3*lineHeight, 0, 3*lineHeight, 3*lineHeight, 4*lineHeight, 4*lineHeight,
           4*lineHeight, 4*lineHeight, 0, 0, 4*lineHeight, 4*lineHeight, 4*lineHeight, 4*lineHeight,
           0, 4*lineHeight, 4*lineHeight, 6*lineHeight, 6*lineHeight, 6*lineHeight, 6*lineHeight,
           6*lineHeight, 0, 0, 4*lineHeight, 6*lineHeight, 6*lineHeight, 6*lineHeight, 6*lineHeight,
           6*lineHeight, 6*lineHeight, 6*lineHeight, 6*lineHeight, 0, 6*lineHeight, 7*lineHeight,
           7*lineHeight, 7*lineHeight, 7*lineHeight, 7*lineHeight, 0, 7*lineHeight, 7*lineHeight,
           7*lineHeight, 7*lineHeight, 7*lineHeight, 0, 0, 0};
///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
// CONSTRUCTEUR
///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
public ImageFont(int langue) {
System.out.println("-1-");
 try{
     // If loading fails, the exception is only printed, fontImage stays null and the constructor
     // still goes on to load the language.
     fontImage=Image.createImage("/images/big/police.png"); 
 }catch(Exception e){System.out.println("-*- Police Non Referencee -*-"); }
System.out.println("-2-");
loadLanguage(langue);
}

///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
///draw caractere
///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
public final void drawChar(Graphics gr,char carac,int x,int y) {
 // clipRect can only shrink the current clip, so the old clip is saved here and restored after the
 // glyph is drawn. Without the restore, later drawing would stay confined to this glyph's cell.
 int oldClipX = gr.getClipX();
 int oldClipY = gr.getClipY();
 int oldClipW = gr.getClipWidth();
 int oldClipH = gr.getClipHeight();
 gr.clipRect(x, y, charWidths[carac], lineHeight);
 // Shifts the whole sheet so the glyph's cell lands at (x,y). Anchor 0 means top-left. For
 // example, a glyph at charX 14 drawn at x=50 places the image at 36.
 gr.drawImage(fontImage, x - charX[carac], y - charY[carac],0);
 gr.setClip(oldClipX, oldClipY, oldClipW, oldClipH);
 }
///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
///getCharWidth
///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
public static int getCharWidth(char c) {
  // Returns the raw glyph width without letterSpacing.
  return charWidths[c];
}


///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
//   drawStringCentered()
///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
public final void drawStringCentered(Graphics gr,int x,int y,String text){
// getStringWidth includes the spacing after the last char. Example: two 8-wide glyphs with spacing
// -1 give 14, so drawing starts at x-7.
int xof = x - getStringWidth(text)/2;
for(int i=0; i<text.length();i++){
drawChar(gr, text.charAt(i), xof,y);
// Advances exactly as getStringWidth sums widths, so the drawn text spans the measured width.
xof+=letterSpacing+charWidths[text.charAt(i)];
}
}


///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
//   drawString()
///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
public final void drawString(Graphics gr,int x,int y,String text){
for(int i=0; i<text.length();i++){
drawChar(gr, text.charAt(i), x,y);
x+=letterSpacing+charWidths[text.charAt(i)];
}
}


/**
 * Draws the chars from index first up to, but not including, last, without building a substring.
 * drawWrappedLines uses it for left-aligned lines.
 */
public final void drawStringRange(Graphics gr,int x,int y,String text,int first,int last){
for(int i=first; i<last;i++){
drawChar(gr, text.charAt(i), x,y);
x+=letterSpacing+charWidths[text.charAt(i)];
}
}

///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
//   getStringWidth()
///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
public static int getStringWidth(String text){
int w=0;
// Spacing is added after every char, the last one included, so n chars measure the sum of their
// widths plus n times letterSpacing. An empty string measures 0.
for(int i=0; i<text.length();i++){ w+=charWidths[text.charAt(i)]+letterSpacing; }
return w;
}

///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
//   countWrappedLines()
///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
public static int countWrappedLines(int maxwidth,String text){
// Returns how many lines drawWrappedLines would produce for this text and maxwidth. width holds
// the pixel width of the current line so far.
int lines=0;
int width=0;
int spaceindex=-1;
int cindex=0;
int startLine=0;
// An empty string counts as zero lines, while drawWrappedLines still draws one empty last line for
// it.
if(text.length()==0){return 0;}
for(int i=0;i<text.length();i++){  //WRAP TEXT
cindex=i;
char letter=text.charAt(i);
int letterwidth=getCharWidth(letter);
if(letter==' '){spaceindex=i;}
// The same test as drawWrappedLines, so the counted lines match the drawn ones.
if(width+letterwidth <= maxwidth && letter!=wrapChar){
// Only the raw glyph width is tested against maxwidth. The spacing is added after the char is
// accepted.
width+=letterwidth+letterSpacing;
}else{
lines++;
width=0;
// Breaks where drawWrappedLines does: at the wrapChar, or before the current char when no space
// has come since the line began.
if(letter==wrapChar){spaceindex=i;}else if(spaceindex<startLine){spaceindex=i-1;}
// Rebuilds the width of the chars carried to the new line, from just past the break through the
// current char. Example with every glyph 8 wide, space 6, spacing -1 and maxwidth 20, for "ab cd":
// after the space width is 19, "c" gives 27 > 20, the break stays at the space, width restarts at
// 7 for "c", and "d" brings it to 14, giving 2 lines.
for(int k=spaceindex+1;k<=cindex;k++){
char newLetter=text.charAt(k);
width+=getCharWidth(newLetter)+letterSpacing;
}
startLine=spaceindex+1;
}
}
// The line still open when the loop ends is counted here, so any non-empty text gives at least 1.
lines++; //add last line
return lines;
}


///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
//   drawWrappedLines()
///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
public final void drawWrappedLines(Graphics gr,int x,int y,int maxwidth,int from,int to,String text,boolean centered){
int width=0;
int spaceindex=-1;
int cindex=0;
int startLine=0;
// Line numbers start at 1. from and to are an inclusive range of lines to draw.
int cLine=1;
int currentX=x;
// currentY moves only when a line is drawn, so the first line in range lands at y.
int currentY=y;

for(int i=0;i<text.length();i++){  //WRAP TEXT
cindex=i;
char letter=text.charAt(i);
int letterwidth=getCharWidth(letter);
if(letter==' '){spaceindex=i;}
// This is the exact negation of the fit test in countWrappedLines.
if(width+letterwidth > maxwidth || letter==wrapChar){
// The line ends at the last space, which is dropped. A wrapChar ends it where it stands and is
// dropped too. A word with no space since the line began is cut before the current char.
int lineEnd=spaceindex;
if(letter==wrapChar){lineEnd=spaceindex=i;}else if(spaceindex<startLine){lineEnd=i;spaceindex=i-1;}
//drawline
if(cLine>=from && cLine<=to){
	 // When centered, currentX is the center of each line, and the line is copied out as a
	 // substring.
	 if(centered){drawStringCentered(gr,currentX,currentY, text.substring(startLine,lineEnd ));}
	 else{drawStringRange(gr,currentX,currentY, text,startLine,lineEnd);}
currentY+=lineHeight;
}
cLine++;
width=0;
// Same width carry-over as in countWrappedLines. The chars after the break start the new line's
// width.
for(int k=spaceindex+1;k<=cindex;k++){
char newLetter=text.charAt(k);
width+=getCharWidth(newLetter)+letterSpacing;
}
// The next line begins just past the last space or wrapChar, or at the cut char.
startLine=spaceindex+1;
}else{
width+=letterwidth+letterSpacing;
}
}
// The remaining text from startLine is drawn as the last line. If the text ends with a break, this
// range is empty.
if(cLine>=from && cLine<=to){   //draw last line
	 if(centered){drawStringCentered(gr,currentX,currentY, text.substring(startLine,text.length() ));}
	 else{drawStringRange(gr,currentX,currentY, text,startLine,text.length());}
}
}

///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
//   loadLanguage
///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
public final void loadLanguage(int lang) {
		

	    	// Only lang 0 to 4 select a file. Any other value leaves in null.
	    	InputStream in=null;
		try {
			switch(lang){
			case 0:  in=getClass().getResourceAsStream("/lang/EN.txt");      break;
			case 1:  in=getClass().getResourceAsStream("/lang/FR.txt");      break;
			case 2:  in=getClass().getResourceAsStream("/lang/DE.txt");      break;
			case 3:  in=getClass().getResourceAsStream("/lang/ES.txt");      break;
			case 4:  in=getClass().getResourceAsStream("/lang/IT.txt");      break;
			}
			// The one-argument InputStreamReader decodes with the platform's default encoding.
			InputStreamReader r= new InputStreamReader(in);
			
			// Reads one line per entry up to the length of texts. c starts as a space so that the
			// inner loop runs at least once.
			for (int i = 0; i < texts.length; i++) {
				String st="";
				char c=' ';
				while(c!='\n'){
					int read=r.read();
					if(read==-1){break;} // end of file: keep the last line
					c=(char)read;
					// Carriage returns are dropped, so files with CRLF or LF line endings give the
					// same strings.
					if(c!='\r' && c!='\n'){st+=c;}
				}
			// Once the file has ended, every later read returns -1 at once, so the remaining
			// entries become empty strings.
			texts[i] = st;
			}
		} catch (IOException e) {
		} finally {
			// Catching Exception here also absorbs the failure when in is null.
			try { in.close(); } catch (Exception e) { }
		}
	    
}


///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
//   Fin de la classe
///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
}
