/*
 * Base promotion click handler that holds the target activity and an openWith string. On click it
 * asks the activity to open that string as a link, and subclasses override onClick.
 */
package listener;

import android.view.View;

import com.midezo.cepat.activity.GameActivity;

public class PromoLinkClickListener implements View.OnClickListener {

    public GameActivity activity;
    public String openWith;

    public PromoLinkClickListener(GameActivity activity, String openWith) {
        this.activity = activity;
        this.openWith = openWith;
    }

    @Override
    public void onClick(View view) {
        activity.openLink(openWith);
    }
}
