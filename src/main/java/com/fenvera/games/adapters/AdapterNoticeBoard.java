package com.fenvera.games.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvera.games.R;
import com.fenvera.games.Utils.Util;
import com.fenvera.games.activities.ShowImage;
import com.fenvera.games.models.ItemNoticeBoard;

import java.util.ArrayList;

/**
 * Notices: title, text and date. A notice with an image shows it; a tap on the image opens it full
 * screen.
 */
public class AdapterNoticeBoard extends RecyclerView.Adapter<AdapterNoticeBoard.MyViewHolder> {
    ArrayList<ItemNoticeBoard> mList;
    Context ctx;

    public AdapterNoticeBoard(ArrayList<ItemNoticeBoard> arrayList, Context context) {
        mList = arrayList;
        ctx = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_notice_board, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final ItemNoticeBoard item = mList.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvDescription.setText(item.getDescription());
        holder.tvDate.setText(item.getDate());

        final String image = item.getImage();
        if (image != null && image.trim().length() > 0) {
            holder.imgNotice.setVisibility(View.VISIBLE);
            Util.loadImageFromUrl(ctx, holder.imgNotice, image);
            holder.imgNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ctx, ShowImage.class);
                    intent.putExtra("image_url", image);
                    ctx.startActivity(intent);
                }
            });
        } else {
            // Recycled rows may still hold an earlier notice's image and listener.
            holder.imgNotice.setVisibility(View.GONE);
            holder.imgNotice.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvDescription, tvDate;
        public ImageView imgNotice;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvDescription = view.findViewById(R.id.tvDescription);
            tvDate = view.findViewById(R.id.tvDate);
            imgNotice = view.findViewById(R.id.imgNotice);
        }
    }
}
