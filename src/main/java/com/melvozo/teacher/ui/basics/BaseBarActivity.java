/*
 * Wraps every subclass layout in a shared bar layout. setContentView inflates the subclass layout
 * into base_content and installs the bound toolbar as the support action bar, with the back arrow
 * on and the built-in title off. The activity title is mirrored into the centred title view, and
 * the up arrow acts as back.
 */
package com.melvozo.teacher.ui.basics;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melvozo.teacher.R;

/**
 * Screen with a toolbar above its layout: the title in the middle, a back arrow, and a text and an
 * image on the right that a subclass fills in.
 */
public class BaseBarActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar_rimg)
    ImageView toolbarRimg;

    @Override
    public void setContentView(int layoutResID) {
        View root = getLayoutInflater().inflate(R.layout.activity_base_bar, null);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) root.findViewById(R.id.base_content), true);
        // Goes through the View overload, which binds the toolbar fields; the toolbar calls below
        // depend on that binding.
        setContentView(root);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText(getTitle());
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The title view is null before setContentView and after unbind. A title set before then
        // is picked up by the getTitle call in setContentView.
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public TextView getToolbarRight() {
        return toolbarRight;
    }

    public ImageView getToolbarRimg() {
        return toolbarRimg;
    }
}
