/*
 * Covers the settings screen and the about screen. The settings screen shows a non-zero cache size
 * once a file exists, and clearing it shows a toast and resets the label to "0B". The about screen
 * compares the app's version with the backend's, and it opens the company and policy pages in a
 * WebView.
 */
package com.torrelix.heataddition.me;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.torrelix.backend.MeEndpoints;
import com.torrelix.heataddition.me.ui.activity.MeAboutOursActivity;
import com.torrelix.heataddition.me.ui.activity.MeCoIntroduceActivity;
import com.torrelix.heataddition.me.ui.activity.MePolicyActivity;
import com.torrelix.heataddition.me.ui.activity.MeSettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends MeTestBase {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowTheCacheSizeClearItAndOpenAbout() throws IOException {
        // Writes 4096 zero bytes into the cache directory before the screen starts, so the size it
        // reads is non-zero.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "img"))) {
            out.write(new byte[4096]);
        }
        MeSettingActivity settings = start(MeSettingActivity.class);
        // Only checks that the size is not "0B", not how it is formatted.
        assertNotEquals("0B", text(settings, R.id.tvSettingCacheSize));

        click(settings.findViewById(R.id.rlSettingClearCache));
        assertEquals("缓存清除", ShadowToast.getTextOfLatestToast());
        assertEquals("0B", text(settings, R.id.tvSettingCacheSize));

        click(settings.findViewById(R.id.rlSettingOur));
        startNext(MeAboutOursActivity.class);
    }

    @Test
    public void aboutComparesTheVersionWithTheServersAndOpensItsPages() {
        MeAboutOursActivity about = start(MeAboutOursActivity.class);
        // The app's version is shown, and it matches the backend's, so the screen reports being up
        // to date.
        assertEquals("版本介绍 v1.0.0", text(about, R.id.tvAboutEditionName));
        assertEquals("已是最新版本", text(about, R.id.tvAboutEdition));

        // The version is compared when the screen starts, so a new screen is started after the
        // backend's version is raised.
        backend.store().part(MeEndpoints.About.class).appVersion = "1.0.1";
        about = start(MeAboutOursActivity.class);
        assertEquals("有新版发布", text(about, R.id.tvAboutEdition));

        click(about.findViewById(R.id.rlAboutCoIns));
        WebView page = startNext(MeCoIntroduceActivity.class).findViewById(R.id.wvWeb);
        assertEquals("http://127.0.0.1/hps/company.html", shadowOf(page).getLastLoadedUrl());
        click(about.findViewById(R.id.rlAboutPolicy));
        page = startNext(MePolicyActivity.class).findViewById(R.id.wvWeb);
        assertEquals("http://127.0.0.1/hps/policy.html", shadowOf(page).getLastLoadedUrl());
        // The policy page's WebView has JavaScript enabled.
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }
}
