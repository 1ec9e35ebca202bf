/*
 * Starts the app the way a launcher would and checks what the home screen shows. The application's
 * startup must already have made the app folder before any activity is built. The launcher class
 * is resolved from the manifest's launch intent, built and set up. The test then checks the
 * toolbar serves as the action bar and prints its title with the two button labels.
 */
package com.renlaren.designeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.renlaren.designeditor.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The README's start command: starts the application and the launcher activity
 * that the manifest names, and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void launcherShowsHomeScreen() throws Exception {
        // This is checked before any activity exists, so creating the folder belongs to
        // application startup.
        File appFolder = new File(Environment.getExternalStorageDirectory(),
                Constants.PACKAGE_NAME + "/" + Constants.APPLICATION_FOLDER);
        assertTrue("the application creates its folder", appFolder.isDirectory());

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(Constants.PACKAGE_NAME);
        // The class comes from the resolved launch intent rather than a fixed name, so the test
        // follows whatever the manifest marks as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        AppCompatActivity home = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertNotNull("the toolbar is the action bar", home.getSupportActionBar());
        assertTrue(toolbar.isShown());
        String tools = ((TextView) home.findViewById(R.id.textView_tools)).getText().toString();
        String export = ((TextView) home.findViewById(R.id.textView_export)).getText().toString();
        System.out.println("Home screen: " + toolbar.getTitle() + " | " + tools + " | " + export);

        // English texts are expected because reset sets the default locale to English.
        assertEquals("DC Photo Editor", toolbar.getTitle().toString());
        assertEquals("Tools", tools);
        assertEquals("Export", export);
        // The temp subfolder inside the app folder must exist once the home screen is up.
        assertTrue(new File(appFolder, Constants.APPLICATION_FOLDER_TEMP).isDirectory());
    }
}
