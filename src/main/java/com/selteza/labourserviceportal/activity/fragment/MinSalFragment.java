/*
 * Shows one salary record as a read-only page. newInstance stores the record in the fragment's
 * arguments under the key "observation", and onCreate reads it back into minSalDTO. onCreateView
 * then inflates the layout binding and copies each value into its text view through fillUI. The
 * page always allows continuing, never allows saving and writes no data back.
 */
package com.selteza.labourserviceportal.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selteza.labourserviceportal.activity.model.MinSalDTO;
import com.selteza.labourserviceportal.databinding.MinSalListItemBinding;

public class MinSalFragment extends BaseFragment implements IPageFragment {
    private static final String ARG_MIN_SAL = "observation";
    private MinSalDTO minSalDTO;
    private View root;
    private MinSalListItemBinding binding;

    /**
     * Use this factory rather than the constructor: the arguments survive the fragment being
     * recreated, and fillUI needs minSalDTO to be set before the view is built.
     */
    public static MinSalFragment newInstance(MinSalDTO minSal) {
        MinSalFragment fragment = new MinSalFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_MIN_SAL, minSal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            minSalDTO = (MinSalDTO) getArguments().getSerializable(ARG_MIN_SAL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is kept in a field because fillUI reaches every view through it;
        // attachToRoot is false because the returned root is attached by the fragment manager.
        binding = MinSalListItemBinding.inflate(inflater, container, false);
        root = binding.getRoot();
        fillUI();
        return root;
    }

    private void fillUI() {
        // Each text view gets one getter's value, turned into text with String.valueOf. The plain
        // views are filled first, then the tvAllow views, then the tvTot views. Each block uses
        // the same eight views: Month and Daily for UnSkilled, HalfSkilled, Skilled and
        // HighSkilled.
        binding.tvAvailability.setText("अवधि :" + minSalDTO.getInterval());
        binding.tvMonthUnSkilled.setText(String.valueOf(minSalDTO.getBs_us_pm()));
        binding.tvDailyUnSkilled.setText(String.valueOf(minSalDTO.getBs_us_pd()));
        binding.tvMonthHalfSkilled.setText(String.valueOf(minSalDTO.getBs_ss_pm()));
        binding.tvDailyHalfSkilled.setText(String.valueOf(minSalDTO.getBs_ss_pd()));
        binding.tvMonthSkilled.setText(String.valueOf(minSalDTO.getBs_s_pm()));
        binding.tvDailySkilled.setText(String.valueOf(minSalDTO.getBs_s_pd()));
        binding.tvMonthHighSkilled.setText(String.valueOf(minSalDTO.getBs_hs_pm()));
        binding.tvDailyHighSkilled.setText(String.valueOf(minSalDTO.getBs_hs_pd()));

        binding.tvAllowMonthUnSkilled.setText(String.valueOf(minSalDTO.getA_us_pm()));
        binding.tvAllowDailyUnSkilled.setText(String.valueOf(minSalDTO.getA_us_pd()));
        binding.tvAllowMonthHalfSkilled.setText(String.valueOf(minSalDTO.getA_ss_pm()));
        binding.tvAllowDailyHalfSkilled.setText(String.valueOf(minSalDTO.getA_ss_pd()));
        binding.tvAllowMonthSkilled.setText(String.valueOf(minSalDTO.getA_s_pm()));
        binding.tvAllowDailySkilled.setText(String.valueOf(minSalDTO.getA_s_pd()));
        binding.tvAllowMonthHighSkilled.setText(String.valueOf(minSalDTO.getA_hs_pm()));
        binding.tvAllowDailyHighSkilled.setText(String.valueOf(minSalDTO.getA_hs_pd()));

        binding.tvTotMonthUnSkilled.setText(String.valueOf(minSalDTO.getTs_us_pm()));
        binding.tvTotDailyUnSkilled.setText(String.valueOf(minSalDTO.getTs_us_pd()));
        binding.tvTotMonthHalfSkilled.setText(String.valueOf(minSalDTO.getTs_ss_pm()));
        binding.tvTotDailyHalfSkilled.setText(String.valueOf(minSalDTO.getTs_ss_pd()));
        binding.tvTotMonthSkilled.setText(String.valueOf(minSalDTO.getTs_s_pm()));
        binding.tvTotDailySkilled.setText(String.valueOf(minSalDTO.getTs_s_pd()));
        binding.tvTotMonthHighSkilled.setText(String.valueOf(minSalDTO.getTs_hs_pm()));
        binding.tvTotDailyHighSkilled.setText(String.valueOf(minSalDTO.getTs_hs_pd()));
    }

    /**
     * Always true, so this page never stops the user from moving on.
     */
    @Override
    public boolean isValidToContinue() {
        return true;
    }

    /**
     * Always false, because the page only displays data and has nothing to save; for the same
     * reason fillData is empty.
     */
    @Override
    public boolean isAllowedToSave() {
        return false;
    }

    @Override
    public void fillData() {

    }
}
