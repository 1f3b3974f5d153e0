/*
 * Drives the capture screen end to end under Robolectric. Setup signs in, registers a shadow
 * accelerometer, follows the home route and builds the activity that route starts. The tests then
 * click the start button and feed sensor events or a ringing phone-state broadcast. They check the
 * button label, the shown readings, and what CollectDataManager holds once the naming dialog is
 * confirmed. The main looper is idled after each click or broadcast, so posted work has run before
 * the assertions read the views.
 */
package com.torrelix.operation;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torrelix.operation.common.entities.FileBean;
import com.torrelix.operation.common.manager.CollectDataManager;
import com.torrelix.operation.module.collect.view.activity.CollectActivity;
import com.torrelix.operation.module.collect.view.activity.CollectDataActivity;
import com.torrelix.operation.module.collect.view.fragment.CollectFragment;
import com.torrelix.operations.R;
import com.torrelix.test.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Capture: the tools row's route opens the screen; accelerometer samples are shown and kept; a name saves them. */
public class CollectTest extends AppTest {

    /**
     * Set afresh by openCapture before each test; every test works on the activity built there and
     * its start button.
     */
    private Application app;
    private SensorManager sensors;
    private Sensor accelerometer;
    private CollectActivity activity;
    private Button start;

    @Before
    public void openCapture() {
        signIn();
        app = RuntimeEnvironment.getApplication();
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Added before the activity is built, so the screen's accelerometer lookup finds a sensor
        // to listen to.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);

        // Robolectric records the route's intent instead of launching it. The intent is read back,
        // checked to name CollectActivity, and the activity is built from it with setup(), which
        // takes it through create, start and resume.
        ARouter.getInstance().build("/operation/home").navigation();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CollectActivity.class.getName(), opened.getComponent().getClassName());
        activity = Robolectric.buildActivity(CollectActivity.class, opened).setup().get();
        start = activity.findViewById(R.id.start);
    }

    @Test
    public void samplesAreShownAndACallPausesAndTheNamedRecordingIsSaved() throws Exception {
        start.performClick();
        // 600 ms of looper time lets delayed posts queued by the click run before the label is
        // read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("暂停", start.getText().toString());

        // a still phone: the first reading is all "vibration", the low-pass then follows gravity.
        // The fragment times samples with the wall clock (a point kept every 100 ms).
        for (int i = 0; i <= 10; i++) {
            // The loop sends 11 identical events (i from 0 to 10), 110 ms of wall time apart,
            // which is over the 100 ms keep interval. Each one is therefore kept, giving the
            // eleven records matched in the log below and a shown time of one second.
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 10}).build());
            // No sleep after the last event, so 10 × 110 = 1100 ms pass, which displays as
            // 00:00:01 and is saved as a one-second duration.
            if (i < 10) {
                Thread.sleep(110);
            }
        }
        // These values come from the fragment's filter on a constant (0, 0, 10) input. The 0.80
        // peak is the same value that appears in the saved log below.
        assertEquals("0.80", text(R.id.max_value));
        assertEquals("0.09", text(R.id.avg_speed));
        assertEquals("00:00:01", text(R.id.time));

        // The shadow only holds the call state; the broadcast is what makes a phone-state receiver
        // read it, and the label change shows that it did.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING);
        app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("继续", start.getText().toString());

        // Finish opens the naming dialog, which is reached as the latest dialog shown.
        activity.findViewById(R.id.finish).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.content)).setText("泵房一");
        dialog.findViewById(R.id.affirm).performClick();

        List<FileBean> files = CollectDataManager.getInstance().getFiles();
        assertEquals(1, files.size());
        assertEquals("泵房一", files.get(0).getName_collect());
        assertEquals("1秒", files.get(0).getTime_duration());
        // The recording's log sits in the directory given by its file path and is named after the
        // fragment class.
        String data = new String(Files.readAllBytes(
                new File(files.get(0).getFile_path(), CollectFragment.class.getName() + ".log").toPath()), "UTF-8");
        // The pattern expects a leading number, eleven records in which x and y are zero and z is
        // negative and below one, then a trailing number. The data is passed as the message, so a
        // failure prints it.
        assertTrue(data, data.matches("\\d+;(00\\.00,00\\.00,-0\\.\\d\\d,00\\.\\d\\d;){11}\\d+;"));
        assertTrue(data.contains("00.00,00.00,-0.80,00.80;"));
        // Saving opens CollectDataActivity and returns the start button to its initial label.
        assertEquals(CollectDataActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("开始", start.getText().toString());
    }

    @Test
    public void aCallBeforeRecordingLeavesTheCaptureUnstarted() {
        // With nothing recording, the ringing broadcast must leave the label at its initial text.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING);
        app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("开始", start.getText().toString());
    }

    @Test
    public void anEmptyNameIsRefused() {
        start.performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // A second click toggles the button again before finish is pressed.
        start.performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.finish).performClick();

        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.content)).setText("");
        dialog.findViewById(R.id.affirm).performClick();

        // An empty name shows the error text, keeps the dialog open and stores no file.
        TextView err = dialog.findViewById(R.id.err);
        assertEquals(View.VISIBLE, err.getVisibility());
        assertEquals("命名不能为空！", err.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(CollectDataManager.getInstance().getFiles().isEmpty());
    }

    /**
     * Reads the current text of a TextView on the capture screen by id.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
