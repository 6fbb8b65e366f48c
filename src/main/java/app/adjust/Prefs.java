/*
 * Static helpers over a single SharedPreferences file, plus JSONObject put wrappers. Each
 * preference getter returns the default, and each putter does nothing, when the context is null.
 * Putters write with commit, so each call blocks until the write finishes. The JSON helpers catch
 * and print any put exception, so callers never see a failure and the key is simply left out.
 */
package app.adjust;

import static strings.StringDecoder.decode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import org.json.JSONObject;

@SuppressLint("ApplySharedPref")
public class Prefs
{
    /**
     * Cached on first use and never reset. The file chosen from the first context's package name
     * is used for the rest of the process.
     */
    private static SharedPreferences prefs;


    /**
     * Checks the FLAG_DEBUGGABLE bit of the application flags. Any nonzero result of the AND means
     * the app is debuggable.
     */
    public static boolean isDebuggable(Context context)
    {
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static float getFloat(Context context, String key, float defaultValue)
    {
        if (context == null)
            return defaultValue;
        return getSharedPreferences(context).getFloat(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue)
    {
        if (context == null)
            return defaultValue;
        return getSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value)
    {
        if (context == null)
            return;
        getSharedPreferences(context).edit().putInt(key, value).commit();
    }

    public static void putString(Context context, String key, String value)
    {
        if (context == null)
            return;
        getSharedPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * Synchronized so that concurrent first calls build the cached instance only once. The file
     * name is the package name with a decoded suffix appended, and the file is opened in private
     * mode.
     */
    private static synchronized SharedPreferences getSharedPreferences(Context context)
    {
        // lazily created once and reused for all later calls
        if (prefs == null)
            prefs = context.getSharedPreferences(context.getPackageName() + decode(new byte[]{}, ""), Context.MODE_PRIVATE);
        return prefs;
    }

    /**
     * The boxed default is unboxed for getBoolean, so a null default with a non-null context
     * throws.
     */
    public static Boolean getBoolean(Context context, String key, Boolean defaultValue)
    {
        if (context == null)
            return defaultValue;
        return getSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putFloat(Context context, String key, float value)
    {
        if (context == null)
            return;
        getSharedPreferences(context).edit().putFloat(key, value).commit();
    }

    public static void putJsonValue(JSONObject params, String key, Object value)
    {
        try
        {
            // JSONObject.put rejects NaN, so a NaN Double is skipped silently and the key stays
            // absent.
            if (value instanceof Double && ((Double) value).isNaN())
            {
                return;
            }

            params.put(key, value);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void putJsonString(JSONObject params, String key, String value)
    {
        try
        {
            // In org.json, a null value removes the key, so it does not appear in the output.
            params.put(key, value);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void putBoolean(Context context, String key, boolean value)
    {
        if (context == null)
            return;
        getSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static long getLong(Context context, String key, long defaultValue)
    {
        if (context == null)
            return defaultValue;
        return getSharedPreferences(context).getLong(key, defaultValue);
    }

    public static void putJsonLong(JSONObject json, String key, long value)
    {
        try
        {
            json.put(key, value);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void putJsonBoolean(JSONObject json, String key, boolean value)
    {
        try
        {
            json.put(key, value);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void putJsonInt(JSONObject json, String key, int value)
    {
        try
        {
            json.put(key, value);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void putLong(Context context, String key, long value)
    {
        if (context == null)
            return;
        getSharedPreferences(context).edit().putLong(key, value).commit();
    }

    public static String getString(Context context, String key, String defaultValue)
    {
        if (context == null)
            return defaultValue;
        return getSharedPreferences(context).getString(key, defaultValue);
    }

    /**
     * A NaN or infinite value makes put throw. The exception is printed and the key is left unset,
     * whereas putJsonValue skips a NaN Double before trying.
     */
    public static void putJsonDouble(JSONObject params, String key, double value)
    {
        try
        {
            params.put(key, value);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
