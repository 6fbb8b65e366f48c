package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.List;

import com.unity3d.sdk.core.WebViewApp;

import gameserver.GameServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as a launcher would, under Robolectric, and prints what it shows and logs. With
 * -Dcalls="name:arg,arg;name" it then makes those calls on the script bridge class (-Dbridge,
 * com.java.game.Cocos by default), as the game's script does, and prints what each returns and
 * starts. -Dlauncher names another of the manifest's launchers; -Dserver=port starts the game-server
 * stand-in there first. It runs on the manifest's Application, which the unit tests leave out.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WebViewApp.class)
public class StartApp {
    private static GameServer server;

    /** With -Dserver=port, the game-server stand-in answers there before the app starts. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("server") != null) {
            // A port that is not a number throws here, before the app starts.
            server = new GameServer(Integer.parseInt(System.getProperty("server")));
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== application " + app.getClass().getName() + " started:");
        // Logs written while the Application started are already buffered, so they are printed
        // from the buffer; later logs stream straight to stdout.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Log priorities run from VERBOSE (2) to ASSERT (7), so type - 2 indexes the letters:
            // 3 gives D, 6 gives E.
            System.out.println("VDIWEA".charAt(item.type - 2) + "/" + item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        // An installed app is signed; Robolectric's package has no certificate, so it gets one here.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0102030405")};
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // The default is evaluated even when -Dlauncher is given, so the manifest must declare at
        // least one launcher activity.
        String name = System.getProperty("launcher", launchers.get(0).activityInfo.name);
        System.out.println("== launcher: " + name);
        // setup() takes the activity through create, start, post-create, resume and becoming
        // visible, so its first layout is there to print.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
        System.out.println("== shows:");
        print(activity.getWindow().getDecorView(), "  ");

        Class<?> bridge = Class.forName(System.getProperty("bridge", "com.java.game.Cocos"));
        String calls = System.getProperty("calls", "");
        // An empty -Dcalls splits to one empty string, and "a;;b" leaves an empty entry; both are
        // skipped.
        for (String call : calls.split(";")) {
            if (call.isEmpty()) {
                continue;
            }
            String[] parts = call.split(":", 2);
            // Limit 2 keeps any further colons inside the arguments; limit -1 keeps trailing empty
            // ones, so "f:x," passes two arguments, x and an empty string.
            String[] args = parts.length > 1 ? parts[1].split(",", -1) : new String[0];
            System.out.println("== " + bridge.getSimpleName() + "." + call + " -> " + invoke(bridge, parts[0], args));
            // Advances the main looper 100 ms so work the call posted runs before the started
            // activities are read.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // Drains every activity the call started, not only the latest.
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                System.out.println("   started: " + started + " " + started.getExtras());
            }
        }
        Thread.sleep(200);
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (server != null) {
            // Each round advances the looper 100 ms, so 100 rounds cover 10 s of looper time, past
            // the 6 s wait.
            for (int i = 0; i < 100 && server.logins == 0; i++) {   // the login waits up to 6 s for an advertising id
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(20);
            }
            for (GameServer.Request request : server.received) {
                System.out.println("== server received on route \"" + request.route + "\": " + request.body);
            }
            server.stop();
        }
    }

    /**
     * Takes the first public method with this name and argument count; getMethods gives overloads
     * in no fixed order. Only int and boolean are converted, other parameters get the raw string,
     * and the null target means the method must be static.
     */
    private static Object invoke(Class<?> bridge, String name, String[] args) throws Exception {
        for (Method m : bridge.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                Object[] values = new Object[args.length];
                Class<?>[] types = m.getParameterTypes();
                for (int i = 0; i < args.length; i++) {
                    values[i] = types[i] == int.class ? (Object) Integer.parseInt(args[i])
                            : types[i] == boolean.class ? (Object) Boolean.parseBoolean(args[i]) : args[i];
                }
                return m.invoke(null, values);
            }
        }
        throw new NoSuchMethodException(name + " with " + args.length + " arguments");
    }

    private static void print(View view, String indent) {
        // Ids are shown by their resource entry name; a view without an id shows none.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
