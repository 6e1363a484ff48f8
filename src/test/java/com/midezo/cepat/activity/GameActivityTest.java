/*
 * Robolectric tests that drive GameActivity through the shared "config" preferences it reads:
 * counters and banner size, the game list, the four promotion slots, and offline handling. Each
 * test seeds preferences through launch before building the activity. It then inspects the
 * activity's public views and the intents it starts, including one handed on to GameLoader.
 */
package com.midezo.cepat.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.content.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.midezo.cepat.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * Two games in lenient JSON whose keys match GameModel fields; their gamePassing values a and
     * b are what the tests expect as GAME_PASSING.
     */
    static final String GAMES = "[{gameName:Snake,gamePassing:a},{gameName:Chess,gamePassing:b}]";
    Context context = RuntimeEnvironment.getApplication();

    ActivityController<GameActivity> launch(String... config) {
        // internet_host defaults to localhost so the name lookup in AppHelper.isInternetAvailable
        // succeeds; later pairs may override it.
        SharedPreferences.Editor editor = context.getSharedPreferences("config", 0).edit().putString("internet_host", "localhost");
        // config is read as key and value pairs, so an odd count would throw on config[i + 1].
        for (int i = 0; i < config.length; i += 2) {
            editor.putString(config[i], config[i + 1]);
        }
        // commit writes synchronously, so the onCreate run by setup already sees these values.
        editor.commit();
        return Robolectric.buildActivity(GameActivity.class).setup();
    }

    Intent started(GameActivity activity) {
        // Each call consumes one started intent, so every click below is checked against the
        // intent it produced.
        return shadowOf(activity).getNextStartedActivity();
    }

    void assertNoGames(GameActivity activity) {
        assertEquals(View.VISIBLE, activity.noWebsiteText.getVisibility());
        assertEquals(View.GONE, activity.websiteList.getVisibility());
    }

    @Test
    public void showsConfigAndLeavesWithSlide() {
        ActivityController<GameActivity> controller = launch("user_points", "12", "game_count", "7", "daily_game_count", "3", "pg_banner_height", "250");
        GameActivity activity = controller.get();
        assertEquals("12 7 3", activity.pointsText.getText() + " " + activity.gameCountText.getText() + " " + activity.totalGameText.getText());
        assertEquals(250, activity.bannerContainer.getLayoutParams().height);
        // With no game_list and no is_pg1_enable flag, the list and the first promotion stay
        // hidden.
        assertNoGames(activity);
        assertEquals(View.GONE, activity.promotionImage1.getVisibility());
        context.getSharedPreferences("config", 0).edit().putString("user_points", "8").commit();
        // The changed points appear only after the pause and resume, so the activity re-reads
        // config when resumed.
        controller.pause().resume();
        assertEquals("8", activity.pointsText.getText().toString());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.slide_enter, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_exit, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void promotionsShowTheirImageAndOpenTheirGameOrLink() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/test/resources/promo.png"));
        // Port 0 picks a free port, and every path returns the test PNG, so pg1_image needs only
        // the host and port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        // is_pg1_enable is given as TRUE, and the image still loads, so the flag is matched
        // without regard to case.
        GameActivity activity = launch("game_list", GAMES, "is_pg1_enable", "TRUE", "pg1_image", "http://127.0.0.1:" + server.getAddress().getPort(),
                "is_pg2_enable", "true", "pg2_open_with", "2", "is_pg3_enable", "true", "pg3_open_with", "3", "is_pg4_enable", "true", "pg4_open_with", "4").get();
        // Polls for up to 200 × 50 ms, about 10 seconds, idling the main looper so the background
        // image load can post its result.
        for (int i = 0; i < 200 && activity.promotionImage1.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
        assertNotNull(activity.promotionImage1.getDrawable());
        // Slot 1 has no pg1_open_with, so it opens game 0 and passes a.
        activity.promotionImage1.performClick();
        assertEquals("a", started(activity).getStringExtra("GAME_PASSING"));
        activity.promotionImage2.performClick();
        // Slots 2 and 3 open their value as a link, visible as the intent's data.
        assertEquals("2", started(activity).getDataString());
        activity.promotionImage3.performClick();
        assertEquals("3", started(activity).getDataString());
        activity.promotionImage4.performClick();
        // Slot 4 launches its value directly as a game.
        assertEquals("4", started(activity).getStringExtra("GAME_PASSING"));
        // With activity checking on, the link intent no longer resolves, and the activity reports
        // the failure with a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.promotionImage2.performClick();
        assertEquals("Failed to load.", getTextOfLatestToast());
    }

    @Test
    public void listsGamesAndPlaysTappedRow() {
        GameActivity activity = launch("game_list", GAMES, "pg_banner_height", "10").get();
        assertEquals(View.GONE, activity.noWebsiteText.getVisibility());
        // Child 1 is the second entry, Chess, whose gamePassing is b.
        TextView row = (TextView) activity.websiteList.getChildAt(1);
        assertEquals("Chess", row.getText().toString());
        row.performClick();
        assertTrue(activity.isFinishing());
        // The intent started by the tap is fed to GameLoader to check the URL its WebView loads.
        GameLoader loader = Robolectric.buildActivity(GameLoader.class, started(activity)).setup().get();
        assertEquals("b", shadowOf(loader.gameView).getLastLoadedUrl());
    }

    @Test
    public void showsOfflineMessageWithoutNetworkOrInternet() {
        // nohost.invalid cannot resolve, so the internet check fails even though a network is
        // connected.
        assertNoGames(launch("game_list", GAMES, "internet_host", "nohost.invalid").get());
        assertEquals("Koneksi Anda Terputus", getTextOfLatestToast());
        // The second launch resets internet_host to localhost, so here only the missing active
        // network hides the list.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertNoGames(launch("game_list", GAMES).get());
    }
}
