/*
 * Signs a customer in from two text fields. A click on the login button runs login, which posts
 * the restaurant id from SharePref with the typed username and password, as a JSON string, to
 * getLogin. Retrofit then calls back into this activity's own onResponse or onFailure. A body
 * whose code is "200" replaces the customer held in SharePref and closes the screen; any other
 * body only shows its message.
 */
package com.alravel.schnithouseonrundle.activity.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alravel.schnithouseonrundle.R;
import com.alravel.schnithouseonrundle.comman.SharePref;
import com.alravel.schnithouseonrundle.comman.WebserviceInterface;
import com.alravel.schnithouseonrundle.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/* Asks the backend for the customer; on success keeps them in SharePref and goes back to the screen that asked. */
public class LoginActivity extends AppCompatActivity implements Callback<UserInfo> {

    private EditText edit_username, edit_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        edit_username = findViewById(R.id.edit_username);
        edit_password = findViewById(R.id.edit_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
    }

    /**
     * A new Retrofit is built on each click; the scalars converter comes first, so the String body
     * is sent as the raw JSON text rather than being encoded again by Gson.
     */
    private void login() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://restaurant-backend.example/RestaurantApp/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build();
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("provider_id", SharePref.getProviderId);
            // The username is trimmed, so " ann " is sent as "ann", while the password goes as
            // typed, spaces included.
            paramObject.put("username", edit_username.getText().toString().trim());
            paramObject.put("password", edit_password.getText().toString());
            retrofit.create(WebserviceInterface.class).getLogin(paramObject.toString()).enqueue(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
        // Retrofit leaves body null when the HTTP status is not a success, so neither branch below
        // runs then and nothing is shown.
        UserInfo userInfo = response.body();
        // Success is read from the code string inside the body, not from the HTTP status.
        if (userInfo != null && "200".equals(userInfo.getCode())) {
            SharePref.setCustUserInfo(userInfo);
            finish();
        } else if (userInfo != null) {
            Toast.makeText(getApplicationContext(), userInfo.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<UserInfo> call, Throwable t) {
        Toast.makeText(getApplicationContext(), "Something wrong please try again!", Toast.LENGTH_LONG).show();
    }
}
