/*
 * Sets up the events screen and fetches the events array once through loadJsonArray. Each object
 * is mapped to an Events item with four text fields, and the finished list is shown in lvEvents.
 */
package com.selteza.labourserviceportal.activity.activities;

import android.os.Bundle;

import com.selteza.labourserviceportal.activity.adapters.EventListAdapter;
import com.selteza.labourserviceportal.activity.helper.AppConstant;
import com.selteza.labourserviceportal.activity.helper.Events;
import com.selteza.labourserviceportal.databinding.ActivityEventsBinding;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the latest events fetched from the portal.
 */
public class EventsActivity extends BaseActivity {

    ActivityEventsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEventsBinding.inflate(getLayoutInflater());
        root = binding.getRoot();
        setContentView(root);
        makeActionOverflowMenuShown();
        setToolbar(false);

        // The URL constant name is used as it stands. Request, parse and callback errors all end
        // in this message.
        loadJsonArray(AppConstant.eventsUlr, "Unable to get events, please try again", new JsonArrayCallback() {
            @Override
            public void onArray(JSONArray array) throws JSONException {
                ArrayList<Events> list = new ArrayList<>();
                // Keeps the order of the server's array.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    Events event = new Events();
                    // getString throws on a missing key, which aborts the whole list and shows the
                    // failure alert instead.
                    event.setDisplayName(obj.getString("displayName"));
                    event.setId(obj.getString("id"));
                    event.setUploadTime(obj.getString("uploadTime"));
                    event.setEventName(obj.getString("eventName"));
                    list.add(event);
                }
                // Reached only when every object parsed. An empty array shows an empty list
                // without any alert.
                binding.lvEvents.setAdapter(new EventListAdapter(EventsActivity.this, list));
            }
        });
    }
}
