/*
 * Runs the app interactively under Robolectric as a scripted session rather than a test. It starts
 * the launcher activity, then applies each step from the app.steps property to the topmost window
 * that can take it, idles the main looper, and prints the new state. The state is printed by
 * show(), which keeps a stack of activity controllers in device lifecycle order. It also starts or
 * destroys requested services, reports new toasts, and prints the top screen's text tree and any
 * dialogs or popups over it. The push step publishes an MQTT message through the shared broker and
 * waits until the EventBus subscriber counts its delivery.
 */
package com.torrelix.test;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrelix.common.util.SpUtils;

import com.torrelix.heataddition.guide.LauncherActivity;
import com.torrelix.heataddition.service.HeatAdditionMQTTService;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the app under Robolectric from its launcher activity and prints what the
 * screen shows, with the backend stand-in and the MQTT broker up (AppTest, Broker); log in as demo / 123456. -Dapp.steps="click:TEXT;type:ID=TEXT;tap;back" goes on through the app's own screens, printing each.
 * As on a device: dialogs and popups over the screen are printed and take clicks first, back is a key, covered screens
 * are paused and stopped, started services run, Wi-Fi is connected, and the sensor and the plant server's push are steps.
 * Not a test (surefire runs it only when named with -Dtest=StartApp).
 */
public class StartApp extends AppTest {

    /**
     * Runs before the start test, so mqtt.broker.url already points at the broker when the app's
     * MQTT service reads it.
     */
    @org.junit.BeforeClass
    public static void startBroker() {
        Broker.shared();
    }

    /**
     * Activity controllers, oldest first; the last entry is the front screen that top() returns.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Running services keyed by class name. Insertion order is kept, so the final cleanup destroys
     * them in the order they were started.
     */
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    /**
     * Toasts already reported. Only the latest toast text is printed when the count grows, so two
     * toasts within one step print once.
     */
    private int toasts;
    /**
     * Deliveries counted by pushed(); push() waits for this count to change.
     */
    private int pushes;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A connected Wi-Fi network is made active and broadcast as sticky, so receivers
        // registered later still get the last connectivity state.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // the user has granted what the app asks for
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(
                app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Registered so that pushed() receives the app's mqtt_info events.
        EventBus.getDefault().register(this);
        // the app's System.exit (Home's second back) ends the app, not the JVM that hosts it
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        // show() puts the launcher on the stack and follows any activity it starts at once.
        show(Robolectric.buildActivity(LauncherActivity.class).setup());
        // An unset property gives one empty string, which is skipped. Each step is echoed before
        // it runs.
        for (String step : System.getProperty("app.steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            // Once the app has no screen, the remaining steps are not run.
            if (stack.isEmpty()) {
                break;
            }
            // The root and the window list are taken before the step acts, so the tap and the
            // frame below use the screen that took the step.
            View root = top().getWindow().getDecorView();
            List<View> windows = clickable();
            if (step.equals("back")) {
                try {
                    // The back key goes to the topmost window, so an open dialog or popup handles
                    // it before the screen. It is sent as down then up, as a device key press is.
                    windows.get(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    windows.get(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } catch (SecurityException exit) {
                    System.out.println("  (the app ended its process)");
                }
            } else if (step.equals("tap")) {
                // The tap point is the centre of the root; a 1080 × 1920 root is tapped at (540,
                // 960).
                View v = atCentre(root, root.getWidth() / 2, root.getHeight() / 2);
                if (v != null) {
                    v.performClick();
                }
            } else if (step.startsWith("click:") || step.startsWith("longclick:")) {
                // Only "longclick:" starts with "long"; "click:" is a plain click.
                boolean longClick = step.startsWith("long");
                // Everything after the first colon is the text, so the text may itself contain
                // colons.
                String text = step.substring(step.indexOf(':') + 1);
                View v = null;
                // a view that shows no text (an image button) is named by its resource id
                int id = top().getResources().getIdentifier(text, "id", top().getPackageName());
                for (int i = 0; i < windows.size() && v == null; i++) {
                    v = findByText(windows.get(i), text);
                    v = v == null && id != 0 ? windows.get(i).findViewById(id) : v;
                }
                if (v == null) {
                    System.out.println("  (no view shows \"" + text + "\")");
                    continue;
                }
                // The match is often a label inside a clickable row, so the search climbs to the
                // nearest ancestor that takes the click. It stops at the window root and clicks
                // that if nothing above the match qualifies.
                while (!(longClick ? v.isLongClickable() : v.isClickable()) && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                if (longClick) {
                    v.performLongClick();
                } else {
                    v.performClick();
                }
            } else if (step.startsWith("type:")) {
                // The split is limited to two parts, so the typed text may contain '='. A step
                // without '=' types an empty string.
                String[] kv = step.substring(5).split("=", 2);
                int id = top().getResources().getIdentifier(kv[0], "id", top().getPackageName());
                View field = null;
                for (int i = 0; i < windows.size() && field == null; i++) {
                    field = windows.get(i).findViewById(id);
                }
                // a compound field (a view holding an EditText) takes the text into its EditText
                EditText edit = field == null ? null : first(field, EditText.class);
                if (edit == null) {
                    System.out.println("  (no field " + kv[0] + ")");
                    continue;
                }
                edit.setText(kv.length > 1 ? kv[1] : "");
            } else if (step.startsWith("sensor:")) {
                // The step is "sensor:x,y,z", for example "sensor:0,0,10", and exactly three
                // floats are read.
                String[] xyz = step.substring(7).split(",");
                Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{
                        Float.parseFloat(xyz[0]), Float.parseFloat(xyz[1]), Float.parseFloat(xyz[2])}).build());
                // the capture keeps a point every 100 ms of wall time
                Thread.sleep(110);
            } else if (step.startsWith("mqtt:")) {
                push(step.substring(5));
            }
            // One second of looper time lets delayed posts triggered by the step run before the
            // state is printed.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            if (!top().isFinishing()) {
                // A frame, so that scrolls (a pager's page change) finish as on a screen.
                root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                        Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
            }
            // With no new controller, show() only follows what the step started or finished and
            // then prints.
            show(null);
        }
        // Services still running when the steps end are destroyed, so their background work stops
        // with the session.
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
    }

    /**
     * The security manager is removed afterwards so the JVM can exit normally.
     */
    @org.junit.After
    public void allowExit() {
        System.setSecurityManager(null);
    }

    /** The plant server's push: one status message on the logged-in user's topic, once the app's service has subscribed. */
    private void push(String json) throws Exception {
        // The service exists only if runServices has created it after the app started it.
        ServiceController<? extends Service> service = services.get(HeatAdditionMQTTService.class.getName());
        if (service == null) {
            System.out.println("  (the app's MQTT service is not running)");
            return;
        }
        // The service's client field is read directly to poll its connection state.
        MqttClient client = ReflectionHelpers.getField(service.get(), "client");
        // the service connects in the background (its check runs every 10 s), then subscribes on the main thread
        for (int i = 0; i < 300 && !client.isConnected(); i++) {
            Thread.sleep(100);
        }
        // Gives the service time to post its subscribe, then runs that post on the main looper.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        // A second client publishes at QoS 1 to the signed-in user's topic. The message is not
        // retained, so only a subscription already in place receives it.
        MqttClient server = new MqttClient(Broker.shared(), "plant-server", new MemoryPersistence());
        server.connect();
        server.publish("boiler.status." + SpUtils.getString("open_id"), json.getBytes(StandardCharsets.UTF_8), 1, false);
        server.disconnect();
        // Waits up to 100 × 100 ms = 10 s, idling the main looper each round so a delivery posted
        // there reaches pushed().
        int before = pushes;
        for (int i = 0; i < 100 && pushes == before; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        if (pushes == before) {
            System.out.println("  (no subscriber took the message)");
        }
    }

    /**
     * Counts each mqtt_info event, whatever its payload type.
     */
    @Subscriber(tag = "mqtt_info")
    public void pushed(Object message) {
        pushes++;
    }

    /**
     * A null argument only follows up on activities and services that earlier work started or
     * finished.
     */
    private void show(ActivityController<? extends Activity> started) throws Exception {
        if (started != null) {
            stack.add(started);
        }
        // Idling first lets startActivity calls queued by a click record their intents.
        ShadowLooper.idleMainLooper();
        Intent next;
        // Every recorded intent is turned into a screen. Intents without a component, which no
        // screen here handles, are only printed.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("(to another app) " + next);
                continue;
            }
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            // The order follows a device: the covered screen is paused, the new one is created,
            // started and resumed, and then the covered one is stopped.
            if (below != null) {
                below.pause();
            }
            stack.add(Robolectric.buildActivity(cls, next).setup());
            if (below != null) {
                below.stop();
            }
            ShadowLooper.idleMainLooper();
        }
        // The front is remembered before removals, so the code can tell whether the visible screen
        // went away.
        ActivityController<? extends Activity> front = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // The loop runs from the end so remove(i) never shifts an index still to be visited. Only
        // the front screen needs pause and stop before destroy, because screens below it were
        // already stopped.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                if (c == front) {
                    c.pause().stop();
                }
                stack.remove(i).destroy();
                ShadowLooper.idleMainLooper();
            }
        }
        // the screen that comes to the front again (not one that is finishing too)
        if (!stack.isEmpty() && !stack.contains(front)) {
            stack.get(stack.size() - 1).restart().resume();
            ShadowLooper.idleMainLooper();
        }
        runServices();
        // The count grows across steps, so a toast already printed is not reported again.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
        }
        if (stack.isEmpty()) {
            System.out.println("== (no screen: the app has finished)");
            return;
        }
        // The screen's text is printed first, then each overlay, topmost first, labelled as a
        // dialog or a popup.
        System.out.println("== " + top().getClass().getSimpleName());
        print(top().getWindow().getDecorView(), "  ");
        for (View window : overScreen()) {
            System.out.println("-- " + (isDialog(window) ? "dialog" : "popup"));
            print(window, "  ");
        }
    }

    /** Started services are created and started, stopped ones destroyed. */
    private void runServices() throws Exception {
        // Each started intent is handed to one controller per service class, so a repeated start
        // reaches the same instance, as on a device.
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, service);
            }
            // Every start command is sent with flags 0 and start id 1.
            service.withIntent(intent).startCommand(0, 1);
        }
        // A stop for a service that was never created here is ignored.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
    }

    /** The dialogs, sheets and popups shown over the top screen, topmost first. */
    private List<View> overScreen() {
        // The window manager lists root views in the order they were added, so views after the top
        // screen's decor lie over it. If that decor is not listed, indexOf gives -1 and the
        // sublist starts at 0. Other screens' decors are then still dropped by the
        // base-application type test. Inserting at index 0 reverses the order, so the topmost
        // overlay comes first.
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<View> over = new ArrayList<>();
        for (View v : views.subList(views.indexOf(top().getWindow().getDecorView()) + 1, views.size())) {
            if (v.getVisibility() == View.VISIBLE && ((WindowManager.LayoutParams) v.getLayoutParams()).type
                    != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                over.add(0, v);
            }
        }
        return over;
    }

    /** Where a click looks, in order: the windows over the screen, topmost first, and the screen unless a dialog shows. */
    private List<View> clickable() {
        // The search stops at the first dialog, so windows under a dialog, the screen included,
        // take no clicks. A popup lets the search go on below it.
        List<View> windows = new ArrayList<>();
        for (View window : overScreen()) {
            windows.add(window);
            if (isDialog(window)) {
                return windows;
            }
        }
        windows.add(top().getWindow().getDecorView());
        return windows;
    }

    /**
     * Windows of the plain application type count as dialogs; any other overlay type is printed as
     * a popup.
     */
    private static boolean isDialog(View window) {
        return ((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION;
    }

    /**
     * Assumes a non-empty stack; callers check for emptiness first, or call this only while a
     * screen is shown.
     */
    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * Invisible views hide their whole subtree. Children print at the same indent, so the output
     * is a flat list in layout order.
     */
    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof android.support.v4.view.ViewPager && ((android.support.v4.view.ViewPager) v).getAdapter() != null) {
            android.support.v4.view.ViewPager p = (android.support.v4.view.ViewPager) v;
            // Page numbers are shown one-based: a pager on item 1 of 3 prints "[page 2 of 3]".
            System.out.println(indent + "[page " + (p.getCurrentItem() + 1) + " of " + p.getAdapter().getCount() + "]");
        }
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            System.out.println(indent + "[image]");
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString();
            // An empty field shows its hint in brackets. Newlines are flattened, and text that is
            // only whitespace is not printed.
            if (text.isEmpty() && t.getHint() != null) {
                text = "[" + t.getHint() + "]";
            }
            if (!text.trim().isEmpty()) {
                System.out.println(indent + text.replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), indent);
            }
        }
    }

    /** The deepest clickable view under the point (the screen's centre for "tap"). */
    private static View atCentre(View v, int x, int y) {
        // A view that is hidden, clipped off screen, or not under the point ends the search down
        // that branch.
        android.graphics.Rect r = new android.graphics.Rect();
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are searched from last to first, since later children draw on top. The
            // deepest clickable view wins; if no child matches, the view itself is returned when
            // it is clickable.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = atCentre(g.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return v.isClickable() ? v : null;
    }

    /**
     * A depth-first search in child order that matches either a TextView's exact text or the
     * content description, and returns the first visible match.
     */
    private static View findByText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())
                || text.equals(String.valueOf(v.getContentDescription()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findByText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
