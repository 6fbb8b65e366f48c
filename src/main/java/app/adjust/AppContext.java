/*
 * Process-wide static holder for the Application, a set of saved keys and an attribution map. The
 * getters return the live collections rather than copies, so callers change the shared state
 * directly.
 */
package app.adjust;

import static strings.StringDecoder.decode;

import android.app.Application;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AppContext
{
    private static Application CONTEXT;
    private static Set<String> savedKeys = new HashSet<>();
    private static Map<String,String> attributionMap = new HashMap<>();


    /**
     * Removes every occurrence of a decoded marker text from the name. A null name throws.
     */
    public static String removeMarker(String oldName)
    {
        return oldName.replace(decode(new byte[]{}, ""), "");
    }

    public static Set<String> getSavedKeys()
    {
        return savedKeys;
    }

    public static Map<String, String> getAttributionMap()
    {
        return attributionMap;
    }

    /**
     * A null map is ignored and the previous map is kept. A non-empty map also records a session,
     * and SessionCounter sends its event only on the first such call.
     */
    public static void setAttributionMap(Map<String, String> map)
    {
        if(map != null)
        {
            attributionMap = map;

            if(!map.isEmpty())
            {
                SessionCounter.getInstance().recordSession();
            }
        }
    }

    public static void setContext(Application context)
    {
        AppContext.CONTEXT = context;
    }

    public static Application getContext()
    {
        return CONTEXT;
    }
}
