/*
 * Builds the home screen: action buttons, a vertical list of games, an auto-advancing image
 * slider, and contact and social buttons. Games and slides are fetched from the REST API with
 * Retrofit callbacks that refill lists shared with their adapters. Games are reloaded when the
 * view is first shown, on every resume, on pull-to-refresh, and every 30 seconds while the
 * fragment is resumed. Each games response also updates the stored balance and the points text in
 * MainActivity. The slider's Handler and Runnable exist only after runnable() is called from a
 * successful slides response, which then posts the first tick.
 */
package com.fenvera.games.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.wang.avi.AVLoadingIndicatorView;
import com.fenvera.games.R;
import com.fenvera.games.Utils.Util;
import com.fenvera.games.activities.AddPointsActivity;
import com.fenvera.games.activities.JackpotGamesActivity;
import com.fenvera.games.activities.MainActivity;
import com.fenvera.games.activities.NewPaymentRequest;
import com.fenvera.games.activities.StarlineGamesActivity;
import com.fenvera.games.adapters.AdapterGames;
import com.fenvera.games.models.Game;
import com.fenvera.games.models.response.ResGetGames;
import com.fenvera.games.models.response.ResGetSettings;
import com.fenvera.games.models.response.ResGetSlides;
import com.fenvera.games.rest.ApiClient;
import com.fenvera.games.rest.ApiInterface;
import com.fenvera.games.slideimg.CirclePageIndicator;
import com.fenvera.games.slideimg.PageIndicator;
import com.fenvera.games.slideimg.SlideItem;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view is built in onCreateView, and the lifecycle callbacks onResume and onPause start and
 * stop the periodic games refresh.
 */
public class FragmenHome extends BaseFragment {

    //------ animate viewPagerSlider ---------
    private Handler handler;
    /**
     * Both handler and animateViewPager are null until runnable() runs, which getSlides calls just
     * before posting the runnable.
     */
    private Runnable animateViewPager;
    /**
     * Milliseconds between automatic slide advances, used for the first tick and for each repost.
     */
    private static final long ANIM_VIEWPAGER_DELAY = 20000;
    private static final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 10000;
    /**
     * When true, the next slider tick neither moves the page nor reschedules itself, so the
     * auto-advance chain ends.
     */
    boolean stopSliding = false;

    /**
     * Used both as the delay before the first background refresh and between later ones, so the
     * first silent reload comes 30 s after onResume.
     */
    private static final long LIVE_REFRESH_INTERVAL = 30000; // 30 seconds
    private Handler liveRefreshHandler;
    private Runnable liveRefreshRunnable;
    /**
     * Guards against starting a second refresh chain. The runnable also checks it, so a tick that
     * already fired stops once this is false.
     */
    private boolean isLiveRefreshActive = false;

    TextView txt_msg;
    /**
     * This same list instance is handed to AdapterGames; getGames clears and refills it in place,
     * so reassigning the field would detach it from the adapter.
     */
    ArrayList<Game> mListGames;
    private AdapterGames obj_adapter;
    AVLoadingIndicatorView progressBar;
    private RecyclerView recyclerView;

    ArrayList<Game> mList;

    View btnAddFunds, btnWithdrawFunds, btnWhatsApp, btnCall, viewCallWhatsApp;
    TextView tvCall, tvWhatsApp, tvCashbackMessage;

    //---- Slider --------
    List<SlideItem> mListSlides;
    private ViewPager mViewPager;
    PageIndicator mIndicator;
    TextView imgNameTxt;

    SwipyRefreshLayout mSwipeRefreshLayout;
    Button btnStarline;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        mListGames = new ArrayList<>();

        mList = new ArrayList<>();
        progressBar = rootView.findViewById(R.id.progressBar);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        btnAddFunds = rootView.findViewById(R.id.btnAddFunds);
        btnWithdrawFunds = rootView.findViewById(R.id.btnWithdrawFunds);
        btnCall = rootView.findViewById(R.id.btnCall);
        btnWhatsApp = rootView.findViewById(R.id.btnWhatsApp);
        viewCallWhatsApp = rootView.findViewById(R.id.viewCallWhatsApp);
        tvCall = rootView.findViewById(R.id.tvCall);
        tvWhatsApp = rootView.findViewById(R.id.tvWhatsApp);
        tvCashbackMessage = rootView.findViewById(R.id.tvCashbackMessage);

        txt_msg = rootView.findViewById(R.id.txt_msg);

        // The adapter starts over an empty list and shows games only after getGames fills
        // mListGames and notifies it.
        obj_adapter = new AdapterGames(mListGames, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(obj_adapter);

        Button btnStarline = rootView.findViewById(R.id.btnStarline);
        btnStarline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StarlineGamesActivity.class);
                startActivity(intent);
            }

        });
        Button btnJackpot = rootView.findViewById(R.id.btnJackpot);
        btnJackpot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), JackpotGamesActivity.class);
                startActivity(intent);
            }

        });

        btnWithdrawFunds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NewPaymentRequest.class));
            }
        });
        btnAddFunds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddPointsActivity.class));
            }
        });
        // Starline and Jackpot buttons are shown only when Util.isBetActive is true. This is
        // checked once per view creation, not on resume.
        if (Util.isBetActive(getActivity())) {
            btnStarline.setVisibility(View.VISIBLE);
            btnJackpot.setVisibility(View.VISIBLE);
        } else {
            btnStarline.setVisibility(View.GONE);
            btnJackpot.setVisibility(View.GONE);
        }

        // Optional Add Money and Withdraw Money buttons
        View btnAddMoney = rootView.findViewById(R.id.btnAddMoney);
        View btnWithdrawMoney = rootView.findViewById(R.id.btnWithdrawMoney);
        
        if (btnAddMoney != null) {
            btnAddMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), AddPointsActivity.class));
                }
            });
        }
        
        if (btnWithdrawMoney != null) {
            btnWithdrawMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), NewPaymentRequest.class));
                }
            });
        }

        // The pager gets its adapter over an empty slide list before any network call, so
        // getSlides only has to refill the list and notify.
        setupSlider(rootView);

        mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_container);
        // Pull-to-refresh reloads games without the centre progress bar; slides are not reloaded
        // here.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                mSwipeRefreshLayout.setRefreshing(true);
                getGames(false);
            }
        });
        // Posting defers the first loads until the refresh layout is attached. Because onResume
        // also calls getGames, games are requested twice on first display.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                getGames();
                getSlides();
            }
        });

        // The call/WhatsApp row is filled only when cached settings exist; otherwise it keeps
        // whatever visibility the layout gives it.
        ResGetSettings resGetSettings = Util.getAppSettings(getActivity());
        if (resGetSettings != null) {
            setCallWhatsAppBtn(resGetSettings);
        }
        
        // Setup social media and support buttons
        View btnYoutube = rootView.findViewById(R.id.btnYoutube);
        View btnTelegram = rootView.findViewById(R.id.btnTelegram);
        View btnCallSupport = rootView.findViewById(R.id.btnCallSupport);
        View btnInstagram = rootView.findViewById(R.id.btnInstagram);

        if (btnYoutube != null) {
            btnYoutube.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Settings are re-read on each click, so the link follows the most recently
                    // saved settings rather than those present when the view was built.
                    ResGetSettings settings = Util.getAppSettings(getActivity());
                    if (settings != null && settings.getYoutube_link() != null && !settings.getYoutube_link().isEmpty()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getYoutube_link()));
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "YouTube link not available", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        if (btnTelegram != null) {
            btnTelegram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ResGetSettings settings = Util.getAppSettings(getActivity());
                    if (settings != null && settings.getTelegram_link() != null && !settings.getTelegram_link().isEmpty()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getTelegram_link()));
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "Telegram link not available", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        if (btnCallSupport != null) {
            btnCallSupport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ResGetSettings settings = Util.getAppSettings(getActivity());
                    if (settings != null && settings.getCall_number() != null && !settings.getCall_number().isEmpty()) {
                        // ACTION_DIAL with a "tel:" URI opens the dialer with the number filled
                        // in; the user still has to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + settings.getCall_number()));
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "Call number not available", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        if (btnInstagram != null) {
            btnInstagram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ResGetSettings settings = Util.getAppSettings(getActivity());
                    if (settings != null && settings.getInstagram_link() != null && !settings.getInstagram_link().isEmpty()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getInstagram_link()));
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "Instagram link not available", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        return rootView;
    }

    /**
     * Shows the contact row, writes the WhatsApp and mobile numbers into their text views, and
     * binds click handlers that capture this settings object. A later call rebinds them with newer
     * settings.
     */
    public void setCallWhatsAppBtn(final ResGetSettings resGetSettings) {
        viewCallWhatsApp.setVisibility(View.VISIBLE);
        tvWhatsApp.setText(resGetSettings.getWhatsapp_number());
        tvCall.setText(resGetSettings.getMobile_number());


        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resGetSettings != null) {
                    Util.callToNumber(getActivity(), resGetSettings.getMobile_number());
                }
            }
        });
        btnWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resGetSettings != null) {
                    Util.chatWithWhatsApp(getActivity(), resGetSettings.getWhatsapp_number());
                }

            }
        });
    }

    /**
     * The adapter is built over mListSlides, the same list getSlides refills. The indicator is
     * bound to the pager so its dots follow page changes.
     */
    private void setupSlider(View view) {
        mListSlides = new ArrayList<>();
        mViewPager = view.findViewById(R.id.view_pager);
        // The cast requires the layout's indicator view to be a CirclePageIndicator; any other
        // type throws ClassCastException here.
        mIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        imgNameTxt = view.findViewById(R.id.img_name);

        mViewPager.setAdapter(new ImageSlideAdapter(getActivity(), mListSlides));
        mIndicator.setViewPager(mViewPager);

    }

    /**
     * Creates a fresh Handler and the auto-advance runnable without posting it. Each run moves one
     * page forward, or wraps to the first page from the last, then reposts itself after
     * ANIM_VIEWPAGER_DELAY.
     */
    public void runnable(final int size) {
        //------------ Animate viewPager ----------------------
        handler = new Handler();
        animateViewPager = new Runnable() {
            public void run() {
                if (!stopSliding) {
                    // With size 3, the pages are 0 to 2, so on page 2 the slider wraps back to
                    // page 0 instead of advancing.
                    if (mViewPager.getCurrentItem() == size - 1) {
                        mViewPager.setCurrentItem(0);
                    } else {
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                    }
                    handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                }
            }
        };

        //------------------------------------------------------
    }

    /**
     * Reloads games with the progress bar each time the fragment resumes, then starts the periodic
     * silent refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        getGames();

        // Start live refresh
        startLiveRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop live refresh when fragment is not visible
        stopLiveRefresh();
    }

    /**
     * Start live refresh - refresh games data every 30 seconds
     * while the fragment is visible.
     */
    private void startLiveRefresh() {
        // A second call while a chain is running returns here, so onResume can never double the
        // refresh rate.
        if (isLiveRefreshActive) {
            return;
        }

        isLiveRefreshActive = true;
        // new Handler() binds to the calling thread's Looper, which is the main thread here
        // because this runs from onResume.
        liveRefreshHandler = new Handler();
        liveRefreshRunnable = new Runnable() {
            @Override
            public void run() {
                // Skips the reload and ends the chain if refresh was stopped or the fragment has
                // no activity, since getGames needs getActivity() for the user id.
                if (isLiveRefreshActive && getActivity() != null) {
                    // Refresh games data
                    getGames(false);

                    // Schedule next refresh
                    liveRefreshHandler.postDelayed(this, LIVE_REFRESH_INTERVAL);
                }
            }
        };

        // Start first refresh
        liveRefreshHandler.postDelayed(liveRefreshRunnable, LIVE_REFRESH_INTERVAL);
    }

    /**
     * Stop live refresh
     */
    private void stopLiveRefresh() {
        // Clearing the flag first means a run already executing will not repost itself, even if
        // removeCallbacks happens to miss it.
        isLiveRefreshActive = false;
        if (liveRefreshHandler != null && liveRefreshRunnable != null) {
            liveRefreshHandler.removeCallbacks(liveRefreshRunnable);
        }
    }

    /**
     * Default entry point that shows the progress bar while loading.
     */
    public void getGames() {
        getGames(true);
    }

    /**
     * Enqueues a games request for the stored user id; Retrofit on Android delivers the callbacks
     * on the main thread. A successful response with status true updates the balance and replaces
     * the list, status false shows the server message, and a non-2xx response only hides the
     * indicators.
     */
    public void getGames(boolean showLoading) {
        if (showLoading) {
            progressBar.setVisibility(View.VISIBLE);
        }

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        String user_id = Util.getUserId(getActivity());
        Call<ResGetGames> call = apiService.getGames(user_id);

        call.enqueue(new Callback<ResGetGames>() {
            @Override
            public void onResponse(Call<ResGetGames> call, Response<ResGetGames> response) {
                // Both indicators are hidden on every response, whatever showLoading was, so a
                // silent refresh also ends a pull-to-refresh spinner.
                progressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                Log.d("resgetGames", response.code() + " ");
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        String currentBalance = response.body().getBalance();
                        if (currentBalance != null) {
                            // The activity check guards both the saved balance and the static
                            // points view in MainActivity, which are updated only while this
                            // fragment is attached.
                            if(getActivity()!=null){
                                Util.updateBalance(getActivity(),currentBalance);
                                MainActivity.textpoints.setText(currentBalance);
                            }
                        }

                        // Clearing and then adding keeps the adapter's list instance, so
                        // notifyDataSetChanged redraws the new contents.
                        mListGames.clear();
                        mListGames.addAll(response.body().getList());
                        obj_adapter.notifyDataSetChanged();
                        Log.d("mListGames", mListGames.size() + " ");

                    } else {
                        // showToast does nothing once the fragment is detached.
                        showToast(response.body().getMsg());
                    }
                }


            }

            // On a network or parsing failure, the indicators are reset, the error is logged, and
            // the current list stays as it was.
            @Override
            public void onFailure(Call<ResGetGames> call, Throwable t) {
                mSwipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                // Log error here since request failed
                Log.e("CallApi", t.toString());
            }
        });
    }

    /**
     * Called once per view creation from the posted runnable. A successful response refills the
     * slide list, starts on the second slide when there are several, and starts the auto-advance
     * chain.
     */
    private void getSlides() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetSlides> call = apiService.getSlides();
        call.enqueue(new Callback<ResGetSlides>() {
            @Override
            public void onResponse(Call<ResGetSlides> call, Response<ResGetSlides> response) {
                Log.d("ResGetSlides", response.code() + " ");
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        mListSlides.clear();
                        mListSlides.addAll(response.body().getList());
                        // The count comes from the shared list, so this notification makes the
                        // pager pick up the new pages.
                        mViewPager.getAdapter().notifyDataSetChanged();
                        Log.d("mListSlides", mListSlides.size() + " ");

                        // With 3 slides, the pager starts on index 1; the first tick 20 s later
                        // moves to 2, and the next wraps to 0.
                        if (mListSlides.size() > 1) {
                            mViewPager.setCurrentItem(1);
                        }
                        // runnable() must run before the post below, because it creates both
                        // handler and animateViewPager.
                        runnable(mListSlides.size());
                        handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);

                    } else {
                        // showToast does nothing once the fragment is detached.
                        showToast(response.body().getMsg());
                    }
                }

            }

            @Override
            public void onFailure(Call<ResGetSlides> call, Throwable t) {
                // Log error here since request failed
                Log.e("CallApi", t.toString());

            }
        });
    }

    //--------------------- Slides Adapter --------------------------------------------------
    public class ImageSlideAdapter extends PagerAdapter {
        /**
         * Holds the fragment's slide list by reference, so its size is always the current number
         * of loaded slides.
         */
        List<SlideItem> slides;
        FragmentActivity activity;

        public ImageSlideAdapter(FragmentActivity activity, List<SlideItem> slides) {
            this.activity = activity;
            this.slides = slides;
        }

        @Override
        public int getCount() {
            // The count follows the shared list, so notifying after getSlides refills it changes
            // the number of pages.
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the page view returned from instantiateItem, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // The inflater comes from the adapter's activity, while Glide below is tied to the
            // fragment through getActivity().
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View viewLayout = inflater.inflate(R.layout.vp_image, container, false);
            final ImageView mImageView = viewLayout.findViewById(R.id.image_display);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            Log.d("imgLoad", "Loading : " + slides.get(position).getImage());

            // The slide's image name is appended to the uploads base URL. The placeholder is
            // shown while loading and also when loading fails.
            Glide.with(getActivity())
                    .load(ApiClient.getBaseUrl() + "uploads/" + slides.get(position).getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.image_place_holder)
                            .error(R.drawable.image_place_holder))
                    .into(mImageView);

            // PagerAdapter requires the page view to be added to the container before it is
            // returned as the key.
            container.addView(viewLayout);

            return viewLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned as this page's key.
            container.removeView((View) object);
        }
    }
}
