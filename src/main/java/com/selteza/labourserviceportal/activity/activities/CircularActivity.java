/*
 * Sets up the circulars screen and fetches the circulars array once through loadJsonArray. Each
 * object is turned into a Circulars item, and the finished list is shown in lvCirculars.
 */
package com.selteza.labourserviceportal.activity.activities;

import android.os.Bundle;

import com.selteza.labourserviceportal.activity.adapters.CircularListAdapter;
import com.selteza.labourserviceportal.activity.helper.AppConstant;
import com.selteza.labourserviceportal.activity.helper.Circulars;
import com.selteza.labourserviceportal.databinding.ActivityCircularBinding;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the latest circulars fetched from the portal.
 */
public class CircularActivity extends BaseActivity {

    ActivityCircularBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCircularBinding.inflate(getLayoutInflater());
        root = binding.getRoot();
        setContentView(root);
        makeActionOverflowMenuShown();
        setToolbar(false);

        // A failed request, a body that is not a JSON array, or an exception thrown while parsing
        // shows this message instead of a list.
        loadJsonArray(AppConstant.circularsUlr, "Unable to get circulars, please try again", new JsonArrayCallback() {
            @Override
            public void onArray(JSONArray array) throws JSONException {
                ArrayList<Circulars> list = new ArrayList<>();
                // Items keep the order they have in the server's array.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    Circulars circular = new Circulars();
                    // Each of the eight keys is read with getString, which throws if the key is
                    // missing. One incomplete object therefore stops the loop, and the failure
                    // alert is shown with no list.
                    circular.setDisplayName(obj.getString("displayName"));
                    circular.setCircularSubject(obj.getString("circularSubject"));
                    circular.setCircularDate(obj.getString("circularDate"));
                    circular.setUploadTime(obj.getString("uploadTime"));
                    circular.setId(obj.getString("id"));
                    circular.setCircularSubjectDetail(obj.getString("circularSubjectDetail"));
                    circular.setHits(obj.getString("hits"));
                    circular.setSubPortalId(obj.getString("subPortalId"));
                    list.add(circular);
                }
                // The adapter is set only after every object has been parsed. An empty array gives
                // an empty list with no alert.
                binding.lvCirculars.setAdapter(new CircularListAdapter(CircularActivity.this, list));
            }
        });
    }
}
