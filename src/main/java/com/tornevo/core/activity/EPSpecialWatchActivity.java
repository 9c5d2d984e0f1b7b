/*
 * Shows a watch screen for an exam-special item. It binds the title of the ExamSpecialModel passed
 * as the "data" extra and wires the watch button to a BackClickListener. It also handles the
 * result of a permission request, showing a toast when permission was refused.
 */
package com.tornevo.core.activity;

import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.tornevo.core.model.ExamSpecialModel;
import com.tornevo.future_ias.R;

import base.BaseActivity;

import databinding.ExamSpecialWatchBinding;

import database.AppDatabaseHelper;

import config.AppConfig;

public class EPSpecialWatchActivity extends BaseActivity {

    /**
     * Must match the request code used when the permission is asked for, or the result below is
     * ignored.
     */
    public int PERMISSION_REQUEST_CODE = 10011;
    public ExamSpecialWatchBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.secureScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        

        AppDatabaseHelper instance = new AppDatabaseHelper(this);
        // The database is opened for writing and closed at once, before any layout is set, and no
        // handle is kept past this point.
        SQLiteDatabase db = instance.getWritableDatabase();
        db.close();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ep_special_watch);
        
        binding.setLifecycleOwner(this);
        
        if(getIntent()!= null){
            // getSerializableExtra returns null when there is no "data" extra, and the title
            // binding is then left unset.
            ExamSpecialModel data = (ExamSpecialModel)getIntent().getSerializableExtra("data");
            if(data != null){
                binding.setTitle(data.getTitle());
            }
        }
        
        binding.watchButton.setOnClickListener(new com.tornevo.core.utils.BackClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty grantResults array, which the platform delivers when the request is
            // interrupted, is treated the same as a denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getResources().getString(R.string.allow_permission_to_continue), Toast.LENGTH_SHORT).show();
            } 
        }
    }

}
