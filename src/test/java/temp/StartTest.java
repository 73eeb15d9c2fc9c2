/*
 * Starts the emulator, asserts its state is already at least 1, waits for state 4, then expects a
 * canvas 240 pixels wide.
 */
package temp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest
{
    @Test
    public void startsPastTheLoadingScreen() throws Exception
    {
        Emulator.start();
        assertTrue(Emulator.state() >= 1);
        Emulator.waitFor(() -> Emulator.state() == 4);
        assertEquals(240, Emulator.canvas.getWidth());
    }
}
