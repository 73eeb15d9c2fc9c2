package temp;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Starts the game: loads the preferences, builds the font in the saved language and the canvas,
 * and hands the canvas to the display.
 */
public class BlackjackMidlet extends MIDlet
{
    public static BlackjackMidlet instance;
    public BlackjackPrefClass pref;
    public ImageFont font;
    private TemplateCanvas canvas;

    public BlackjackMidlet()
    {
        instance = this;
    }

    protected void startApp()
    {
        // startApp runs again after pauseApp; the canvas exists then, so it is only shown again
        // and nothing is reloaded or restarted.
        if (canvas != null)
        {
            Display.getDisplay(this).setCurrent(canvas);
            return;
        }
        pref = new BlackjackPrefClass();
        pref.load();
        // The font is built from languageIndex, which load() sets, so it must come after load().
        font = new ImageFont(BlackjackPrefClass.languageIndex);
        canvas = new TemplateCanvas(this);
        Display.getDisplay(this).setCurrent(canvas);
        canvas.animThread.start();
        // Off the UI thread, so the loading bar repaints while the images load.
        new Thread(new Runnable()
        {
            public void run()
            {
                canvas.loadImages();
            }
        }).start();
    }

    protected void pauseApp()
    {
        canvas.stopMusic();
    }

    protected void destroyApp(boolean unconditional)
    {
        // Cleared before saving; the exit test checks this flag once the MIDlet has ended.
        canvas.running = false;
        canvas.stopMusic();
        pref.save();
    }

    public static void quitApp()
    {
        instance.destroyApp(true);
        instance.notifyDestroyed();
    }
}
