/*
 * Hosts a single SendMsgStudentFragment in the frame1 container and passes every activity result
 * on to the first fragment the fragment manager lists.
 */
package com.melvozo.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.melvozo.teacher.R;
import com.melvozo.teacher.ui.basics.BaseActivity;
import com.melvozo.teacher.ui.fragment.SendMsgStudentFragment;

public class SendCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sendcode);
        super.onCreate(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.frame1, new SendMsgStudentFragment()).commit();
    }

    /**
     * 将返回结果转交给第一个 fragment
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to index 0 only, so this relies on the fragment added in onCreate being
        // listed first; any other fragment added later never receives them.
        Fragment fragment = getSupportFragmentManager().getFragments().get(0);
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
