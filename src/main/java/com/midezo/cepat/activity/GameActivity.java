/*
 * Shows a screen of up to four configurable promotion banners above a list of games parsed from
 * JSON, with every setting read as a string through AppHelper. onCreate binds the views and
 * initializes AppHelper. It then sizes the banner container and, for each promotion slot, either
 * loads an image with Glide and attaches a click listener or hides the slot. The game list is
 * parsed with Gson only when both network checks pass and the stored string is non-empty. Picking
 * a game starts GameLoader with that game's gamePassing value and finishes this screen, while
 * onResume refreshes the points text.
 */
package com.midezo.cepat.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midezo.cepat.R;
import com.midezo.cepat.models.GameModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

import helper.AppHelper;
import listener.PromoClickListener;
import listener.PromoWithCountClickListener;
import listener.PromoLinkClickListener;
import listener.PromoOpenClickListener;
import adapter.GameListAdapter;
import callback.OnGameClickListener;

/**
 * Serves as its own OnGameClickListener, so the adapter built in onCreate can call openGameAt back
 * on this activity.
 */
public class GameActivity extends AppCompatActivity implements OnGameClickListener {

    public GameActivity activity;
    public TextView pointsText,gameCountText,noWebsiteText,totalGameText;
    public LinearLayout bannerContainer;
    public RecyclerView websiteList;
    public ImageView promotionImage1,promotionImage2,promotionImage3,promotionImage4;
    /**
     * Passed as the third argument to the listener of promotion slot 1.
     */
    public final static int DEFAULT_INDEX = 0;
    /**
     * Starts empty so the visibility check at the end of onCreate works even when parsing is
     * skipped; a successful parse replaces it with Gson's list.
     */
    public ArrayList<GameModel> games = new ArrayList<>();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the slide animations to the transition out of this screen.
        overridePendingTransition(R.anim.slide_enter,R.anim.slide_exit);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        activity = GameActivity.this;

        pointsText = findViewById(R.id.user_points_text_view);
        gameCountText = findViewById(R.id.game_count_textView);
        totalGameText = findViewById(R.id.total_game);
        bannerContainer = findViewById(R.id.promotion_height);

        promotionImage1 = findViewById(R.id.promotion_1);
        promotionImage2 = findViewById(R.id.promotion_2);
        promotionImage3 = findViewById(R.id.promotion_3);
        promotionImage4 = findViewById(R.id.promotion_4);

        // Runs before any value is read from AppHelper below.
        AppHelper.initialize(activity);
        gameCountText.setText(AppHelper.getString(activity, "game_count"));
        totalGameText.setText(AppHelper.getString(activity, "daily_game_count"));

        ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
        // The stored value must be a plain integer, or parseInt throws NumberFormatException;
        // LayoutParams heights are in pixels, so "150" gives a 150 px container.
        layoutParams.height = Integer.parseInt(AppHelper.getString(activity, "pg_banner_height"));
        bannerContainer.setLayoutParams(layoutParams);

        //setting pg1
        String pg1IsEnable = AppHelper.getString(activity, "is_pg1_enable");
        String pg1OpenWith = AppHelper.getString(activity, "pg1_open_with");
        // The case-insensitive match also enables the slot for "TRUE" or "True". Any other value,
        // including an empty one, hides the slot with GONE so it takes no layout space. Each of
        // the four slots uses a different listener class.
        if (pg1IsEnable.equalsIgnoreCase("true")) {
            Glide.with(activity).load(AppHelper.getString(activity, "pg1_image")).into(promotionImage1);
            promotionImage1.setOnClickListener(new PromoClickListener(activity, pg1OpenWith, DEFAULT_INDEX));
        } else {
            promotionImage1.setVisibility(View.GONE);
        }

        //setting pg2
        String pg2IsEnable = AppHelper.getString(activity, "is_pg2_enable");
        String pg2OpenWith = AppHelper.getString(activity, "pg2_open_with");
        if (pg2IsEnable.equalsIgnoreCase("true")) {
            Glide.with(activity).load(AppHelper.getString(activity, "pg2_image")).into(promotionImage2);
            promotionImage2.setOnClickListener(new PromoLinkClickListener(activity, pg2OpenWith));
        } else {
            promotionImage2.setVisibility(View.GONE);
        }

        //setting pg3
        String pg3IsEnable = AppHelper.getString(activity, "is_pg3_enable");
        String pg3OpenWith = AppHelper.getString(activity, "pg3_open_with");
        if (pg3IsEnable.equalsIgnoreCase("true")) {
            Glide.with(activity).load(AppHelper.getString(activity, "pg3_image")).into(promotionImage3);
            promotionImage3.setOnClickListener(new PromoWithCountClickListener(activity, pg3OpenWith, 0));
        } else {
            promotionImage3.setVisibility(View.GONE);
        }

        //setting pg4
        String pg4IsEnable = AppHelper.getString(activity, "is_pg4_enable");
        String pg4OpenWith = AppHelper.getString(activity, "pg4_open_with");
        if (pg4IsEnable.equalsIgnoreCase("true")) {
            Glide.with(activity).load(AppHelper.getString(activity, "pg4_image")).into(promotionImage4);
            promotionImage4.setOnClickListener(new PromoOpenClickListener(activity, pg4OpenWith));
        } else {
            promotionImage4.setVisibility(View.GONE);
        }

        noWebsiteText = findViewById(R.id.noWebsiteFound);
        websiteList = findViewById(R.id.websiteRv);

        // Both checks must pass; otherwise only a message is shown, games stays empty and the
        // empty-state text appears.
        if (AppHelper.isNetworkConnected(activity) && AppHelper.isInternetAvailable()) {

            websiteList.setLayoutManager(new LinearLayoutManager(GameActivity.this));
            String gameListString = AppHelper.getString(activity, "game_list");

            // An empty stored string skips parsing, leaving games empty.
            if (!gameListString.equalsIgnoreCase("")) {
                Gson gson = new Gson();
                // The subclass keeps the generic type ArrayList<GameModel>, which erasure would
                // otherwise drop, so Gson builds GameModel elements.
                Type type = new GameListTypeToken().getType();
                games = gson.fromJson(gameListString, type);
                GameListAdapter gameAdapter = new GameListAdapter(games, activity, activity);
                websiteList.setAdapter(gameAdapter);

            }
        } else {

            AppHelper.showMessage(activity, "Koneksi Anda Terputus");
        }

        // Exactly one of the list and the "no website" text is visible, decided by whether any
        // games were parsed.
        if (games.isEmpty()) {
            websiteList.setVisibility(View.GONE);
            noWebsiteText.setVisibility(View.VISIBLE);
        } else {
            websiteList.setVisibility(View.VISIBLE);
            noWebsiteText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the value on every resume, so the points shown update when the user returns to
        // this screen.
        pointsText.setText(AppHelper.getString(activity, "user_points"));
    }

    @Override
    public void openGameAt(int index) {
        Intent intent = new Intent(activity, GameLoader.class);
        // The index comes from the adapter and must lie within games; an index out of range throws
        // IndexOutOfBoundsException.
        intent.putExtra("GAME_PASSING", games.get(index).gamePassing);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so leaving GameLoader does not return
        // here.
        finish();
    }

    /**
     * Starts GameLoader like openGameAt, but takes the passing value directly instead of looking
     * it up by list position.
     */
    public void launchGame(String gamePassing) {
        Intent intent = new Intent(activity, GameLoader.class);
        intent.putExtra("GAME_PASSING", gamePassing);
        startActivity(intent);
        finish();
    }

    public static final class GameListTypeToken extends TypeToken<ArrayList<GameModel>> {
    }

    public void openLink(String url) {

        // If no installed app can handle the URI, a long toast is shown instead of the activity
        // crashing.
        try {
            Uri u = Uri.parse(url);
            Intent i = new Intent(Intent.ACTION_VIEW, u);
            startActivity(i);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Failed to load.", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
