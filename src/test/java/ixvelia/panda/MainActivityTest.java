/*
 * Starts a local image host as a separate Java process and routes plain-HTTP requests to it
 * through the proxy settings. It then launches the package's launcher activity under Robolectric
 * and checks its grid of thumbnails. The host's port, read from its first output line, becomes the
 * proxy port before any test runs, and the process is destroyed after all of them. awaitImage
 * polls a cell until its loader drawable is replaced.
 */
package ixvelia.panda;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels, to tell one thumbnail from another
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static Process imageHost;

    @BeforeClass
    public static void startImageHost() throws Exception {
        // Port 0 lets the host choose a free port; both paths are relative to the working
        // directory.
        imageHost = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/ImageHost.java", "0", "stubs/panda").start();
        System.setProperty("http.proxyHost", "localhost");
        // readLine blocks until the host prints its port, which it does only after it starts
        // listening.
        System.setProperty("http.proxyPort",
                new BufferedReader(new InputStreamReader(imageHost.getInputStream())).readLine());
    }

    @AfterClass
    public static void stopImageHost() {
        imageHost.destroy();
    }

    private static Bitmap awaitImage(ImageView cell) throws InterruptedException {
        // Polls at most 50 rounds of 100 ms, about five seconds, then reads the drawable as it
        // stands.
        for (int i = 0; i < 50 && shadowOf(cell.getDrawable()).getCreatedFromResId() == R.drawable.loader; i++) {
            Thread.sleep(100);
            // Advancing the main looper lets work posted to the main thread run.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return ((BitmapDrawable) cell.getDrawable()).getBitmap();
    }

    @Test
    public void launcherShowsGridOfThumbnails() throws Exception {
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("ixvelia.panda");
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        GridView grid = Robolectric.buildActivity(MainActivity.class, start).setup().get().findViewById(R.id.grid);
        shadowOf(getMainLooper()).idle();
        assertEquals(51, grid.getCount());
        ImageView cell = (ImageView) grid.getChildAt(0);
        assertEquals(R.drawable.loader, shadowOf(cell.getDrawable()).getCreatedFromResId());
        Bitmap image = awaitImage(cell);
        assertEquals(220, image.getWidth());
        assertEquals(220, image.getHeight());

        // Recycled for another position, the cell is reused and gets that position's image.
        assertSame(cell, grid.getAdapter().getView(50, cell, grid));
        Bitmap expected = BitmapFactory.decodeStream(new FileInputStream("stubs/panda/51.jpg"));
        // The test expects position 50 to show 51.jpg, so a matching pixel shows the reused cell
        // was given that position's image.
        assertEquals(expected.getPixel(150, 100), awaitImage(cell).getPixel(110, 110));
    }
}
