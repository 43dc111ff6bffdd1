/*
 * Loads the logged-in customer's cart and shows it as a list. onCreate wires a pull-to-refresh
 * layout and a CartAdapter, then getServerData posts the restaurant id and the username held in
 * SharePref to getCartList. The answer arrives in this class's onResponse, which refills the
 * shared cartLines list and tells the adapter to redraw; onRefresh repeats the request. The
 * adapter reads cartLines directly, so each change to the list is followed by a notify, on the
 * main thread where the callbacks run.
 */
package com.alravel.schnithouseonrundle.cart;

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
import com.alravel.schnithouseonrundle.comman.SharePref;
import com.alravel.schnithouseonrundle.comman.WebserviceInterface;
import com.alravel.schnithouseonrundle.comman.constants;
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

/* The logged-in customer's cart lines, from the backend. */
public class AddtocartActivity extends AppCompatActivity implements Callback<ServiceInfo>, SwipeRefreshLayout.OnRefreshListener {
    RecyclerView recycler_view;
    /**
     * Rows shown by CartAdapter, in the order the backend sent them.
     */
    ArrayList<ServiceList> cartLines = new ArrayList<>();
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra_service_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mSwipeRefreshLayout = findViewById(R.id.activity_home_swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        recycler_view = findViewById(R.id.service_recycleview);
        recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // One adapter serves for the screen's lifetime; later loads change cartLines under it
        // instead of replacing it.
        recycler_view.setAdapter(new CartAdapter());
        getServerData();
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
        // The spinner is turned on here and off in both onResponse and onFailure, so it also stops
        // when the call fails.
        mSwipeRefreshLayout.setRefreshing(true);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://restaurant-backend.example/RestaurantApp/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build();
        try {
            JSONObject mainObject = new JSONObject();
            mainObject.put("provider_id", SharePref.getProviderId);
            // With nobody logged in, SharePref still holds a blank UserInfo whose username is "",
            // so an empty username is sent rather than a null.
            mainObject.put("username", SharePref.getCustUserInfo().getUsername());
            retrofit.create(WebserviceInterface.class).getCartList(mainObject.toString()).enqueue(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Call<ServiceInfo> call, Response<ServiceInfo> response) {
        mSwipeRefreshLayout.setRefreshing(false);
        ServiceInfo serviceInfo = response.body();
        // The list is emptied before the code is checked, so an answer with a code other than
        // "200" clears rows shown earlier: two lines on screen and such an answer leave zero lines
        // and a toast.
        cartLines.clear();
        if (serviceInfo != null && "200".equals(serviceInfo.getCode())) {
            cartLines.addAll(serviceInfo.getServiceList());
        } else if (serviceInfo != null) {
            Toast.makeText(getApplicationContext(), serviceInfo.getMessage(), Toast.LENGTH_LONG).show();
        }
        // A full redraw is used because the whole list may have changed.
        recycler_view.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call<ServiceInfo> call, Throwable t) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Unlike a non-"200" answer, a failed call keeps the rows already shown.
        Toast.makeText(getApplicationContext(), "Something wrong please try again!", Toast.LENGTH_LONG).show();
    }

    public class CartAdapter extends RecyclerView.Adapter<CartAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_list, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            ServiceList cartLine = cartLines.get(position);
            holder.txtname.setText(cartLine.getServicename());
            holder.txtaddon.setText(cartLine.getServiceAddon());
            holder.txtnote.setText(cartLine.getNote());
            // The price string is shown as sent, after the currency sign: "12.50" becomes
            // "$12.50".
            holder.txtprice.setText(constants.APP_PRICE_UNIT + cartLine.getPrice());
        }

        @Override
        public int getItemCount() {
            return cartLines.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtname, txtaddon, txtnote, txtprice;

            public MyViewHolder(View view) {
                super(view);
                txtname = view.findViewById(R.id.tv_cart_name);
                txtaddon = view.findViewById(R.id.tv_cart_addon);
                txtnote = view.findViewById(R.id.tv_cart_note);
                txtprice = view.findViewById(R.id.tv_cart_price);
            }
        }
    }
}
