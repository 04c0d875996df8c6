/*
 * Reads every stored notification from the local database and shows it through the inner adapter.
 * It then marks all notifications seen and refreshes the unseen badge in MainActivity. The adapter
 * sits in a static field, and each row shows a message and a type taken from VendorBean getters.
 */
package com.fenvera.games.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvera.games.R;
import com.fenvera.games.Utils.DatabaseHandler;
import com.fenvera.games.Utils.Util;
import com.fenvera.games.activities.MainActivity;
import com.fenvera.games.models.VendorBean;

import java.util.ArrayList;
import java.util.List;

public class FragNotifications extends Fragment {

    /**
     * Static, so it refers to the adapter of the most recently created view and outlives this
     * fragment instance.
     */
    public static LazyImageLoadAdapter adapter = null;
    String last_Id = "";
    ListView list;
    ProgressBar progressBar;
    TextView txt_msg;
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    boolean loadingMore = false;
    boolean lastItem = false;
    ArrayList<VendorBean> notifications;
    int counter = 0;
    View footerView;
    TextView tv_footer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_frag_notifications, container, false);


        sharedpreferences = getActivity().getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        txt_msg = rootView.findViewById(R.id.txt_msg);
        list = rootView.findViewById(R.id.list);

        DatabaseHandler db = new DatabaseHandler(getActivity());
        notifications = db.getAllNotifications();

        adapter = new LazyImageLoadAdapter(getActivity(), notifications
        );
        list.setAdapter(adapter);

        // mark notifications as seen
        db.updateSeenStatus();

        // update badge
        Util.setupBadge(MainActivity.tvNotifications, db.getUnseenCount());

        return rootView;
    }


    /**
     * Adapter over mList; getCount and getView read it directly, so changes made to mList appear
     * after notifyDataSetChanged.
     */
    public class LazyImageLoadAdapter extends BaseAdapter {

        public List<VendorBean> mList = null;
        ArrayList<VendorBean> world4;
        ArrayList<VendorBean> world4nw;
        Context mContext;
        LayoutInflater inflater;

        private ArrayList<VendorBean> arraylist;
        private ArrayList<VendorBean> arraylistnw;

        public LazyImageLoadAdapter(Context context,
                                    List<VendorBean> list) {
            mContext = context;
            this.mList = list;
            // Keeps a copy of the items in arraylist. The inflater is obtained twice, the second
            // time from the fragment's activity. Any exception is logged, and construction carries
            // on.
            try {

                inflater = LayoutInflater.from(mContext);
                this.arraylist = new ArrayList<VendorBean>();
                this.arraylist.addAll(list);
                this.arraylistnw = new ArrayList<VendorBean>();
                inflater = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            } catch (Exception e) {
                if (e.getMessage() != null)
                    Log.e("Error", "" + e.getMessage());
                e.printStackTrace();
            }

        }

        /**
         * Sets the like status and count of the item at pos in mList and redraws the list; pos
         * must be a valid index.
         */
        public void updateLikeList(String likestatus, String count, int pos) {

            mList.get(pos).setLikstatus(likestatus);
            mList.get(pos).setLikes(String.valueOf(count));
            notifyDataSetChanged();
        }

        public class ViewHolder {

            public ImageView image;
            public TextView textView2, textView3;

            public TextView textView6, tvAmount;
            public Button btn_add_cart;

        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {

            // Returns the position itself, not the VendorBean, so callers must index mList to get
            // the item.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final LazyImageLoadAdapter.ViewHolder holder;
            // Rows are recycled: a new view and ViewHolder are made only when none is passed in;
            // otherwise the holder stored as the view's tag is reused.
            if (view == null) {

                view = inflater.inflate(R.layout.list_item_notifications,
                        null);

                // Locate the TextViews in list_item_notifications.xml
                holder = new LazyImageLoadAdapter.ViewHolder();

                holder.textView2 = view.findViewById(R.id.textView2);
                holder.textView3 = view.findViewById(R.id.textView3);

                view.setTag(holder);
            } else {
                holder = (LazyImageLoadAdapter.ViewHolder) view.getTag();
            }


            // getPopulation supplies each row's message text and getEnttitle its type line.
            final String message = mList.get(position).getPopulation();
            final String type = mList.get(position).getEnttitle();

            holder.textView2.setText(message);
            holder.textView3.setText(type);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


            return view;
        }

    }

}
