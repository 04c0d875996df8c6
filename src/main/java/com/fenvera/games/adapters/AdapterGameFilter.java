/*
 * Lists games with a checkbox each and tracks which ones are chosen, keeping the choice on each
 * Game's selected flag rather than in the views. Tapping the checkbox or anywhere on the row flips
 * that flag and redraws the list. getSelectedGames turns the flags into a list of game ids.
 */
package com.fenvera.games.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvera.games.R;
import com.fenvera.games.models.Game;

import java.util.ArrayList;
import java.util.List;

public class AdapterGameFilter extends RecyclerView.Adapter<AdapterGameFilter.MyViewHolder>  {
    ArrayList<Game> mList;
    Context ctx;
    public AdapterGameFilter(ArrayList<Game> list, Context mActivity) {
        this.mList = list;
        this.ctx=mActivity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_select,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final Game game = mList.get(position);
        // The title falls back to the game's time when the name is null or only whitespace; for
        // example, a name of "  " shows the time instead.
        if (game.getName() != null){
            if(game.getName().trim().length() > 0 )
                holder.tvTitle.setText(game.getName());
            else
                holder.tvTitle.setText(game.getTime());
        }else
        holder.tvTitle.setText(game.getTime());

        // Set from the model on every bind, so a recycled row never keeps the previous game's
        // tick.
        holder.cbSelect.setChecked(game.isSelected());

        holder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox has already toggled itself by the time this runs; flipping the
                // model and refreshing makes the shown state follow the model.
                if(mList.get(position).isSelected())
                    mList.get(position).setSelected(false);
                else
                    mList.get(position).setSelected(true);

                notifyDataSetChanged();
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the row outside the checkbox flips the same flag, so both targets
                // behave alike.
                if(mList.get(position).isSelected())
                    mList.get(position).setSelected(false);
                else
                    mList.get(position).setSelected(true);

                notifyDataSetChanged();
            }
        });

    }

    /**
     * Ids of the selected games in list order, or an empty list when none is selected.
     */
    public  List<String> getSelectedGames(){
        List<String> list = new ArrayList<>();
        for(Game game:mList){
            if(game.isSelected())
                list.add(game.getId());
        }
        return  list;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public CheckBox cbSelect;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle=itemView.findViewById(R.id.tvTitle);
            cbSelect=itemView.findViewById(R.id.cbSelect);
        }
    }

}
