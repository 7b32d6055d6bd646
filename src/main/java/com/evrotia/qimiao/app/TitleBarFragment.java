/*
 * Subclasses supply the layout and the two setup steps. initView() runs before initData(), and
 * both may look views up through findViewById here. That lookup goes through getView(), so it
 * returns null before the view exists or after it is destroyed. setOnClickListener sends each
 * given non-null view to onClick, which is empty until overridden. mLayoutParams is only stored
 * and handed back by its accessors.
 */
package com.evrotia.qimiao.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A page of the main screen: inflates getLayoutId(), then runs initView() and initData().
 */
public abstract class TitleBarFragment<A extends AppActivity> extends Fragment implements View.OnClickListener {

    protected LinearLayout.LayoutParams mLayoutParams;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager; true would add the view to the
        // container a second time.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    public <V extends View> V findViewById(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    protected void setOnClickListener(View... views) {
        for (View view : views) {
            if (view != null) view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
    }

    public boolean isStatusBarEnabled(boolean enabled) {
        return enabled;
    }

    public LinearLayout.LayoutParams getMLayoutParams() {
        return mLayoutParams;
    }

    public void setMLayoutParams(LinearLayout.LayoutParams layoutParams) {
        mLayoutParams = layoutParams;
    }
}
