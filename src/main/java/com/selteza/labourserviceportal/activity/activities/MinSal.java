/*
 * Loads a minimum-salary table from the server and shows it one row per page in a ViewPager2, with
 * the next and previous buttons as the only way to move between pages. onCreate checks the network
 * and calls getMinSalary. Its success handler checks the result flag and passes the Acts object to
 * parseRows, which builds list and calls fillUI to attach the adapter and reveal the pager. Each
 * page is a MinSalFragment made from one MinSalDTO, and the next-button handler reads list to
 * decide when the button disappears.
 */
package com.selteza.labourserviceportal.activity.activities;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.selteza.labourserviceportal.activity.fragment.MinSalFragment;
import com.selteza.labourserviceportal.activity.helper.AppConstant;
import com.selteza.labourserviceportal.activity.model.MinSalDTO;
import com.selteza.labourserviceportal.databinding.MinSalBinding;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MinSal extends BaseActivity {
    MinSalBinding binding;
    MinSalPagerAdapter pagerAdapter;
    /**
     * Filled by parseRows and shared with the adapter and the next-button handler.
     */
    List<MinSalDTO> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MinSalBinding.inflate(getLayoutInflater());
        root = binding.getRoot();
        setContentView(root);
        setToolbar(false);
        setListener();
        // Without a connection no request is made, so fillUI never runs.
        if (isHaveNetworkConnection())
            getMinSalary();
        else showDialog(MinSal.this, "Alert", "कृपया इन्टरनेट चेक करें !", 1);
    }

    private void setListener() {
        binding.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example with 3 pages: from page 0 a tap moves to 1, where 1+1 != 3 and the
                // button stays; the next tap moves to 2, where 2+1 == 3 hides it.
                binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
                if (binding.viewPager.getCurrentItem() + 1 == list.size()) {
                    hideNextButton(true);
                }
            }
        });
        binding.previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any backward tap shows the next button again, whatever page results.
                binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1);
                hideNextButton(false);
            }
        });
    }

    private void hideNextButton(boolean hide) {
        // GONE rather than INVISIBLE, so the next button gives up its layout space.
        binding.next.setVisibility(hide ? View.GONE : View.VISIBLE);
    }


    public void getMinSalary() {
        AsyncHttpClient client = new AsyncHttpClient();

        showProgress(this, " कृपया प्रतीक्षा करें");
        // Timeout of 60,000 ms; the please-wait dialog stays up until a callback closes it.
        client.setTimeout(1000 * 60);
        // Expects {"Result":{"response":...},"Data":{"Acts":{"rows":[...]}}}. The progress dialog
        // is closed as soon as the reply arrives.
        client.get(AppConstant.MINIMUM_SALARY, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String res) {
                stopProgress();
                try {
                    JSONObject jObj = new JSONObject(res);
                    String result = jObj.getJSONObject("Result").getString("response");
                    JSONObject acts = jObj.getJSONObject("Data").getJSONObject("Acts");

                    // Acts is read before this check, so a reply without Data or Acts goes to the
                    // catch and its generic alert instead of showing the raw reply.
                    if (res != null && result.equalsIgnoreCase("SUCCESS")) {
                        parseRows(acts);
                    } else {
                        // For any other result flag, the whole raw response text becomes the
                        // dialog message.
                        showDialog(MinSal.this, "Alert", res, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showDialog(MinSal.this, "Alert",
                            "सर्वर से डाटा प्राप्त नहीं हुआ, दुबारा प्रयत्न करें", 0);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String res, Throwable throwable) {
                stopProgress();
                try {
                    // A null throwable message throws here and lands in the catch, which shows the
                    // generic server error, as does any other failure that is not a timeout.
                    if (throwable.getMessage().contains("timeout")) {
                        showDialog(MinSal.this, "Alert", "रिक्वेस्ट टाइम आउट हो गई है", 0);
                    } else {
                        showDialog(MinSal.this, "Alert",
                                "सर्वर से डाटा प्राप्त नहीं हो पा रहा है, दुबारा प्रयत्न करें", 0);
                    }

                } catch (Exception e) {
                    showDialog(MinSal.this, "Alert",
                            "सर्वर से डाटा प्राप्त नहीं हो पा रहा है, दुबारा प्रयत्न करें", 0);
                }
            }
        });
    }

    /**
     * Each row needs 26 entries: index 0 is read as a string, 1 as an int, and 2 to 25 as doubles
     * in pm/pd pairs. One short or non-numeric row aborts the whole parse with the server-data
     * alert, and no pages appear.
     */
    private void parseRows(JSONObject acts) {
        try {
            // The list is replaced before rows are read, so a parse that fails part way leaves a
            // partial list and fillUI is not called.
            list = new ArrayList<>();
            JSONArray rowsArr = acts.getJSONArray("rows");
            for (int i = 0; i < rowsArr.length(); i++) {
                JSONArray rowArr = rowsArr.getJSONArray(i);
                MinSalDTO dto = new MinSalDTO();
                dto.setInterval(rowArr.getString(0));
                dto.setPP_incr(rowArr.getInt(1));
                dto.setBs_us_pm(rowArr.getDouble(2));
                dto.setBs_us_pd(rowArr.getDouble(3));
                dto.setBs_ss_pm(rowArr.getDouble(4));
                dto.setBs_ss_pd(rowArr.getDouble(5));
                dto.setBs_s_pm(rowArr.getDouble(6));
                dto.setBs_s_pd(rowArr.getDouble(7));
                dto.setBs_hs_pm(rowArr.getDouble(8));
                dto.setBs_hs_pd(rowArr.getDouble(9));
                dto.setA_us_pm(rowArr.getDouble(10));
                dto.setA_us_pd(rowArr.getDouble(11));
                dto.setA_ss_pm(rowArr.getDouble(12));
                dto.setA_ss_pd(rowArr.getDouble(13));
                dto.setA_s_pm(rowArr.getDouble(14));
                dto.setA_s_pd(rowArr.getDouble(15));
                dto.setA_hs_pm(rowArr.getDouble(16));
                dto.setA_hs_pd(rowArr.getDouble(17));
                dto.setTs_us_pm(rowArr.getDouble(18));
                dto.setTs_us_pd(rowArr.getDouble(19));
                dto.setTs_ss_pm(rowArr.getDouble(20));
                dto.setTs_ss_pd(rowArr.getDouble(21));
                dto.setTs_s_pm(rowArr.getDouble(22));
                dto.setTs_s_pd(rowArr.getDouble(23));
                dto.setTs_hs_pm(rowArr.getDouble(24));
                dto.setTs_hs_pd(rowArr.getDouble(25));
                list.add(dto);
            }
            // Reached only when every row has parsed.
            fillUI();

        } catch (JSONException e) {
            e.printStackTrace();
            showDialog(MinSal.this, "Alert", "सर्वर से डाटा प्राप्त नहीं हुआ, दुबारा प्रयत्न करें", 0);
        }

    }

    private void fillUI() {
        pagerAdapter = new MinSalPagerAdapter(this, list);
        // The limit equals the page count, so every page stays created while paging. ViewPager2
        // takes no limit below 1, which an empty table would give.
        binding.viewPager.setOffscreenPageLimit(Math.max(1, list.size()));
        // Swiping is turned off, so pages change only through the next and previous buttons.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.pagerLayout.setVisibility(View.VISIBLE);
        binding.loadingMsgView.setVisibility(View.GONE);
        // Closes the progress dialog again, although onSuccess has already closed it before
        // parsing.
        stopProgress();

    }


    /**
     * Builds pages on demand from the list it was given, which is the activity's own list object.
     * Each page's fragment is created from one row.
     */
    private class MinSalPagerAdapter extends FragmentStateAdapter {
        private List<MinSalDTO> list;

        public MinSalPagerAdapter(@NonNull FragmentActivity fa, List<MinSalDTO> list) {
            super(fa);
            this.list = list;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return MinSalFragment.newInstance(list.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }


}
