/*
 * Checks that images loaded through ImageLoader use the Glide disk cache in the external cache
 * directory. An 8×8 PNG is served from a local HttpServer on a free port and loaded into an
 * ImageView. The test waits for a GlideBitmapDrawable and stops the server in finally. It then
 * asserts that the cache files sit under Glide's default cache folder in the external cache dir,
 * with the internal cache dir left empty.
 */
package com.melvozo.teacher.main.teacher.base;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.melvozo.teacher.App;
import com.melvozo.teacher.TestSupport;
import com.melvozo.teacher.common.util.sys.ImageLoader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class GlideConfigTest {

    @Test
    public void imagesLoadThroughTheManifestModuleIntoTheExternalDiskCache() throws Exception {
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 8×8 RGB image, PNG-encoded in memory, gives a body that really decodes.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, read back later with getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/avatar.png", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The header carries the exact byte count of the body that follows.
                exchange.sendResponseHeaders(200, png.size());
                exchange.getResponseBody().write(png.toByteArray());
                exchange.close();
            }
        });
        server.start();
        App app = App.getInstance();
        ImageView imageView = new ImageView(app);
        // Fixed 8×8 layout params give the view a size to load at without a layout pass.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(8, 8));
        try {
            ImageLoader.loadImage(app, "http://127.0.0.1:" + server.getAddress().getPort() + "/avatar.png", imageView);
            // The wait's result is not checked here; the assertion after finally checks it once
            // the server has stopped.
            TestSupport.await(() -> imageView.getDrawable() instanceof GlideBitmapDrawable);
        } finally {
            server.stop(0);
        }
        assertTrue(imageView.getDrawable() instanceof GlideBitmapDrawable);
        // GlideConfig puts Glide's disk cache in the external cache directory
        File cache = new File(app.getExternalCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        // More than one entry shows the image was actually written into this cache folder.
        assertTrue(cache.list().length > 1);
        // Nothing may land in the internal cache dir, which would be the place a disk cache not
        // redirected outside would use.
        assertTrue(app.getCacheDir().list().length == 0);
    }
}
