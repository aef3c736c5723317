/*
 * Robolectric tests that start the app's home screen against a local HTTP server and check how its
 * ad slots fill and where their taps lead. Most tests call serve, which runs a Python script with
 * an ad list (and an optional remote config) and writes the script's URL into the app's server_url
 * preference before AppDriver.startHome. Then they poll with AppDriver.waitUntil for a headline or
 * a logged request, and read the intents the home started. stop ends the server and clears the
 * static AdConfig.instance, so the next test's app builds its ad config again from its own
 * preferences.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ads.loader.AdConfig;
import app.AppDriver;
import beauty.shop.hair.color.changer.different.hair.colors.R;
import com.solvalor.newpiceditorrepo.AppController;
import com.solvalor.newpiceditorrepo.ui.AlbumActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsJobsTest {

    /**
     * Ad list template: %s takes the first ad, and a fixed second ad follows with an empty
     * packageName and a web link, so the home can fall back to it when the first ad is skipped or
     * not used.
     */
    private static final String ADS = "{\"arrayAds\":[%s,"
            + "{\"packageName\":\"\",\"appName\":\"Photo Tips\",\"description\":\"Lessons\",\"iconLink\":\"\","
            + "\"coverLink\":\"\",\"actionText\":\"Open\",\"link\":\"http://127.0.0.1:9/tips.html\"}]}";
    private static final String COLLAGE = "{\"packageName\":\"com.example.promo.collage\",\"appName\":\"Collage Maker\","
            + "\"description\":\"Photos in a grid\",\"iconLink\":\"\",\"coverLink\":\"\",\"actionText\":\"Install\",\"link\":\"\"}";

    /**
     * Script process from serve; stop destroys it after each test.
     */
    private Process server;
    /**
     * The script's stderr goes to this file, and tests search it for access-log lines such as "GET
     * /downloadinfo.json HTTP/1.1" 200.
     */
    private File requests;

    /** The ad chain that an earlier run stored in the ad config, there before the app starts. */
    public static class StoredChainApp extends AppController {
        /**
         * JSON array text that is stored under ad_type_list; the first test expects AdConfig to
         * parse it into chainIds in this order.
         */
        String chain = "[\"fb\",\"mp\",\"am\"]";

        @Override
        public void onCreate() {
            // commit writes synchronously and runs before super.onCreate, so the app's start-up
            // already finds the stored chain.
            getSharedPreferences("ad_config", MODE_PRIVATE).edit().putString("ad_type_list", chain).commit();
            super.onCreate();
        }
    }

    public static class StoredMopubFirstApp extends StoredChainApp {
        public StoredMopubFirstApp() {
            // Field initializers run before this constructor body and onCreate runs later, so the
            // app starts with this two-entry chain.
            chain = "[\"mp\",\"am\"]";
        }
    }

    /** Starts the stand-in server on a free port with this ad list (and remote config), and sets the app's server_url to it. */
    private void serve(String ads, String config) throws Exception {
        // Each call gets a new temp folder holding ads.json, the optional downloadinfo.json and
        // requests.log.
        File dir = Files.createTempDirectory("promo").toFile();
        List<String> command = new ArrayList<>(Arrays.asList("python3", "stubs/promo-server/promo_server.py",
                write(dir, "ads.json", ads), "--port", "0"));
        // With no config the server is started without --config, so a request for
        // downloadinfo.json gets 404, as missingRemoteConfigMarksTheConfigNotLoaded expects.
        if (config != null) {
            command.addAll(Arrays.asList("--config", write(dir, "downloadinfo.json", config)));
        }
        requests = new File(dir, "requests.log");
        server = new ProcessBuilder(command).redirectError(requests).start();
        String banner = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        // Written before the home starts; AppDriver.start writes its own server_url only when the
        // key is absent, so this value is kept.
        PreferenceManager.getDefaultSharedPreferences(AppDriver.context()).edit()
                .putString("server_url", banner.substring(banner.indexOf("http"))).commit();
    }

    private static String write(File dir, String name, String text) throws Exception {
        // Returns the written file's path, which serve passes to the script as an argument.
        return Files.write(new File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8)).toString();
    }

    @After
    public void stop() {
        if (server != null) {
            server.destroy();
        }
        // AdConfig keeps a static instance that outlives the test.
        AdConfig.instance = null;
    }

    private static TextView headline(Activity home, int container) {
        // Both ad containers hold a view with id ad_headline, so the lookup is scoped to one
        // container.
        return home.findViewById(container).findViewById(R.id.ad_headline);
    }

    @Test
    @Config(application = StoredChainApp.class)
    public void adChainGoesOnPastEveryNoFillAd() throws Exception {
        serve(String.format(ADS, COLLAGE), null);
        Activity home = AppDriver.startHome();
        assertEquals(Arrays.asList("fb", "mp", "am"), AdConfig.getInstance().chainIds);
        // The home's native slot tries fb, mp and am, then falls back to the promotion list (its second ad).
        AppDriver.waitUntil(() -> "Photo Tips".contentEquals(headline(home, R.id.containerMyAdsApp).getText()));

        // After the ad chain runs, the album button must still lead to AlbumActivity; idle runs
        // the work the click posted before the started activity is read.
        home.findViewById(R.id.btnAlbum).performClick();
        AppDriver.idle();
        assertEquals(AlbumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** With MoPub first in the chain, the home's ad slots wait for its start, and the interstitial goes on to am. */
    @Test
    @Config(application = StoredMopubFirstApp.class)
    public void mopubFirstChainStillFillsTheHomeAndOpensTheAlbum() throws Exception {
        serve(String.format(ADS, COLLAGE), null);
        Activity home = AppDriver.startHome();
        AppDriver.waitUntil(() -> "Collage Maker".contentEquals(headline(home, R.id.containerAdsOwner).getText()));
        home.findViewById(R.id.btnAlbum).performClick();
        AppDriver.idle();
        assertEquals(AlbumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void promotionCardLoadsFromTheServerAndOpensItsStorePage() throws Exception {
        serve(String.format(ADS, COLLAGE), null);
        Activity home = AppDriver.startHome();
        AppDriver.waitUntil(() -> "Collage Maker".contentEquals(headline(home, R.id.containerAdsOwner).getText()));
        View card = home.findViewById(R.id.containerAdsOwner);
        assertEquals("Photos in a grid", ((TextView) card.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Install", ((TextView) card.findViewById(R.id.ad_call_to_action)).getText().toString());

        card.findViewById(R.id.rootView).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=com.example.promo.collage", store.getDataString());
    }

    /** The list's rules: the app's own entry is skipped, and an ad without a package opens its link. */
    @Test
    public void promotionListSkipsTheAppItselfAndOpensALinkAd() throws Exception {
        Context context = AppDriver.context();
        // The first ad gets the app's own package, so the list skips it and the second ad, which
        // has no package, fills the owner card and opens its link.
        serve(String.format(ADS, COLLAGE.replace("com.example.promo.collage", context.getPackageName())), null);
        Activity home = AppDriver.startHome();
        AppDriver.waitUntil(() -> "Photo Tips".contentEquals(headline(home, R.id.containerAdsOwner).getText()));
        home.findViewById(R.id.containerAdsOwner).findViewById(R.id.rootView).performClick();
        assertEquals("http://127.0.0.1:9/tips.html", shadowOf(home).getNextStartedActivity().getDataString());
    }

    /** The ad list that the server sends only after the home has closed binds nothing. */
    @Test
    public void promotionListArrivingAfterTheHomeClosedIsDropped() throws Exception {
        // A hand-written loopback server on a free port, so the response to ads.json can be held
        // back.
        ServerSocket slow = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        CountDownLatch closed = new CountDownLatch(1);
        AtomicInteger answered = new AtomicInteger();
        new Thread(() -> {
            try {
                while (true) {
                    try (Socket client = slow.accept()) {
                        // The request line reads "METHOD path VERSION", so element 1 after
                        // splitting on spaces is the path.
                        String path = new BufferedReader(new InputStreamReader(client.getInputStream())).readLine().split(" ")[1];
                        byte[] body = String.format(ADS, COLLAGE).getBytes(StandardCharsets.UTF_8);
                        // Only ads.json gets 200; other paths are answered with 404 at once,
                        // without waiting.
                        String head = path.endsWith("/ads.json") ? "200 OK" : "404 Not Found";
                        if (head.startsWith("200")) {
                            // Holds the ad list back until the home has been destroyed, so it
                            // arrives only after the screen is gone.
                            closed.await();
                            answered.incrementAndGet();
                        }
                        client.getOutputStream().write(("HTTP/1.1 " + head + "\r\nContent-Type: application/json\r\nContent-Length: "
                                + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                        client.getOutputStream().write(body);
                    }
                }
            } catch (Exception e) {
                // the socket is closed at the end of the test
            }
        }).start();
        // serve is not used here, so server_url is set to the hand-written server directly.
        PreferenceManager.getDefaultSharedPreferences(AppDriver.context()).edit()
                .putString("server_url", "http://127.0.0.1:" + slow.getLocalPort() + "/").commit();
        AppDriver.startProviders();
        Intent launch = AppDriver.context().getPackageManager().getLaunchIntentForPackage(AppDriver.context().getPackageName());
        // Runs the launcher activity through its whole lifecycle, from setup to destroy, before
        // any ad list is sent.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().pause().stop().destroy();
        // Lets the held response go out now that the home is destroyed.
        closed.countDown();
        AppDriver.waitUntil(() -> answered.get() > 0);
        // After the response has been written, the pause gives the app's background work time to
        // receive it, and idle runs whatever it posts; the test passes if none of this throws.
        Thread.sleep(500);
        AppDriver.idle();
        // Closing the socket makes accept throw, which ends the server thread's loop.
        slow.close();
    }

    @Test
    public void remoteConfigIsFetchedFromTheSetServer() throws Exception {
        // ad_type_list holds a string that itself contains a JSON array, the same form that
        // StoredChainApp stores.
        serve(String.format(ADS, COLLAGE), "{\"ad_type_list\":\"[\\\"am\\\"]\"}");
        AppDriver.startHome();
        AppDriver.waitUntil(() -> read(requests).contains("\"GET /downloadinfo.json HTTP/1.1\" 200"));
    }

    /** A config that the server does not have ends in the failure path: the ads preload and the config is marked not loaded. */
    @Test
    public void missingRemoteConfigMarksTheConfigNotLoaded() throws Exception {
        serve(String.format(ADS, COLLAGE), null);
        AppDriver.startHome();
        android.content.SharedPreferences adConfig = AppDriver.context().getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        // The failure path writes config_loaded, so the key's presence shows that the fetch has
        // ended.
        AppDriver.waitUntil(() -> adConfig.contains("config_loaded"));
        assertTrue(read(requests).contains("\"GET /downloadinfo.json HTTP/1.1\" 404"));
        assertFalse(adConfig.getBoolean("config_loaded", true));
        // The default of -1 tells a stored 0 apart from a missing key.
        assertEquals(0, adConfig.getInt("config_version", -1));
    }

    /**
     * Returns an empty string while the log cannot be read, so waitUntil keeps polling instead of
     * failing.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
