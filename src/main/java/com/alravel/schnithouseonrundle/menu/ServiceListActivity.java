/*
 * Lists the dishes of one category and opens a customisation screen for the tapped dish. onCreate
 * sets the title from SharePref and wires pull-to-refresh, the adapter and a
 * RecyclerViewTouchListener; getServerData then posts the restaurant and category ids to
 * getServiceList. onResponse refills serviceListArrayList, which both the adapter and the tap
 * handler index by position. openCustomisation hands the dish on through SharePref and Intent
 * extras.
 */
package com.alravel.schnithouseonrundle.menu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alravel.schnithouseonrundle.R;
import com.alravel.schnithouseonrundle.comman.RecyclerViewClickListener;
import com.alravel.schnithouseonrundle.comman.RecyclerViewTouchListener;
import com.alravel.schnithouseonrundle.comman.SharePref;
import com.alravel.schnithouseonrundle.comman.WebserviceInterface;
import com.alravel.schnithouseonrundle.comman.constants;
import com.alravel.schnithouseonrundle.menuCustomiseModule.MenuIngCustomizeWithDynamicSelection.MenuIngredientWithDynamicSelectionActivity;
import com.alravel.schnithouseonrundle.menuCustomiseModule.MenuIngredientMainBurgerActivity;
import com.alravel.schnithouseonrundle.model.ServiceInfo;
import com.alravel.schnithouseonrundle.model.ServiceList;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/* The dishes of the chosen category (SharePref.PrimeryCarIdIntent); a tap opens the dish's customisation screen. */
public class ServiceListActivity extends AppCompatActivity implements Callback<ServiceInfo>, SwipeRefreshLayout.OnRefreshListener {
    RecyclerView recycler_view;
    /**
     * Rows in backend order; position n here is row n on screen, which lets the tap handler look a
     * dish up by position.
     */
    ArrayList<ServiceList> serviceListArrayList = new ArrayList<>();
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra_service_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title is whatever category name SharePref holds when the screen is created; a
            // null name leaves it blank.
            getSupportActionBar().setTitle(SharePref.PrimeryCarNameIntent);
        }
        mSwipeRefreshLayout = findViewById(R.id.activity_home_swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        recycler_view = findViewById(R.id.service_recycleview);
        recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler_view.setAdapter(new CustomAdapter());
        // Taps are detected on the list itself rather than on each row, so a tap anywhere on a row
        // opens that row's dish.
        recycler_view.addOnItemTouchListener(new RecyclerViewTouchListener(getApplicationContext(), recycler_view, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position comes from getChildAdapterPosition and indexes the same list the
                // adapter binds.
                openCustomisation(serviceListArrayList.get(position));
            }

            // Long presses are reported but nothing is done with them.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        getServerData();
    }

    // the backend says which screen a dish takes: "dynamic" where its groups limit how many add-ons may be chosen
    private void openCustomisation(ServiceList serviceList) {
        // The dish id travels in SharePref rather than the Intent and stays set after this screen
        // closes.
        SharePref.PrimeryServiceIdIntent = serviceList.getServiceId();
        // The test ignores case and is false for a null type, so "Dynamic" picks the dynamic
        // screen and a missing type picks the burger screen.
        boolean dynamic = "dynamic".equalsIgnoreCase(serviceList.getServicetype());
        Intent intent = new Intent(getApplicationContext(), dynamic ? MenuIngredientWithDynamicSelectionActivity.class : MenuIngredientMainBurgerActivity.class);
        intent.putExtra("SERVICE_NAME", serviceList.getServicename());
        // Both the listed price and actual_price go along, as strings, so the next screen gets
        // both values.
        intent.putExtra("SERVICE_PRICE", serviceList.getPrice());
        intent.putExtra("SERVICE_IMAGE", serviceList.getImage());
        intent.putExtra("SERVICE_DESC", serviceList.getDescription());
        intent.putExtra("SERVICE_TYPE", serviceList.getServicetype());
        // The category id goes along as SERVICE_TYPE_ID, taken from SharePref rather than from the
        // dish.
        intent.putExtra("SERVICE_TYPE_ID", SharePref.PrimeryCarIdIntent);
        intent.putExtra("SERVICE_ACTUAL_PRICE", serviceList.getActual_price());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        getServerData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void getServerData() {
        // The spinner goes on here and off in both callbacks.
        mSwipeRefreshLayout.setRefreshing(true);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://restaurant-backend.example/RestaurantApp/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build();
        try {
            JSONObject mainObject = new JSONObject();
            mainObject.put("provider_id", SharePref.getProviderId);
            // If PrimeryCarIdIntent is null, put removes the key, so the body then has no
            // categoryId.
            mainObject.put("categoryId", SharePref.PrimeryCarIdIntent);
            retrofit.create(WebserviceInterface.class).getServiceList(mainObject.toString()).enqueue(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Call<ServiceInfo> call, Response<ServiceInfo> response) {
        mSwipeRefreshLayout.setRefreshing(false);
        ServiceInfo serviceInfo = response.body();
        // Cleared before the code check, so a non-"200" answer empties the list and shows its
        // message, while a failed call leaves the old rows.
        serviceListArrayList.clear();
        if (serviceInfo != null && "200".equals(serviceInfo.getCode())) {
            serviceListArrayList.addAll(serviceInfo.getServiceList());
        } else if (serviceInfo != null) {
            Toast.makeText(getApplicationContext(), serviceInfo.getMessage(), Toast.LENGTH_LONG).show();
        }
        // The adapter reads the refilled list on the next layout.
        recycler_view.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call<ServiceInfo> call, Throwable t) {
        mSwipeRefreshLayout.setRefreshing(false);
        Toast.makeText(getApplicationContext(), "Something wrong please try again!", Toast.LENGTH_LONG).show();
    }

    public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_list, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            ServiceList serviceList = serviceListArrayList.get(position);
            holder.txtname.setText(serviceList.getServicename());
            // A price of "9.90" shows as "$9.90".
            holder.txtprice.setText(constants.APP_PRICE_UNIT + serviceList.getPrice());
        }

        @Override
        public int getItemCount() {
            return serviceListArrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtname, txtprice;

            public MyViewHolder(View view) {
                super(view);
                txtname = view.findViewById(R.id.tv_service_name);
                txtprice = view.findViewById(R.id.tv_service_price);
            }
        }
    }
}
