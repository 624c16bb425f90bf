/*
 * Sets up the forms screen and fetches the forms array once through loadJsonArray. Each object is
 * turned into a Form item holding its display name, id, date and name, and the list is shown in
 * lvForms.
 */
package com.selteza.labourserviceportal.activity.activities;

import android.os.Bundle;

import com.selteza.labourserviceportal.activity.adapters.FormListAdapter;
import com.selteza.labourserviceportal.activity.helper.AppConstant;
import com.selteza.labourserviceportal.activity.helper.Form;
import com.selteza.labourserviceportal.databinding.ActivityFormsBinding;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the latest forms (the "letters" tile) fetched from the portal.
 */
public class FormActivity extends BaseActivity {

    ActivityFormsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFormsBinding.inflate(getLayoutInflater());
        root = binding.getRoot();
        setContentView(root);
        makeActionOverflowMenuShown();
        setToolbar(false);

        // The failure message covers a failed request, a body that is not an array, and any
        // exception thrown inside onArray.
        loadJsonArray(AppConstant.formUlr, "Unable to get forms, please try again", new JsonArrayCallback() {
            @Override
            public void onArray(JSONArray array) throws JSONException {
                ArrayList<Form> list = new ArrayList<>();
                // Parses the objects in array order, so the list keeps the server's ordering.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    Form form = new Form();
                    // A missing key makes getString throw. That exception leaves onArray, so no
                    // adapter is set and the alert appears instead.
                    form.setDisplayName(obj.getString("displayName"));
                    form.setId(obj.getString("id"));
                    form.setFormDate(obj.getString("formDate"));
                    form.setFormName(obj.getString("formName"));
                    list.add(form);
                }
                // Set once, after the whole array has been parsed. Zero objects give an empty
                // list.
                binding.lvForms.setAdapter(new FormListAdapter(FormActivity.this, list));
            }
        });
    }
}
