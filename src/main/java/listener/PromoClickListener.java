/*
 * Promotion click that opens a listed game by index when openWith is empty and the index exists in
 * activity.games. Otherwise it falls back to opening openWith as a link.
 */
package listener;

import android.view.View;

import com.midezo.cepat.activity.GameActivity;

public class PromoClickListener extends PromoLinkClickListener {

    public int index;

    public PromoClickListener(GameActivity activity, String openWith, int index) {
        super(activity, openWith);
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (openWith.isEmpty() && index < activity.games.size()) {
            activity.openGameAt(index);
        } else {
            super.onClick(view);
        }
    }
}
