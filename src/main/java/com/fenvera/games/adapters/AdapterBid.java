/*
 * Shows the bids a player has placed in a RecyclerView and lets each row delete itself, sometimes
 * together with related bids. The adapter works directly on the caller's ArrayList, so every
 * removal is also seen by the code that built the list, by getmList and by getTotalBidAmount. A
 * delete first uses the tapped bid's game type to decide which rows to drop. It then refreshes the
 * whole list and finally tells the optional ItemClickListener. getTotalBidAmount sums the points
 * still left in the list.
 */
package com.fenvera.games.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvera.games.R;
import com.fenvera.games.enums.GameType;
import com.fenvera.games.models.ItemBid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdapterBid extends RecyclerView.Adapter<AdapterBid.MyViewHolder>  {
    /**
     * The list given to the constructor, held by reference, so deletes below change the caller's
     * list too.
     */
    ArrayList<ItemBid> mList;
    /**
     * Used only to read the jodi family string arrays when a group_jodi bid is deleted.
     */
    Context ctx;
    public AdapterBid(ArrayList<ItemBid> list, Context mActivity) {
        this.mList = list;
        this.ctx=mActivity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is inflated from item_bid without being attached to the parent, as RecyclerView
        // requires; the RecyclerView attaches it itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bid,parent,false));
    }

    /**
     * Fills the row's three labels from the bid at this position and installs a delete handler
     * that captures this position. Every delete ends in notifyDataSetChanged, so visible rows are
     * bound again and their handlers get current positions.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.tvDigit.setText(mList.get(position).getShow_digit());
        holder.tvPoints.setText(mList.get(position).getPoints());
        holder.tvGameType.setText(mList.get(position).getPlay_type());
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped bid's game type picks one of three delete rules. It must not be null,
                // because equalsIgnoreCase is called on it.
                String gametype = mList.get(position).getGametype();
                // Matched as a literal string, while the motor rule below compares against the
                // string form of the GameType constant.
                if(gametype.equalsIgnoreCase("group_jodi")){
                    // remove every bid of the jodi family the deleted digit belongs to
                    List<String> jodi1 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_1));
                    List<String> jodi2 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_2));
                    List<String> jodi3 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_3));
                    List<String> jodi4 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_4));
                    List<String> jodi5 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_5));
                    List<String> jodi6 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_6));
                    List<String> jodi7 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_7));
                    List<String> jodi8 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_8));
                    List<String> jodi9 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_9));
                    List<String> jodi10 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_10));
                    List<String> jodi11 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_11));
                    List<String> jodi12 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_12));
                    List<String> jodi13 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_13));
                    List<String> jodi14 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_14));
                    List<String> jodi15 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_15));
                    // The raw digit, not the display form from getShow_digit, is what gets matched
                    // against the family arrays and the other bids.
                    String digit = mList.get(position).getDigit();
                    Log.d("digit", "" + digit);

                    // Families are tried from 1 to 15, and only the first one that contains the
                    // digit is cleared; j steps back after each removal, so the row that moves up
                    // is checked too. If the digit is in no family, nothing is removed, but the
                    // list is still refreshed and the listener still fires.
                    if (jodi1.contains(digit)) {
                        // For each member of the family, scan the whole list and drop every bid
                        // whose digit equals it, ignoring case; the tapped bid goes too, since its
                        // digit is in the family. Example: family {12, 17} and list digits [12,
                        // 35, 17]. Member 12 removes index 0, and j steps back so that 35, now at
                        // index 0, is checked. Member 17 then removes the bid now at index 1,
                        // leaving [35].
                        for (int i = 0; i < jodi1.size(); i++) {
                            String jodi = jodi1.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                if (mList.get(j).getDigit().equalsIgnoreCase(jodi)) {
                                    mList.remove(j--);
                                }
                            }
                        }
                    } else if (jodi2.contains(digit)) {
                        for (int i = 0; i < jodi2.size(); i++) {
                            String jodi = jodi2.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                if (mList.get(j).getDigit().equalsIgnoreCase(jodi)) {
                                    mList.remove(j--);
                                }
                            }
                        }
                    } else if (jodi3.contains(digit)) {
                        for (int i = 0; i < jodi3.size(); i++) {
                            String jodi = jodi3.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                if (mList.get(j).getDigit().equalsIgnoreCase(jodi)) {
                                    mList.remove(j--);
                                }
                            }
                        }
                    } else if (jodi4.contains(digit)) {
                        for (int i = 0; i < jodi4.size(); i++) {
                            String jodi = jodi4.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                if (mList.get(j).getDigit().equalsIgnoreCase(jodi)) {
                                    mList.remove(j--);
                                }
                            }
                        }
                    } else if (jodi5.contains(digit)) {
                        for (int i = 0; i < jodi5.size(); i++) {
                            String jodi = jodi5.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                if (mList.get(j).getDigit().equalsIgnoreCase(jodi)) {
                                    mList.remove(j--);
                                }
                            }
                        }
                    } else if (jodi6.contains(digit)) {
                        for (int i = 0; i < jodi6.size(); i++) {
                            String jodi = jodi6.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                if (mList.get(j).getDigit().equalsIgnoreCase(jodi)) {
                                    mList.remove(j--);
                                }
                            }
                        }
                    } else if (jodi7.contains(digit)) {
                        for (int i = 0; i < jodi7.size(); i++) {
                            String jodi = jodi7.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                if (mList.get(j).getDigit().equalsIgnoreCase(jodi)) {
                                    mList.remove(j--);
                                }
                            }
                        }
                    } else if (jodi8.contains(digit)) {
                        for (int i = 0; i < jodi8.size(); i++) {
                            String jodi = jodi8.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                if (mList.get(j).getDigit().equalsIgnoreCase(jodi)) {
                                    mList.remove(j--);
                                }
                            }
                        }
                    } else if (jodi9.contains(digit)) {
                        for (int i = 0; i < jodi9.size(); i++) {
                            String jodi = jodi9.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                if (mList.get(j).getDigit().equalsIgnoreCase(jodi)) {
                                    mList.remove(j--);
                                }
                            }
                        }
                    } else if (jodi10.contains(digit)) {
                        for (int i = 0; i < jodi10.size(); i++) {
                            String jodi = jodi10.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                if (mList.get(j).getDigit().equalsIgnoreCase(jodi)) {
                                    mList.remove(j--);
                                }
                            }
                        }
                    } else if (jodi11.contains(digit)) {
                        for (int i = 0; i < jodi11.size(); i++) {
                            String jodi = jodi11.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                if (mList.get(j).getDigit().equalsIgnoreCase(jodi)) {
                                    mList.remove(j--);
                                }
                            }
                        }
                    } else if (jodi12.contains(digit)) {
                        for (int i = 0; i < jodi12.size(); i++) {
                            String jodi = jodi12.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                if (mList.get(j).getDigit().equalsIgnoreCase(jodi)) {
                                    mList.remove(j--);
                                }
                            }
                        }
                    } else if (jodi13.contains(digit)) {
                        for (int i = 0; i < jodi13.size(); i++) {
                            String jodi = jodi13.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                if (mList.get(j).getDigit().equalsIgnoreCase(jodi)) {
                                    mList.remove(j--);
                                }
                            }
                        }
                    } else if (jodi14.contains(digit)) {
                        for (int i = 0; i < jodi14.size(); i++) {
                            String jodi = jodi14.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                if (mList.get(j).getDigit().equalsIgnoreCase(jodi)) {
                                    mList.remove(j--);
                                }
                            }
                        }
                    } else if (jodi15.contains(digit)) {
                        for (int i = 0; i < jodi15.size(); i++) {
                            String jodi = jodi15.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                if (mList.get(j).getDigit().equalsIgnoreCase(jodi)) {
                                    mList.remove(j--);
                                }
                            }
                        }
                    }
                }else if(gametype.equalsIgnoreCase(String.valueOf(GameType.sp_motar))){
                    // remove every bid that shares the deleted bid's index digit
                    String digit = mList.get(position).getIndexDigit();
                    // Walks from the end so that removing index i never shifts an index not yet
                    // visited. Example: index digits [3, 5, 3]: i=2 is removed, i=1 is kept, i=0
                    // is removed, leaving [5]. The tapped bid matches its own index digit, so it
                    // is always among those removed.
                    for (int i=mList.size()-1;i>=0;i--) {
                        if(mList.get(i).getIndexDigit().equalsIgnoreCase(digit)){
                            mList.remove(i);
                        }
                    }
                }else {
                    // Any other game type deletes just the tapped row.
                    mList.remove(position);
                }
                // A full refresh rather than notifyItemRemoved, because group deletes can drop
                // several rows at scattered indices.
                notifyDataSetChanged();
                // The listener is told after the list has already changed and gets the tapped
                // row's position as bound; this step is skipped when no listener was set.
                if (mClickListener != null)
                    mClickListener.onItemDelete(view, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Counts the live list, so the count drops as soon as a delete removes rows.
        return mList.size();
    }

    /**
     * Holds the row's views, looked up once from item_bid so that binding does not search the
     * layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDigit,tvPoints,tvGameType;
        public Button btnDelete;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDigit=itemView.findViewById(R.id.tvDigit);
            tvPoints=itemView.findViewById(R.id.tvPoints);
            tvGameType=itemView.findViewById(R.id.tvGameType);
            btnDelete=itemView.findViewById(R.id.btnDelete);
        }
    }

    public ArrayList<ItemBid> getmList() {
        // Returns the same list object the adapter edits, not a copy.
        return mList;
    }

    /**
     * Callback for the screen hosting the list. This adapter calls onItemDelete after a delete,
     * passing the delete button as the view.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int Position, ItemBid itemBid);

        void onItemDelete(View view, int Position);
    }

    /**
     * Null until setClickListener is called; deletes still work without it.
     */
    private ItemClickListener mClickListener;

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Adds up the points of every bid left in the list, each parsed as an int: points 10 and 25
     * give 35, and an empty list gives 0. Points that are not a plain integer make
     * Integer.parseInt throw NumberFormatException, and a sum past Integer.MAX_VALUE wraps around.
     */
    public int getTotalBidAmount() {
        int totalAmount = 0;
        for (ItemBid item : mList) {
            totalAmount += Integer.parseInt(item.getPoints());
        }
        return totalAmount;
    }

}
