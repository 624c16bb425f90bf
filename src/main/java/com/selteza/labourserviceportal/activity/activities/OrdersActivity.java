/*
 * Sets up the orders screen and fetches the orders array once through loadJsonArray. Each object
 * becomes an Orders item with six text fields, and the list is shown in lvOrders.
 */
package com.selteza.labourserviceportal.activity.activities;

import android.os.Bundle;

import com.selteza.labourserviceportal.activity.adapters.OrderListAdapter;
import com.selteza.labourserviceportal.activity.helper.AppConstant;
import com.selteza.labourserviceportal.activity.helper.Orders;
import com.selteza.labourserviceportal.databinding.ActivityOrdersBinding;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the latest orders fetched from the portal.
 */
public class OrdersActivity extends BaseActivity {

    ActivityOrdersBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrdersBinding.inflate(getLayoutInflater());
        root = binding.getRoot();
        setContentView(root);
        makeActionOverflowMenuShown();
        setToolbar(false);

        // Any failure while fetching or parsing shows this message and leaves the list unset.
        loadJsonArray(AppConstant.ordersUlr, "Unable to get orders, please try again", new JsonArrayCallback() {
            @Override
            public void onArray(JSONArray array) throws JSONException {
                ArrayList<Orders> list = new ArrayList<>();
                // Items are added in array order, so the list mirrors the server's sequence.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    Orders order = new Orders();
                    // Each getString throws on a missing key. That exception propagates out of
                    // onArray, and the whole list is replaced by the failure alert.
                    order.setDisplayName(obj.getString("displayName"));
                    order.setOrderIssueDate(obj.getString("orderIssueDate"));
                    order.setUpdateTime(obj.getString("updateTime"));
                    order.setId(obj.getString("id"));
                    order.setOrderSubjectHi(obj.getString("orderSubjectHi"));
                    order.setHits(obj.getString("hits"));
                    list.add(order);
                }
                // Runs once the loop ends. An empty array gives an empty list without any alert.
                binding.lvOrders.setAdapter(new OrderListAdapter(OrdersActivity.this, list));
            }
        });
    }
}
