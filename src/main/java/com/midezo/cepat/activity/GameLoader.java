/*
 * Shows a game in a JavaScript-enabled WebView that is the whole content view, loading the URL
 * passed as the GAME_PASSING string extra of the launching intent.
 */
package com.midezo.cepat.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class GameLoader extends AppCompatActivity {

    public WebView gameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameView = new WebView(this);
        gameView.getSettings().setJavaScriptEnabled(true);
        setContentView(gameView);
        gameView.loadUrl(getIntent().getStringExtra("GAME_PASSING"));
    }
}
