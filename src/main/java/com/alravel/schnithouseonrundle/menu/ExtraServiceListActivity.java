/*
 * Lists the provider's extra services and adds a tapped one to the cart. onCreate posts the first
 * load. getServerData sends only the provider id, and onResponse refills the list shared with the
 * adapter. A tap passes the row's id, name and price to PostAddtoCart. PostAddtoCart shows a
 * progress dialog, posts a cart entry with service type "extra", and on code "200" replaces this
 * screen with AddtocartActivity; otherwise it shows the server's message.
 */
package com.alravel.schnithouseonrundle.menu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alravel.schnithouseonrundle.R;
import com.alravel.schnithouseonrundle.cart.AddtocartActivity;
import com.alravel.schnithouseonrundle.comman.RecyclerViewClickListener;
import com.alravel.schnithouseonrundle.comman.RecyclerViewTouchListener;
import com.alravel.schnithouseonrundle.comman.SharePref;
import com.alravel.schnithouseonrundle.comman.WebserviceInterface;
import com.alravel.schnithouseonrundle.model.ServiceInfo;
import com.alravel.schnithouseonrundle.model.ServiceList;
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

public class ExtraServiceListActivity extends AppCompatActivity implements Callback<ServiceInfo>, SwipeRefreshLayout.OnRefreshListener {
    RecyclerView recycler_view;
    CustomAdapter listAdapter;
    /**
     * Shared with the adapter by reference, so it is only cleared and refilled in place.
     */
    ArrayList<ServiceList> serviceListArrayList = new ArrayList<>();
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra_service_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        mSwipeRefreshLayout = findViewById(R.id.activity_home_swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.RED, Color.RED, Color.RED);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The posted block runs after onCreate has set up the adapter, so onResponse always has
        // listAdapter to notify.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getServerData();
            }
        });
        recycler_view = findViewById(R.id.service_recycleview);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        listAdapter = new CustomAdapter(this, serviceListArrayList);
        recycler_view.setAdapter(listAdapter);
        recycler_view.addOnItemTouchListener(new RecyclerViewTouchListener(getApplicationContext(), recycler_view, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, final int position) {
                final ServiceList serviceList = serviceListArrayList.get(position);
                // The price string is passed on exactly as it came from the list reply.
                PostAddtoCart(serviceList.getServiceId(), serviceList.getServicename(), serviceList.getPrice());
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // Shows the spinner for both the first load and swipe reloads.
        mSwipeRefreshLayout.setRefreshing(true);
        Retrofit retrofit;
        retrofit = new Retrofit.Builder()
                .baseUrl("http://restaurant-backend.example/CustomerServiceApi/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build();
        WebserviceInterface mRetrofitInterfacs = retrofit.create(WebserviceInterface.class);
        try {
            // Only the provider id is sent; no category id is involved in this list.
            JSONObject mainObject = new JSONObject();
            mainObject.put("provider_id", SharePref.getProviderId);
            Log.e("dataput", mainObject.toString());
            Call<ServiceInfo> extraServiceListCall = mRetrofitInterfacs.getExtraServiceList(mainObject.toString());
            extraServiceListCall.enqueue(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Call<ServiceInfo> call, Response<ServiceInfo> response) {
        try {
            // Cleared before the code check, so a non-"200" code, or a null body or list that
            // throws, leaves the list empty after the notify below.
            serviceListArrayList.clear();
            if (response.body().getCode().equalsIgnoreCase("200") || response.body().getCode() == "200") {
                // Each entry is copied keeping id, name, price and actual price; rows show only
                // price.
                for (ServiceList list : response.body().getServiceList()) {
                    ServiceList serviceList = new ServiceList();
                    serviceList.setServiceId(list.getServiceId());
                    serviceList.setServicename(list.getServicename());
                    serviceList.setPrice(list.getPrice());
                    serviceList.setActual_price(list.getActual_price());
                    serviceListArrayList.add(serviceList);
                }
            }
        } catch (Exception e) {
        }
        // Runs after every outcome, so the rows match the list and the spinner stops.
        listAdapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(Call<ServiceInfo> call, Throwable t) {
        // Failure keeps the current rows and only stops the spinner and shows a toast.
        mSwipeRefreshLayout.setRefreshing(false);
        Toast.makeText(getApplicationContext(), "Something wrong please try again!", Toast.LENGTH_LONG).show();
    }

    /**
     * Builds a saving label from two numeric strings; for example, "20" and "15" give a 5.0 saving
     * and "Save $5.00 (25%)". The percentage is cut toward zero, so "30" and "20" give 33%. Input
     * that fails to parse returns "". An original of zero does not throw, because double division
     * yields NaN or infinity before the int cast.
     */
    private String PercentageCalculation(String orignalprice, String discountprice) {
        String getPercentageData = "";
        try {
            double orignal_price = Double.parseDouble(orignalprice);
            double discountprice1 = Double.parseDouble(discountprice);
            double save_amount = orignal_price - discountprice1;
            // String.format uses the default locale, so the decimal separator follows the device
            // setting; a discount above the original gives a negative saving.
            getPercentageData = "Save $" + String.format("%.2f", save_amount) + " " + "(" + String.valueOf((int) ((save_amount / orignal_price) * 100)) + "%" + ")";
        } catch (Exception e) {

        }
        return getPercentageData;
    }


    public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

        Context context;
        ArrayList<ServiceList> serviceLists;

        public CustomAdapter(Context context, ArrayList<ServiceList> list) {
            this.context = context;
            this.serviceLists = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_list, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final ServiceList serviceList = serviceLists.get(position);
            holder.txtname.setText(serviceList.getServicename());
            // The price is shown as received, prefixed with "$" and with no number formatting.
            holder.txtprice.setText("$" + serviceList.getPrice());

        }

        @Override
        public int getItemCount() {
            return serviceLists.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtname, txtprice, txtsave_percentage;

            public MyViewHolder(View view) {
                super(view);
                txtname = view.findViewById(R.id.tv_service_name);
                txtprice = view.findViewById(R.id.tv_service_price);
                txtsave_percentage = view.findViewById(R.id.tv_save_percentage);

            }
        }
    }

    public void PostAddtoCart(String serviceId, String servicename, String price) {
        // Dismissed in both callbacks below.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Updating...");
        progressDialog.show();
        Retrofit retrofit;
        retrofit = new Retrofit.Builder()
                .baseUrl("https://restaurant-backend.example/CustomerServiceApi/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build();
        WebserviceInterface mRetrofitInterfacs = retrofit.create(WebserviceInterface.class);
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("provider_id", SharePref.getProviderId);
            // Relies on a stored customer user; a null there throws before the request and is
            // caught by the outer catch.
            paramObject.put("username", SharePref.getCustUserInfo().getUsername());
            paramObject.put("serviceId", serviceId);
            // Vehicle type and add-on are sent empty, and the service type is fixed to "extra" so
            // the server files this as an extra service.
            paramObject.put("vehicletype", "");
            paramObject.put("serviceName", servicename);
            paramObject.put("serviceAddon", "");
            paramObject.put("price", price);
            paramObject.put("servicetype", "extra");
            Log.e("loginput", paramObject.toString());
            Call<UserInfo> addCart = mRetrofitInterfacs.getAddCart(paramObject.toString());
            addCart.enqueue(new Callback<UserInfo>() {
                @Override
                public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                    progressDialog.dismiss();
                    try {
                        UserInfo userInfo = response.body();
                        Log.d("response hai", String.valueOf(response.body()));
                        // A case-insensitive "200" closes this list before opening the cart, so
                        // Back from the cart skips it.
                        if (userInfo.getCode().equalsIgnoreCase("200")) {
                            finish();
                            startActivity(new Intent(getApplicationContext(), AddtocartActivity.class));
                        } else {

                            // Other codes show the server's message; a null body throws at getCode
                            // and is only logged.
                            Toast.makeText(getApplicationContext(), userInfo.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<UserInfo> call, Throwable t) {
                    // A failed call dismisses the dialog without any message to the user.
                    call.cancel();
                    progressDialog.dismiss();

                }
            });
        } catch (Exception e) {

        }
    }
}
