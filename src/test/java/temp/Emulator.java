package temp;

import java.lang.reflect.Field;
import javax.microedition.lcdui.Display;
import org.microemu.app.Headless;

/** Starts the MIDlet in MicroEmulator's headless mode and drives its canvas as a player would. */
class Emulator
{
    static TemplateCanvas canvas;

    static TemplateCanvas start(String... properties) throws Exception
    {
        BlackjackMidlet.instance = null;
        String[] args = new String[] {"--resizableDevice", "240", "320", "--appclassloader", "system", "temp.BlackjackMidlet"};
        Headless.main(args);
        waitFor(() -> BlackjackMidlet.instance != null && Display.getDisplay(BlackjackMidlet.instance).getCurrent() != null);
        canvas = (TemplateCanvas) Display.getDisplay(BlackjackMidlet.instance).getCurrent();
        waitFor(() -> state() != 0);
        return canvas;
    }

    static BlackjackPrefClass game()
    {
        return BlackjackMidlet.instance.pref;
    }

    static int state() throws Exception
    {
        return (Integer) field("gameState");
    }

    static Object field(String name) throws Exception
    {
        Field f = TemplateCanvas.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(canvas);
    }

    /** Presses each key, waiting between them as a player would. */
    static void press(int... keys) throws Exception
    {
        for (int key : keys)
        {
            canvas.keyPressed(key);
            Thread.sleep(150);
        }
    }

    interface Condition { boolean holds() throws Exception; }

    static void waitFor(Condition c) throws Exception
    {
        long end = System.currentTimeMillis() + 20000;
        while (!c.holds())
        {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }
}
