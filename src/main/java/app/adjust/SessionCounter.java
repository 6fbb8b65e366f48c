/*
 * Process-wide singleton that counts recorded sessions and sends a debug event through
 * AdjustTracker on the first one only.
 */
package app.adjust;

import static strings.StringDecoder.decode;

public class SessionCounter
{
    private static final SessionCounter instance = new SessionCounter();
    private long sessionCount = 0;

    private SessionCounter()
    {
    }

    public static SessionCounter getInstance()
    {
        return instance;
    }

    public void recordSession()
    {
        sessionCount++;

        // Later calls only raise the count. For example, the third call sets it to 3 and sends
        // nothing.
        if(sessionCount == 1)
        {
            AdjustTracker.trackEventDebug(decode(new byte[]{}, ""));
        }
    }
}
