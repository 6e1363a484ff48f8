/*
 * Shows each GameModel as one row of Android's built-in single-text list item, labelled with its
 * gameName. Tapping a row passes that row's position to the OnGameClickListener, which decides
 * what to open. The adapter keeps no state other than the list reference and the listener it was
 * given.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midezo.cepat.models.GameModel;

import java.util.ArrayList;

import callback.OnGameClickListener;

public class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<GameModel> games;
    public OnGameClickListener listener;

    public GameListAdapter(ArrayList<GameModel> games, Context context, OnGameClickListener listener) {
        this.games = games;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root view of simple_list_item_1 is a TextView, which is why onBindViewHolder can
        // cast itemView directly.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(games.get(position).gameName);
        // The position captured at bind time is the index into games handed to openGameAt, so the
        // row order must match the list order.
        holder.itemView.setOnClickListener(view -> listener.openGameAt(position));
    }

    @Override
    public int getItemCount() {
        return games.size();
    }
}
