/*
 * Promotion click that passes openWith to activity.launchGame instead of opening it as a link.
 */
package listener;

import android.view.View;

import com.midezo.cepat.activity.GameActivity;

public class PromoOpenClickListener extends PromoLinkClickListener {

    public PromoOpenClickListener(GameActivity activity, String openWith) {
        super(activity, openWith);
    }

    @Override
    public void onClick(View view) {
        activity.launchGame(openWith);
    }
}
