/*
 * Tests the recordings list screen: renaming and deleting recordings, uploading one to a station
 * with its status dialog, a refused upload, a cancelled upload, and ProgressRequestBody on its
 * own. Before each test the user signs in, the recordings manager is set up for that user's
 * open_id, and two recordings are seeded, each a folder holding data.log plus a FileBean row
 * pointing at it. The upload runs on another thread, so the tests poll with await, running the
 * main looper between short sleeps until the status text or the zip's removal shows it has ended.
 */
package com.torrelix.operation;

import android.Manifest;
import android.app.Application;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrelix.backend.CollectEndpoints;
import com.torrelix.backend.LoginEndpoints;
import com.torrelix.common.util.SpUtils;
import com.torrelix.operation.common.entities.FileBean;
import com.torrelix.operation.common.manager.CollectDataManager;
import com.torrelix.operation.module.collect.upload.body.ProgressRequestBody;
import com.torrelix.operation.module.collect.view.activity.CollectDataActivity;
import com.torrelix.operation.module.collect.view.adapter.CollectDataAdapter;
import com.torrelix.operations.R;
import com.torrelix.test.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.RequestBody;
import okio.Buffer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recordings list: rename, delete (record and folder), upload to a station. */
public class CollectDataTest extends AppTest {

    /**
     * Folders of the two seeded recordings, in the order they were inserted.
     */
    private File first;
    private File second;
    /**
     * Kept so that closeList can destroy the screen after each test.
     */
    private ActivityController<CollectDataActivity> controller;
    private RecyclerView list;

    @Before
    public void seedRecordings() throws IOException {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        // The manager is set up for the signed-in user's open_id before any recording is inserted.
        CollectDataManager.getInstance().init(app, SpUtils.getString("open_id"));
        first = record(app, "一号泵", "100;00.10,00.20,00.30,00.37;101;");
        second = record(app, "二号泵", "200;");
    }

    private static File record(Application app, String name, String data) throws IOException {
        // Each recording gets its own folder under collect in the app's files directory, named by
        // the hash of the recording name.
        File dir = new File(app.getFilesDir(), "collect/" + name.hashCode());
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, "data.log"))) {
            writer.write(data);
        }
        // The row records the folder path, which upload zips and delete removes.
        FileBean bean = new FileBean();
        bean.setName_collect(name);
        bean.setTime_duration("1秒");
        bean.setTime_create("2024-01-01  15:00:00");
        bean.setFile_path(dir.getAbsolutePath());
        CollectDataManager.getInstance().insert(bean);
        return dir;
    }

    private void openList() {
        controller = Robolectric.buildActivity(CollectDataActivity.class).setup();
        list = controller.get().findViewById(R.id.collect_data);
        // Runs the pending load so the rows are laid out before the test reads them.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void closeList() {
        if (controller != null) controller.destroy(); // stops the location client
    }

    /** Long press on a row, then one of its popup's actions; returns the dialog it opens. */
    private View rowAction(int row, int action) {
        // A long press opens the adapter's popup, and the chosen action button opens a dialog.
        list.getChildAt(row).performLongClick();
        ((CollectDataAdapter) list.getAdapter()).getPopupWindow().getContentView().findViewById(action).performClick();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Picks the first station for the first row's upload; returns the status dialog it opens. */
    private View uploadFirstRow() {
        rowAction(0, R.id.update).findViewById(R.id.update).performClick();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private String rowText(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void aRecordingIsRenamedAndAnotherDeletedWithItsFolder() {
        openList();
        // One row per seeded recording, in insert order.
        assertEquals(2, list.getChildCount());
        assertEquals("一号泵", rowText(0, R.id.name));

        View rename = rowAction(0, R.id.edit);
        ((EditText) rename.findViewById(R.id.content)).setText("泵房甲");
        rename.findViewById(R.id.affirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("泵房甲", rowText(0, R.id.name));
        // The new name is saved to storage, not only shown in the row.
        assertEquals("泵房甲", CollectDataManager.getInstance().getFiles().get(0).getName_collect());

        View delete = rowAction(1, R.id.remove);
        // The delete dialog's confirm button reads 删除.
        assertEquals("删除", ((TextView) delete.findViewById(R.id.affirm)).getText().toString());
        delete.findViewById(R.id.affirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, CollectDataManager.getInstance().getFiles().size());
        // Deleting removes the recording's folder, and the other folder stays.
        assertFalse(second.exists());
        assertTrue(first.exists());
    }

    @Test
    public void anUploadedRecordingReachesTheServerAndIsMarked() throws Exception {
        // the real AMap location SDK starts; with no cell or Wi-Fi here it reports an error, so "0.0,0.0" is sent
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        openList();
        View status = uploadFirstRow();
        awaitText(status, "上传已完成！");
        // A finished upload leaves the progress bar at 100.
        assertEquals(100, ((ProgressBar) status.findViewById(R.id.progress)).getProgress());

        List<CollectEndpoints.Upload> uploads = backend.store().part(CollectEndpoints.Uploads.class).list;
        assertEquals(1, uploads.size());
        // The single stored upload carries the user, the picked station s1, the device model and
        // the location.
        CollectEndpoints.Upload upload = uploads.get(0);
        assertEquals("demo", upload.user);
        assertEquals("一号泵", upload.params.get("name"));
        assertEquals("s1", upload.params.get("stationId"));
        assertEquals("一号站", upload.params.get("stationName"));
        assertEquals(Build.MODEL, upload.params.get("acqEquipment"));
        assertEquals("0.0,0.0", upload.params.get("location"));
        assertEquals(SpUtils.getString("userName"), upload.params.get("acqUser"));
        // The file is a zip whose entry data.log holds the recording's bytes unchanged.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(upload.file))) {
            ZipEntry entry = zip.getNextEntry();
            assertEquals("data.log", entry.getName());
            assertEquals("100;00.10,00.20,00.30,00.37;101;", new String(readAll(zip), "UTF-8"));
        }

        FileBean stored = CollectDataManager.getInstance().getFiles().get(0);
        // Success marks the row as uploaded with "1" and keeps the station name in other, which
        // the row shows.
        assertEquals("1", stored.getUploaded());
        assertEquals("一号站", stored.getOther());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.collect_update).getVisibility());
        assertEquals("已上传至：一号站", rowText(0, R.id.collect_update_info));
        // The zip is made beside the folder as its path plus .zip and is deleted once the call
        // ends.
        File zip = new File(first.getPath() + ".zip");
        await(() -> !zip.exists());
        assertFalse(zip.exists());
        // Two seconds of looper time let the status dialog close on its own.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anUploadTheServerRefusesIsReportedAndNotMarked() throws Exception {
        openList();
        backend.store().part(LoginEndpoints.Accounts.class).sessions.clear(); // the login expired meanwhile
        View status = uploadFirstRow();
        // With no session, the backend refuses the upload.
        awaitText(status, "上传失败！");

        // Nothing is stored and nothing is marked.
        assertTrue(backend.store().part(CollectEndpoints.Uploads.class).list.isEmpty());
        assertEquals(null, CollectDataManager.getInstance().getFiles().get(0).getUploaded());
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.collect_update).getVisibility());
    }

    @Test
    public void aCancelledUploadIsNotMarked() throws Exception {
        openList();
        View status = uploadFirstRow();
        // Cancels right after the upload starts.
        status.findViewById(R.id.cancel).performClick();
        File zip = new File(first.getPath() + ".zip");
        await(() -> !zip.exists()); // the call has ended, whatever it reached
        ShadowLooper.idleMainLooper();

        // The status reads 上传已取消 and the row stays unmarked.
        assertEquals("上传已取消", ((TextView) status.findViewById(R.id.update_text)).getText().toString());
        assertEquals(null, CollectDataManager.getInstance().getFiles().get(0).getUploaded());
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.collect_update).getVisibility());
    }

    @Test
    public void aBodyWrittenAgainGoesToTheNewSinkAndReportsDone() throws IOException {
        List<String> progress = new ArrayList<>();
        // Wraps a 4-byte body, and the listener records current/total and the done flag of each
        // report.
        ProgressRequestBody body = new ProgressRequestBody(RequestBody.create(null, "100;"),
                (current, total, done) -> progress.add(current + "/" + total + " " + done));
        body.writeTo(new Buffer());
        Buffer retry = new Buffer();
        body.writeTo(retry); // as OkHttp does on a retry or a redirect
        assertEquals("100;", retry.readUtf8());
        // Each write reports the full 4 of 4 bytes as done, and the second write's bytes all reach
        // the new buffer.
        assertEquals(Arrays.asList("4/4 true", "4/4 true"), progress);
    }

    /** The upload runs on OkHttp's thread and posts its progress and outcome to the main thread. */
    private static void awaitText(View status, String expected) throws InterruptedException {
        TextView text = status.findViewById(R.id.update_text);
        await(() -> expected.equals(text.getText().toString()));
        assertEquals(expected, text.getText().toString());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Tries up to 500 times at 10 ms each, about 5 s, and returns without failing; callers
        // assert after it.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private static byte[] readAll(ZipInputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        // read returns -1 at the end of the entry, which ends the loop.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
