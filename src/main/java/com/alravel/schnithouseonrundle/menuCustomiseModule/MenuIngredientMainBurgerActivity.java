/*
 * Lets a customer build one dish: it loads the dish's sizes and ingredient groups from the web
 * service, shows them as categories that each hold a nested ingredient list, tracks the picks,
 * shows a running total and posts the result to the cart. onCreate reads the dish details, binds
 * the views and starts the menu request. The response fills the outer adapter, whose rows each
 * pass their ingredients to an inner adapter. Taps in any inner list change the shared selection
 * list, which drives the radio icons, the total and the add-to-cart request.
 */
package com.alravel.schnithouseonrundle.menuCustomiseModule;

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
import com.alravel.schnithouseonrundle.model.ServicePriceList;
import com.alravel.schnithouseonrundle.model.UserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MenuIngredientMainBurgerActivity extends AppCompatActivity {

    @BindView(R.id.rv_main)
    RecyclerView rvMain;

    private OuterAdapter outerAdapter;
    private Button btn_addtocart;
    private TextView text_menu_size_not_available;
    private LinearLayout ll_footer_btn_addtocart, ll_menu_size_not_available, ll_ing_short_note, ll_data_available;
    private EditText edit_ing_short_note;
    /**
     * Dish details come from the launching intent or from saved state. str_total_price instead
     * holds the latest two-decimal total from updateTotalPrice, and that value is sent as the cart
     * price.
     */
    private String str_service_name, str_service_price, str_service_image, str_service_description, str_service_type, str_service_type_id, str_total_price, str_service_actual;
    /**
     * Holds a size label in parentheses, such as "(Large)", taken from the selected option on
     * add-to-cart. Because it is a field, it keeps its value between clicks.
     */
    private String strMenuSize;
    /**
     * Holds the customer's picks: each entry is a group with one tapped ingredient and the name of
     * the category it came from. The tap handler keeps at most one entry named "Options", while
     * other categories can have any number of entries.
     */
    private ArrayList<MenuIngredientGroup> selectedMenuIngredientGroupArray = new ArrayList<>();
    /**
     * Holds the logged-in customer and is reloaded in onResume; updateTotalPrice needs a non-blank
     * username here before it computes a price.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_ingredient_main_list);


        //Getting bundle from Intent for another detail
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                // finish() only schedules closing, so the rest of onCreate still runs with the
                // detail fields left null.
                finish();

            } else {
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

        // Binding must come before setupViews, which uses rvMain immediately.
        ButterKnife.bind(this);

        setupViews();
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
        // Reloading here means a customer sent to LoginActivity by updateTotalPrice is recognised
        // when they come back.
        userInfo = SharePref.getCustUserInfo();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupViews() {
        rvMain.setHasFixedSize(true);

        rvMain.setLayoutManager(new LinearLayoutManager(this));

        outerAdapter = new OuterAdapter();
        rvMain.setAdapter(outerAdapter);

        text_menu_size_not_available = findViewById(R.id.text_menu_size_not_available);
        ll_menu_size_not_available = findViewById(R.id.ll_menu_size_not_available);
        ll_data_available = findViewById(R.id.ll_data_available);

        ll_ing_short_note = findViewById(R.id.ll_ing_short_note);
        edit_ing_short_note = findViewById(R.id.edit_ing_short_note);
        ll_footer_btn_addtocart = findViewById(R.id.ll_footer_btn_addtocart);
        // The footer stays hidden until the menu response reports a price list.
        ll_footer_btn_addtocart.setVisibility(View.GONE);
        btn_addtocart = findViewById(R.id.btn_addtocart);

        btn_addtocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An add needs a size from the "Options" category in this click's own scan; other
                // categories only add text lines.
                boolean isMenuSizeSelected = false;
                StringBuilder strQuantityBuilder = new StringBuilder();

                if (selectedMenuIngredientGroupArray.size() > 0) {
                    for (MenuIngredientGroup selectedMenuIngredientGroup : selectedMenuIngredientGroupArray) {
                        // Only one "Options" group can be in the list, so this loop sets the
                        // single chosen size; every other group becomes a "+ name" line.
                        if (selectedMenuIngredientGroup.getName().equalsIgnoreCase("Options")) {
                            for (MenuIngredient selectedIngredient : selectedMenuIngredientGroup.getIngredient()) {
                                strMenuSize = "(" + selectedIngredient.getName() + ")";
                                isMenuSizeSelected = true;
                            }

                        } else {
                            for (MenuIngredient selectedIngredient : selectedMenuIngredientGroup.getIngredient()) {
                                strQuantityBuilder.append("+ ").append(selectedIngredient.getName()).append("\n");
                            }

                        }
                    }
                    if (strMenuSize != null && isMenuSizeSelected) {
                        String strServiceName = str_service_name + " " + strMenuSize;
                        String strServiceAddon = "";
                        if (strQuantityBuilder.length() > 0) {
                            // The trailing newline is removed: with Cheese and Bacon picked, the
                            // add-on text is "Add On:\n+ Cheese\n+ Bacon" and the name becomes,
                            // for example, "Burger (Large)".
                            strQuantityBuilder.deleteCharAt(strQuantityBuilder.lastIndexOf("\n"));
                            strServiceAddon = "Add On:" + "\n" + strQuantityBuilder.toString();
                        }
                        String str_Note = String.valueOf(edit_ing_short_note.getText());


                        // The price sent is the total last computed by updateTotalPrice, which
                        // includes the size and every add-on.
                        AddInCart(strServiceName, str_total_price, strServiceAddon, str_Note);


                    } else {
                        // Reached when there are selections but none of them is a size.
                        Toast.makeText(getApplicationContext(), "Select option", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Select option", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Recomputes the total over every picked ingredient, counting a blank price as zero, and shows
     * it on the add-to-cart button. For example, a 12.50 size plus a 1.5 add-on gives "14.00";
     * Locale.US keeps a dot as the decimal separator. With no logged-in customer it opens
     * LoginActivity instead and leaves the total and button unchanged.
     */
    private void updateTotalPrice() {

        if (userInfo != null && userInfo.getUsername().trim().length() > 0) {

            float tempTotalPrice = 0;
            for (MenuIngredientGroup selectedMenuIngredientGroup : selectedMenuIngredientGroupArray) {
                for (MenuIngredient selectedIngredient : selectedMenuIngredientGroup.getIngredient()) {
                    float ingredientPrice = Utilities.StringisNotEmpty(selectedIngredient.getPrice()) ? Float.valueOf(selectedIngredient.getPrice()) : 0;
                    tempTotalPrice = tempTotalPrice + ingredientPrice;
                }
            }
            str_total_price = String.format(Locale.US, "%.2f", tempTotalPrice);
            btn_addtocart.setText("Total (" + constants.APP_PRICE_UNIT + str_total_price + ")");
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * The outer list has one row per category, added in getApiData with the size options first
     * when there are any; each row holds a nested ingredient list.
     */
    public class OuterAdapter extends RecyclerView.Adapter<OuterAdapter.ViewHolder> {

        private Context context;
        private List<MenuResponse> menuResponseList;
        /**
         * One pool is shared by all nested lists, so their row views can be reused across
         * categories.
         */
        private final RecyclerView.RecycledViewPool recycledViewPool;

        public OuterAdapter() {
            menuResponseList = new ArrayList<>();
            recycledViewPool = new RecyclerView.RecycledViewPool();
        }

        /**
         * Appends one category and redraws the whole list; getApiData calls it once for each
         * category.
         */
        public void addOuter(MenuResponse menuResponse) {
            menuResponseList.add(menuResponse);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The context is stored so the holder's constructor, which runs right after this, can
            // build its nested layout manager from it.
            context = parent.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.item_menu_ingredients_category_list, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.rvOuter.setRecycledViewPool(recycledViewPool);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return menuResponseList.size();
        }

        /**
         * Returning the position gives each row its own view type, so a recycled holder only ever
         * goes back to the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_outer_category)
            TextView tvCategory;

            @BindView(R.id.rv_outer)
            RecyclerView rvOuter;

            /**
             * Each category row owns one inner adapter, created once and refilled on every bind.
             */
            private InnerAdapter innerAdapter;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                setupRv();
            }

            private void setupRv() {
                rvOuter.setHasFixedSize(true);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                rvOuter.setLayoutManager(linearLayoutManager);
                innerAdapter = new InnerAdapter();
                rvOuter.setAdapter(innerAdapter);
            }

            public void bind(final int position) {
                MenuResponse menuResponse = menuResponseList.get(position);

                if (menuResponse != null) {
                    tvCategory.setText(menuResponse.getName());
                    // addInner replaces the inner list's content and records the category name
                    // that its taps attach to new selections.
                    innerAdapter.addInner(menuResponse.getMenuIngredients(), menuResponse.getName());
                }
            }
        }
    }

    /**
     * The inner list shows one category's ingredients as radio rows; it reads and changes the
     * activity's selection list.
     */
    public class InnerAdapter extends RecyclerView.Adapter<InnerAdapter.ViewHolder> {

        int selectedPosition = -1;
        private Context context;
        private List<MenuIngredient> menuIngredientList;
        private String name;
        /**
         * Flag used by taps in non-size categories: 0 means the ingredient was found and removed,
         * and a positive value means it should be added.
         */
        private int isIngExist = 1;

        public InnerAdapter() {
            menuIngredientList = new ArrayList<>();
        }

        /**
         * The list is cleared before copying, so rebinding a recycled category row does not keep
         * the previous category's ingredients.
         */
        public void addInner(List<MenuIngredient> ingredientList, String categoryName) {
            menuIngredientList.clear();
            menuIngredientList.addAll(ingredientList);
            name = categoryName;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The context is stored for loading the radio icons in bind.
            context = parent.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.item_menu_ingredients_content_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return menuIngredientList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Uses the same one-type-per-position scheme as the outer adapter.
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.img_inner_content)
            ImageView imgContent;
            @BindView(R.id.tvContent)
            TextView tvContent;

            @BindView(R.id.tv_ingredient_price)
            TextView tv_ingredient_price;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The whole row responds to taps.
                itemView.setOnClickListener(this);
            }

            public void bind(int position) {
                MenuIngredient menuIngredient = menuIngredientList.get(position);
                if (menuIngredient != null) {
                    tvContent.setText(menuIngredient.getName());
                    // Rows with a blank price hide the price label and show only the name.
                    if (Utilities.StringisNotEmpty(menuIngredient.getPrice())) {
                        tv_ingredient_price.setVisibility(View.VISIBLE);
                        tv_ingredient_price.setText(constants.APP_PRICE_UNIT + Utilities.StringInTwoDecimal(menuIngredient.getPrice()));
                    } else {
                        tv_ingredient_price.setVisibility(View.GONE);
                    }

                }

                // Every row is reset to unchecked first because holders are reused. It is then
                // checked if any selected ingredient in any category has the same name, ignoring
                // case.
                imgContent.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icons_unchecked_radio));

                for (MenuIngredientGroup selectedMenuIngredientGroup : selectedMenuIngredientGroupArray) {
                    for (MenuIngredient selectedIngredient : selectedMenuIngredientGroup.getIngredient()) {
                        if (selectedIngredient.getName().equalsIgnoreCase(menuIngredient.getName())) {
                            imgContent.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icons_checked_radio));
                        }
                    }
                }
            }

            /**
             * Turns a tap into a one-ingredient group labelled with this list's category name. In
             * "Options" the tap replaces any earlier size; in other categories it toggles the
             * ingredient on or off. The total and this list's radio icons are refreshed
             * afterwards.
             */
            @Override
            public void onClick(View view) {
                selectedPosition = getAdapterPosition();
                MenuIngredient selectedIngredient = menuIngredientList.get(selectedPosition);

                MenuIngredientGroup selectedMenuIngredientGroup = new MenuIngredientGroup();
                selectedMenuIngredientGroup.setName(name);
                ArrayList<MenuIngredient> tempMenuIngredientArray = new ArrayList<>();
                tempMenuIngredientArray.add(selectedIngredient);
                selectedMenuIngredientGroup.setIngredient(tempMenuIngredientArray);

                if (name.equalsIgnoreCase("Options")) {
                    Iterator<MenuIngredientGroup> itr = selectedMenuIngredientGroupArray.iterator();

                    while (itr.hasNext()) {
                        MenuIngredientGroup selectedIngredientGroup = itr.next();

                        // Removes every earlier "Options" entry, so at most one size stays
                        // selected.
                        if (selectedIngredientGroup.getName().equals(name)) {
                            itr.remove();
                        }
                    }

                    selectedMenuIngredientGroupArray.add(selectedMenuIngredientGroup);

                } else {
                    if (selectedMenuIngredientGroupArray.size() > 0) {

                        Iterator<MenuIngredientGroup> iterator = selectedMenuIngredientGroupArray.iterator();

                        // An already selected ingredient is toggled off, otherwise it is added
                        isIngExist = 2;
                        // The flag starts at 2 and drops to 0 when a match is found, so a tap that
                        // removes an ingredient does not add it back below.
                        while (iterator.hasNext()) {

                            MenuIngredientGroup tempMenuIngredientGroup = iterator.next();

                            // The match uses the list's contains, so it depends on how
                            // MenuIngredient defines equality. Since each entry holds one
                            // ingredient, a removal drops only that pick.
                            if (tempMenuIngredientGroup.getIngredient().contains(selectedIngredient)) {
                                Log.e("papaaa", "remove");
                                isIngExist = 0;
                                iterator.remove();
                            }

                        }

                    } else {
                        // With nothing selected yet, the ingredient is simply added.
                        isIngExist = 2;
                    }

                    if (isIngExist > 0) {
                        Log.e("papaaa", "add");
                        selectedMenuIngredientGroupArray.add(selectedMenuIngredientGroup);
                    }
                }
                // The total is recalculated after every tap; notifyDataSetChanged redraws only
                // this category's rows.
                updateTotalPrice();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Fetches the dish's menu and fills the outer list; a progress dialog covers the request and
     * is dismissed on both success and failure.
     */
    public void getApiData() {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setIndeterminate(true);     // Progress Dialog Style Spinner
        pd.setMessage("Loading...");
        pd.show();
        // The scalars converter is listed first, so String values are converted by it rather than
        // by Gson, while replies typed as MenuResponse are parsed by Gson.
        Retrofit retrofit = new Retrofit.Builder
                ()
                .baseUrl("http://api.example/RestaurantApp/")

                // Use below scalar for raw string format response, we can convert using GSON as well.
                .addConverterFactory(ScalarsConverterFactory.create())
                // We are using GsonConverter for JSON Object/objects response from server which is preferable.
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        WebserviceInterface service = retrofit.create(WebserviceInterface.class);
        try {
            // The request body is JSON text holding the provider and service ids read from
            // SharePref.
            JSONObject params = new JSONObject();
            params.put("provider_id", SharePref.getProviderId);
            params.put("serviceId", SharePref.PrimeryServiceIdIntent);
            Log.e("putdataIncart", params.toString());
            Call<MenuResponse> menuCall = service.getMenuCustomize(params.toString());
            menuCall.enqueue(new Callback<MenuResponse>() {
                @Override
                public void onResponse(Call<MenuResponse> call, Response<MenuResponse> response) {
                    //###: metho to remove processing bar
                    pd.dismiss();
                    try {
                        // A missing body or code throws into the catch below, which leaves the
                        // dialog dismissed and the screen unchanged.
                        MenuResponse menuResponse = response.body();

                        if (menuResponse.getCode().equalsIgnoreCase("200")) {
                            // A price list means the dish has sizes: the data panels and footer
                            // appear, and the sizes become an "Options" category added first, so
                            // it is the top row. Each size becomes an ingredient with its price,
                            // an empty require-size value and its name.
                            if (response.body().getServicePriceList() != null) {
                                ll_footer_btn_addtocart.setVisibility(View.VISIBLE);
                                ll_data_available.setVisibility(View.VISIBLE);
                                ll_ing_short_note.setVisibility(View.VISIBLE);
                                ll_menu_size_not_available.setVisibility(View.GONE);

                                List<MenuIngredient> data = new ArrayList<>();
                                for (ServicePriceList servicePriceList : menuResponse.getServicePriceList()) {
                                    data.add(new MenuIngredient(servicePriceList.getPrice(), "", servicePriceList.getName()));

                                }
                                outerAdapter.addOuter(new MenuResponse("Options", "", data));

                            } else {
                                // Without sizes, only the message panel is shown, with the
                                // server's text.
                                ll_footer_btn_addtocart.setVisibility(View.GONE);
                                ll_data_available.setVisibility(View.GONE);
                                ll_ing_short_note.setVisibility(View.GONE);
                                ll_menu_size_not_available.setVisibility(View.VISIBLE);
                                text_menu_size_not_available.setText(response.body().getMessage());
                            }

                            // Ingredient groups are appended after the sizes as categories of
                            // their own, copying each ingredient's price, require-size value and
                            // name, and passing on the group's quantity.
                            if (response.body().getMenuIngredientGroup() != null) {
                                for (MenuIngredientGroup menuIngredientGroup : menuResponse.getMenuIngredientGroup()) {
                                    List<MenuIngredient> data = new ArrayList<>();

                                    for (MenuIngredient ingredient : menuIngredientGroup.getIngredient()) {
                                        data.add(new MenuIngredient(ingredient.getPrice(), ingredient.getRequireSize(), ingredient.getName()));
                                    }
                                    outerAdapter.addOuter(new MenuResponse(menuIngredientGroup.getName(), menuIngredientGroup.getQuantity(), data));
                                }
                            }
                            outerAdapter.notifyDataSetChanged();

                        } else {
                            // Any code other than "200" shows the server's message instead of the
                            // menu.
                            ll_footer_btn_addtocart.setVisibility(View.GONE);
                            ll_data_available.setVisibility(View.GONE);
                            ll_ing_short_note.setVisibility(View.GONE);
                            ll_menu_size_not_available.setVisibility(View.VISIBLE);
                            text_menu_size_not_available.setText(response.body().getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<MenuResponse> call, Throwable t) {
                    // No message is shown on failure, and the screen keeps whatever it already
                    // showed.
                    call.cancel();

                    //###: method to remove processing bar
                    pd.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Posts the built item to the cart with quantity 1, the dish's type id as vehicletype and its
     * type as servicetype. On a "200" reply this screen closes and the cart opens; otherwise the
     * server's message is shown in a toast.
     */
    private void AddInCart(String strServiceName, String strPrice, String strServiceAddon, String strnote) {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setIndeterminate(true);     // Progress Dialog Style Spinner
        pd.setMessage("Adding...");
        pd.show();
        Retrofit retrofit = new Retrofit.Builder
                ()
                .baseUrl("https://api.example/RestaurantApp/")
                // Use below scalar for raw string format response, we can convert using GSON as well.
                .addConverterFactory(ScalarsConverterFactory.create())
                // We are using GsonConverter for JSON Object/objects response from server which is preferable.
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        WebserviceInterface service = retrofit.create(WebserviceInterface.class);
        try {
            JSONObject params = new JSONObject();
            params.put("provider_id", SharePref.getProviderId);
            // The customer is read fresh from SharePref here, not from the userInfo field.
            params.put("username", SharePref.getCustUserInfo().getUsername());
            params.put("serviceId", SharePref.PrimeryServiceIdIntent);
            params.put("vehicletype", str_service_type_id);
            params.put("serviceName", strServiceName);
            params.put("serviceAddon", strServiceAddon);
            params.put("servicePriceId", "");
            params.put("price", strPrice);
            params.put("itemQty", "1");
            params.put("servicetype", str_service_type);
            params.put("note", strnote);

            Log.e("putCart", params.toString());
            Call<UserInfo> userCall = service.getAddCart(params.toString());
            userCall.enqueue(new Callback<UserInfo>() {
                @Override
                public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                    //###: metho to remove processing bar
                    pd.dismiss();
                    try {
                        UserInfo updatedUserInfo = response.body();
                        Log.d("response hai", String.valueOf(response.body()));
                        if (updatedUserInfo.getCode().equalsIgnoreCase("200")) {

                            // Because finish() is called before the cart starts, going back from
                            // the cart does not return to this screen.
                            finish();
                            startActivity(new Intent(getApplicationContext(), AddtocartActivity.class));

                        } else {
                            Toast.makeText(getApplicationContext(), updatedUserInfo.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<UserInfo> call, Throwable t) {
                    call.cancel();

                    //###: method to remove processing bar
                    pd.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }

}
