/*
 * Shows four inspection categories as buttons, and each one opens ApplicationStatusActivity with a
 * Hindi title, a status URL constant, a "ca" value and an actionType from 1 to 4. These are the
 * same actionType numbers that InspectionActivity reads to choose its upload URL and title.
 * Nothing here holds state beyond the button references.
 */
package com.selteza.labourserviceportal.activity.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;

import com.selteza.labourserviceportal.R;
import com.selteza.labourserviceportal.activity.helper.AppConstant;

public class InspectionTypeActivity extends BaseActivity implements View.OnClickListener {

    Button btnBuilding, btnShopAndEst, btnContractor, btnDirector;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inspection_type);
        initializeViews();
        makeActionOverflowMenuShown();

        ActionBar ab = getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true); // show or hide the default home button
        ab.setIcon(R.mipmap.labour_hdpi);
        ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFEEC621")));
    }

    public void initializeViews(){
        btnShopAndEst = findViewById(R.id.btnShopAndEstablishment);
        btnShopAndEst.setOnClickListener(this);

        btnContractor = findViewById(R.id.btnContractor);
        btnContractor.setOnClickListener(this);

        btnDirector = findViewById(R.id.btnDirecter);
        btnDirector.setOnClickListener(this);

        btnBuilding = findViewById(R.id.btnBuildingAndOther);
        btnBuilding.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(viewClick);
        // The intent variable declared in the first case stays in scope for the later cases, but
        // each case must assign it before use, which each one does.
        switch (v.getId()){
            case R.id.btnShopAndEstablishment:
                Intent intent = new Intent(this, ApplicationStatusActivity.class);
                intent.putExtra("title", "दुकान एवं स्थापना अधिनियम के निरिक्षण हेतु स्थापना का विवरण देखें  ");
                intent.putExtra("url", AppConstant.SHOP_STATUS_URL);
                // Every button sends the same ca value of 2; only the title, url and actionType
                // differ between the four cases.
                intent.putExtra("ca", 2);
                intent.putExtra("actionType", 1);
                startActivity(intent);
                break;
            case R.id.btnContractor:
                intent = new Intent(this, ApplicationStatusActivity.class);
                intent.putExtra("title", "ठेका श्रम अधिनियम (ठेकेदार) के निरिक्षण हेतु स्थापना का विवरण देखें  ");
                intent.putExtra("url", AppConstant.CL_STATUS_URL);
                intent.putExtra("ca", 2);
                intent.putExtra("actionType", 2);
                startActivity(intent);
                break;
            case R.id.btnDirecter:
                intent = new Intent(this, ApplicationStatusActivity.class);
                intent.putExtra("title", "ठेका श्रम अधिनियम (प्रमुख नियोजक)के निरिक्षण हेतु स्थापना का विवरण देखें  ");
                intent.putExtra("url", AppConstant.PE_STATUS_URL);
                intent.putExtra("ca", 2);
                intent.putExtra("actionType", 3);
                startActivity(intent);
                break;
            case R.id.btnBuildingAndOther:
                intent = new Intent(this, ApplicationStatusActivity.class);
                intent.putExtra("title", "भवन एवं अन्य संनिर्माण संस्थान के निरिक्षण हेतु स्थापना का विवरण देखें  ");
                intent.putExtra("ca", 2);
                intent.putExtra("url", AppConstant.BOC_STATUS_URL);
                // The order of the extras doesn't matter, since the receiver reads them by key.
                intent.putExtra("actionType", 4);
                startActivity(intent);
                break;
        }
    }
}
