/*
 * Sets up the news screen and fetches the news array once through loadJsonArray. Each object is
 * mapped to a News item with seven text fields, and the finished list is bound to lvNews.
 */
package com.selteza.labourserviceportal.activity.activities;

import android.os.Bundle;

import com.selteza.labourserviceportal.activity.adapters.NewsListAdapter;
import com.selteza.labourserviceportal.activity.helper.AppConstant;
import com.selteza.labourserviceportal.activity.helper.News;
import com.selteza.labourserviceportal.databinding.ActivityNewsBinding;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the latest news (the "information" tile) fetched from the portal.
 */
public class NewsActivity extends BaseActivity {

    ActivityNewsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewsBinding.inflate(getLayoutInflater());
        root = binding.getRoot();
        setContentView(root);
        makeActionOverflowMenuShown();
        setToolbar(false);

        // The loader shows a progress dialog while it waits and shows this message on any failure:
        // transport, a body that is not an array, or an exception thrown in this callback.
        loadJsonArray(AppConstant.newsUlr, "Unable to get news, please try again", new JsonArrayCallback() {
            @Override
            public void onArray(JSONArray array) throws JSONException {
                ArrayList<News> list = new ArrayList<>();
                // Walks the array by index, keeping the server's order.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    News news = new News();
                    // getString throws for a missing key, so one incomplete object discards the
                    // whole response in favour of the failure alert.
                    news.setDisplayName(obj.getString("displayName"));
                    news.setOrderIssueDate(obj.getString("orderIssueDate"));
                    news.setUpdateTime(obj.getString("updateTime"));
                    news.setId(obj.getString("id"));
                    news.setOrderSubjectHi(obj.getString("orderSubjectHi"));
                    news.setHits(obj.getString("hits"));
                    news.setUpdatedBy(obj.getString("updatedBy"));
                    list.add(news);
                }
                // Reached only after every object has been read. An empty array produces an empty
                // list and no alert.
                binding.lvNews.setAdapter(new NewsListAdapter(NewsActivity.this, list));
            }
        });
    }
}
