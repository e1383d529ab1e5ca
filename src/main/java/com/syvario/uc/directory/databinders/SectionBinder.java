package com.syvario.uc.directory.databinders;

import android.view.View;

import app.callback.Callback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvario.uc.R;
import com.syvario.uc.ui.DirectoryModel;
import com.syvario.uc.ui.widget.TextView;

/**
 * Binds a directory section header. It reuses StaffViewModel and shows its fullName as the
 * section title.
 */
public class SectionBinder implements Callback {

    @BindView(R.id.section_name)
    public TextView sectionName;

    public SectionBinder(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void onResult(Object obj) {
        // Throws ClassCastException if anything other than a StaffViewModel is passed.
        DirectoryModel.StaffViewModel item = (DirectoryModel.StaffViewModel) obj;
        this.sectionName.setText(item.getFullName());
    }
}
