/*
 * Builds the home screen of tiles and routes each tap to another screen, an alert, or a PDF
 * download. onCreate must inflate the layout, then bind every tile in initialiseViews, then attach
 * handlers in setListener: each handler dereferences a field that only initialiseViews fills. The
 * options menu offers a login entry, and makeActionOverflowMenuShown is called once from onCreate.
 * The inner DownloadFile task keeps its progress dialog and its success flag in its own fields. It
 * writes the flag on a background thread and reads it back on the main thread to pick the final
 * alert.
 */
package com.selteza.labourserviceportal.activity.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import com.selteza.labourserviceportal.R;
import com.selteza.labourserviceportal.activity.helper.AppConstant;
import com.selteza.labourserviceportal.activity.helper.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Home screen of tiles. Every tile is a LinearLayout whose click plays the shared viewClick
 * animation, then either opens another screen or shows an alert. Only the tiles that check
 * isHaveNetworkConnection() refuse to open when offline. Forms, minimum pay, grievance, union
 * registration and union status tiles open without that check.
 */
public class MainActivity extends BaseActivity {
    /**
     * Each field stays null until initialiseViews runs. findViewById returns null for an id
     * missing from activity_main, so a missing tile makes setListener throw a NullPointerException
     * on its setOnClickListener call.
     */
    LinearLayout llDownloadRegistrationMT, llViewRegistrationMT, llTrackStatus, llDownloadCertificate, llOrders, llInformation,
            llCirculars, llLetters, llEvents, llViewRegistration, llFactoryRegiStatus, llDownloadFactoryRegiStatus, llViewFactoryRegiCertificate,
            llFormsAndProcess, llMinimumPayment, llLokSewaye,
            llTrackStatusCL, llDownloadCertificateCL, llTrackStatusPE, llDownloadCertificatePE, llTrackStatusBOC, llDownloadCertificateBOC,
            llMaps,
            llGrievance, llTrackGrievance, llRegisterUnion, llUnionRegiStatus, llDownloadUnionRegiCer, llAppStatusMT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This must come after setContentView, because findViewById searches only the inflated
        // layout, and before setListener, which uses every field bound here.
        initialiseViews();
        makeActionOverflowMenuShown();
        // The activity theme must supply an action bar: getSupportActionBar returns null
        // otherwise, and the next line would throw.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.mipmap.labour_hdpi);
        // The eight hex digits are read as ARGB, so the leading FF makes the bar fully opaque with
        // colour EEC621.
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFEEC621")));
        setListener();
    }

    /**
     * Each handler calls v.startAnimation(viewClick) before any check, so a tap animates even when
     * it ends in the offline or coming-soon alert.
     */
    private void setListener() {

        // The five status tiles all open ApplicationStatusActivity with the same title, "ca" = 1
        // and "actionType" = 0. They differ only in the "url" extra, here
        // AppConstant.MOTOR_STATUS_URL.
        llAppStatusMT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                // The network check runs at tap time rather than at startup, so a tile that failed
                // offline works on the next tap once a connection is back.
                if (isHaveNetworkConnection()) {
                    Intent intent = new Intent(MainActivity.this, ApplicationStatusActivity.class);
                    intent.putExtra("title", "आवेदन की स्थिती जानें ");
                    intent.putExtra("ca", 1);
                    intent.putExtra("url", AppConstant.MOTOR_STATUS_URL);
                    intent.putExtra("actionType", 0);
                    startActivity(intent);
                } else
                    showAlert(MainActivity.this, "Alert", "Please check your internet connection");
            }
        });

        // Every certificate download tile opens DownLoadCertificate with a single "url" extra.
        // Only the AppConstant value differs, here MOTOR_DC_URL; the union, CL, PE and BOC tiles
        // follow the same shape.
        llDownloadRegistrationMT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                if (isHaveNetworkConnection()) {
                    Intent intent = new Intent(MainActivity.this, DownLoadCertificate.class);
                    intent.putExtra("url", AppConstant.MOTOR_DC_URL);
                    startActivity(intent);
                } else
                    showAlert(MainActivity.this, "Alert", "Please check your internet connection");
            }
        });

        // Placeholder tile: it never checks the network or starts a screen, and only shows the
        // coming-soon alert.
        llViewRegistrationMT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                showAlert(MainActivity.this, "Alert", "Coming soon");
            }
        });

        llTrackStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                if (isHaveNetworkConnection()) {
                    Intent intent = new Intent(MainActivity.this, ApplicationStatusActivity.class);
                    intent.putExtra("title", "आवेदन की स्थिती जानें ");
                    intent.putExtra("ca", 1);
                    intent.putExtra("url", AppConstant.SHOP_STATUS_URL);
                    intent.putExtra("actionType", 0);
                    startActivity(intent);
                } else
                    showAlert(MainActivity.this, "Alert", "Please check your internet connection");
            }

        });
        // Extras here are put in a different order than in the motor tile. Intent extras are
        // looked up by key, so the order has no effect.
        llTrackStatusCL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                if (isHaveNetworkConnection()) {
                    Intent intent = new Intent(MainActivity.this, ApplicationStatusActivity.class);
                    intent.putExtra("title", "आवेदन की स्थिती जानें ");
                    intent.putExtra("url", AppConstant.CL_STATUS_URL);
                    intent.putExtra("ca", 1);
                    intent.putExtra("actionType", 0);
                    startActivity(intent);
                } else
                    showAlert(MainActivity.this, "Alert", "Please check your internet connection");
            }
        });

        llTrackStatusPE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                if (isHaveNetworkConnection()) {
                    Intent intent = new Intent(MainActivity.this, ApplicationStatusActivity.class);
                    intent.putExtra("title", "आवेदन की स्थिती जानें ");
                    intent.putExtra("url", AppConstant.PE_STATUS_URL);
                    intent.putExtra("ca", 1);
                    intent.putExtra("actionType", 0);
                    startActivity(intent);
                } else
                    showAlert(MainActivity.this, "Alert", "Please check your internet connection");
            }
        });

        llTrackStatusBOC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                if (isHaveNetworkConnection()) {
                    Intent intent = new Intent(MainActivity.this, ApplicationStatusActivity.class);
                    intent.putExtra("title", "आवेदन की स्थिती जानें ");
                    intent.putExtra("ca", 1);
                    intent.putExtra("url", AppConstant.BOC_STATUS_URL);
                    intent.putExtra("actionType", 0);
                    startActivity(intent);
                } else
                    showAlert(MainActivity.this, "Alert", "Please check your internet connection");
            }
        });

        llDownloadCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                if (isHaveNetworkConnection()) {
                    Intent intent = new Intent(MainActivity.this, DownLoadCertificate.class);
                    intent.putExtra("url", AppConstant.SHOP_DC_URL);
                    startActivity(intent);
                } else
                    showAlert(MainActivity.this, "Alert", "Please check your internet connection");
            }
        });

        llDownloadCertificateCL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                if (isHaveNetworkConnection()) {
                    Intent intent = new Intent(MainActivity.this, DownLoadCertificate.class);
                    intent.putExtra("url", AppConstant.CL_DC_URL);
                    startActivity(intent);
                } else
                    showAlert(MainActivity.this, "Alert", "Please check your internet connection");
            }
        });
        llDownloadCertificatePE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                if (isHaveNetworkConnection()) {
                    Intent intent = new Intent(MainActivity.this, DownLoadCertificate.class);
                    intent.putExtra("url", AppConstant.PE_DC_URL);
                    startActivity(intent);
                } else
                    showAlert(MainActivity.this, "Alert", "Please check your internet connection");
            }
        });

        llDownloadCertificateBOC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                if (isHaveNetworkConnection()) {
                    Intent intent = new Intent(MainActivity.this, DownLoadCertificate.class);
                    intent.putExtra("url", AppConstant.BOC_DC_URL);
                    startActivity(intent);
                } else
                    showAlert(MainActivity.this, "Alert", "Please check your internet connection");
            }
        });

        // OrdersActivity is started with no extras, so everything it shows must come from its own
        // code.
        llOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                if (isHaveNetworkConnection()) {
                    Intent intent = new Intent(MainActivity.this, OrdersActivity.class);
                    startActivity(intent);
                } else
                    showAlert(MainActivity.this, "Alert", "Please check your internet connection");
            }
        });

        // Circulars, letters, information and events each pass the key "ulr" rather than "url".
        // The receiving screens read no extra; each fetches its own AppConstant address.
        llCirculars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                if (isHaveNetworkConnection()) {
                    Intent intent = new Intent(MainActivity.this, CircularActivity.class);
                    // The value is an empty string. Changing the key to "url" alone would give the
                    // receiver nothing unless a value is supplied too.
                    intent.putExtra("ulr", "");
                    startActivity(intent);
                } else
                    showAlert(MainActivity.this, "Alert", "Please check your internet connection");
            }
        });
        llLetters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                if (isHaveNetworkConnection()) {
                    Intent intent = new Intent(MainActivity.this, FormActivity.class);
                    intent.putExtra("ulr", "");
                    startActivity(intent);
                } else
                    showAlert(MainActivity.this, "Alert", "Please check your internet connection");
            }
        });
        llInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                if (isHaveNetworkConnection()) {
                    Intent intent = new Intent(MainActivity.this, NewsActivity.class);
                    intent.putExtra("ulr", "");
                    startActivity(intent);
                } else
                    showAlert(MainActivity.this, "Alert", "Please check your internet connection");
            }
        });


        llEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                if (isHaveNetworkConnection()) {
                    Intent intent = new Intent(MainActivity.this, EventsActivity.class);
                    intent.putExtra("ulr", "");
                    startActivity(intent);
                } else
                    showAlert(MainActivity.this, "Alert", "Please check your internet connection");
            }
        });
        llViewRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                showAlert(MainActivity.this, "Alert", "Coming soon");
            }
        });
        // This tile and the one below both start FactoryActivity with no extras. The opened screen
        // therefore cannot tell which of the two tiles was tapped.
        llFactoryRegiStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                if (isHaveNetworkConnection()) {
                    startActivity(new Intent(MainActivity.this, FactoryActivity.class));
                } else
                    showAlert(MainActivity.this, "Alert", "Please check your internet connection");
            }
        });

        llDownloadFactoryRegiStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                if (isHaveNetworkConnection()) {
                    startActivity(new Intent(MainActivity.this, FactoryActivity.class));
                } else
                    showAlert(MainActivity.this, "Alert", "Please check your internet connection");
            }
        });

        // Shows an alert only, the same way as the other placeholder tiles.
        llViewFactoryRegiCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                showAlert(MainActivity.this, "Alert", "Comming soon");
            }
        });
        // No network check here, so offline this tile still opens LoadPageActivity. The full page
        // address goes in the "url" extra instead of an AppConstant value.
        llFormsAndProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                Intent intent = new Intent(MainActivity.this, LoadPageActivity.class);
                intent.putExtra("url", "http://portal.example/LabourCommissioner/StaticPages/Mobile_Ease_of_Doing.aspx");
                startActivity(intent);

            }
        });

        // MinSal opens without a network check and without extras.
        llMinimumPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                Intent intent = new Intent(MainActivity.this, MinSal.class);
                startActivity(intent);

            }
        });

        llLokSewaye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                if (isHaveNetworkConnection()) {
                    // The argument order is fixed: doInBackground reads index 0 as the address to
                    // fetch and index 1 as the file name to save under. A new task is created on
                    // each tap because an AsyncTask instance can be executed only once.
                    new DownloadFile().execute("http://portal.example/Resources/PDF/Lokseva.pdf", "LokSewa.pdf");
                } else
                    showAlert(MainActivity.this, "Alert", "Please check your internet connection");

            }
        });

        // Maps is gated on connectivity like the status tiles and opens MapsActivity with no
        // extras.
        llMaps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                if (isHaveNetworkConnection()) {
                    startActivity(new Intent(MainActivity.this, MapsActivity.class));
                } else
                    showAlert(MainActivity.this, "Alert", "Please check your internet connection");

            }
        });

        // Opens without a network check, like the two grievance and union tiles below it.
        llGrievance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                startActivity(new Intent(MainActivity.this, GrievanceActivity.class));
            }
        });

        llTrackGrievance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                startActivity(new Intent(MainActivity.this, TrackGrievanceActivity.class));
            }
        });

        // This tile and llUnionRegiStatus both start UnionRegistrationStatus with no extras, so
        // the opened screen gets the same intent from either tile.
        llRegisterUnion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                startActivity(new Intent(MainActivity.this, UnionRegistrationStatus.class));
            }
        });
        llUnionRegiStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                startActivity(new Intent(MainActivity.this, UnionRegistrationStatus.class));
            }
        });
        // Uses the same DownLoadCertificate path as the other certificate tiles, with
        // AppConstant.UNI_CER_DOWN_URL as the address.
        llDownloadUnionRegiCer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                if (isHaveNetworkConnection()) {
                    Intent intent = new Intent(MainActivity.this, DownLoadCertificate.class);
                    intent.putExtra("url", AppConstant.UNI_CER_DOWN_URL);
                    startActivity(intent);
                } else
                    showAlert(MainActivity.this, "Alert", "Please check your internet connection");

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true after inflating menu_main tells the framework to display the menu, which
        // is where the login item comes from.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_login is handled here. Any other item id falls through to the superclass,
        // which returns its own result.
        int id = item.getItemId();
        if (id == R.id.action_login) {
            startActivity(new Intent(this, LoginActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void makeActionOverflowMenuShown() {
        // Forces the overflow menu to show even on devices with a hardware menu key
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            // getDeclaredField throws NoSuchFieldException when this private field is absent on a
            // platform build. The catch below then logs it and the overflow keeps its default
            // behaviour.
            Field menuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                // The field is static, so setBoolean ignores the config argument and the change
                // applies to the whole process, not just this instance.
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception e) {
            Log.d("Problem", e.getLocalizedMessage());
        }
    }

    /**
     * The field name and the layout id differ for several tiles, so follow the id, not the field
     * name, when matching a tile in activity_main.
     */
    public void initialiseViews() {

        llAppStatusMT = findViewById(R.id.llAppStatusMT);
        llDownloadRegistrationMT = findViewById(R.id.llDownloadRegistrationMT);
        llViewRegistrationMT = findViewById(R.id.llViewRegistrationMT);

        // The shop tiles use the plain ids llAppStatus and llDownloadRegistration, with no suffix.
        llTrackStatus = findViewById(R.id.llAppStatus);
        llDownloadCertificate = findViewById(R.id.llDownloadRegistration);
        llOrders = findViewById(R.id.llOrders);
        llInformation = findViewById(R.id.llInformation);
        llCirculars = findViewById(R.id.llCirculars);
        llLetters = findViewById(R.id.llLetters);

        llEvents = findViewById(R.id.llEvents);
        llViewRegistration = findViewById(R.id.llViewRegistration);
        llFactoryRegiStatus = findViewById(R.id.llFactoryRegiStatus);
        llDownloadFactoryRegiStatus = findViewById(R.id.llDownloadFactoryRegiStatus);
        llViewFactoryRegiCertificate = findViewById(R.id.llViewFactoryRegiCertificate);
        llFormsAndProcess = findViewById(R.id.llFormsAndProcess);
        llMinimumPayment = findViewById(R.id.llMinimumPayment);
        llLokSewaye = findViewById(R.id.llLokSewaye);

        // In the layout the CL tiles carry the "Contractor" suffix, while the PE and BOC tiles
        // keep their short suffixes.
        llTrackStatusCL = findViewById(R.id.llAppStatusContractor);
        llDownloadCertificateCL = findViewById(R.id.llDownloadRegistrationContractor);

        llTrackStatusPE = findViewById(R.id.llAppStatusPE);
        llDownloadCertificatePE = findViewById(R.id.llDownloadRegistrationPE);

        llTrackStatusBOC = findViewById(R.id.llAppStatusBOC);
        llDownloadCertificateBOC = findViewById(R.id.llDownloadRegistrationBOC);

        llMaps = findViewById(R.id.llMaps);

        llGrievance = findViewById(R.id.llGrievance);
        llTrackGrievance = findViewById(R.id.llTrackGrievance);

        llRegisterUnion = findViewById(R.id.llRegisterUnion);
        llUnionRegiStatus = findViewById(R.id.llUnionRegiStatus);
        llDownloadUnionRegiCer = findViewById(R.id.llDownloadUnionRegiCer);
    }

    /**
     * The type takes String parameters and reports neither progress nor a result. Success travels
     * to onPostExecute through the isOk field instead of the Void return value.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        /**
         * Set in doInBackground on the worker thread and read in onPostExecute on the main thread.
         * AsyncTask makes the write visible to that later read.
         */
        private boolean isOk = false;
        /**
         * Created in onPreExecute on the main thread, before any background work starts.
         * onPostExecute relies on it being non-null when it checks isShowing.
         */
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The outer activity is the window owner, which is why onPostExecute must return early
            // once that activity is destroyed.
            pDialog = new ProgressDialog(MainActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.show();
        }


        @Override
        protected Void doInBackground(String... string) {

            // At least two parameters are required, or these lines throw
            // ArrayIndexOutOfBoundsException. The only caller passes exactly two.
            String fileUrl = string[0];
            String fileName = string[1];

            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            // The file goes into a "ShramSewa" folder directly under the external storage root,
            // not into app-private storage.
            File folder = new File(extStorageDirectory, "ShramSewa");
            // mkdir creates only this last folder level and returns false when the folder already
            // exists. The result is not inspected, so the code carries on to the file either way.
            folder.mkdir();

            // The path depends only on the file name passed in, so a repeat tap on the same tile
            // targets the same file each time.
            File pdfFile = new File(folder, fileName);

            try {
                // createNewFile returns false for a file that already exists, and that does not
                // stop the download. It throws IOException only when the file cannot be created,
                // for example when the folder is missing, and that lands in the catch.
                pdfFile.createNewFile();
                FileDownloader.downloadFile(fileUrl, pdfFile);
                // Reached only when both calls above return without throwing, so isOk is true only
                // after FileDownloader.downloadFile has finished.
                isOk = true;

            } catch (IOException e) {
                // Only IOException is caught. Any other exception type from the download is not
                // turned into the failure alert here.
                isOk = false;
            }
            // The return value is Void and unused; the outcome is in isOk.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A screen closed or recreated meanwhile has no window left for the dialog or alert.
            if (isDestroyed())
                return;
            // The dialog is dismissed only if still showing, so a dialog the user already closed
            // is not dismissed a second time.
            if (pDialog.isShowing())
                pDialog.dismiss();

            // Success shows the Hindi notice titled "सूचना"; any caught IOException shows the
            // English retry alert instead.
            if (isOk)
                showAlert(MainActivity.this, "सूचना", "पत्र इंटरनल स्टोरेज में सेव कर दिया गया है...");
            else
                showAlert(MainActivity.this, "Alert", "Unable to download please try later...");

        }
    }
}
