/*
 * Blank screen whose only job is to show a notice dialog and close itself when that dialog is
 * dismissed. showNotice reads a message type and title from plain intent extras or from a
 * launchBundle, and for type 1 calls setDialog, which shows the dialog and ties its dismissal to
 * finish().
 */
package com.melvozo.teacher.main.common.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.ui.dialog.DialogThreeBtn;

public class BlankActivity  extends BaseActivity {

    private DialogThreeBtn shortMsgDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        showNotice();
    }

    private void showNotice(){

        shortMsgDialog = new DialogThreeBtn(this, R.style.MyDialogStyleTop);

        Bundle bundle = getIntent().getBundleExtra("launchBundle");
        // A missing msg_type defaults to 6, so only an explicit 1 shows the dialog; with no match
        // here or in the bundle the screen stays empty and open.
        final int datas_type = getIntent().getIntExtra("msg_type", 6);

        if (datas_type == 1) {
            setDialog();
            shortMsgDialog.setMessage(getIntent().getStringExtra("msg_title"));
        }
        // Both sources are checked on their own; if both carry type 1, the bundle title overwrites
        // the extra's title on the same dialog.
        if (bundle != null) {
            if (bundle.getInt("msg_type") == 1) {
                setDialog();
                shortMsgDialog.setMessage(bundle.getString("title"));
            }
        }
    }


    private void setDialog(){
        shortMsgDialog.show();
        shortMsgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
               finish();
            }
        });
        shortMsgDialog.setRight_Ocl(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shortMsgDialog.dismiss();
            }
        });
    }
}
