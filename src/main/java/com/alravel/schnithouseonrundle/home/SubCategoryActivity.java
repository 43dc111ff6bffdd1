/*
 * Shows the sub-categories of the category whose id and name the previous screen left in the
 * static fields of SharePref, and opens the right service screen for a tapped row. onCreate reads
 * those statics and then posts the first load. getServerData sends the provider id and that
 * category id as a JSON string, with this activity as the Retrofit callback. onResponse refills
 * serviceCategoryLists, which the adapter holds by reference, and toggles between the list and an
 * empty-state message. Tapping a row overwrites the same statics for the next screen, and onResume
 * writes the saved id back when the user returns.
 */
package com.alravel.schnithouseonrundle.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alravel.schnithouseonrundle.R;
import com.alravel.schnithouseonrundle.comman.RecyclerViewClickListener;
import com.alravel.schnithouseonrundle.comman.RecyclerViewTouchListener;
import com.alravel.schnithouseonrundle.comman.SharePref;
import com.alravel.schnithouseonrundle.comman.Utilities;
import com.alravel.schnithouseonrundle.comman.WebserviceInterface;
import com.alravel.schnithouseonrundle.menu.ExtraServiceListActivity;
import com.alravel.schnithouseonrundle.menu.ServiceListActivity;
import com.alravel.schnithouseonrundle.model.ServiceCategoryList;
import com.alravel.schnithouseonrundle.model.UserInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SubCategoryActivity extends AppCompatActivity implements Callback<UserInfo>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shown in opposite states: the list container when the server returns a list, the empty-state
     * layout with the server's message otherwise.
     */
    LinearLayout ll_data_available, ll_menu_size_not_available;
    TextView text_menu_size_not_available;
    RecyclerView recycler_view;
    CustomAdapter listAdapter;
    /**
     * Captured once in onCreate, so a row tap that later rewrites the shared static does not
     * change which category this screen reloads.
     */
    String stringCarId;
    String stringCarName;
    /**
     * The adapter holds this exact instance, so it is only cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<ServiceCategoryList> serviceCategoryLists = new ArrayList<>();
    private SwipeRefreshLayout mSwipeRefreshLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        // Read before any row tap can overwrite these statics for the next screen.
        stringCarId = SharePref.PrimeryCarIdIntent;
        stringCarName = SharePref.PrimeryCarNameIntent;

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // An empty or missing name leaves the action bar's default title.
        if (Utilities.StringisNotEmpty(stringCarName))
            getSupportActionBar().setTitle(stringCarName);
        mSwipeRefreshLayout = findViewById(R.id.activity_home_swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.RED, Color.RED, Color.RED);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The posted block runs after onCreate returns, so by the first load the views and
        // listAdapter below are already assigned for onResponse to use.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getServerData();
            }
        });
        ll_data_available = findViewById(R.id.ll_data_available);
        text_menu_size_not_available = findViewById(R.id.text_menu_size_not_available);
        ll_menu_size_not_available = findViewById(R.id.ll_menu_size_not_available);
        recycler_view = findViewById(R.id.service_recycleview);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // Adapter and activity share serviceCategoryLists; onResponse edits it and then notifies.
        listAdapter = new CustomAdapter(SubCategoryActivity.this, serviceCategoryLists);
        recycler_view.setAdapter(listAdapter);
        recycler_view.addOnItemTouchListener(new RecyclerViewTouchListener(getApplicationContext(), recycler_view, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, final int position) {
                if (Utilities.showInternetAlert(SubCategoryActivity.this)) {
                    try {
                        final ServiceCategoryList serviceCategoryList = serviceCategoryLists.get(position);
                        // The next screen reads these statics, so the tapped row's id and name
                        // must be stored before startActivity; for example, tapping a row with id
                        // X makes the opened screen work on X.
                        SharePref.PrimeryCarIdIntent = serviceCategoryList.getServiceCategoryId();
                        SharePref.PrimeryCarNameIntent = serviceCategoryList.getServiceCategory();
                        String categoryType = serviceCategoryList.getCategoryType();
                        if (Utilities.showInternetAlert(SubCategoryActivity.this)) {
                            // Matching is case-insensitive, so "extra" or "EXTRA" opens
                            // ExtraServiceListActivity; a null or any other type opens
                            // ServiceListActivity.
                            if (categoryType != null && categoryType.equalsIgnoreCase("extra")) {
                                startActivity(new Intent(getApplicationContext(), ExtraServiceListActivity.class));
                            } else {
                                startActivity(new Intent(getApplicationContext(), ServiceListActivity.class));
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts back the id this screen loaded with after a row tap replaced it; the name static is
        // not restored.
        SharePref.PrimeryCarIdIntent = stringCarId;
    }

    @Override
    public void onRefresh() {
        // The swipe gesture has already shown the spinner; this only reloads.
        getServerData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and returns to the one below it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void getServerData() {
        // Set here as well so every load path shows the spinner, not only the first posted one.
        mSwipeRefreshLayout.setRefreshing(true);
        Retrofit retrofit;
        // A new client is built per load; the scalars converter comes first so the String argument
        // goes out as raw text, while Gson parses the UserInfo reply.
        retrofit = new Retrofit.Builder()
                .baseUrl("http://restaurant-backend.example/RestaurantApp/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build();
        WebserviceInterface mRetrofitInterfacs = retrofit.create(WebserviceInterface.class);
        try {
            // The whole object is sent as one string with keys "provider_id" and
            // "suber_categoryId", spelled as the server expects them here.
            JSONObject mainObject = new JSONObject();
            mainObject.put("provider_id", SharePref.getProviderId);
            mainObject.put("suber_categoryId",stringCarId);
            Log.e("dataput", mainObject.toString());
            Call<UserInfo> subCategoryCall = mRetrofitInterfacs.getSubCategory(mainObject.toString());
            // The call runs asynchronously; Retrofit on Android delivers onResponse and onFailure
            // on the main thread, so they can touch views.
            subCategoryCall.enqueue(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
        try {
            // A "200" code refills the list, or shows the server message when it holds no list;
            // any other code shows the message; a null body throws and falls to the catch, which
            // shows a toast.
            if (response.body().getCode().equalsIgnoreCase("200") || response.body().getCode() == "200") {
                // Cleared only on the "200" path, so other codes keep the earlier rows in the
                // adapter while their container is hidden.
                serviceCategoryLists.clear();
                if (response.body().getServiceCategoryLists() != null) {
                    ll_data_available.setVisibility(View.VISIBLE);
                    ll_menu_size_not_available.setVisibility(View.GONE);
                    // Each entry is copied field by field, keeping name, id, image, description
                    // and category type.
                    for (ServiceCategoryList list : response.body().getServiceCategoryLists()) {
                        ServiceCategoryList serviceCategoryList = new ServiceCategoryList();
                        serviceCategoryList.setServiceCategory(list.getServiceCategory());
                        serviceCategoryList.setServiceCategoryId(list.getServiceCategoryId());
                        serviceCategoryList.setImage(list.getImage());
                        serviceCategoryList.setDescription(list.getDescription());
                        serviceCategoryList.setCategoryType(list.getCategoryType());
                        serviceCategoryLists.add(serviceCategoryList);
                    }
                } else {
                    ll_data_available.setVisibility(View.GONE);
                    ll_menu_size_not_available.setVisibility(View.VISIBLE);
                    text_menu_size_not_available.setText(response.body().getMessage());
                }
                /*for no data found*/
            } else {
                ll_data_available.setVisibility(View.GONE);
                ll_menu_size_not_available.setVisibility(View.VISIBLE);
                text_menu_size_not_available.setText(response.body().getMessage());
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Something wrong please try again!", Toast.LENGTH_LONG).show();
        }
        // Runs after every outcome, including the catch, so the list view matches the data and the
        // spinner always stops.
        listAdapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(Call<UserInfo> call, Throwable t) {
        // A network failure leaves the list and visibility as they were and only stops the spinner
        // and shows a toast.
        mSwipeRefreshLayout.setRefreshing(false);
        Toast.makeText(getApplicationContext(), "Something wrong please try again!", Toast.LENGTH_LONG).show();
    }

    /**
     * Binds rows straight from the list passed to the constructor; the list is not copied.
     */
    public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

        Context context;
        ArrayList<ServiceCategoryList> categoryListArrayList;

        public CustomAdapter(Context context, ArrayList<ServiceCategoryList> list) {
            this.context = context;
            this.categoryListArrayList = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_list, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final ServiceCategoryList categoryList = categoryListArrayList.get(position);
            holder.txtname.setText(categoryList.getServiceCategory());
            // Both branches set visibility because holders are recycled; a row that hid its
            // description would otherwise keep it hidden for the next row bound there.
            if (Utilities.StringisNotEmpty(categoryList.getDescription())) {
                holder.txt_description.setVisibility(View.VISIBLE);
                holder.txt_description.setText(categoryList.getDescription());
            } else {
                holder.txt_description.setVisibility(View.GONE);
            }
            if (Utilities.StringisNotEmpty(categoryList.getImage())) {
                holder.service_category_image.setVisibility(View.VISIBLE);
                // Glide shows the placeholder until the image loads and caches the source data on
                // disk; the same both-branches rule applies to the image view.
                Glide.with(context).load(categoryList.getImage()).placeholder(R.drawable.alravel_placeholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.service_category_image);
            } else
                holder.service_category_image.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return categoryListArrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtname, txt_description;
            ImageView service_category_image;

            /**
             * Looks up the three row views once per holder, so binding does no view searches.
             */
            public MyViewHolder(View view) {
                super(view);
                txtname = view.findViewById(R.id.txt_doc_name);
                txt_description = view.findViewById(R.id.txt_description);
                service_category_image = view.findViewById(R.id.service_category_image);
            }
        }
    }
}
