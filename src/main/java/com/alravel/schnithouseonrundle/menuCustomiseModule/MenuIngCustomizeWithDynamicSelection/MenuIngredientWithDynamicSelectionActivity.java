/*
 * Shows a dish's customisation screen and turns the diner's picks into a cart entry. onCreate
 * reads the dish details, binds the views and calls getApiData, which fetches the menu and fills
 * OuterAdapter with an "Options" category for the sizes followed by each ingredient category. Each
 * outer row hosts an InnerAdapter that lists that category's ingredients. Taps in any InnerAdapter
 * edit the shared selectedMenuIngredientGroupArray, which updateTotalPrice sums. The add-to-cart
 * button turns that array into a name, add-on text and price for AddInCart, and it posts nothing
 * until a size is picked.
 */
package com.alravel.schnithouseonrundle.menuCustomiseModule.MenuIngCustomizeWithDynamicSelection;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alravel.schnithouseonrundle.R;
import com.alravel.schnithouseonrundle.activity.auth.LoginActivity;
import com.alravel.schnithouseonrundle.cart.AddtocartActivity;
import com.alravel.schnithouseonrundle.comman.SharePref;
import com.alravel.schnithouseonrundle.comman.Utilities;
import com.alravel.schnithouseonrundle.comman.WebserviceInterface;
import com.alravel.schnithouseonrundle.comman.constants;
import com.alravel.schnithouseonrundle.menuCustomiseModule.MenuIngredient;
import com.alravel.schnithouseonrundle.menuCustomiseModule.MenuIngredientGroup;
import com.alravel.schnithouseonrundle.menuCustomiseModule.MenuResponse;
import com.alravel.schnithouseonrundle.model.ServicePriceList;
import com.alravel.schnithouseonrundle.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MenuIngredientWithDynamicSelectionActivity extends AppCompatActivity {

    @BindView(R.id.rv_main)
    RecyclerView rvMain;

    private OuterAdapter outerAdapter;
    /**
     * Holds the picks in tap order, each entry a group named after its category that holds one
     * ingredient; the inner adapters write it, while the price total, the radio icons and the cart
     * text read it.
     */
    private ArrayList<MenuIngredientGroup> selectedMenuIngredientGroupArray = new ArrayList<>();
    /**
     * str_total_price is written only by updateTotalPrice and is sent as the cart price;
     * strMenuSize holds the last chosen size in parentheses, e.g. "(Large)", and keeps its value
     * between button presses.
     */
    private String str_total_price, str_service_name, str_service_price, str_service_image, str_service_description, str_service_type, str_service_type_id, str_service_actual, strMenuSize;
    private LinearLayout ll_menu_size_not_available, ll_data_available, ll_ing_short_note, ll_footer_btn_addtocart;
    private Button btn_addtocart;
    private TextView text_menu_size_not_available;
    private EditText edit_ing_short_note;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_ingredient_with_dynamic_selection);

        // A fresh start takes the dish details from the launching intent; a recreated activity
        // reads the same keys from the bundle that onSaveInstanceState filled with those extras.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                // finish only schedules the close, so the rest of onCreate still runs with these
                // fields left null.
                finish();
            } else {

                //get data via the key
                str_service_name = extras.getString("SERVICE_NAME");
                str_service_price = extras.getString("SERVICE_PRICE");
                str_service_image = extras.getString("SERVICE_IMAGE");
                str_service_description = extras.getString("SERVICE_DESC");
                str_service_type = extras.getString("SERVICE_TYPE");
                str_service_type_id = extras.getString("SERVICE_TYPE_ID");
                str_service_actual = extras.getString("SERVICE_ACTUAL_PRICE");
            }
        } else {
            str_service_name = (String) savedInstanceState.getSerializable("SERVICE_NAME");
            str_service_price = (String) savedInstanceState.getSerializable("SERVICE_PRICE");
            str_service_image = (String) savedInstanceState.getSerializable("SERVICE_IMAGE");
            str_service_description = (String) savedInstanceState.getSerializable("SERVICE_DESC");
            str_service_type = (String) savedInstanceState.getSerializable("SERVICE_TYPE");
            str_service_type_id = (String) savedInstanceState.getSerializable("SERVICE_TYPE_ID");
            str_service_actual = (String) savedInstanceState.getSerializable("SERVICE_ACTUAL_PRICE");
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(str_service_name);
        }

        userInfo = SharePref.getCustUserInfo();
        // Binding must happen before setupViews, which uses rvMain.
        ButterKnife.bind(this);
        setupViews();

        // get data from api
        getApiData();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // the dish's details, which onCreate reads back from the saved state
        outState.putAll(getIntent().getExtras());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume so that a login completed on another screen is seen by the next
        // updateTotalPrice.
        userInfo = SharePref.getCustUserInfo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupViews() {
        rvMain.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvMain.setLayoutManager(linearLayoutManager);
        outerAdapter = new OuterAdapter();
        rvMain.setAdapter(outerAdapter);

        text_menu_size_not_available = findViewById(R.id.text_menu_size_not_available);
        ll_menu_size_not_available = findViewById(R.id.ll_menu_size_not_available);
        ll_data_available = findViewById(R.id.ll_data_available);
        ll_ing_short_note = findViewById(R.id.ll_ing_short_note);
        edit_ing_short_note = findViewById(R.id.edit_ing_short_note);
        ll_footer_btn_addtocart = findViewById(R.id.ll_footer_btn_addtocart);
        // Stays hidden until a menu response arrives with a price list.
        ll_footer_btn_addtocart.setVisibility(View.GONE);
        btn_addtocart = findViewById(R.id.btn_addtocart);
        btn_addtocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StringBuilder stringBuilder = new StringBuilder();
                boolean optionsSelected = false;

                // Starts as a blank so that the first non-size group always gets its heading line.
                String tempCategoryName = " ";

                if (selectedMenuIngredientGroupArray.size() > 0) {
                    for (MenuIngredientGroup menuIngredientGroup : selectedMenuIngredientGroupArray) {
                        // The size category is recognised only by the name "Options" in any case;
                        // its last ingredient becomes the size suffix and adds no add-on line.
                        if (menuIngredientGroup.getName().equalsIgnoreCase("Options")) {
                            for (MenuIngredient menuIngredient : menuIngredientGroup.getIngredient()) {
                                optionsSelected = true;
                                strMenuSize = "(" + menuIngredient.getName() + ")";
                            }

                        } else {
                            for (MenuIngredient menuIngredient : menuIngredientGroup.getIngredient()) {
                                // A heading is written whenever the category differs from the
                                // previous entry's, so consecutive picks share one heading; e.g.
                                // Sauce:Gravy then Sauce:Pepper gives "Sauce\n + Gravy\n +
                                // Pepper\n".
                                if (!tempCategoryName.equalsIgnoreCase(menuIngredientGroup.getName())) {
                                    tempCategoryName = menuIngredientGroup.getName();
                                    stringBuilder.append(menuIngredientGroup.getName()).append("\n");
                                }
                                stringBuilder.append(" + ").append(menuIngredient.getName()).append("\n");
                            }
                        }
                    }

                    // check if option (size) selected or not
                    if (strMenuSize != null && optionsSelected) {
                        // E.g. the name "Schnitzel" with the size "(Large)" gives "Schnitzel
                        // (Large)".
                        String str_final_service_name = str_service_name + " " + strMenuSize, str_service_addons = "";

                        if (stringBuilder.length() > 0) {
                            // delete last separator
                            stringBuilder.deleteCharAt(stringBuilder.lastIndexOf("\n"));
                            str_service_addons = str_service_addons + stringBuilder.toString();
                        }

                        String str_note = String.valueOf(edit_ing_short_note.getText());

                        // str_total_price is the value updateTotalPrice set after the most recent
                        // tap.
                        AddInCart(str_final_service_name, str_total_price, str_service_addons, str_note);
                    }
                    else
                        Toast.makeText(getApplicationContext(), "Select option", Toast.LENGTH_SHORT).show();
                }
                else
                    Toast.makeText(getApplicationContext(), "Select option", Toast.LENGTH_SHORT).show();


            }
        });
    }

    private void updateTotalPrice() {
        // Recomputes the total only for a stored user with a non-blank username; otherwise it
        // opens the login screen and leaves the total and the button text unchanged.
        if (userInfo != null && userInfo.getUsername().trim().length() > 0) {

            float totalAmount = 0;
            for (MenuIngredientGroup menuIngredientGroup : selectedMenuIngredientGroupArray) {
                for (MenuIngredient menuIngredient : menuIngredientGroup.getIngredient()) {
                // Sums every selected ingredient, the size included, and counts an empty price as
                // 0; e.g. a size at 12.50 plus add-ons at 2.00 and an empty price gives 14.5.
                totalAmount = totalAmount + (Utilities.StringisNotEmpty(menuIngredient.getPrice()) ? Float.valueOf(menuIngredient.getPrice()) : 0);
                }
            }
            // Locale.US keeps a dot as the decimal separator whatever the device language, so 14.5
            // is shown as "14.50".
            str_total_price = String.format(Locale.US, "%.2f", totalAmount);
            btn_addtocart.setText("Total (" + constants.APP_PRICE_UNIT + str_total_price + ")");
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }

    }


    /**
     * Requests the menu for the provider and service held in SharePref and fills OuterAdapter from
     * the reply; the dialog is dismissed on both response and failure.
     */
    public void getApiData() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://restaurant-backend.example/RestaurantApp/").addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build();
        final WebserviceInterface requestInterface = retrofit.create(WebserviceInterface.class);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("provider_id", SharePref.getProviderId);
            jsonObject.put("serviceId", SharePref.PrimeryServiceIdIntent);
            Log.e("putdataIncart", "" + jsonObject.toString());

            retrofit2.Call<MenuResponse> call = requestInterface.getMenuCustomize(jsonObject.toString());
            call.enqueue(new retrofit2.Callback<MenuResponse>() {
                @Override
                public void onResponse(retrofit2.Call<MenuResponse> call, retrofit2.Response<MenuResponse> response) {
                    progressDialog.dismiss();
                    try {
                        MenuResponse res = response.body();
                        // A missing body leaves res null, so the exception goes to the catch below
                        // and the screen keeps its current layout.
                        if (res.getCode().equalsIgnoreCase("200")) {

                            // The price list supplies the sizes: each entry becomes an ingredient
                            // with its price, its name and the require-size value "no", all under
                            // one category named "Options" with quantity "1", added first so it
                            // heads the list.
                            if (response.body().getServicePriceList() != null) {
                                ll_footer_btn_addtocart.setVisibility(View.VISIBLE);
                                ll_data_available.setVisibility(View.VISIBLE);
                                ll_ing_short_note.setVisibility(View.VISIBLE);
                                ll_menu_size_not_available.setVisibility(View.GONE);

                                List<MenuIngredient> menuIngredients = new ArrayList<>();
                                for (ServicePriceList servicePriceList : res.getServicePriceList())
                                    menuIngredients.add(new MenuIngredient(servicePriceList.getPrice(), "no", servicePriceList.getName()));
                                outerAdapter.addOuter(new MenuResponse("Options", "1", menuIngredients));

                            }
                            else{
                                ll_footer_btn_addtocart.setVisibility(View.GONE);
                                ll_data_available.setVisibility(View.GONE);
                                ll_ing_short_note.setVisibility(View.GONE);
                                ll_menu_size_not_available.setVisibility(View.VISIBLE);
                                text_menu_size_not_available.setText(response.body().getMessage());
                            }


                            // Each ingredient category is copied into new MenuIngredient objects
                            // and appended after the sizes; this also runs when the branch above
                            // has hidden the selection area.
                            if (response.body().getMenuIngredientGroup() != null) {
                                for (MenuIngredientGroup menuIngredientGroup : res.getMenuIngredientGroup()) {
                                    List<MenuIngredient> tempMenuIngredient = new ArrayList<>();
                                    for (MenuIngredient data : menuIngredientGroup.getIngredient())
                                        tempMenuIngredient.add(new MenuIngredient(data.getPrice(), data.getRequireSize(), data.getName()));
                                    outerAdapter.addOuter(new MenuResponse(menuIngredientGroup.getName(), menuIngredientGroup.getQuantity(), tempMenuIngredient));
                                }
                            }
                            outerAdapter.notifyDataSetChanged();
                        } else {
                            // Any code other than 200 hides the selection area and shows the
                            // server's message instead.
                            ll_footer_btn_addtocart.setVisibility(View.GONE);
                            ll_data_available.setVisibility(View.GONE);
                            ll_ing_short_note.setVisibility(View.GONE);
                            ll_menu_size_not_available.setVisibility(View.VISIBLE);
                            text_menu_size_not_available.setText(response.body().getMessage());
                        }


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<MenuResponse> call, Throwable t) {
                    // On failure the layout stays as setupViews left it, so the add-to-cart footer
                    // remains hidden.
                    call.cancel();
                    progressDialog.dismiss();
                }
            });
        } catch (Exception ex) {

        }
    }


    /**
     * Posts one cart line with the quantity fixed at "1", an empty price id, and the dish type id
     * and type from the intent sent as vehicletype and servicetype. A 200 reply closes this screen
     * and opens the cart; any other code shows the server's message as a toast.
     */
    private void AddInCart(String str_final_service_name, String str_final_service_price, String str_service_addons, String str_note) {
        final ProgressDialog progressDialog = new ProgressDialog(MenuIngredientWithDynamicSelectionActivity.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Adding...");
        progressDialog.show();

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://restaurant-backend.example/RestaurantApp/").addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build();
        final WebserviceInterface requestInterface = retrofit.create(WebserviceInterface.class);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("provider_id", SharePref.getProviderId);
            // Reads the stored user again here rather than using the userInfo field.
            jsonObject.put("username", SharePref.getCustUserInfo().getUsername());
            jsonObject.put("serviceId", SharePref.PrimeryServiceIdIntent);
            jsonObject.put("vehicletype", str_service_type_id);
            jsonObject.put("serviceName", str_final_service_name);
            jsonObject.put("serviceAddon", str_service_addons);
            jsonObject.put("servicePriceId", "");
            jsonObject.put("price", str_final_service_price);
            jsonObject.put("itemQty", "1");
            jsonObject.put("servicetype", str_service_type);
            jsonObject.put("note", str_note);
            Log.e("putCart", "" + jsonObject.toString());
            retrofit2.Call<UserInfo> call = requestInterface.getAddCart(jsonObject.toString());

            call.enqueue(new retrofit2.Callback<UserInfo>() {
                @Override
                public void onResponse(retrofit2.Call<UserInfo> call, retrofit2.Response<UserInfo> response) {
                    progressDialog.dismiss();
                    try {
                        UserInfo res = response.body();
                        Log.d("response hai", String.valueOf(response.body()));
                        if (res.getCode().equalsIgnoreCase("200")) {
                            // This screen closes, so pressing back from the cart does not return
                            // to it.
                            finish();
                            startActivity(new Intent(MenuIngredientWithDynamicSelectionActivity.this.getApplicationContext(), AddtocartActivity.class));

                        } else {
                            Toast.makeText(getApplicationContext(), res.getMessage(), Toast.LENGTH_SHORT).show();
                        }


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<UserInfo> call, Throwable t) {
                    call.cancel();
                    progressDialog.dismiss();
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Lists the categories one row each, and each row holds its own nested list of that category's
     * ingredients.
     */
    public class OuterAdapter extends RecyclerView.Adapter<OuterAdapter.ViewHolder> {

        private List<MenuResponse> menuResponseList = new ArrayList<>();
        private Context context;
        /**
         * A single pool is shared by every nested list, so their ingredient rows can be recycled
         * across categories.
         */
        private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

        public OuterAdapter() {
        }

        /**
         * Only appends and refreshes; the adapter has no removal, so each call adds another row.
         */
        public void addOuter(MenuResponse item) {
            menuResponseList.add(item);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // context must be set before the holder is built, because the holder's constructor
            // calls setupRv, which needs context for the layout manager.
            context = viewGroup.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.item_menu_ingredients_category_list, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.rvOuter.setRecycledViewPool(recycledViewPool);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            viewHolder.bind(i);
        }

        @Override
        public int getItemCount() {
            return menuResponseList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // With the position as the view type, RecyclerView reuses a holder only at the same
            // position, so each category row keeps its own nested list.
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_outer_category)
            TextView tvCategory;
            @BindView(R.id.rv_outer)
            RecyclerView rvOuter;
            private InnerAdapter innerAdapter;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                //bind all views
                ButterKnife.bind(this, itemView);

                //setup recyclerview
                setupRv();
            }

            private void setupRv() {
                rvOuter.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                rvOuter.setLayoutManager(layoutManager);
                innerAdapter = new InnerAdapter();
                rvOuter.setAdapter(innerAdapter);
            }

            /**
             * Points this row's InnerAdapter at category i; addInner replaces that adapter's list
             * rather than adding to it.
             */
            public void bind(int i) {
                MenuResponse menuResponse = menuResponseList.get(i);
                if (menuResponse != null) {
                    tvCategory.setText(menuResponse.getName());
                    innerAdapter.addInner(menuResponse);
                }
            }
        }
    }

    public class InnerAdapter extends RecyclerView.Adapter<InnerAdapter.ViewHolder> {

        private List<MenuIngredient> menuIngredientList = new ArrayList<>();
        private Context context;
        /**
         * Holds the category last passed to addInner; onClick takes the group name and the
         * quantity limit from it.
         */
        private MenuResponse menuResponse;
        /**
         * Set on each tap and read only within that tap.
         */
        int selectedPosition = -1;
        /**
         * Per tap, 2 means the tapped ingredient was not selected, and 0 means it was selected and
         * has now been removed.
         */
        private int isIngExist = 1;

        public InnerAdapter() {
        }

        /**
         * The list holds the same MenuIngredient objects as item, and onClick stores those objects
         * in the selection, so contains can later find them.
         */
        public void addInner(MenuResponse item) {
            menuIngredientList.clear();
            menuIngredientList.addAll(item.getMenuIngredients());
            menuResponse = item;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            context = viewGroup.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.item_menu_ingredients_content_list, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            viewHolder.bind(i);
        }

        @Override
        public int getItemCount() {
            return menuIngredientList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Uses the same position-as-type scheme as OuterAdapter; because the view pool is
            // shared, a holder may come from another category's list at the same position, and
            // bind resets all its views.
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.img_inner_content)
            ImageView imgContent;
            @BindView(R.id.tvContent)
            TextView tvContent;
            @BindView(R.id.tv_ingredient_price)
            TextView tv_ingredient_price;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            public void bind(int i) {
                // bind the data to view according to position
                final MenuIngredient menuIngredient = menuIngredientList.get(i);

                if (menuIngredient != null){
                    tvContent.setText(menuIngredient.getName());
                    if(Utilities.StringisNotEmpty(menuIngredient.getPrice())) {
                        tv_ingredient_price.setVisibility(View.VISIBLE);
                        tv_ingredient_price.setText(constants.APP_PRICE_UNIT + Utilities.StringInTwoDecimal(menuIngredient.getPrice()));
                    }
                    else
                        tv_ingredient_price.setVisibility(View.GONE);
                }

                // The icon is reset first because holders are rebound. Matching ignores case and
                // checks every selected group by name, so a same-named ingredient in another
                // category also shows as checked.
                imgContent.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icons_unchecked_radio));

                for (MenuIngredientGroup menuIngredientGroup : selectedMenuIngredientGroupArray) {
                    for (MenuIngredient selectedIngredient : menuIngredientGroup.getIngredient()) {
                        if (selectedIngredient.getName().equalsIgnoreCase(menuIngredient.getName()))
                            imgContent.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icons_checked_radio));
                    }
                }
            }

            @Override
            public void onClick(View view) {

                // The row's current position in menuIngredientList.
                selectedPosition = getAdapterPosition();

                final MenuIngredient menuIngredient = menuIngredientList.get(selectedPosition);
                MenuIngredientGroup tempMenuIngredientGroup = new MenuIngredientGroup();
                // Each tap builds a group with one ingredient, named after this category; the
                // selection list is made of these.
                tempMenuIngredientGroup.setName(menuResponse.getName());


                ArrayList<MenuIngredient> tempListMenuIngredient = new ArrayList<>();
                tempListMenuIngredient.add(menuIngredient);
                tempMenuIngredientGroup.setIngredient(tempListMenuIngredient);

                // Sizes are single-choice: every entry named exactly like this category is removed
                // before the new one is added, so tapping a size always selects it and never
                // clears it.
                if(menuResponse.getName().equalsIgnoreCase("Options"))
                {
                    Iterator<MenuIngredientGroup> it = selectedMenuIngredientGroupArray.iterator();
                    while (it.hasNext()) {
                        MenuIngredientGroup selectedIngredientGroup = it.next();
                        if(selectedIngredientGroup.getName().equals(menuResponse.getName())){
                            it.remove();
                        }
                    }
                    selectedMenuIngredientGroupArray.add(tempMenuIngredientGroup);
                }
                else {
                    //check if ingredient already exists
                    if (selectedMenuIngredientGroupArray.size() > 0) {
                        isIngExist = 2;
                        Iterator<MenuIngredientGroup> it = selectedMenuIngredientGroupArray.iterator();
                        while (it.hasNext()) {
                            MenuIngredientGroup selectedIngredientGroup = it.next();
                            if (selectedIngredientGroup.getIngredient().contains(menuIngredient)) {
                                //if ingredient exits
                                isIngExist = 0;
                                it.remove(); // deleting array from list if click on selected ingredient
                            }
                        }
                    }
                    else
                        isIngExist = 2;

                    if (isIngExist > 0) {
                        // freq counts the entries that MenuIngredientGroup.equals finds equal to a
                        // group with this category's name and quantity; e.g. with quantity "2" and
                        // freq 2 the tap adds nothing.
                        int freq = Collections.frequency(selectedMenuIngredientGroupArray, new MenuIngredientGroup(menuResponse.getName(), menuResponse.getQuantity()));
                        // A quantity of "0" sets no limit on picks in this category.
                        if (Integer.valueOf(menuResponse.getQuantity()) == 0) {
                            // if quantity (max selection) is 0, then allow to add all
                            selectedMenuIngredientGroupArray.add(tempMenuIngredientGroup);

                        } else {
                            if (freq < Integer.valueOf(menuResponse.getQuantity())) {
                                selectedMenuIngredientGroupArray.add(tempMenuIngredientGroup);
                            }
                        }
                    }
                }

                // The total is recomputed before the redraw; notifyDataSetChanged refreshes only
                // this category's list, not the other rows.
                updateTotalPrice();
                notifyDataSetChanged();
            }
        }
    }
}
