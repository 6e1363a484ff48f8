/*
 * Promotion click that increments its count on each tap and then opens openWith as a link through
 * the base class.
 */
package listener;

import android.view.View;

import com.midezo.cepat.activity.GameActivity;

public class PromoWithCountClickListener extends PromoLinkClickListener {

    public int count;

    public PromoWithCountClickListener(GameActivity activity, String openWith, int count) {
        super(activity, openWith);
        this.count = count;
    }

    @Override
    public void onClick(View view) {
        count++;
        super.onClick(view);
    }
}
